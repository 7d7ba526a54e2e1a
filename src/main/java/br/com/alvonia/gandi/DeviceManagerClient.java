/*
 * Wraps binder 5 from EmvBinder as an EmvCoreInterface and queries capability for the caller's
 * package, logging a RemoteException at construction; setAutoLock forwards to setEmvEnabled and
 * propagates failures.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.RemoteException;

public class DeviceManagerClient extends EmvBinder
{
    public DeviceManagerClient(Context context)
    {
        super();
        EmvBinder.getInstance(context);
        emvCoreInterface = EmvCoreInterface.EmvCoreInterfaceStub.asInterface(this.getBinder(5));
        try {
            emvCoreInterface.queryEmvCapability(context.getPackageName());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setAutoLock(boolean active) throws RemoteException{
        emvCoreInterface.setEmvEnabled(active);
    }

}
