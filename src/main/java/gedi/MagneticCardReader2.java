/*
 * Collects magnetic-stripe track data delivered by broadcast. The constructor registers a receiver
 * on the given context that parses the cardInfo byte array into a GEDI_MSR_st_Tracks and sets a
 * status for each track. Read hands out the latest tracks once and clears them, and LastErrorGet
 * reports the statuses. The receiver writes the shared fields while callers read them, so those
 * fields are volatile, and track replacement and reads go through lock.
 */
package gedi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import br.com.alvonia.gedi.enums.GEDI_MSR_e_Status;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_MSR_st_LastErrors;
import br.com.alvonia.gedi.structs.GEDI_MSR_st_Tracks;

import java.util.Arrays;

class MagneticCardReader2
  extends br.com.alvonia.gedi.MsrBase
{
  private volatile GEDI_MSR_st_Tracks cardTracks;
  private Object lock;
  /**
   * Statuses start as NO_DATA and only the receiver changes them; Read does not reset them.
   */
  private volatile GEDI_MSR_e_Status track1Status = GEDI_MSR_e_Status.NO_DATA;
  private volatile GEDI_MSR_e_Status track2Status = GEDI_MSR_e_Status.NO_DATA;
  private volatile GEDI_MSR_e_Status track3Status = GEDI_MSR_e_Status.NO_DATA;
  BroadcastReceiver receiver;
  
  MagneticCardReader2(CardReaderDriver2 cardReaderNative, Context context)
  {
    this.lock = new Object();
    
    this.receiver = new BroadcastReceiver()
    {
      // Payload: [0] type (2 = tracks), [2..4] track 1-3 lengths, track data from offset 5.
      @Override
      public void onReceive(Context ctx, Intent intent)
      {
        try
        {
          byte[] buf = intent.getByteArrayExtra("cardInfo");
          // Only type 2 is handled. Other types, or a missing extra that throws and is printed,
          // leave the previous tracks and statuses in place.
          if (buf[0] == 2) {
            // The header is 5 bytes, so the lengths must fit after it. With 25 bytes, lengths 8,
            // 10, 2 sum to 20 and pass. Lengths 8, 10, 3 fail and mark all tracks UNKNOWN_CHAR
            // while keeping the old tracks.
            if (buf[2] + buf[3] + buf[4] > buf.length - 5)
            {
              MagneticCardReader2.this.track1Status = GEDI_MSR_e_Status.UNKNOWN_CHAR;
              MagneticCardReader2.this.track2Status = GEDI_MSR_e_Status.UNKNOWN_CHAR;
              MagneticCardReader2.this.track3Status = GEDI_MSR_e_Status.UNKNOWN_CHAR;
              return;
            }
            synchronized (MagneticCardReader2.this.lock)
            {
              MagneticCardReader2.this.cardTracks = new GEDI_MSR_st_Tracks();
              MagneticCardReader2.this.track1Status = GEDI_MSR_e_Status.SUCCESS;
              MagneticCardReader2.this.track2Status = GEDI_MSR_e_Status.SUCCESS;
              MagneticCardReader2.this.track3Status = GEDI_MSR_e_Status.SUCCESS;
              int offset = 5;
              // Tracks are stored back to back. Lengths 3, 4, 0 give track 1 from bytes 5 to 7,
              // track 2 from bytes 8 to 11, and an empty track 3 marked ABSENT_TRACK.
              MagneticCardReader2.this.cardTracks.abTk1Buf = Arrays.copyOfRange(buf, offset, offset + buf[2]);
              offset += buf[2];
              MagneticCardReader2.this.cardTracks.abTk2Buf = Arrays.copyOfRange(buf, offset, offset + buf[3]);
              offset += buf[3];
              MagneticCardReader2.this.cardTracks.abTk3Buf = Arrays.copyOfRange(buf, offset, offset + buf[4]);
              if (MagneticCardReader2.this.cardTracks.abTk1Buf.length == 0) {
                MagneticCardReader2.this.track1Status = GEDI_MSR_e_Status.ABSENT_TRACK;
              }
              if (MagneticCardReader2.this.cardTracks.abTk2Buf.length == 0) {
                MagneticCardReader2.this.track2Status = GEDI_MSR_e_Status.ABSENT_TRACK;
              }
              if (MagneticCardReader2.this.cardTracks.abTk3Buf.length == 0) {
                MagneticCardReader2.this.track3Status = GEDI_MSR_e_Status.ABSENT_TRACK;
              }
            }
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    };
    context.registerReceiver(this.receiver, new IntentFilter("com.fpos.cardinfo.callback"));
  }
  
  @Override
  public GEDI_MSR_st_LastErrors LastErrorGet()
    throws GediException
  {
    synchronized (this.lock)
    {
      GEDI_MSR_st_LastErrors msrSts = new GEDI_MSR_st_LastErrors();
      msrSts.peTk1Err = this.track1Status;
      msrSts.peTk2Err = this.track2Status;
      msrSts.peTk3Err = this.track3Status;
      return msrSts;
    }
  }
  
  @Override
  public GEDI_MSR_st_Tracks Read()
    throws GediException
  {
    synchronized (this.lock)
    {
      // Returning and nulling under the lock hands each set of tracks out once. Later calls return
      // null until another broadcast arrives.
      GEDI_MSR_st_Tracks tmp = this.cardTracks;
      this.cardTracks = null;
      return tmp;
    }
  }
}
