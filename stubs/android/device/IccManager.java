// Stand-in for the terminal framework's contact card reader (android.device.IccManager): each slot
// holds the card a test inserts, an ATR and the card's own APDU handling.
package android.device;

import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

public class IccManager {
    /** A card: its answer to reset, and its answer (data and status word) to each command APDU. */
    public static class Card {
        final byte[] atr;
        final UnaryOperator<byte[]> apdu;

        public Card(byte[] atr, UnaryOperator<byte[]> apdu) {
            this.atr = atr;
            this.apdu = apdu;
        }
    }

    private static final Map<Integer, Card> slots = new HashMap<>();
    private int slot = -1;
    private boolean active;

    public static void insert(int slot, Card card) {
        if (card == null) slots.remove(slot); else slots.put(slot, card);
    }

    public int open(byte slot, byte cardType, byte voltage) {
        this.slot = slot;
        return 0;
    }

    public int close() {
        active = false;
        slot = -1;
        return 0;
    }

    /** 0 with a card in the slot, -1 without. */
    public int detect() {
        return slots.containsKey(slot) ? 0 : -1;
    }

    /** Powers the card: the ATR goes into atr, its length is returned; -1 without a card. */
    public int activate(byte[] atr) {
        Card card = slots.get(slot);
        if (card == null) return -1;
        active = true;
        if (atr != null) System.arraycopy(card.atr, 0, atr, 0, card.atr.length);
        return card.atr.length;
    }

    public int deactivate() {
        active = false;
        return 0;
    }

    /** The response (data then status word) goes into out, the status word into sw too. */
    public int apduTransmit(byte[] in, int length, byte[] out, byte[] sw) {
        Card card = slots.get(slot);
        if (card == null || !active) return -1;
        byte[] command = new byte[length];
        System.arraycopy(in, 0, command, 0, length);
        byte[] response = card.apdu.apply(command);
        System.arraycopy(response, 0, out, 0, response.length);
        System.arraycopy(response, response.length - 2, sw, 0, 2);
        return response.length;
    }
}
