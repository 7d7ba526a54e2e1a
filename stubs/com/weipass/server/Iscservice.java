package com.weipass.server;

import android.os.IBinder;

import java.security.SecureRandom;

import gedi.IscService;
import wangpos.sdk4.base.service.Cards;

/**
 * Stand-in for the GPOS780/700 terminal's "scservice" system service; the class bears the name of
 * its binder interface, com.weipass.server.Iscservice. It is the terminal's random number source,
 * opens and closes the readers, and exchanges APDUs with the card in the user slot (Cards); the
 * contactless calls answer that there is no card in the field.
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

    /** The user slot: 1 with a card in it, 0 without. */
    @Override
    public int getVersion() {
        return Cards.contact != null ? 1 : 0;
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

    /** Opens (action 1) or closes (2) a reader; closing the user slot powers its card off. */
    @Override
    public int setKeyMode(int reader, int action) {
        if (reader == 1 && action == 2) {
            Cards.contactPowered = false;
        }
        return 0;
    }

    /** Sends an APDU to the powered card of the user slot (slot 1). */
    @Override
    public int transformData(int slot, byte[] data, int length, byte[] response, int[] responseLength, byte[] status) {
        Cards.Card card = Cards.contact;
        if (slot != 1 || card == null || !Cards.contactPowered) {
            return NO_CARD;
        }
        byte[] reply = card.transmit(java.util.Arrays.copyOf(data, length));
        System.arraycopy(reply, 0, response, 0, reply.length);
        responseLength[0] = reply.length;
        return 0;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
