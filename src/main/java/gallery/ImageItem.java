/*
 * An immutable record of one MediaStore image row; id, name, size and modification time are
 * stored, but only the path can be read back.
 */
package gallery;

/**
 * One image row of the MediaStore scan.
 */
public class ImageItem {
    private final int id;
    private final String name;
    private final String path;
    private final long size;
    private final long modified;

    public ImageItem(int id, String name, String path, long size, long modified) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = size;
        this.modified = modified;
    }

    public String getPath() {
        return path;
    }
}
