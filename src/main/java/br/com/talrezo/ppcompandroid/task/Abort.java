/*
 * Sends an abort to the PIN pad on a background thread and logs the returned status; no caller is
 * notified when it ends.
 */
package br.com.talrezo.ppcompandroid.task;

import android.os.AsyncTask;
import android.util.Log;

import br.com.talrezo.ppcompandroid.PPComp;

public class Abort extends AsyncTask<Void, Void, Integer> {

    private Integer iSt;
    private final PPComp ppComp;

    public Abort(PPComp ppComp){
        this.ppComp = ppComp;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Log.d("Abort", "Before PP_Abort_POS");
        iSt = ppComp.PP_Abort_POS();
        Log.d("Abort", "Abort Exec: " + iSt);
        return iSt;
    }

    /**
     * Does nothing beyond the base class, so the status is only logged.
     */
    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
    }
}
