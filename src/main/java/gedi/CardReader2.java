/*
 * Drives a contactless card reader through a PiccManager shared across the class, exposing Mifare
 * block, value and key operations and APDU exchange. searchCard starts a dedicated HandlerThread
 * and posts work to a CardHandler, which starts a polling thread that repeatedly requests a card.
 * Once one answers, the polling thread builds a CardInfo, stores it in the shared cardInfo field
 * and posts the result back to the handler. The handler then reports to the stored
 * ResultCallback2. A timeout message ends the poll if no card appears. authBlock only works after
 * such a detection has filled cardInfo, so searchCard must run first.
 */
package gedi;

import android.device.PiccManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.Arrays;

public class CardReader2 {

    /**
     * Static and created lazily by getInstance or enableCardReader, so every instance talks to the
     * same reader object.
     */
    private static PiccManager piccManager;

    /**
     * Scratch buffers reused by both APDU exchanges. They are zeroed after each successful
     * exchange, so earlier card data does not remain in them.
     */
    byte[] responseBuf = new byte[2048];
    byte[] swBuf = new byte[2];
    /**
     * Filled by the polling thread when a card is detected. A null value means no card has been
     * seen yet, which makes authBlock refuse to run.
     */
    private CardInfo cardInfo;
    public static CardReader2 instance;
    private ResultCallback2 listener;

    /**
     * Creates the single instance on first call and also ensures the reader exists, so callers can
     * use the returned object without calling enableCardReader first.
     */
    public static CardReader2 getInstance() {
        if (instance == null) {
            instance = new CardReader2();
        }
        if (piccManager == null) {
            piccManager = new PiccManager();
        }
        return instance;
    }

    /**
     * 减值
     *
     * @param blockNo block号
     * @param value   值
     */
    public int decreaseValue(int blockNo, int value) throws RemoteException {
        // Rejects block numbers outside 0..255 and negative amounts with -1. Otherwise it returns
        // the driver's m1_decrement result unchanged.
        LogUtil.writeLog("==> decreaseValue: blockNo=" + blockNo + ", value=" + value);
        if (blockNo < 0x00 || blockNo > 0xFF) {
            LogUtil.writeLog("==> authBlock error blockNo: " + blockNo);
            return -1;
        }
        if (value < 0) {
            LogUtil.writeLog("==> authBlock error value: " + value);
            return -1;
        }
        if (piccManager != null) {
            int ret = piccManager.m1_decrement(blockNo, value);
            LogUtil.writeLog("==> decreaseValue, ret: " + ret);
            return ret;
        }
        return -1;
    }

    /**
     * 密码验证
     *
     * @param blockNo 块的编号
     * @param keyType 输入密码类型 KEYA: 0 KEYB: 1
     * @param key     密码
     * @param uid     uid
     * @param uidLen  uid长度
     * @return 命令执行的返回值
     * @throws RemoteException
     */
    public int authBlock(int blockNo, int keyType, byte[] key, byte[] uid, int uidLen) throws RemoteException {
        // The key must be non-null because its length is passed to the driver as the key size.
        LogUtil.writeLog("==> authBlock blockNo: " + blockNo + ",keyType:" + keyType + ",key:" + HexUtil4.bytesToHexString(key) + ",sn:" + HexUtil4.bytesToHexString(uid) + ",snLen:" + uidLen);
        if (0 > blockNo || blockNo > 0xff) {
            LogUtil.writeLog("==> authBlock error blockNo: " + blockNo);
            return -1;
        }
        // Only 0 (key A) and 1 (key B) are accepted. Any other value returns -1 before the reader
        // is touched.
        if (0 == keyType || 1 == keyType) {
        } else {
            LogUtil.writeLog("==> authBlock error keyType: " + keyType);
            return -1;
        }
        // Authentication is refused until a card search has produced cardInfo. The uid and uidLen
        // arguments themselves are still passed straight to the driver.
        if (cardInfo == null) {
            LogUtil.writeLog("==> authBlock no check card");
            return -1;
        }
        if (piccManager != null) {
            int ret = piccManager.m1_keyAuth(keyType, blockNo, key.length, key, uidLen, uid);
            LogUtil.writeLog("==> authBlock ret: " + ret);
            return ret;
        }
        return -1;
    }

    /**
     * 读卡
     *
     * @param blkNo    块号
     * @param blkValue 读取的内容
     * @return 读取长度
     */
    public int readBlock(int blkNo, byte[] blkValue) throws RemoteException {
        // The caller supplies the destination array and the driver fills it. The return value is
        // the driver's result, or -1 for a bad block number, an empty buffer or a missing reader.
        LogUtil.writeLog("==> readBlock: blkNo=" + blkNo + ", blkValue=" + HexUtil4.bytesToHexString(blkValue));
        if (blkNo < 0x00 || blkNo > 0xFF) {
            LogUtil.writeLog("==> readBlock error blockNo: " + blkNo);
            return -1;
        }
        if (blkValue == null || blkValue.length == 0) {
            LogUtil.writeLog("==> readBlock error blkValue: " + blkNo);
            return -1;
        }
        int ret = -1;
        if (piccManager != null) {
            ret = piccManager.m1_readBlock(blkNo, blkValue);
            LogUtil.writeLog("==> readBlock------------ret =>" + ret);
        }
        return ret;
    }

    /**
     * 搜索标签
     *
     * @param timeout  超时时间，大于0时生效
     * @param callback 结果回调
     */
    public void searchCard(int timeout, ResultCallback2 callback) throws RemoteException {
        // The callback is replaced on each call, so only the latest caller receives results.
        LogUtil.writeLog("==> searchCard timeout:" + timeout);
        listener = callback;
        // The worker thread and its handler are created once and reused by later searches.
        if (mWorkHandlerThread == null) {
            LogUtil.writeLog("==> : searchCard mWorkHandlerThread");
            mWorkHandlerThread = new WorkHandlerThread("RFCARD");
            mWorkHandlerThread.initHandler();
        }
        // Opens the reader before the start message is posted, so the polling thread finds it
        // ready.
        enableCardReader(true);
        // Drops any timeout left from an earlier search before a new one may be scheduled.
        handler.removeMessages(CARD_TIME_OUT);
        Message msg = Message.obtain(handler, MSG_CARD_START_FIND);
        handler.sendMessage(msg);
        // The delay is in milliseconds. With zero or a negative value no timeout is posted, and
        // polling continues until a card or multiple cards are found.
        if (timeout > 0) {
            handler.sendEmptyMessageDelayed(CARD_TIME_OUT, timeout);
        }
    }

    /**
     * Creates the reader if needed, then opens or closes it. searchCard always calls it with true.
     */
    public void enableCardReader(boolean open) {
        LogUtil.writeLog("enableCardReader:" + open);
        if (piccManager == null) {
            piccManager = new PiccManager();
        }
        if (open) {
            piccManager.open();
        } else {
            piccManager.close();
        }
    }

    /**
     * Returns the response data followed by the two status bytes. Returns null for an empty
     * command, a negative driver result or a missing reader.
     */
    public byte[] exchangeApduWithStatus(byte[] cmd) throws RemoteException {

        if (cmd == null || cmd.length == 0) {
            LogUtil.writeLog("==> exchangeApdu error apdu ");
            return null;
        }
        LogUtil.writeLog("==> exchangeApdu, apdu=" + HexUtil4.bytesToHexString(cmd));
        byte[] response = null;
        if (piccManager != null) {
            int ret = piccManager.apduTransmit(cmd, cmd.length, responseBuf, swBuf);
            LogUtil.writeLog("==> exchangeApdu ret: " + ret);
            // Caps the reported length at the 2048-byte buffer so the copy below cannot overrun
            // it.
            if (ret > responseBuf.length) {
                ret = responseBuf.length;
            }
            if (ret >= 0) {
                LogUtil.writeLog("==> exchangeApdu sw: " + HexUtil4.bytesToHexString(swBuf));
                // Example: a driver result of 4 gives a 6-byte array, with data bytes 0..3 and
                // status bytes 4..5.
                response = new byte[ret + 2];
                System.arraycopy(responseBuf, 0, response, 0, ret);
                System.arraycopy(swBuf, 0, response, ret, 2);
                LogUtil.writeLog("==> exchangeApdu response: " + HexUtil4.bytesToHexString(response));
                Arrays.fill(responseBuf, (byte) 0);
                Arrays.fill(swBuf, (byte) 0);
            }
        }
        return response;
    }

    /**
     * 充值
     *
     * @param blockNo
     * @param value
     * @return
     */
    public int increaseValue(int blockNo, int value) throws RemoteException {
        // Uses the same checks as decreaseValue: block 0..255 and a non-negative amount. Otherwise
        // it returns the raw m1_increment result.
        LogUtil.writeLog("==> increaseValue: blockNo=" + blockNo + ", value=" + value);
        if (blockNo < 0x00 || blockNo > 0xFF) {
            LogUtil.writeLog("==> blockNo error blockNo: " + blockNo);
            return -1;
        }
        if (value < 0) {
            LogUtil.writeLog("==> blockNo error value: " + value);
            return -1;
        }
        if (piccManager != null) {
            int ret = piccManager.m1_increment(blockNo, value);
            LogUtil.writeLog("==> m1_increment  ------------ret: " + ret);
            return ret;
        }
        return -1;
    }

    /**
     * 写卡
     *
     * @param blkNo
     * @param blkValue
     * @return
     */
    public int writeBlock(int blkNo, byte[] blkValue) throws RemoteException {
        // Sends the whole array, so its length sets how many bytes the driver writes.
        LogUtil.writeLog("==> writeBlock: blkNo=" + blkNo + ", blkValue=" + HexUtil4.bytesToHexString(blkValue));
        if (blkNo < 0x00 || blkNo > 0xFF) {
            LogUtil.writeLog("==> writeBlock error blockNo: " + blkNo);
            return -1;
        }
        if (blkValue == null || blkValue.length == 0) {
            LogUtil.writeLog("==> writeBlock error blkValue: " + blkNo);
            return -1;
        }
        int ret = -1;
        if (piccManager != null) {
            ret = piccManager.m1_writeBlock(blkNo, blkValue.length, blkValue);
            LogUtil.writeLog("==> m1_writeBlock------------ret =>" + ret);
            // Any non-negative driver result becomes 0, so callers see 0 for success and the
            // driver's negative code for failure.
            if (ret >= 0) {
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Same as exchangeApduWithStatus but without the status bytes. The result length equals the
     * driver's return value, capped at 2048. The polling thread also uses it for the Ultralight
     * probes.
     */
    public byte[] exchangeApdu(byte[] cmd) throws RemoteException {

        if (cmd == null || cmd.length == 0) {
            LogUtil.writeLog("==> exchangeApdu error apdu ");
            return null;
        }
        LogUtil.writeLog("==> exchangeApdu, apdu=" + HexUtil4.bytesToHexString(cmd));
        byte[] response = null;
        if (piccManager != null) {
            int ret = piccManager.apduTransmit(cmd, cmd.length, responseBuf);
            LogUtil.writeLog("==> exchangeApdu ret: " + ret);
            if (ret > responseBuf.length) {
                ret = responseBuf.length;
            }
            if (ret >= 0) {
                response = new byte[ret];
                System.arraycopy(responseBuf, 0, response, 0, ret);
                LogUtil.writeLog("==> exchangeApdu response: " + HexUtil4.bytesToHexString(response));
                Arrays.fill(responseBuf, (byte) 0);
            }
        }
        return response;
    }

    /**
     * Message codes handled by CardHandler on the worker looper. CARD_TIME_OUT is the code sent
     * with a delay and removed when a search restarts or succeeds.
     */
    private static final int MSG_CARD_START_FIND = 1;
    private static final int MSG_CARD_STOP_FIND = 2;
    private static final int MSG_CARD_NOTIFY_SUCCESS = 3;
    private static final int MSG_CARD_NOTIFY_MULTI = 8;
    private static final int MSG_COMM_CARD_FAIL = 11;
    private static final int CARD_TIME_OUT = 6;
    private WorkHandlerThread mWorkHandlerThread;
    private CardHandler handler;

    /**
     * Runs on the worker looper, so callbacks to the listener are delivered on that thread, not
     * the caller's. The byte arrays are reused by each polling thread for request and
     * anticollision results.
     */
    private class CardHandler extends Handler {
        /**
         * Guards the replacement and interruption of notifyThread between the handler and start
         * requests.
         */
        private final Object lock = new Object();
        /**
         * Read by the polling loop on its own thread. Clearing it ends the loop after the current
         * pass.
         */
        private boolean running = false;
        byte[] mode = new byte[32];
        byte[] atqa = new byte[32];
        byte[] sak = new byte[1];
        byte[] uid = new byte[32];
        private CardNotifyThread notifyThread = new CardNotifyThread();

        public CardHandler(Looper mainLooper) {
            super(mainLooper);
        }

        /**
         * A new search while a poll is still alive is ignored, so at most one polling thread runs
         * at a time.
         */
        private void startNotifyThread() {
            synchronized (lock) {
                if (null != notifyThread && notifyThread.isAlive()) {
                    LogUtil.writeLog("==> CardNotify is already running");
                    return;
                }
                notifyThread = new CardNotifyThread();
                running = true;
                notifyThread.start();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            LogUtil.writeLog("==> " + "handleMessage[" + msg.what + "]" + " Sub Thread ID" + "------------>" + Thread.currentThread().getId() + " pid " + Binder.getCallingPid() + " Uid " + Binder.getCallingUid() + "--msg----------->" + msg.what);

            switch (msg.what) {
                case MSG_CARD_START_FIND:
                    startNotifyThread();
                    break;
                case MSG_CARD_NOTIFY_MULTI:
                    // Error code 39 is reported for every multi-card detection. The arg1 value
                    // read here is not passed on.
                    int mode = msg.arg1;
                    if (listener != null) {
                        try {
                            listener.onError(39, "Multi cards");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case MSG_CARD_STOP_FIND:
                    if (handler != null) {
                        handler.removeMessages(CARD_TIME_OUT);
                    }
                    // Clears the flag and interrupts the thread so the loop exits even between
                    // requests.
                    running = false;
                    synchronized (lock) {
                        if (null != notifyThread) {
                            notifyThread.interrupt();
                            notifyThread = null;
                        }
                    }

                    break;
                case MSG_CARD_NOTIFY_SUCCESS:
                    // The card was found, so the pending timeout is cancelled first. This stops a
                    // later time-out error from following a success.
                    handler.removeMessages(CARD_TIME_OUT);
                    running = false;
                    synchronized (lock) {
                        if (null != notifyThread) {
                            notifyThread.interrupt();
                            notifyThread = null;
                        }
                    }
                    CardInfo cardInfo = (CardInfo) msg.obj;
                    byte[] uid = cardInfo.uid;

                    byte[] atqa = cardInfo.atqa;
                    // Uses only the first two ATQA bytes and the SAK to classify the card, so the
                    // ATQA must hold at least two bytes.
                    MifareCardType pCardType = MifareTypeDetector.detectCardType(atqa[0], atqa[1], cardInfo.sak);
                    LogUtil.writeLog("==> " + "CardNotifyThread" + "()->" + "pCardType " + pCardType);
                    if (listener != null) {
                        try {
                            listener.onSuccess(pCardType, uid, cardInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case MSG_COMM_CARD_FAIL:
                    cardInfo = (CardInfo) msg.obj;
                    // Reads uid from the shared cardInfo field, while the ATQA and SAK come from
                    // the CardInfo object carried by the message.
                    uid = CardReader2.this.cardInfo.uid;
                    atqa = cardInfo.atqa;
                    pCardType = MifareTypeDetector.detectCardType(atqa[0], atqa[1], cardInfo.sak);
                    if (listener != null) {
                        try {
                            listener.onFailure(pCardType, uid, cardInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case CARD_TIME_OUT:
                    // Stops polling the same way a stop message does, then reports error code 3.
                    running = false;
                    synchronized (lock) {
                        if (null != notifyThread) {
                            notifyThread.interrupt();
                            notifyThread = null;
                        }
                    }
                    if (listener != null) {
                        try {
                            listener.onError(3, "time out");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        /**
         * Polls the reader until running is cleared. On detection it collects ATQA, UID, SAK and,
         * for cards that need it, an activation response. It then probes Ultralight cards and
         * posts the results.
         */
        private class CardNotifyThread extends Thread {
            @Override
            public void run() {
                int ret;
                while (running) {
                    LogUtil.writeLog("==> request start");
                    // A positive return means a card answered, and that value is also used as the
                    // number of ATQA bytes.
                    ret = piccManager.request(mode, atqa);
                    LogUtil.writeLog("==> request:" + ret);
                    if (ret > 0) {
                        // Clears the flag first so the loop ends after this card is handled.
                        running = false;
                        LogUtil.writeLog("==> mode:" + HexUtil4.bytesToHexString(mode) + "\nAtq:" + HexUtil4.bytesToHexString(atqa));
                        LogUtil.writeLog("==> antisel start");
                        int len = piccManager.antisel(uid, sak);
                        LogUtil.writeLog("==> antisel:" + len + "\nSAK:" + HexUtil4.bytesToHexString(sak));
                        // Clamps the UID length to 0..32. Example: a result of -1 gives an empty
                        // UID, and 40 gives the 32 bytes the buffer holds.
                        if (len < 0) {
                            len = 0;
                        } else if (len > uid.length) {
                            len = uid.length;
                        }
                        cardInfo = new CardInfo();
                        cardInfo.status = mode[0];
                        cardInfo.sak = sak[0];
                        cardInfo.uid = new byte[len];
                        System.arraycopy(uid, 0, cardInfo.uid, 0, len);
                        LogUtil.writeLog("==> cardInfo.UID:" + HexUtil4.bytesToHexString(cardInfo.uid));
                        // Example: a request result of 2 copies two ATQA bytes, which is enough
                        // for the type detection that reads atqa[0] and atqa[1].
                        int atqaLen = Math.min(ret, atqa.length);
                        cardInfo.atqa = new byte[atqaLen];
                        System.arraycopy(atqa, 0, cardInfo.atqa, 0, atqaLen);
                        LogUtil.writeLog("==> cardInfo.ATQA:" + HexUtil4.bytesToHexString(cardInfo.atqa));

                        // SAK bit 0x20 marks an ISO/IEC 14443-4 capable card, so only those cards
                        // are activated to obtain an ATS.
                        if (0 != (cardInfo.sak & 0x20)) {
                            LogUtil.writeLog("==> ====active");
                            byte[] resActive = new byte[128];
                            len = piccManager.activateEx(resActive);
                            LogUtil.writeLog("==> ====len:" + len + ",resActive:" + HexUtil4.bytesToHexString(resActive));
                            if (len > 0) {
                                // Caps the length at 129 because one slot holds the length byte
                                // and at most 128 bytes come from resActive.
                                if (len > resActive.length + 1) {
                                    len = resActive.length + 1;
                                }
                                // ATS: first byte holds the length, followed by the activation response
                                byte[] ats = new byte[len];
                                ats[0] = (byte) len;
                                // Example: an activation length of 10 gives a 10-byte array, with
                                // byte 0 set to 10 and bytes 1..9 taken from resActive[0..8].
                                System.arraycopy(resActive, 0, ats, 1, len - 1);
                                cardInfo.ats = ats;
                                LogUtil.writeLog("==> cardInfo.ATS==>" + HexUtil4.bytesToHexString(cardInfo.ats));
                            }
                        }
                        // The detected card is posted with MSG_COMM_CARD_FAIL before the
                        // Ultralight probe, so onFailure is sent ahead of the success message.
                        if (handler != null) {
                            Message msg = handler.obtainMessage(MSG_COMM_CARD_FAIL);
                            msg.obj = cardInfo;
                            handler.sendMessage(msg);
                        }
                        byte[] cmd;
                        byte[] response;
                        MifareCardType pCardType = MifareTypeDetector.detectCardType(cardInfo.atqa[0], cardInfo.atqa[1], cardInfo.sak);
                        // For Ultralight cards, extra records which probe the card answered. It is
                        // set to 2 for the first command and 1 for the second, and is left
                        // unchanged if neither answers.
                        if (MifareCardType.ULTRALIGHT == pCardType) {
                            try {
                                cmd = new byte[1];

                                cmd[0] = 0x60;
                                response = exchangeApdu(cmd);
                                LogUtil.writeLog("==>Send:" + HexUtil4.bytesToHexString(cmd) + "==RES:" + (response == null ? "null" : HexUtil4.bytesToHexString(response)));
                                if (response != null) {
                                    cardInfo.extra = 0x02;
                                } else {
                                    // Issues a new card request before the second probe, so that
                                    // probe starts from a fresh request.
                                    piccManager.request(mode, atqa);
                                    cmd = new byte[2];

                                    cmd[0] = 0x1a;
                                    cmd[1] = 0x00;
                                    response = exchangeApdu(cmd);
                                    LogUtil.writeLog("==>Send:" + HexUtil4.bytesToHexString(cmd) + "==RES:" + (response == null ? "null" : HexUtil4.bytesToHexString(response)));
                                    if (response != null) {
                                        cardInfo.extra = 0x01;
                                    }
                                }

                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        // Posted last, after ATS and extra are filled in, so the success callback
                        // sees the complete CardInfo.
                        if (handler != null) {
                            Message msg = handler.obtainMessage(MSG_CARD_NOTIFY_SUCCESS);
                            msg.obj = cardInfo;
                            handler.sendMessage(msg);
                        }
                    } else {
                        // This driver code ends the poll and reports multiple cards. Any other
                        // non-positive result leaves running set, and the loop requests again at
                        // once.
                        if (ret == -10499) {
                            running = false;
                            if (handler != null) {
                                Message msg = handler.obtainMessage(MSG_CARD_NOTIFY_MULTI);
                                msg.obj = ret;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                }

            }

        }
    }

    /**
     * Starts itself in the constructor. getLooper then waits until the thread's looper is ready,
     * so initHandler can bind a CardHandler to it right away.
     */
    private class WorkHandlerThread extends HandlerThread {
        private Looper looper;

        public WorkHandlerThread(String name) {
            super(name);
            start();
            looper = getLooper();
        }

        /**
         * Assigns the outer handler field. It must run before searchCard posts messages, which
         * searchCard ensures by calling it right after construction.
         */
        public void initHandler() {
            handler = new CardHandler(looper);
        }
    }
}
