/*
 * Contract for sinks that accept one log message at a time.
 */
package br.com.talrezo.ppcompandroid.util;

public interface ILogPPComp {

    void AddLog(String message);
}
