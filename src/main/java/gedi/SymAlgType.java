/*
 * Symmetric algorithm types, each with a numeric code, made Parcelable so they can cross binder
 * calls.
 */
package gedi;

import android.os.Parcel;
import android.os.Parcelable;

public enum SymAlgType implements Parcelable {
    /**
     * algorithm SYM default
     */
    SYM_ALG_TYPE_DEFAULT(0X00),

    /**
     * SYM algorithm DES/TDES
     */
    SYM_ALG_TYPE_DES(0X01),

    /**
     * SYM algorithm AES
     */
    SYM_ALG_TYPE_AES(0X02),

    /**
     * SYM algorithm SM4
     */
    SYM_ALG_TYPE_SM4(0X03);

    int value;


    SymAlgType(int v) {
        value = v;
    }


    public int getValue() {
        return value;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the constant's name is parcelled, and CREATOR restores it with valueOf. Renaming a
        // constant therefore breaks reading parcels written by the other side, and the numeric
        // value is never sent.
        parcel.writeString(name());
    }

    public static final Creator<SymAlgType> CREATOR = new Creator<SymAlgType>() {
        @Override
        public SymAlgType createFromParcel(Parcel source) {
            return valueOf(source.readString());
        }

        @Override
        public SymAlgType[] newArray(int size) {
            return new SymAlgType[size];
        }
    };
}
