/*
 * Constructing one calls getInstance, which may block while binding; the object itself keeps
 * nothing.
 */
package elmerex;

import android.content.Context;

/**
 * Makes sure the EMV service is bound before a call reaches it.
 */
public class ServiceConnector {
    public ServiceConnector(Context context) {
        EmvBinderManager.getInstance(context);
    }
}
