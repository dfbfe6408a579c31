/*
 * Serializable entry for one photo, holding its name, file path, uri, thumbnail uri, category,
 * thumbnail bitmap, dimensions and a selection number behind plain getters and setters; its
 * toString comes from Representation.
 */
package ef.gh.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class PhotoLibrary extends Representation implements Serializable {
    private Bitmap thumb;
    private String category;

    private String uri;
    private String thumbUri;

    private String path;

    private String name;

    /**
     * selectNumber, width and height start at 0 and stay 0 until set, since neither constructor
     * assigns them.
     */
    private int selectNumber = 0;

    private int width = 0;

    private int height = 0;

    public int getWidth() {
        return width;
    }

    public String getName() {
        return name;
    }

    /**
     * Leaves thumbUri null; it is set only through setThumbUri.
     */
    public PhotoLibrary(String name, String path, String uri, Bitmap thumb, String category) {
        this.name = name;
        this.path = path;
        this.uri = uri;
        this.thumb = thumb;
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public int getSelectNumber() {
        return selectNumber;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public void setSelectNumber(int selectNumber) {
        this.selectNumber = selectNumber;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public String getUri() {
        return uri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public int getHeight() {
        return height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    /**
     * Sets only the uri, so name, path, category, thumb and thumbUri stay null and callers must
     * not assume they are present.
     */
    public PhotoLibrary(String uri) {
        this.uri = uri;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
