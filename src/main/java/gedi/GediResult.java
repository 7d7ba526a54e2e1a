/*
 * Carries a result code, a mode and a byte array across a Parcel, and interprets the bytes.
 * writeToParcel and readFromParcel use the same field order, writing and reading the bytes only
 * when the length is positive. getPayload strips the framing according to the mode. getCardType
 * and getKeyInfo then branch on the payload's first byte, and getResponse returns the same
 * payload.
 */
package gedi;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class GediResult implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, which reads the fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<GediResult> CREATOR = new Creator<GediResult>() {

        @Override
        public GediResult createFromParcel(Parcel source) {
            return new GediResult(source);
        }

        @Override
        public GediResult[] newArray(int size) {
            return new GediResult[size];
        }
    };
    public GediResult(Parcel parcel) {
        this.readFromParcel(parcel);
    }

    public GediResult() {

    }

    // Maps the card type byte reported by the reader to the GEDI card type code.
    public int getCardType(){
        try{
            if (data==null){
                return 0;
            }
            Log.d("resultcode+getcardType","resultcode"+resultCode);
            // A result code of -109 returns 255 before the payload is read. A null payload, for
            // example in a mode getPayload does not handle, or an unmatched first byte ends in 0.
            if(resultCode == -109){
                return 255;
            }

            byte cardtype = getPayload()[0];

            // Trace: a first byte of 0 or 5 gives 32, 2 or 4 gives 80, and both 77 and 68 give 16.
            if (cardtype == 77)
            {
                return 16;
            } else if (cardtype == 65)
            {
                return 1;
            }else if (cardtype == 6)
            {
                return 112;
            }else if (cardtype == 66)
            {
                return 2;
            }
            else if(cardtype == 67)
            {
                return 3;
            }
            else if (cardtype == 68)
            {
                return 16;
            } else if (cardtype == 0||cardtype==5)
            {
                return 32;
            }else if (cardtype == 1 )
            {
                return 64;
            } else if (cardtype == 2||cardtype==4)
            {
                return 80;
            }else if (cardtype == 3)
            {
                return 81;
            }else if (cardtype == 7 )
            {
                return 96;
            }else if (cardtype == 75)
            {
                return 128;
            }else if (cardtype == 76)
            {
                return 129;
            }else if (cardtype == 78)
            {
                return 130;
            }else if (cardtype == 79)
            {
                return 131;
            }

        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }

        return 0;
    }

    public void setResultCode(int ret) {
        Log.d("setResultCode","setResultCode"+ret);
        this.resultCode = ret;
    }

    public void setMode(ResultMode mode) {
        this.mode = mode.getValue();
    }

    private int mode = ResultMode.MODE_DEFAULT.getValue();
    private int dataLength = 0;
    private byte[] data;
    private int resultCode = -1;

    /**
     * A null array leaves dataLength at its previous value; otherwise dataLength tracks the new
     * array's length.
     */
    public void setData(byte[] data) {
        this.data = data;
        if (data != null) {
            dataLength = data.length;
        }
    }

    /**
     * When dataLength is 0 or less, data keeps whatever it held, which is null for a freshly built
     * instance.
     */
    public void readFromParcel(Parcel in) {
        resultCode = in.readInt();
        mode = in.readInt();
        dataLength = in.readInt();
        if (dataLength > 0) {
            data = new byte[dataLength];
            in.readByteArray(data);
        }
    }


    public byte[] getPayload() {
        if (data == null) return null;
        byte[] ret = null;
        try {
            if (mode == ResultMode.MODE_DEFAULT.getValue()) {
                ret = data;
            } else if (mode == ResultMode.MODE_CHECK_AND_RESET.getValue()) {
                // The first byte is a signed length prefix, so data {3,a,b,c,d} yields {a,b,c}. A
                // negative prefix, or one reaching past the array, throws inside the try and
                // yields null; an unknown mode also yields null.
                int payloadLength = data[0];
                ret = new byte[payloadLength];
                System.arraycopy(data, 1, ret, 0, payloadLength);
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public byte[] getResponse() {
        return getPayload();
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] getKeyInfo()
    {
        if (data == null) {
            return null;
        }
        byte[] ret = null;
        byte[] payload = getPayload();
        try
        {
            // A first payload byte of 66 takes the next 4 bytes, 67 the next 8, and anything else
            // takes all bytes after the first. If the payload is too short, ret is already
            // allocated when arraycopy throws, so a zero-filled array is returned. A null or empty
            // payload returns null.
            if (payload[0] == 66)
            {
                ret = new byte[4];
            }
            else if (payload[0] == 67)
            {
                ret = new byte[8];
            }
            else {
                ret = new byte[payload.length - 1];
            }
            System.arraycopy(payload, 1, ret, 0, ret.length);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return ret;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(resultCode);
        parcel.writeInt(mode);
        parcel.writeInt(dataLength);
        // The bytes are written only when dataLength is positive, and readFromParcel skips them
        // under the same condition, which keeps the stream aligned.
        if (dataLength > 0) {
            parcel.writeByteArray(data);
        }
    }

}
