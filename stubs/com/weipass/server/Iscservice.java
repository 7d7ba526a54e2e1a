/*
 * Every call answers from the static card state kept in Cards, so whoever sets Cards.contact,
 * Cards.contactless and their UID, ATQA and SAK fields decides what these calls see; a call that
 * needs a card returns NO_CARD while the matching field is null, and returns 0 once it has filled
 * the caller's arrays.
 */
package com.weipass.server;

import android.os.IBinder;

import java.security.SecureRandom;

import gedi.IscService;
import wangpos.sdk4.base.service.Cards;

/**
 * Stand-in for the GPOS780/700 terminal's "scservice" system service; the class bears the name of
 * its binder interface, com.weipass.server.Iscservice. It is the terminal's random number source,
 * opens and closes the readers, and exchanges APDUs with the cards in the user slot and in the
 * contactless field (Cards).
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

    /**
     * Contactless APDU: data is a two-byte length and the command; result gets status 0, a
     * two-byte length and the card's answer.
     */
    @Override
    public int processBlock(int code, byte[] data, byte[] result) {
        Cards.Card card = Cards.contactless;
        if (card == null) {
            return NO_CARD;
        }
        int length = (data[0] & 0xFF) << 8 | data[1] & 0xFF;
        byte[] reply = card.transmit(java.util.Arrays.copyOfRange(data, 2, 2 + length));
        result[0] = 0;
        result[1] = (byte) (reply.length >> 8);
        result[2] = (byte) reply.length;
        System.arraycopy(reply, 0, result, 3, reply.length);
        return 0;
    }

    /** The serial number (UID) of the card in the field. */
    @Override
    public int queryKeyInfo(byte[] data, int[] len) {
        if (Cards.contactless == null) {
            return NO_CARD;
        }
        System.arraycopy(Cards.contactlessUid, 0, data, 0, Cards.contactlessUid.length);
        len[0] = Cards.contactlessUid.length;
        return 0;
    }

    /**
     * What the card in the field answered: a length byte, two spare bytes, then 'A', a spare
     * byte, ATQA, two spare bytes, SAK, a spare byte, the ATS with its length, a spare byte and
     * the UID with its length.
     */
    @Override
    public int queryKeyStatus(byte[] data, int[] len) {
        Cards.Card card = Cards.contactless;
        if (card == null) {
            return NO_CARD;
        }
        byte[] ats = card.atr();
        byte[] uid = Cards.contactlessUid;
        java.io.ByteArrayOutputStream info = new java.io.ByteArrayOutputStream();
        info.write('A');
        info.write(0);
        info.write(Cards.contactlessAtqa, 0, 2);
        info.write(0);
        info.write(0);
        info.write(Cards.contactlessSak);
        info.write(0);
        info.write(ats.length);
        info.write(ats, 0, ats.length);
        info.write(0);
        info.write(uid.length);
        info.write(uid, 0, uid.length);
        byte[] record = info.toByteArray();
        data[0] = (byte) record.length;
        System.arraycopy(record, 0, data, 3, record.length);
        len[0] = record.length + 3;
        return 0;
    }

    /** Opens (action 1) or closes (2) a reader; closing the user slot powers its card off. */
    @Override
    public int setKeyMode(int reader, int action) {
        if (reader == 1 && action == 2) {
            Cards.contactPowered = false;
        }
        return 0;
    }

    /** Sends an APDU to the powered card of the user slot (slot 1) or to the contactless card (2). */
    @Override
    public int transformData(int slot, byte[] data, int length, byte[] response, int[] responseLength, byte[] status) {
        Cards.Card card = slot == 1 && Cards.contactPowered ? Cards.contact : slot == 2 ? Cards.contactless : null;
        if (card == null) {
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
