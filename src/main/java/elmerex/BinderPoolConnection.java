/*
 * Keeps the static service interfaces on EmvBinderManager tied to a remote binder pool. On connect
 * it stores the pool proxy, links the manager's death recipient, replaces each per-service field
 * that is already set with a proxy from queryBinder using a fixed code, then counts down
 * connectedLatch to release a waiting thread. On disconnect it asks the manager to bind again,
 * either at once or after a pause.
 */
package elmerex;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public class BinderPoolConnection implements ServiceConnection {
    /**
     * Supplies the death recipient, queryBinder, latch, context and reconnect call.
     */
    public final EmvBinderManager manager;

    public BinderPoolConnection(EmvBinderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.e("EmvBinder", "mBinderPoolConnection onServiceConnected start 1 --->>>");
        // Stored in a static field, so every holder of EmvBinderManager sees the newest pool
        // proxy.
        EmvBinderManager.binderPool = BinderPool.BinderPoolStub.asInterface(iBinder);
        Log.e("EmvBinder", "mBinderPoolConnection onServiceConnected start 2 --->>>");

        try {
            Log.e("EmvBinder", "mBinderPoolConnection onServiceConnected start 3 --->>>");
            // A RemoteException from this link skips every service lookup below.
            EmvBinderManager.binderPool.asBinder().linkToDeath(this.manager.deathRecipient, 0);
            Log.e("EmvBinder", "mBinderPoolConnection onServiceConnected start 4 --->>>");

            // queryBinder codes used are 1 here, then 2, 0, 5, 3, 4, 7 and 8 for the fields below.
            if (EmvBinderManager.capkService != null) {
                Log.e("EmvBinder", "mICAPKInterface");
                EmvBinderManager.capkService = CapkService.CapkStub.asInterface(this.manager.queryBinder(1));
            }

            if (EmvBinderManager.capkRevokeService != null) {
                Log.e("EmvBinder", "mICAPKRevokeInterface");
                EmvBinderManager.capkRevokeService = CapkRevokeService.CapkRevokeStub.asInterface(this.manager.queryBinder(2));
            }

            if (EmvBinderManager.appListService != null) {
                Log.e("EmvBinder", "mIEmvAppListInterface");
                EmvBinderManager.appListService = AppListService.AppListStub.asInterface(this.manager.queryBinder(0));
            }

            if (EmvBinderManager.coreService != null) {
                Log.e("EmvBinder", "mIEmvCoreInterface");
                EmvBinderManager.coreService = CoreService.CoreStub.asInterface(this.manager.queryBinder(5));
            }

            if (EmvBinderManager.paramService != null) {
                Log.e("EmvBinder", "mIEmvParamInterface");
                EmvBinderManager.paramService = ParamService.ParamStub.asInterface(this.manager.queryBinder(3));
            }

            if (EmvBinderManager.exceptPanService != null) {
                Log.e("EmvBinder", "mIExceptPANInterface");
                EmvBinderManager.exceptPanService = ExceptPanService.ExceptPanStub.asInterface(this.manager.queryBinder(4));
            }

            if (EmvBinderManager.preProcService != null) {
                Log.e("EmvBinder", "mIPayPassPreProcInterInfo");
                EmvBinderManager.preProcService = PreProcService.PreProcStub.asInterface(this.manager.queryBinder(7));
            }

            if (EmvBinderManager.payPassConfigService != null) {
                Log.e("EmvBinder", "payPassTermConfig");
                EmvBinderManager.payPassConfigService = PayPassConfigService.PayPassConfigStub.asInterface(this.manager.queryBinder(8));
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Outside the try, so waiters are released even when the link or a lookup threw
        // RemoteException.
        this.manager.connectedLatch.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Log.v("EmvBinder", "onServiceDisconnected");
        // Whether the pool service still runs decides between an immediate and a delayed rebind.
        boolean isServiceWork = this.manager.isServiceRunning(this.manager.mContext, "wangpos.sdk4.base.service.BinderPoolService");
        Log.v("EmvBinder", "isServiceWork" + isServiceWork);
        if (isServiceWork) {
            this.manager.connectBinderPool();
            Log.v("EmvBinder", "one connectBinderPoolService");
        } else {
            try {
                // If the 2000 ms sleep is interrupted, connectBinderPool is not called and only
                // the logs run.
                Thread.sleep(2000L);
                this.manager.connectBinderPool();
                Log.v("EmvBinder", "two connectBinderPoolService");
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.v("EmvBinder", "InterruptedException");
            }
        }
    }
}
