/*
 * Stores log messages in a caller-supplied list, newest first, by inserting each message at index
 * zero.
 */
package br.com.talrezo.ppcompandroid.util;

import java.util.List;

public class LogPPComp implements ILogPPComp {
    private List<String> logs;

    public LogPPComp(final List<String> logs) {
        this.logs = logs;
    }

    @Override
    public void AddLog(final String message) {
        this.logs.add(0, message);
    }
}
