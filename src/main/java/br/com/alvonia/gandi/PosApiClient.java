/*
 * Client that obtains a BaseService interface during construction, after getInstance(context), and
 * passes sendCommand and setMode straight to it. Each call may throw RemoteException.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.RemoteException;

public class PosApiClient extends ServiceBinderManager {

    public PosApiClient(Context context) {
		getInstance(context);
		posService = BaseService.BaseServiceStub.asInterface(queryService(-1));
	}

    public int sendCommand(int command, int ext) throws RemoteException{
        return posService.queryStatus(command, ext);
    }

    public int setMode(boolean mode) throws RemoteException {
        return posService.configure(mode);
    }

}
