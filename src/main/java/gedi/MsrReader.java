/*
 * Supplies magnetic-stripe track data and per-track status through one of two paths, chosen by the
 * reader's image type. On a legacy image, Read issues a blocking command and parses the reply.
 * Otherwise, a broadcast receiver registered in the constructor fills the tracks from card
 * broadcasts, and Read hands them over once and clears them. start launches a thread that keeps
 * sending an open command until the reader answers 0. Track statuses persist between reads and are
 * reported by LastErrorGet.
 */
package gedi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_MSR_e_Status;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_MSR_st_LastErrors;
import br.com.alvonia.gedi.structs.GEDI_MSR_st_Tracks;

import java.util.Arrays;

class MsrReader extends br.com.alvonia.gedi.MsrBase {
   private static final Logger LOG = Logger.getLogger(MsrReader.class.getName());
   private GediServiceClient reader;
   /**
    * Written by the receiver and taken by takeTracks under the lock, so a swipe is delivered to
    * only one Read.
    */
   private volatile GEDI_MSR_st_Tracks tracks;
   private volatile GEDI_MSR_e_Status track1Status;
   private volatile GEDI_MSR_e_Status track2Status;
   private volatile GEDI_MSR_e_Status track3Status;
   /**
    * Guards tracks together with the statuses set alongside it; the receiver's wrong-length branch
    * writes the statuses outside the lock and relies on their being volatile.
    */
   private Object lock;
   BroadcastReceiver receiver;

   MsrReader(GediServiceClient reader, Context context) {
      this.track1Status = GEDI_MSR_e_Status.NO_DATA;
      this.track2Status = GEDI_MSR_e_Status.NO_DATA;
      this.track3Status = GEDI_MSR_e_Status.NO_DATA;
      this.lock = new Object();
      this.receiver = new BroadcastReceiver() {
         public void onReceive(Context context, Intent intent) {
            try {
               // The cardInfo extra is hex text: byte 0 is the card type, bytes 2 to 4 are the
               // three track lengths, and track data starts at byte 5.
               byte[] cardData = HexUtils.fromHex(intent.getStringExtra("cardInfo"));
               MsrReader.LOG.debug("Received card broadcast. Type: " + cardData[0]);
               // Broadcasts of any other type are logged and ignored, leaving earlier tracks and
               // statuses in place.
               if (cardData[0] == 2) {
                  // The lengths are signed bytes; the check rejects sums longer than the payload,
                  // so lengths of 5, 8 and 2 need at least 20 bytes in total.
                  if (cardData[2] + cardData[3] + cardData[4] > cardData.length - 5) {
                     MsrReader.this.track1Status = GEDI_MSR_e_Status.UNKNOWN_CHAR;
                     MsrReader.this.track2Status = GEDI_MSR_e_Status.UNKNOWN_CHAR;
                     MsrReader.this.track3Status = GEDI_MSR_e_Status.UNKNOWN_CHAR;
                     MsrReader.LOG.info("Received card broadcast. Wrong length.");
                     return;
                  }

                  synchronized(MsrReader.this.lock) {
                     MsrReader.this.tracks = new GEDI_MSR_st_Tracks();
                     MsrReader.this.track1Status = GEDI_MSR_e_Status.SUCCESS;
                     MsrReader.this.track2Status = GEDI_MSR_e_Status.SUCCESS;
                     MsrReader.this.track3Status = GEDI_MSR_e_Status.SUCCESS;
                     // With lengths 5, 8 and 2, track 1 is bytes 5 to 9, track 2 is bytes 10 to
                     // 17, and track 3 is bytes 18 to 19.
                     MsrReader.this.tracks.abTk1Buf = Arrays.copyOfRange(cardData, 5, cardData[2] + 5);
                     int start = cardData[2] + 5;
                     MsrReader.this.tracks.abTk2Buf = Arrays.copyOfRange(cardData, start, start + cardData[3]);
                     start += cardData[3];
                     MsrReader.this.tracks.abTk3Buf = Arrays.copyOfRange(cardData, start, start + cardData[4]);
                     if (MsrReader.this.tracks.abTk1Buf.length == 0) {
                        MsrReader.this.track1Status = GEDI_MSR_e_Status.ABSENT_TRACK;
                     }

                     if (MsrReader.this.tracks.abTk2Buf.length == 0) {
                        MsrReader.this.track2Status = GEDI_MSR_e_Status.ABSENT_TRACK;
                     }

                     if (MsrReader.this.tracks.abTk3Buf.length == 0) {
                        MsrReader.this.track3Status = GEDI_MSR_e_Status.ABSENT_TRACK;
                     }
                  }
               }
            } catch (Exception ex) {
               // Bad hex, a too-short array or a negative length throws and is only printed; an
               // exception raised midway can leave a partly filled tracks object with SUCCESS
               // statuses.
               ex.printStackTrace();
            }

         }
      };
      this.reader = reader;
      context.registerReceiver(this.receiver, new IntentFilter("com.wpos.cardinfo.callback"));
   }

   private void startPolling() {
      (new Thread() {
         public void run() {
            int status = -1;

            // Loops until the command returns 0, pausing 500 ms after each attempt that does not
            // throw; an exception skips the pause and retries with status unchanged.
            do {
               try {
                  status = MsrReader.this.reader.transceiveWithModelFix(4, 1);
                  Thread.sleep(500L);
               } catch (Exception e) {
                  MsrReader.LOG.debug("Error opening card reader.");
               }
            } while(status != 0);

         }
      }).start();
   }

   private GEDI_MSR_st_Tracks takeTracks() throws GediException {
      synchronized(this.lock) {
         // Returns null when no swipe has arrived since the last take.
         GEDI_MSR_st_Tracks current = this.tracks;
         this.tracks = null;
         return current;
      }
   }

   private GEDI_MSR_st_Tracks readTracks() throws GediException {
      // Reply layout: three length bytes, then tracks 1, 2 and 3 back to back.
      byte[] response = new byte[1024];
      int[] responseLength = new int[1];
      GEDI_MSR_st_Tracks tracks = null;

      try {
         int status = this.reader.reconnectingSecurityCommand(0, 4, 0, response, responseLength, "r2");
         // Statuses 0 and 2 both count as a read; 1 marks all tracks NO_DATA, -101 raises a
         // no-battery GediException, and any other code returns null with the statuses unchanged.
         if (status != 0 && status != 2) {
            if (status == 1) {
               this.track1Status = GEDI_MSR_e_Status.NO_DATA;
               this.track2Status = GEDI_MSR_e_Status.NO_DATA;
               this.track3Status = GEDI_MSR_e_Status.NO_DATA;
               LOG.debug("Mag read. Error");
            } else if (status == -101) {
               LOG.debug("Mag read. Error(No Battery)");
               throw new GediException(GEDI_e_Ret.POWER_NO_BATTERY, "[MSR] MSR error ret=" + status);
            }
         } else {
            this.track1Status = GEDI_MSR_e_Status.SUCCESS;
            this.track2Status = GEDI_MSR_e_Status.SUCCESS;
            this.track3Status = GEDI_MSR_e_Status.SUCCESS;
            LOG.debug("Mag read. len={} ", responseLength[0]);
            tracks = new GEDI_MSR_st_Tracks();
            // A length byte above 127 reads as negative, so this allocation throws and the catch
            // below returns null after the statuses were already set to SUCCESS.
            tracks.abTk1Buf = new byte[response[0]];
            tracks.abTk2Buf = new byte[response[1]];
            tracks.abTk3Buf = new byte[response[2]];
            System.arraycopy(response, 3, tracks.abTk1Buf, 0, tracks.abTk1Buf.length);
            System.arraycopy(response, 3 + tracks.abTk1Buf.length, tracks.abTk2Buf, 0, tracks.abTk2Buf.length);
            System.arraycopy(response, 3 + tracks.abTk1Buf.length + tracks.abTk2Buf.length, tracks.abTk3Buf, 0, tracks.abTk3Buf.length);
            if (tracks.abTk1Buf.length == 0) {
               this.track1Status = GEDI_MSR_e_Status.ABSENT_TRACK;
            }

            if (tracks.abTk2Buf.length == 0) {
               this.track2Status = GEDI_MSR_e_Status.ABSENT_TRACK;
            }

            if (tracks.abTk3Buf.length == 0) {
               this.track3Status = GEDI_MSR_e_Status.ABSENT_TRACK;
            }
         }
      } catch (GediException e) {
         throw e;
      } catch (Exception e) {
         // Other failures are logged and become a null result rather than an exception.
         LOG.error("MSR read exception", e);
      }

      return tracks;
   }

   public GEDI_MSR_st_LastErrors LastErrorGet() throws GediException {
      synchronized(this.lock) {
         // Takes a snapshot under the lock, so the three statuses come from a single update made
         // inside the receiver's synchronized block.
         GEDI_MSR_st_LastErrors errors = new GEDI_MSR_st_LastErrors();
         errors.peTk1Err = this.track1Status;
         errors.peTk2Err = this.track2Status;
         errors.peTk3Err = this.track3Status;
         return errors;
      }
   }

   public GEDI_MSR_st_Tracks Read() throws GediException {
      // Which path runs depends on the reader's image type at the time of the call.
      if (this.reader.isLegacyImage()) {
         return this.readTracks();
      } else {
         return this.takeTracks();
      }
   }

   void start() {
      // Each call starts another polling thread.
      this.startPolling();
   }
}
