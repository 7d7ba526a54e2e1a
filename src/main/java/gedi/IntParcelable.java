/*
 * Wraps one int so it can cross Android Parcel boundaries. writeToParcel writes it as a single
 * int, and the Parcel constructor, CREATOR and readFromParcel read it back the same way. The
 * no-argument constructor leaves value at 0.
 */
package gedi;

import android.os.Parcel;
import android.os.Parcelable;

public class IntParcelable implements Parcelable {
    private int value;

    public IntParcelable(){}
    public IntParcelable(Parcel in) {
        value = in.readInt();
    }

    public static final Creator<IntParcelable> CREATOR = new Creator<IntParcelable>() {
        @Override
        public IntParcelable createFromParcel(Parcel in) {
            return new IntParcelable(in);
        }

        @Override
        public IntParcelable[] newArray(int size) {
            return new IntParcelable[size];
        }
    };

    public int getValue() {return value;}
    @Override
    public int describeContents() {
        // 0 because the parcel carries only a plain int and no file descriptor.
        return 0;
    }

    /**
     * Refills an existing object from the parcel's next int instead of creating a new one.
     */
    public void readFromParcel(Parcel dest){
        value = dest.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(value);
    }
}
