/*
 * Lists key types, each paired with an int code that getCode reads, and makes them Parcelable by
 * writing the constant's name rather than its code. CREATOR reads that name back with valueOf, so
 * a parcel only round-trips between sides that have a constant with the same name. The codes are
 * not contiguous; for example, no constant has code 28.
 */
package gedi;

import android.os.Parcel;
import android.os.Parcelable;

public enum KeyType2 implements Parcelable {
    KEY_TYPE_NULL(-1),
    KEY_TYPE_TMK(0),
    KEY_TYPE_FIXED_PEK(1),
    KEY_TYPE_FIXED_MAK(2),
    KEY_TYPE_FIXED_TDK(3),
    KEY_TYPE_PEK(4),
    KEY_TYPE_MAK(5),
    KEY_TYPE_TDK(6),
    KEY_TYPE_SPECIAL(7),
    KEY_TYPE_TEK(14),
    KEY_TYPE_DKEY(15),
    KEY_TYPE_PROCESS_KEY(17),
    KEY_TYPE_DAM_KEY(18),
    KEY_TYPE_DUKPT_DES_IPEK(22),
    KEY_TYPE_DUKPT_DES_BDK(23),
    KEY_TYPE_DUKPT_DES_KSN(24),
    KEY_TYPE_DUKPT_AES_BDK(25),
    KEY_TYPE_DUKPT_AES_IPEK(26),
    KEY_TYPE_DUKPT_AES_AES128(27),
    KEY_TYPE_DUKPT_AES_AES192(29),
    KEY_TYPE_DUKPT_AES_AES256(30),
    KEY_TYPE_DUKPT_AES_2TDES(31),
    KEY_TYPE_DUKPT_AES_3TDES(32),
    KEY_TYPE_ROOT(100);

    public static final Creator<KeyType2> CREATOR = new Creator<KeyType2>() {
        @Override
        public KeyType2 createFromParcel(Parcel source) {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            return KeyType2.valueOf(source.readString());
        }

        @Override
        public KeyType2[] newArray(int size) {
            return new KeyType2[size];
        }
    };
    int code;

    private KeyType2(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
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
