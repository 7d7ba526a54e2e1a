/*
 * Run as a thread, it fetches the GEDI instance for the context and stores it in the gpos.gedi
 * field; code reading that field before the thread ends sees the field's earlier value.
 */
package internal.gpos.gedi.loader;

import android.content.Context;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gpos.GPOS;

/**
 * Gets the GEDI instance off the caller's thread and hands it to the GPOS facade.
 */
public class GediLoaderThread extends Thread {
    private final GPOS gpos;
    private final Context context;

    public GediLoaderThread(GPOS gpos, Context context) {
        this.gpos = gpos;
        this.context = context;
    }

    @Override
    public void run() {
        gpos.gedi = (GEDI) GEDI.getInstance(context);
    }
}
