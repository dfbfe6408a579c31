/*
 * An immutable pair of EXIF orientation and rotation; the constructor stores both as given without
 * checking that they agree.
 */
package exif;

/**
 * The orientation of a decoded image: the EXIF orientation tag and the clockwise rotation in
 * degrees it stands for.
 */
public class ImageOrientation {
    public final int degrees;
    public final int exifOrientation;

    public ImageOrientation(int degrees, int exifOrientation) {
        this.degrees = degrees;
        this.exifOrientation = exifOrientation;
    }
}
