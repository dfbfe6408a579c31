/*
 * Collects one bucket's images during a scan: setters fill the bucket fields, and addImage appends
 * to a list that getItems hands out live.
 */
package gallery;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A MediaStore bucket and its images. Two albums are equal when their bucket ids are.
 */
public class AlbumData {
    private String bucketId;
    private String bucketName;
    private String path;
    private final List<ImageItem> items = new ArrayList<>();

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void addImage(ImageItem image) {
        items.add(image);
    }

    public String getId() {
        return bucketId;
    }

    public String getName() {
        return bucketName;
    }

    public List<ImageItem> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        // Only bucketId counts, so two albums with one id but different names are equal, and two
        // with null ids are too.
        return o instanceof AlbumData && Objects.equals(bucketId, ((AlbumData) o).bucketId);
    }

    @Override
    public int hashCode() {
        // Matches equals; changing bucketId after putting the album in a hash set or map loses it
        // there.
        return Objects.hashCode(bucketId);
    }
}
