/*
 * Bundles one KeyRegion and two KeyRegion lists so they can cross process boundaries as an Android
 * Parcelable. Fields are filled through the setters and written by writeToParcel; the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package gedi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PayloadGroup implements Parcelable {

    private KeyRegion primary;
    private List<KeyRegion> items;
    private List<KeyRegion> extras;

    public PayloadGroup() {
    }

    public void setPrimary(KeyRegion primary) {
        this.primary = primary;
    }

    public void setItems(List<KeyRegion> items) {
        this.items = items;
    }

    public void setExtras(List<KeyRegion> extras) {
        this.extras = extras;
    }

    protected PayloadGroup(Parcel in) {
        // Reads must follow the write order in writeToParcel exactly, primary then items then
        // extras; reordering either side makes each field decode the wrong bytes.
        primary = in.readParcelable(KeyRegion.class.getClassLoader());
        // A list written as null comes back as null, and a non-null list comes back as a new
        // ArrayList.
        items = in.createTypedArrayList(KeyRegion.CREATOR);
        extras = in.createTypedArrayList(KeyRegion.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(primary, flags);
        dest.writeTypedList(items);
        dest.writeTypedList(extras);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<PayloadGroup> CREATOR = new Creator<PayloadGroup>() {
        @Override
        public PayloadGroup createFromParcel(Parcel in) {
            return new PayloadGroup(in);
        }

        @Override
        public PayloadGroup[] newArray(int size) {
            return new PayloadGroup[size];
        }
    };
}
