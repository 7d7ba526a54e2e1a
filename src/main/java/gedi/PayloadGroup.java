package gedi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PayloadGroup implements Parcelable {

    private PayloadItem primary;
    private List<PayloadItem> items;
    private List<PayloadItem> extras;

    public PayloadGroup() {
    }

    public void setPrimary(PayloadItem primary) {
        this.primary = primary;
    }

    public void setItems(List<PayloadItem> items) {
        this.items = items;
    }

    public void setExtras(List<PayloadItem> extras) {
        this.extras = extras;
    }

    protected PayloadGroup(Parcel in) {
        primary = in.readParcelable(PayloadItem.class.getClassLoader());
        items = in.createTypedArrayList(PayloadItem.CREATOR);
        extras = in.createTypedArrayList(PayloadItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(primary, flags);
        dest.writeTypedList(items);
        dest.writeTypedList(extras);
    }

    @Override
    public int describeContents() {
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
