/*
 * Client for a remote POS base service. The constructor makes sure the shared binder-pool
 * connection exists, fetches the base service binder for code -1 into the shared posService, and
 * registers the caller's name as a tag. Each later method forwards exactly one call to posService
 * and passes its RemoteException through to the caller.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;

public class PosSdkClient extends ServiceBinderManager {

    private String callerPackage = "";

    /**
     * These codes, 0x00 to 0x04, are what setOption and isSupported receive for each module.
     */
    public enum DeviceModule{

        MAG(0x00),
        ICC(0x01),
        PICC(0x02),
        PED(0x03),
        PRINTER(0X04);

        private int code;

        DeviceModule(int code){
            this.code = code;
        }
    }

    static{
        "0123456789ABCDEF".toCharArray();
    }

    /**
     * getInstance binds the pool, and when called off the main thread it waits for the connection.
     * On the main thread it returns before onServiceConnected has run, and queryService returns
     * null while binderPool is unset.
     */
    public PosSdkClient(final Context context){
        ServiceBinderManager.getInstance(context);
        posService = BaseService.BaseServiceStub.asInterface(queryService(-1));

        // Outside a binder transaction Binder.getCallingUid is this process's own uid, so the tag
        // is normally this app's package name. It can also be a shared-user name. The same value
        // is kept in callerPackage.
        String tag = callerPackage = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        try{
            posService.setTag(tag);
        }catch(RemoteException e){
            e.printStackTrace();
        }
    }

    public int sendFlagCommand(boolean mReplaceFlag) throws RemoteException {
        // 4-byte flag command; the last byte carries the flag value
        byte[] data = new byte[4];
        data[0] = 1;
        data[1] = 10;
        data[2] = 1;
        if(mReplaceFlag) {
            data[3] = 1;

        } else {
            data[3] = 0;
        }

        // For true the frame is 01 0A 01 01 and for false it is 01 0A 01 00. The result is the int
        // that writeData returns.
        return posService.writeData(data);
    }



    public int sendCommand(byte[] cmd) throws RemoteException{

        return posService.readBuffer(cmd);
    }

    public int sendCommandWithStatus(byte[] cmd, int[] err) throws RemoteException{

        return posService.fetchData(cmd, err);
    }


    /**
     * The module's code is sent, for example PRINTER sends 4. blnEnable is passed through
     * unchanged.
     */
    public void setModuleEnabled(PosSdkClient.DeviceModule module, boolean blnEnable) throws RemoteException {
        posService.setOption(module.code, blnEnable);
    }

    public boolean isModuleEnabled(PosSdkClient.DeviceModule module) throws RemoteException {
        return posService.isSupported(module.code);
    }

}
