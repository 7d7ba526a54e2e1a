/*
 * Singleton that implements CardReaderService on top of the IccCardReader2 driver. It translates
 * the service's contact-type codes into driver slots 0, 1 and 2, and driver results into return
 * codes such as 0 and -1. controlReader dispatches either to operateReader, which powers all three
 * slots up or down, or to closeReader, which toggles CardReader2. Only getReaderStatus takes the
 * static lock.
 */
package gedi;

import android.os.RemoteException;

import java.util.concurrent.locks.ReentrantLock;

public class IccCardReader implements CardReaderService {
    private static ReentrantLock lock = new ReentrantLock();
    static IccCardReader instance = null;

    IccCardReader2 iccDriver;

    private IccCardReader() {
        if (this.iccDriver == null) {
            this.iccDriver = IccCardReader2.getInstance();
        }
    }

    @Override
    public int getReaderStatus() throws RemoteException {
        int ret;
        lock.lock();
        try {
            int ret2 = this.iccDriver.detectCard();
            LogUtil.writeLog("iccDetect:" + ret2);
            // A driver result of 0 is reported as 1 and any other result as 0; exceptions become a
            // RemoteException that carries only the message.
            if (ret2 == 0) {
                ret = 1;
            } else {
                ret = 0;
            }
            return ret;
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int controlReader(int readerType, int operation) throws RemoteException {
        log("openCloseCardReader readerType:" + readerType + ",operation:" + operation);
        // Type 1 goes to operateReader and type 2 to closeReader; other types do nothing, and the
        // result is always 0.
        switch (readerType) {
            case 1:
                operateReader(operation);
                break;
            case 2:
                closeReader(operation);
                break;
        }
        return 0;
    }

    @Override
    public int transceiveApdu(int contactType, byte[] txCmd, int commandLen, byte[] rxData, int[] rxLen) throws RemoteException {
        byte[] bytData;
        if (txCmd == null || txCmd.length == 0) {
            return -1;
        }
        // 37120 selects slot 1, 41216 selects slot 2, and anything else selects slot 0.
        switch (contactType) {
            case 37120:
                bytData = this.iccDriver.exchangeApdu((byte) 1, txCmd);
                break;
            case 41216:
                bytData = this.iccDriver.exchangeApdu((byte) 2, txCmd);
                break;
            default:
                bytData = this.iccDriver.exchangeApdu((byte) 0, txCmd);
                break;
        }
        // The whole response is copied into rxData, which must be at least that long, and its
        // length is stored in rxLen[0]; a null response gives -1.
        if (bytData != null) {
            rxLen[0] = bytData.length;
            System.arraycopy(bytData, 0, rxData, 0, rxLen[0]);
            return 0;
        }
        return -1;
    }

    @Override
    public int readSignature(int contactType, byte[] signature, int[] length) throws RemoteException {
        // Here 16640 selects slot 1 and 33024 slot 2; a non-negative powerUp result is the ATR
        // length written into signature.
        int lenrst = this.iccDriver.powerUp((byte) (contactType == 16640 ? 1 : contactType == 33024 ? 2 : 0), signature);
        LogUtil.writeLog("===ret:" + lenrst);
        // With a null buffer the length itself is returned. Otherwise it goes into length[0] and 0
        // is returned, while a negative driver code passes through unchanged.
        if (lenrst >= 0) {
            if (signature == null) {
                return lenrst;
            }
            LogUtil.writeLog("===atr:" + HexUtils.toHex(signature));
            length[0] = lenrst;
        }
        return lenrst >= 0 ? 0 : lenrst;
    }

    private void closeReader(int nType) {
        // Operation 1 enables the card reader and operation 2 disables it; other values are
        // ignored.
        switch (nType) {
            case 1:
                CardReader2.getInstance().enableCardReader(true);
                return;
            case 2:
                CardReader2.getInstance().enableCardReader(false);
                LogUtil.writeLog("closeCardReader<processci:" + nType + ",ret:" + 0);
                return;
            default:
                return;
        }
    }

    private void log(String msg) {
        LogUtil.writeLog("==" + msg);
    }

    public static IccCardReader getInstance() {
        if (instance == null) {
            instance = new IccCardReader();
        }
        return instance;
    }

    private void operateReader(int nType) throws RemoteException {
        String log;
        int ret = 0;
        switch (nType) {
            case 1:
                // All three slots share one 64-byte buffer and their results are ignored, so this
                // log always shows ret 0.
                byte[] ATR = new byte[64];
                this.iccDriver.powerUp((byte) 0, ATR);
                this.iccDriver.powerUp((byte) 1, ATR);
                this.iccDriver.powerUp((byte) 2, ATR);
                log = "open<operation:" + nType + ",ret:" + 0;
                break;
            case 2:
                // Closing happens only when IccStatus allows it, and only a failure on slot 0 sets
                // ret to -1.
                if (IccStatus.isClosable()) {
                    boolean p0 = this.iccDriver.powerDown((byte) 0);
                    this.iccDriver.powerDown((byte) 1);
                    this.iccDriver.powerDown((byte) 2);
                    if (!p0) {
                        ret = -1;
                    }
                    log = "closeCardReader<operation:" + nType + ",ret:" + ret;
                    break;
                } else {
                    log = "closeCardReader<isIccClosable:false";
                    break;
                }
            default:
                return;
        }
        LogUtil.writeLog(log);
    }
}
