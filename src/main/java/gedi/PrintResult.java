/*
 * Carries three printer values across a Parcel. readFromParcel must read them in the same order
 * writeToParcel writes them: ready, status, threshold.
 */
package gedi;

import android.os.Parcel;
import android.os.Parcelable;

/** Printer state that the GPOS720 printer service writes into its reply: ready, temperature, paper. */
public class PrintResult implements Parcelable {
    private boolean ready;
    private int status;
    private int threshold;

    public boolean getReady() {
        return ready;
    }

    public int getStatus() {
        return status;
    }

    public int getThreshold() {
        return threshold;
    }

    public void readFromParcel(Parcel in) {
        // ready travels as an int, and any nonzero value reads back as true.
        ready = in.readInt() != 0;
        status = in.readInt();
        threshold = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ready ? 1 : 0);
        dest.writeInt(status);
        dest.writeInt(threshold);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each object is built fresh and filled by readFromParcel, so the read order is defined in one
     * place.
     */
    public static final Creator<PrintResult> CREATOR = new Creator<PrintResult>() {
        @Override
        public PrintResult createFromParcel(Parcel in) {
            PrintResult r = new PrintResult();
            r.readFromParcel(in);
            return r;
        }

        @Override
        public PrintResult[] newArray(int size) {
            return new PrintResult[size];
        }
    };
}
