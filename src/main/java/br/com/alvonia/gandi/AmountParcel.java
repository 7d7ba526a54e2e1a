/*
 * Carries a text label and a BigDecimal amount through an Android Parcel; CREATOR rebuilds the
 * object with the Parcel constructor, which must read the fields in the order writeToParcel writes
 * them: text first, then the amount as a string.
 */
package br.com.alvonia.gandi;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class AmountParcel implements Parcelable {
    public String text;
    public BigDecimal amount ;

    public AmountParcel() {
        text = "";
        // The default amount has scale 1, but a value read back keeps the scale of its written
        // string, e.g. "1000" comes back with scale 0.
        amount = new BigDecimal("0.0");
    }

    protected AmountParcel(Parcel in) {
        text = in.readString();
        amount = new BigDecimal(in.readString());
    }

    public static final Creator<AmountParcel> CREATOR = new Creator<AmountParcel>() {
        @Override
        public AmountParcel createFromParcel(Parcel in) {
            return new AmountParcel(in);
        }

        @Override
        public AmountParcel[] newArray(int size) {
            return new AmountParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        // toPlainString writes the amount without an exponent, so 1E+3 goes out as "1000".
        parcel.writeString(amount.toPlainString());
    }
}
