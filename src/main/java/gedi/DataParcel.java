/*
 * Parcelable wrapper around one byte array. readFromParcel is public so that a binder stub can
 * refill an existing instance from a reply, while CREATOR builds new ones.
 */
package gedi;

import android.os.Parcel;
import android.os.Parcelable;

/** Byte array a service fills in its reply. */
public class DataParcel implements Parcelable {
    private byte[] data;

    public DataParcel() {
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void readFromParcel(Parcel in) {
        data = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null array is written as the null marker and read back as null by createByteArray.
        dest.writeByteArray(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataParcel> CREATOR = new Creator<DataParcel>() {
        @Override
        public DataParcel createFromParcel(Parcel in) {
            DataParcel p = new DataParcel();
            p.readFromParcel(in);
            return p;
        }

        @Override
        public DataParcel[] newArray(int size) {
            return new DataParcel[size];
        }
    };
}
