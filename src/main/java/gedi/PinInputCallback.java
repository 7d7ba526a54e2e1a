/*
 * Turns PIN-entry events from a PinListener stub into runCommand calls on a CallbackListener, each
 * with a byte buffer whose byte 0 is a PinpadOption command and byte 1 a result code. Cancel,
 * input error, PIN data and onEnter each send a quit command and count the optional latch down
 * once, so a thread waiting on it resumes when entry ends. onFailure sends an update command
 * without touching the latch, and onTimeout does nothing. Remote errors from runCommand are
 * printed and never rethrown.
 */
package gedi;

import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

public class PinInputCallback extends PinListener.PinListenerStub  {
    private CountDownLatch latch;
    private CallbackListener pinService;
    private String packName;
    /**
     * Fixed at PinpadOption.CALLBACK_PIN's value; every runCommand call below passes this field.
     */
    int callbackId = PinpadOption.CALLBACK_PIN.getValue();
    private String tag = "MyPinInputCallBack";
    public PinInputCallback(CallbackListener pinService, String packName, int callbackId, CountDownLatch latch) {
        this.pinService = pinService;
        this.packName = packName;
        this.latch = latch;
    }
    @Override
    public void onCancel() {
        DebugLog.debug(tag, "cancel press ");
        // 19 bytes: byte 0 the command, byte 1 the result code, the rest left 0.
        byte[] data = new byte[19];
        data[0] = (byte) PinpadOption.PIN_CMD_QUIT.getValue();
        data[1] = (byte) PinpadOption.PIN_QUIT_CANCEL.getValue();
        try {
            pinService.runCommand(callbackId, data, new byte[1], new int[]{0});
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The latch is optional; with null no thread is released.
        if (latch != null) {
            latch.countDown();
        }
    }
    @Override
    public void onTimeout() throws RemoteException {
    }
    @Override
    public void onFailure(int reason, String message) {
        DebugLog.debug(tag, "keyinput = " + message);
        byte[] data = new byte[19];
        // Sends an update carrying the reason code and leaves the latch alone, so a waiting thread
        // keeps waiting.
        data[0] = (byte) PinpadOption.PIN_CMD_UPDATE.getValue();
        data[1] = (byte) reason;
        try {
            pinService.runCommand(callbackId, data, new byte[1], new int[]{0});
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onInput(int len) {
        DebugLog.debug(tag, "keyonerr");
        byte[] data = new byte[19];
        data[0] = (byte) PinpadOption.PIN_CMD_QUIT.getValue();
        // -8 reports a length error and any other value a generic error.
        if (len == -8) {
            data[1] = (byte) PinpadOption.PIN_QUIT_ERR_LEN.getValue();
        } else {
            data[1] = (byte) PinpadOption.PIN_QUIT_ERROR.getValue();
        }
        try {
            pinService.runCommand(callbackId, data, new byte[1], new int[]{0});
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (latch != null) {
            latch.countDown();
        }
    }
    @Override
    public void onPinData(byte[] pin) {
        DebugLog.debug(tag, "confirm input");
        DebugLog.debug(tag, "packName = " + packName);
        // The buffer is 4 header bytes plus the PIN: an 8-byte PIN in 12 bytes, or 16 bytes in 20
        // when packName contains "A0".
        int pinlen = 8;
        byte[] data = new byte[12];
        if (packName.contains("A0")) {
            pinlen = 16;
            data = new byte[20];
        }
        data[0] = (byte) PinpadOption.PIN_CMD_QUIT.getValue();
        // A null PIN sends the bypass code with bytes 2 and up left 0.
        if (pin == null) {
            data[1] = (byte) PinpadOption.PIN_QUIT_BYPASS.getValue();
        } else {
            data[1] = (byte) PinpadOption.PIN_QUIT_SUCCESS.getValue();
            // Chooses the upload kind by whether packName from index 4 onward is exactly "0000"; a
            // packName shorter than 4 characters makes substring throw.
            if ("0000".equals(packName.substring(4))) {
                data[2] = (byte) PinpadOption.PIN_QUIT_PAINUPLOAD.getValue();
            } else {
                data[2] = (byte) PinpadOption.PIN_QUIT_PINBLOCKUPLOAD.getValue();
            }
            data[3] = (byte) pinlen;
            System.arraycopy(pin, 0, data, 4, pin.length);
        }
        try {
            DebugLog.debug(tag, "data length = " + data.length);
            pinService.runCommand(callbackId, data, new byte[1], new int[]{0});
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (latch != null) {
            latch.countDown();
        }
    }

    @Override
    public void onEnter() throws RemoteException {
        byte[] data;
        data = new byte[19];
        DebugLog.debug(tag, "onTimeout ");
        data[0] = (byte) PinpadOption.PIN_CMD_QUIT.getValue();
        // Despite its log text, this event sends the timeout quit code.
        data[1] = (byte) PinpadOption.PIN_QUIT_TIMEOUT.getValue();
        try {
            pinService.runCommand(callbackId, data, new byte[1], new int[]{0});
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (latch != null) {
            latch.countDown();
        }
    }
}
