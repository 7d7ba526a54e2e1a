/*
 * Single-constant enum that crosses binder as its constant name and is rebuilt from that name on
 * the receiving side.
 */
package gedi;

import android.os.Parcel;
import android.os.Parcelable;

/** DUKPT key kinds of the Topwise key manager, parcelled by name like IncreaseMode. */
public enum DukptKeyType implements Parcelable {
    DUKPT_KEY_DES;

    public static final Parcelable.Creator<DukptKeyType> CREATOR = new Parcelable.Creator<DukptKeyType>() {
        @Override
        public DukptKeyType createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException when the received name matches no constant,
            // so both sides need the same constant names.
            return DukptKeyType.valueOf(in.readString());
        }

        @Override
        public DukptKeyType[] newArray(int size) {
            return new DukptKeyType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
