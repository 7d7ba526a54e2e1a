/*
 * Adapts card-swipe broadcasts to the MsrBase track-reading interface. The constructor registers a
 * receiver that parses each broadcast byte array into three track buffers and per-track statuses.
 * Read hands out the latest tracks once and clears them, and LastErrorGet reports the statuses.
 * lock guards the hand-off between the broadcast thread and callers.
 */
package gedi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_MSR_e_Status;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_MSR_st_LastErrors;
import br.com.alvonia.gedi.structs.GEDI_MSR_st_Tracks;

import java.util.Arrays;

class MagneticCardReader extends br.com.alvonia.gedi.MsrBase {
    private final static Logger log = Logger.getLogger(MagneticCardReader.class.getName());
    BroadcastReceiver cardReceiver;

    /**
     * Holds the last parsed swipe until Read takes it. It is null before any swipe and after each
     * Read.
     */
    private volatile GEDI_MSR_st_Tracks tracks;
    private volatile GEDI_MSR_e_Status track1Status = GEDI_MSR_e_Status.NO_DATA;
    private volatile GEDI_MSR_e_Status track2Status = GEDI_MSR_e_Status.NO_DATA;
    private volatile GEDI_MSR_e_Status track3Status = GEDI_MSR_e_Status.NO_DATA;
    private Object lock = new Object();

    MagneticCardReader(SdkBridge sdkBridge, Context applicationContext) {
        applicationContext.registerReceiver(cardReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    byte[] cardInfo = intent.getByteArrayExtra("cardInfo");

                    // Byte 0 is the record type, and bytes 2, 3 and 4 are the lengths of tracks 1,
                    // 2 and 3. The track data follows back to back from offset 5. A missing extra
                    // throws, and the catch below absorbs it.
                    log.debug("Received card broadcast. Type: " + cardInfo[0]);
                    /* cardInfo[0] = 2 = TRACK */
                    if (cardInfo[0] != 2) {
                        /* Unsupported type */
                        return; 
                    }

                    // When the declared lengths exceed the data after the 5-byte header, all three
                    // statuses become UNKNOWN_CHAR and any earlier tracks are left in place.
                    if (cardInfo[2] + cardInfo[3] + cardInfo[4] > (cardInfo.length - 5)) { // Wrong length.
                        track1Status = GEDI_MSR_e_Status.UNKNOWN_CHAR;
                        track2Status = GEDI_MSR_e_Status.UNKNOWN_CHAR;
                        track3Status = GEDI_MSR_e_Status.UNKNOWN_CHAR;
                        log.info("Received card broadcast. Wrong length.");
                        return;
                    }

                    synchronized (lock) {
                        tracks = new GEDI_MSR_st_Tracks();
                        track1Status = GEDI_MSR_e_Status.SUCCESS;
                        track2Status = GEDI_MSR_e_Status.SUCCESS;
                        track3Status = GEDI_MSR_e_Status.SUCCESS;

                        // With lengths 10, 20 and 0, track 1 takes bytes 5 to 14, track 2 takes
                        // bytes 15 to 34, and track 3 is empty, so the checks below mark it
                        // ABSENT_TRACK.
                        tracks.abTk1Buf = Arrays.copyOfRange(cardInfo, 5, cardInfo[2] + 5);
                        tracks.abTk2Buf = Arrays.copyOfRange(cardInfo, 5 + cardInfo[2],
                                5 + cardInfo[2] + cardInfo[3]);
                        tracks.abTk3Buf = Arrays.copyOfRange(cardInfo, 5 + cardInfo[2] + cardInfo[3],
                                5 + cardInfo[2] + cardInfo[3] + cardInfo[4]);

                        if (tracks.abTk1Buf.length == 0) {
                            track1Status = GEDI_MSR_e_Status.ABSENT_TRACK;
                        }
                        if (tracks.abTk2Buf.length == 0) {
                            track2Status = GEDI_MSR_e_Status.ABSENT_TRACK;
                        }
                        if (tracks.abTk3Buf.length == 0) {
                            track3Status = GEDI_MSR_e_Status.ABSENT_TRACK;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, new IntentFilter("br.com.alvonia.cardinfo.callback"));
    }

    @Override
    public GEDI_MSR_st_LastErrors LastErrorGet() throws GediException {
        synchronized (lock) {
            GEDI_MSR_st_LastErrors errors = new GEDI_MSR_st_LastErrors();
            errors.peTk1Err = track1Status;
            errors.peTk2Err = track2Status;
            errors.peTk3Err = track3Status;
            return errors;
        }
    }

    @Override
    public GEDI_MSR_st_Tracks Read() throws GediException {
        // Taking and clearing under the lock makes each swipe readable once; a second call before
        // the next swipe returns null. Statuses are not reset here.
        synchronized (lock) {
            GEDI_MSR_st_Tracks ret = tracks;
            tracks = null;
            return ret;
        }
    }
}
