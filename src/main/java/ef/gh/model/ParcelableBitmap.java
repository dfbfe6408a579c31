/*
 * Wraps an Android Bitmap so it can be nested inside other Parcelables. writeToParcel writes the
 * bitmap as a Parcelable, and the Parcel constructor reads it back with Bitmap's class loader.
 */
package ef.gh.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableBitmap implements Parcelable {
    /**
     * Set once by a constructor; the class has no setter.
     */
    private Bitmap bitmap;

    public ParcelableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    protected ParcelableBitmap(Parcel in) {
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Lets Parcel rebuild the wrapper when another object reads it back with readParcelable.
     */
    public static final Creator<ParcelableBitmap> CREATOR = new Creator<ParcelableBitmap>() {
        @Override
        public ParcelableBitmap createFromParcel(Parcel in) {
            return new ParcelableBitmap(in);
        }

        @Override
        public ParcelableBitmap[] newArray(int size) {
            return new ParcelableBitmap[size];
        }
    };

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(bitmap, i);
    }
}
