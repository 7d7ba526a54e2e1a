/*
 * Runs a StartGetCommand off the main thread. It injects the context, logger and callback, calls
 * the start phase once, then polls GetCommand while the status is 1 and the task is not cancelled.
 * Each phase is announced through publishProgress with the TASK_ constants, and the command
 * receives them in onProgressUpdate. The final status and output string go to the command's
 * onPostExecute, and the optional finish listener runs after completion or cancellation.
 */
package br.com.talrezo.ppcompandroid.task;

import android.os.AsyncTask;

import br.com.alvonia.gpos780.ppcomp.PPCompException;
import br.com.talrezo.ppcompandroid.PPComp;
import br.com.talrezo.ppcompandroid.util.ILogPPComp;

public class StartGetTask extends AsyncTask<StartGetCommand, Integer, String> {
    /**
     * These phase codes arrive as integers[0]. AFTER_START, AFTER_CMD and BEFORE_FINISH also carry
     * the current status in integers[1].
     */
    public static final int TASK_BEFORE_START = 0;
    public static final int TASK_AFTER_START = 1;
    public static final int TASK_BEFORE_CMD = 2;
    public static final int TASK_AFTER_CMD = 3;
    public static final int TASK_BEFORE_FINISH = 4;
    public static final int TASK_AFTER_FINISH = 5;

    private StartGetCommand command;
    private final PPComp ppComp;
    private Integer status;
    private ILogPPComp logPPComp;
    private Object mCalback;
    private String input;
    private Runnable onFinishedListener;

    public StartGetTask(Object callback, PPComp ppComp) {
        this.mCalback = callback;
        this.ppComp = ppComp;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setOnFinishedListener(Runnable runnable) {
        onFinishedListener = runnable;
    }

    @Override
    protected void onPreExecute() {
        if (logPPComp != null)
            logPPComp.AddLog("Iniciando Task");
        // Resets status to 0 on the main thread before doInBackground runs.
        status = 0;
    }

    @Override
    protected void onProgressUpdate(Integer... integers) {
        command.onProgressUpdate(integers);
    }

    @Override
    protected String doInBackground(StartGetCommand... params) {
        String res;
        command = params[0];
        // Injection happens before the start phase because GetPIN and GoOnChip use the context to
        // launch their activity.
        command.setContext(ppComp.getmContext());
        command.setDebug(logPPComp);
        command.setCallback(mCalback);

        publishProgress(TASK_BEFORE_START);

        try {
            // If the start call throws, status keeps the 0 set in onPreExecute, so polling still
            // begins.
            status = command.StartGetCommand(input);
        } catch (PPCompException e) {
            e.printStackTrace();
        }

        publishProgress(TASK_AFTER_START, status);

        // A nonzero start status returns null without polling, and onPostExecute still reports
        // that status to the command.
        if (status != 0) {
            return null;
        }

        res = null;
        // Poll the command while it reports "processing" (1)
        do {
            // Cancellation is checked before each poll. Breaking out still reaches BEFORE_FINISH
            // and setOutmsg, and AsyncTask then calls onCancelled instead of onPostExecute.
            if (isCancelled()) {
                if (logPPComp != null)
                    logPPComp.AddLog("Cancelando Task");
                break;
            }

            publishProgress(TASK_BEFORE_CMD);
            try {
                status = command.GetCommand();
                // If GetCommand throws, status and res keep their last values, so the loop repeats
                // only if the previous status was 1.
                res = ppComp.retOutmsg(status);
            } catch (PPCompException e) {
                e.printStackTrace();
            }

            publishProgress(TASK_AFTER_CMD, status);

        } while (status == 1);

        publishProgress(TASK_BEFORE_FINISH, status);

        // Clears PPComp's stored output after res has been taken from it.
        ppComp.setOutmsg(null);

        return res;
    }

    @Override
    protected void onPostExecute(String res) {
        // status is the field last written by doInBackground; AsyncTask runs this method on the
        // main thread after that method returns.
        command.onPostExecute(status, res);
        notifyFinished();
    }

    @Override
    protected void onCancelled(String s) {
        notifyFinished();
    }

    private void notifyFinished() {
        if (onFinishedListener != null) {
            onFinishedListener.run();
        }
    }
}
