/*
 * Holds the lists passed in without copying them; only the album list is readable, through
 * getDirectories, and the full image list has no getter.
 */
package gallery;

import java.util.List;

/**
 * What one MediaStore scan found: the albums, and every image in cursor order.
 */
public class ImageScanResult {
    private final List<AlbumData> albums;
    private final List<ImageItem> all;

    public ImageScanResult(List<AlbumData> albums, List<ImageItem> all) {
        this.albums = albums;
        this.all = all;
    }

    public List<AlbumData> getDirectories() {
        return albums;
    }
}
