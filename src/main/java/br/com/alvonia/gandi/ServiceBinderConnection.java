/*
 * Implements both service connection callbacks with empty bodies, so a binding made with it keeps
 * no binder and reacts to nothing.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ServiceBinderConnection implements ServiceConnection {
    @Override
    public void onServiceDisconnected(ComponentName name) {


    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {

    }
}
