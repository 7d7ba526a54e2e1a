/*
 * Turns card-data broadcasts into magnetic-stripe tracks for the MsrBase API. The constructor
 * registers a receiver, and each intent's cardInfo payload is split into three tracks using the
 * length bytes in its header. parseTracks then drops their framing bytes and extracts PAN, expiry
 * and service code, and the resulting buffers and per-track statuses are published under lock.
 * Read and LastErrorGet each return what the last broadcast left and then reset it, so callers
 * poll and each swipe is handed out once.
 */
package gedi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import br.com.alvonia.gedi.MsrBase;
import br.com.alvonia.gedi.enums.GEDI_MSR_e_Status;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_MSR_st_LastErrors;
import br.com.alvonia.gedi.structs.GEDI_MSR_st_Tracks;

class CardInfoReader extends MsrBase {

    /**
     * Receiver registered in the constructor; its callback is the only code that writes t and the
     * three track statuses.
     */
    BroadcastReceiver cardReceiver;

    /**
     * Per-track status from the last broadcast: NO_DATA until one arrives and again after
     * LastErrorGet. These fields are volatile because the receiver callback writes them and
     * LastErrorGet may read them on another thread.
     */
    private volatile GEDI_MSR_e_Status track1Status = GEDI_MSR_e_Status.NO_DATA;
    private volatile GEDI_MSR_e_Status track2Status = GEDI_MSR_e_Status.NO_DATA;
    private volatile GEDI_MSR_e_Status track3Status = GEDI_MSR_e_Status.NO_DATA;

    /**
     * Tracks from the last successful parse. Read returns this value and sets it to null, so a
     * second Read without a new broadcast yields null.
     */
    private volatile GEDI_MSR_st_Tracks t;
    /**
     * Shared by the receiver, Read and LastErrorGet so that t and the statuses are swapped
     * together rather than observed half-updated.
     */
    private Object lock = new Object();

    CardInfoReader(final GediFacade iContainer, Context context) {
        cardReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Payload layout as read here: byte 0 must be 0x02, bytes 2 to 4 hold the
                    // three track lengths, and the track data follows from index 5 in track order.
                    // Any other first byte makes the broadcast a no-op.
                    byte[] cardInfo = intent.getByteArrayExtra("cardInfo");
                    if (cardInfo[0] == 0x02) {
                        // Sums the length bytes as signed Java bytes. For example, 10+20+0=30
                        // needs at least 35 bytes in total; otherwise all statuses become
                        // UNKNOWN_CHAR and t keeps its previous value.
                        int trackSize = cardInfo[2] + cardInfo[3] + cardInfo[4];
                        if (trackSize > cardInfo.length - 5) {
                            track1Status = GEDI_MSR_e_Status.UNKNOWN_CHAR;
                            track2Status = GEDI_MSR_e_Status.UNKNOWN_CHAR;
                            track3Status = GEDI_MSR_e_Status.UNKNOWN_CHAR;
                        } else {
                            synchronized (lock) {
                                t = new GEDI_MSR_st_Tracks();
                                GEDI_MSR_e_Status st = GEDI_MSR_e_Status.SUCCESS;
                                track1Status = st;
                                track2Status = st;
                                track3Status = st;
                                byte[] lenTrack1_byte = new byte[]{cardInfo[2]};
                                byte[] lenTrack2_byte = new byte[]{cardInfo[3]};
                                byte[] lenTrack3_byte = new byte[]{cardInfo[4]};
                                byte[] tracksBytes = new byte[512];
                                // Parses the byte's hex text from HexUtil4 in base 16, so the
                                // length comes out as a non-negative count rather than a signed
                                // byte.
                                int lenTrack1 = Integer.valueOf(HexUtil4.bytesToHexString(lenTrack1_byte), 16);
                                int lenTrack2 = Integer.valueOf(HexUtil4.bytesToHexString(lenTrack2_byte), 16);
                                int lenTrack3 = Integer.valueOf(HexUtil4.bytesToHexString(lenTrack3_byte), 16);
                                byte[] track1 = new byte[lenTrack1];
                                byte[] track2 = new byte[lenTrack2];
                                byte[] track3 = new byte[lenTrack3];
                                // Tracks lie end to end from offset 5. For example, lengths 10, 20
                                // and 0 copy track1 from indexes 5..14 and track2 from 15..34, and
                                // track3 stays a zero-length array.
                                if (lenTrack1 > 0)
                                    System.arraycopy(cardInfo, 5, track1, 0, lenTrack1);
                                if (lenTrack2 > 0)
                                    System.arraycopy(cardInfo, 5 + lenTrack1, track2, 0, lenTrack2);
                                if (lenTrack3 > 0)
                                    System.arraycopy(cardInfo, 5 + lenTrack1 + lenTrack2, track3, 0, lenTrack3);
                                // parseTracks removes each track's first and last byte and stores
                                // the rest as strings; those strings are turned back into bytes
                                // with the platform default charset.
                                TrackData tracks = parseTracks(track1, track2, track3);
                                byte[] pbTk1Buf = tracks.getTrack1().getBytes();
                                byte[] pbTk2Buf = tracks.getTrack2().getBytes();
                                byte[] pbTk3Buf = tracks.getTrack3().getBytes();
                                int bTk1Size = pbTk1Buf.length;
                                int bTk2Size = pbTk2Buf.length;
                                int bTk3Size = pbTk3Buf.length;
                                // Lays the three decoded tracks back to back in one buffer, in
                                // track order.
                                System.arraycopy(pbTk1Buf, 0, tracksBytes, 0, pbTk1Buf.length);
                                System.arraycopy(pbTk2Buf, 0, tracksBytes, pbTk1Buf.length, pbTk2Buf.length);
                                System.arraycopy(pbTk3Buf, 0, tracksBytes, pbTk1Buf.length + pbTk2Buf.length, pbTk3Buf.length);
                                t.abTk1Buf = pbTk1Buf;
                                t.abTk2Buf = pbTk2Buf;
                                t.abTk3Buf = pbTk3Buf;
                                // A zero-length track is reported as ABSENT_TRACK while the others
                                // keep SUCCESS, so LastErrorGet can tell a missing track from a
                                // failed broadcast.
                                if (pbTk1Buf.length == 0) {
                                    track1Status = GEDI_MSR_e_Status.ABSENT_TRACK;
                                }
                                if (pbTk2Buf.length == 0) {
                                    track2Status = GEDI_MSR_e_Status.ABSENT_TRACK;
                                }
                                if (pbTk3Buf.length == 0) {
                                    track3Status = GEDI_MSR_e_Status.ABSENT_TRACK;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures such as a missing cardInfo extra or a copy past the array end are
                    // only printed, so Read and LastErrorGet see whatever state was set before the
                    // throw.
                    e.printStackTrace();
                }
            }
        };
        // Only intents whose action matches this string exactly reach the receiver; each new
        // instance registers its own receiver.
        context.registerReceiver(cardReceiver, new IntentFilter("com.tpos.cardinfo.callback"));
    }

    /**
     * Appends zero bytes so the hex text covers whole 8-byte blocks, counting bytes as length/2.
     * For example, 10 hex chars is 5 bytes, 5 % 8 = 5, and six zeros are added to make 16 chars.
     * Both null and empty input return null.
     */
    private String padToBlock(String hexData) {
        if (hexData == null) return null;

        if (hexData.isEmpty()) {
            return null;
        } else {
            // A remainder of 0 means the text already ends on a block boundary and is returned
            // unchanged.
            switch (hexData.length() / 2 % 8) {
                case 0:
                    break;
                case 1:
                    hexData = hexData + "00000000000000";
                    break;
                case 2:
                    hexData = hexData + "000000000000";
                    break;
                case 3:
                    hexData = hexData + "0000000000";
                    break;
                case 4:
                    hexData = hexData + "00000000";
                    break;
                case 5:
                    hexData = hexData + "000000";
                    break;
                case 6:
                    hexData = hexData + "0000";
                    break;
                case 7:
                    hexData = hexData + "00";
                    break;
                default:
            }

            return hexData;
        }
    }

    /**
     * Reports the statuses from the last broadcast and resets them to NO_DATA under lock, so a
     * second call without a new swipe reports NO_DATA for every track.
     */
    @Override
    public GEDI_MSR_st_LastErrors LastErrorGet() throws GediException {
        synchronized (lock) {
            GEDI_MSR_st_LastErrors e = new GEDI_MSR_st_LastErrors();
            e.peTk1Err = track1Status;
            e.peTk2Err = track2Status;
            e.peTk3Err = track3Status;
            track1Status= GEDI_MSR_e_Status.NO_DATA;
            track2Status= GEDI_MSR_e_Status.NO_DATA;
            track3Status= GEDI_MSR_e_Status.NO_DATA;
            return e;
        }
    }

    /**
     * Takes t and clears it in one locked step, so a parsed swipe is returned exactly once and
     * concurrent callers never both receive it.
     */
    @Override
    public GEDI_MSR_st_Tracks Read() throws GediException {
        synchronized (lock) {
            GEDI_MSR_st_Tracks tmp = t;
            t = null;
            return tmp;
        }
    }

    // Parses track1, track2 and track3 of card data
    public TrackData parseTracks(byte[] trackDataByte1, byte[] trackDataByte2, byte[] trackDataByte3) {
        // Each track array is treated as framed by one leading and one trailing byte, which are
        // dropped. An array of two bytes or fewer leaves that raw track unset.
        TrackData trackData = new TrackData();
        // Return trackData if trackDataByte1,trackDataByte2, trackDataByte3 all null
        if (trackDataByte1 == null && trackDataByte2 == null && trackDataByte3 == null)
            return trackData;

        if (trackDataByte1 != null) {                                                   // get track1 data
            // len excludes the first and last byte; for example, a 40-byte track1 yields 38
            // characters copied from index 1.
            int len = trackDataByte1.length -2;
            if (len > 0) {
                byte[] t1 = new byte[len];
                System.arraycopy(trackDataByte1, 1, t1, 0, len);
                String track1 =  new String(t1);                                        // get track1 string value
                trackData.setTrack1Raw(track1);                                         // set track1 string value
            }
        }
        // These hold each track's length-prefixed hex form; "90" is appended after both tracks
        // before block padding.
        String fillTrack2 = "";
        String track2_hex = "";
        String padding = "90";
        if (trackDataByte2 != null) {                                                   // get track2 data
            int len = trackDataByte2.length-2;
            if (len > 0) {
                byte[] t2 = new byte[len];
                System.arraycopy(trackDataByte2, 1, t2, 0, len);
                String track2 =  new String(t2);                                        // get track2 string value
                // An odd character count is flagged so that the last hex digit is replaced by F
                // after conversion.
                if (len % 2 != 0 ) {
                    fillTrack2 = "F";
                }

                // Prefixes the hex text with the character count as a single byte; for example, 37
                // characters gives "25". Counts above 255 wrap in the byte cast.
                track2_hex = HexUtil4.bytesToHexString(new byte[]{(byte) len});         // track2 length to hex string

                String s = "";                                                          // track2 string value to hex string
                // The track characters go through HexUtil4.hexToBytesPadded and back to hex text,
                // which is then appended after the length prefix.
                s = HexUtil4.bytesToHexString(HexUtil4.hexToBytesPadded(track2, false));

                track2_hex += s;

                // For an odd count, the final hex digit is dropped and F is appended, keeping the
                // total length unchanged.
                if ("F".equals(fillTrack2)) {
                    track2_hex = track2_hex.substring(0, track2_hex.length() -1);      //处理 track2 字符串长度为奇数的情况
                    track2_hex += "F";
                }
                trackData.setTrack2Raw(track2);                                        // set track2 string value
            }
        }
        String fillTrack3 = "";
        String track3_hex = "";
        if (trackDataByte3 != null) {                                                   // get track3 data
            int len = trackDataByte3.length -2;
            if (len > 0) {
                byte[] t3 = new byte[len];
                System.arraycopy(trackDataByte3, 1, t3, 0, len);
                String track3 =  new String(t3);                                        // get track3 string value
                if (len % 2 != 0 ) {
                    fillTrack3 = "F";
                }

                track3_hex = HexUtil4.bytesToHexString(new byte[]{(byte) len});         // track3 length to hex string
                String s = "";
                s = HexUtil4.bytesToHexString(HexUtil4.hexToBytesPadded(track3, false));

                track3_hex += s;

                if ("F".equals(fillTrack3)) {
                    track3_hex = track3_hex.substring(0, track3_hex.length() -1);     //处理 track3 字符串长度为奇数的情况
                    track3_hex += "F";
                }
                trackData.setTrack3Raw(track3);                                     // set track3 string value
            }
        }

        // Pads both length-prefixed tracks plus the "90" suffix to 16-digit blocks. If neither
        // track is present, the input is just "90", which padToBlock extends with 14 zeros to 16
        // chars.
        String subData = padToBlock(track2_hex+track3_hex+padding);
        trackData.setPaddedBlock(subData);

        // Track2 fields sit between ';' (59) and '=' (61). The PAN is the bytes between them, the
        // expiry is the 4 bytes after '=', and the service code is the 3 bytes after that. For
        // example, ";4111=2512101?" has '=' at 5, needs length ≥ 12, and gives PAN 4111, expiry
        // 2512 and service code 101.
        if (trackDataByte2 != null && trackDataByte2.length >= 2) {
            int field1,field2, index = 0;
            // Each ';' seen before the first '=' moves field1 forward; the scan stops at the first
            // '='.
            for (int n = field2 = field1 = 0; n < trackDataByte2.length; n++) {
                if (trackDataByte2[n] == 59) {       // If get char ';'
                    field1 = n + 1;
                } else if (trackDataByte2[n] == 61) { // If get char '='
                    index = n;
                    field2 = n + 7;
                    break;
                }
            }

            // Requires a ';' before the '=' with at least one PAN byte between them. A match
            // returns early, so track3 is never searched for a PAN once track2 yields one.
            if (field1 > 0 && index > field1 && trackDataByte2.length >= field2) {
                try {
                    byte[] pan = new byte[index-field1];
                    System.arraycopy(trackDataByte2,field1,pan,0,index-field1);
                    String str = new String(pan);
                    trackData.setPan(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each field has its own try block, so a copy failure loses only that field and
                // the others are still set.
                try {
                    byte[] pan = new byte[4];
                    System.arraycopy(trackDataByte2,index+1,pan,0,4);
                    String str = new String(pan);
                    trackData.setExpiry(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    byte[] pan = new byte[3];
                    System.arraycopy(trackDataByte2,(index+5),pan,0,3);
                    String str = new String(pan);
                    trackData.setServiceCode(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return  trackData;
            }
        }

        // Track3 rule: the PAN starts three bytes after ';' and the expiry is read 36 bytes after
        // '='. At least 40 bytes from '=' onward are required, so the expiry copy stays within the
        // array.
        if (trackDataByte3 != null && trackDataByte3.length >= 3) {
            int field1,field2, index = 0;
            for (int n = field2 = field1 = 0; n < trackDataByte3.length; n++) {
                if (trackDataByte3[n] == 59) {  // If get char ';'
                    field1 = n + 3;
                } else if (trackDataByte3[n] == 61) { // If get char '='
                    index = n;
                    field2 = n + 40;
                    break;
                }
            }

            if (field1 > 0 && index > field1 && trackDataByte3.length >= field2) {
                byte[] pan = new byte[index-field1];
                System.arraycopy(trackDataByte3,field1,pan,0,index-field1);
                String str = new String(pan);
                trackData.setPan(str);

                pan = new byte[4];
                System.arraycopy(trackDataByte3,(index+33+3),pan,0,4);
                str = new String(pan);
                trackData.setExpiry(str);
            }
            // Returns whether or not a PAN was found; raw tracks and the padded block are already
            // set either way.
            return trackData;
        }

        return  trackData;
    }
}
