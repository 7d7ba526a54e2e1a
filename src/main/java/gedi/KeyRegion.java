/*
 * Immutable value for one key's screen rectangle and kind. It is written to a Parcel as five ints
 * and rebuilt from them in the same order.
 */
package gedi;

import android.os.Parcel;
import android.os.Parcelable;

/** A key's rectangle on screen and its kind, sent to the PIN pad with the keypad layout. */
public class KeyRegion implements Parcelable {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    /**
     * type has no getter, so outside this class it only travels through the parcel.
     */
    private final int type;

    public KeyRegion(int left, int top, int right, int bottom, int type) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.type = type;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(right);
        dest.writeInt(bottom);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KeyRegion> CREATOR = new Creator<KeyRegion>() {
        @Override
        public KeyRegion createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the five reads fill left, top, right,
            // bottom and type, the same order writeToParcel writes them in.
            return new KeyRegion(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public KeyRegion[] newArray(int size) {
            return new KeyRegion[size];
        }
    };
}
