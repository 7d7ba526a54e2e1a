/*
 * Three-value enum that crosses Parcel boundaries by name; the constructor discards the int given
 * to each constant.
 */
package gedi;

import android.os.Parcel;
import android.os.Parcelable;

public enum IncreaseMode implements Parcelable {
    INCREASE_MODE_NULL(0),
    INCREASE_MODE_BEFORE(1),
    INCREASE_MODE_AFTER(2);

    public static final Parcelable.Creator<IncreaseMode> CREATOR = new Parcelable.Creator<IncreaseMode>() {
        @Override
        public IncreaseMode createFromParcel(Parcel in) {
            // The name is read back with valueOf, so an unknown or null string throws instead of
            // yielding a value.
            return IncreaseMode.valueOf(in.readString());
        }

        @Override
        public IncreaseMode[] newArray(int size) {
            return new IncreaseMode[size];
        }
    };

    IncreaseMode(int value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
