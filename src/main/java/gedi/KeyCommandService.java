package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The GPOS730/740 secure processor command channel: an instruction (command, parameters, data) whose answer comes back through the callback.
 */
public interface KeyCommandService extends IInterface {
    void execute(int channel, byte command, byte param1, byte param2, byte[] data, InstructionSendDataCallback callback) throws RemoteException;

    void sendCommand(int channel, byte command, byte param1, byte param2, byte[] data, InstructionSendDataCallback callback) throws RemoteException;

    void sendInstruction(int channel, byte command, byte param1, byte param2, byte[] data, InstructionSendDataCallback callback) throws RemoteException;

    /**
     * The service registers itself under the descriptor and is handed out in this process, so
     * asInterface returns the local object (null for any other binder).
     */
    abstract class Stub extends Binder implements KeyCommandService {
        private static final String DESCRIPTOR = "com.topwise.cloudpos.aidl.shellmonitor.AidlShellMonitor";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static KeyCommandService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof KeyCommandService ? (KeyCommandService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
