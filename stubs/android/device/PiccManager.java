// Stand-in for the terminal framework's contactless reader (android.device.PiccManager): the field
// holds the card a test presents; a Mifare Classic card keeps its blocks and sector keys (key A in
// bytes 0-5 of each sector trailer, key B in bytes 10-15).
package android.device;

import java.util.Arrays;
import java.util.function.UnaryOperator;

public class PiccManager {
    /** A card in the field: UID, ATQA, SAK, 64 blocks of 16 bytes, and ISO 14443-4 APDU handling. */
    public static class Card {
        final byte[] uid, atqa;
        final byte sak;
        final byte[][] blocks = new byte[64][16];
        final UnaryOperator<byte[]> apdu;

        public Card(byte[] uid, byte[] atqa, byte sak, UnaryOperator<byte[]> apdu) {
            this.uid = uid;
            this.atqa = atqa;
            this.sak = sak;
            this.apdu = apdu;
            for (int sector = 0; sector < 16; sector++) {
                byte[] trailer = blocks[sector * 4 + 3];
                Arrays.fill(trailer, (byte) 0xff);
                trailer[6] = (byte) 0xff; trailer[7] = 0x07; trailer[8] = (byte) 0x80; trailer[9] = 0x69;
            }
        }

        public byte[] block(int block) {
            return blocks[block];
        }
    }

    private static Card field;
    private static int authenticatedSector = -1;

    public static void present(Card card) {
        field = card;
        authenticatedSector = -1;
    }

    public int open() {
        return 0;
    }

    public int close() {
        authenticatedSector = -1;
        return 0;
    }

    /** With a card in the field, its ATQA goes into atqa and the ATQA length is returned; else 0. */
    public int request(byte[] mode, byte[] atqa) {
        if (field == null) return 0;
        mode[0] = 0x41;
        System.arraycopy(field.atqa, 0, atqa, 0, field.atqa.length);
        return field.atqa.length;
    }

    public int antisel(byte[] uid, byte[] sak) {
        if (field == null) return -1;
        System.arraycopy(field.uid, 0, uid, 0, field.uid.length);
        sak[0] = field.sak;
        return field.uid.length;
    }

    /** ISO 14443-4 cards only: the ATS after its length byte; -1 otherwise. */
    public int activateEx(byte[] ats) {
        if (field == null || field.apdu == null) return -1;
        ats[0] = 0x78;
        return 2;
    }

    public int apduTransmit(byte[] in, int length, byte[] out) {
        if (field == null || field.apdu == null) return -1;
        byte[] response = field.apdu.apply(Arrays.copyOf(in, length));
        System.arraycopy(response, 0, out, 0, response.length);
        return response.length;
    }

    /** As above, with the status word apart: the data length is returned. */
    public int apduTransmit(byte[] in, int length, byte[] out, byte[] sw) {
        byte[] response = new byte[out.length + 2];
        int n = apduTransmit(in, length, response);
        if (n < 2) return -1;
        System.arraycopy(response, 0, out, 0, n - 2);
        System.arraycopy(response, n - 2, sw, 0, 2);
        return n - 2;
    }

    /** keyType 0 is key A, 1 key B. */
    public int m1_keyAuth(int keyType, int block, int keyLength, byte[] key, int uidLength, byte[] uid) {
        if (field == null || block < 0 || block >= 64 || !Arrays.equals(Arrays.copyOf(uid, uidLength), field.uid)) return -1;
        byte[] trailer = field.blocks[block / 4 * 4 + 3];
        int from = keyType == 0 ? 0 : 10;
        if (!Arrays.equals(Arrays.copyOfRange(trailer, from, from + 6), Arrays.copyOf(key, Math.min(keyLength, 6)))) {
            authenticatedSector = -1;
            return -2;
        }
        authenticatedSector = block / 4;
        return 0;
    }

    private boolean allowed(int block) {
        return field != null && block >= 0 && block < 64 && block / 4 == authenticatedSector;
    }

    /** The block's 16 bytes go into out; the length is returned. */
    public int m1_readBlock(int block, byte[] out) {
        if (!allowed(block)) return -1;
        System.arraycopy(field.blocks[block], 0, out, 0, 16);
        return 16;
    }

    public int m1_writeBlock(int block, int length, byte[] data) {
        if (!allowed(block) || length != 16) return -1;
        System.arraycopy(data, 0, field.blocks[block], 0, 16);
        return 0;
    }

    /** Value blocks: the value little-endian, its inverse, the value again, then the address bytes. */
    private int addValue(int block, int delta) {
        if (!allowed(block)) return -1;
        byte[] b = field.blocks[block];
        int value = (b[0] & 0xff | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24) + delta;
        for (int i = 0; i < 4; i++) {
            b[i] = b[i + 8] = (byte) (value >> 8 * i);
            b[i + 4] = (byte) ~b[i];
        }
        return 0;
    }

    public int m1_increment(int block, int value) {
        return addValue(block, value);
    }

    public int m1_decrement(int block, int value) {
        return addValue(block, -value);
    }
}
