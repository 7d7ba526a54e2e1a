/*
 * Parcelable holder for a byte payload, written as an int length followed by the array only when
 * that length is positive.
 */
package gedi;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintData implements Parcelable {
    private byte[] data;
    /**
     * setData and readFromParcel keep this in step with data, and writeToParcel relies on it.
     */
    private int length;

    public PrintData() {
        data = null;
    }

    private PrintData(Parcel parcel) {
        readFromParcel(parcel);
    }

    public void readFromParcel(Parcel parcel) {
        length = parcel.readInt();
        // With a length of 0 or less, no array follows and data keeps its earlier value, which is
        // null for a new object.
        if (length > 0) {
            data = new byte[length];
            parcel.readByteArray(data);
        }
    }

    public void setData(byte[] data) {
        // A null argument is ignored, so the old data and length stay in place.
        if (data != null) {
            this.length = data.length;
            this.data = data;
        }
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(length);
        if (length > 0) {
            // writeByteArray adds its own length prefix, which readByteArray checks against the
            // allocated array's size.
            dest.writeByteArray(data);
        }
    }

    public static final Parcelable.Creator<PrintData> CREATOR = new Parcelable.Creator<PrintData>() {
        @Override
        public PrintData createFromParcel(Parcel parcel) {
            return new PrintData(parcel);
        }

        @Override
        public PrintData[] newArray(int i) {
            return new PrintData[i];
        }
    };
}
