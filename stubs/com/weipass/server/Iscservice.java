package com.weipass.server;

import android.os.IBinder;

import java.security.SecureRandom;

import gedi.IscService;

/**
 * Stand-in for the GPOS780/700 terminal's "scservice" system service; the class bears the name of
 * its binder interface, com.weipass.server.Iscservice. It is the terminal's random number source,
 * and a card reader that has no card in the slot or the field.
 */
public class Iscservice extends IscService.Stub {
    /** Answer of the card reader calls: no card. */
    public static final int NO_CARD = -1;

    private final SecureRandom random = new SecureRandom();

    public Iscservice() {
        attachInterface(this, "com.weipass.server.Iscservice");
    }

    /** Fills the first len bytes of data with random bytes. */
    @Override
    public int verifyData(int len, byte[] data) {
        byte[] bytes = new byte[len];
        random.nextBytes(bytes);
        System.arraycopy(bytes, 0, data, 0, len);
        return 0;
    }

    @Override
    public int getVersion() {
        return NO_CARD;
    }

    @Override
    public int processBlock(int len, byte[] data, byte[] result) {
        return NO_CARD;
    }

    @Override
    public int queryKeyInfo(byte[] data, int[] len) {
        return NO_CARD;
    }

    @Override
    public int queryKeyStatus(byte[] data, int[] len) {
        return NO_CARD;
    }

    @Override
    public int setKeyMode(int dad, int mak) {
        return NO_CARD;
    }

    @Override
    public int transformData(int keyId, byte[] data, int mode, byte[] key, int[] result, byte[] iv) {
        return NO_CARD;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
