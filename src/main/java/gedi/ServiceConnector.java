/*
 * Implements ServiceConnection with empty connect and disconnect callbacks, so binding through it
 * keeps no reference to the service.
 */
package gedi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ServiceConnector implements ServiceConnection
{
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
