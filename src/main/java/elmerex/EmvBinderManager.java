/*
 * Binds the EMV pool service and blocks until it connects. It then fetches each service binder
 * from the pool by code and stores the wrapped proxies in static fields that the rest of the
 * package reads. getInstance runs both steps; the death recipient only clears the pool and binds
 * again, while PinCode repeats both steps. The service fields keep their old proxies until
 * queryServices runs again.
 */
package elmerex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

/**
 * Process-wide binding to the terminal's EMV service (wangpos.sdk4.emv binder pool). The service
 * interfaces and the transaction parameters are static and shared; BinderPoolConnection refreshes
 * them when the pool connects again.
 */
public class EmvBinderManager {
    public static final String ACTION = "wangpos.sdk4.emv.service.BinderPoolService";
    public static final String PACKAGE = "wangpos.sdk4.emv";

    /**
     * Null whenever the pool is not bound; both getInstance and queryBinder test it.
     */
    public static BinderPool binderPool;
    public static AppListService appListService;
    public static CapkService capkService;
    public static CapkRevokeService capkRevokeService;
    public static ParamService paramService;
    public static ExceptPanService exceptPanService;
    public static CoreService coreService;
    public static PreProcService preProcService;
    public static PayPassConfigService payPassConfigService;
    public static TerminalParams.Config.Builder params = new TerminalParams.Config.Builder();
    /**
     * Package-private so PinCode can reach the current manager; getInstance replaces it whenever
     * the pool is unbound.
     */
    static EmvBinderManager instance;

    public final Context mContext;
    /**
     * Replaced on every connectBinderPool call, and the wait there is on the latch made for that
     * call.
     */
    public CountDownLatch connectedLatch;
    private final BinderPoolConnection connection = new BinderPoolConnection(this);

    public final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            binderPool.asBinder().unlinkToDeath(this, 0);
            binderPool = null;
            // Binds again and waits on the thread that delivers the death notice; the service
            // fields are not fetched again here.
            connectBinderPool();
        }
    };

    private EmvBinderManager(Context context) {
        mContext = context;
    }

    /** Binds the service and fetches every service interface, unless the pool is bound already. */
    public static synchronized EmvBinderManager getInstance(Context context) {
        if (instance == null || binderPool == null) {
            // The application context is kept, so the static instance holds no Activity that was
            // passed in.
            instance = new EmvBinderManager(context.getApplicationContext());
            instance.connectBinderPool();
            // Must follow the connect, because queryBinder returns null until binderPool is set
            // and every proxy would then be null.
            instance.queryServices();
        }
        return instance;
    }

    /** Binds the pool and waits until BinderPoolConnection has it. */
    public synchronized void connectBinderPool() {
        connectedLatch = new CountDownLatch(1);
        // When the service cannot be bound, returns without waiting, and binderPool keeps its
        // previous value.
        if (!mContext.bindService(new Intent(ACTION).setPackage(PACKAGE), connection, Context.BIND_AUTO_CREATE)) {
            return;
        }
        try {
            // There is no timeout, so the caller blocks until the latch is counted down; an
            // interrupt only logs and returns.
            connectedLatch.await();
        } catch (InterruptedException e) {
            Log.e("EmvBinder", "connectBinderPool interrupted");
        }
    }

    void queryServices() {
        try {
            // A RemoteException stops at the failing lookup: fields already set keep their new
            // proxies and the rest keep their old ones.
            appListService = AppListService.AppListStub.asInterface(queryBinder(0));
            capkService = CapkService.CapkStub.asInterface(queryBinder(1));
            capkRevokeService = CapkRevokeService.CapkRevokeStub.asInterface(queryBinder(2));
            paramService = ParamService.ParamStub.asInterface(queryBinder(3));
            exceptPanService = ExceptPanService.ExceptPanStub.asInterface(queryBinder(4));
            coreService = CoreService.CoreStub.asInterface(queryBinder(5));
            preProcService = PreProcService.PreProcStub.asInterface(queryBinder(7));
            payPassConfigService = PayPassConfigService.PayPassConfigStub.asInterface(queryBinder(8));
        } catch (RemoteException e) {
            Log.e("EmvBinder", "queryServices: " + e);
        }
    }

    /** The pool's binder for a service code, or null while the pool is not bound. */
    public IBinder queryBinder(int code) throws RemoteException {
        return binderPool == null ? null : binderPool.queryBinder(code);
    }

    public boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Compares className with the component's class name only; the component's package is
            // not checked.
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
