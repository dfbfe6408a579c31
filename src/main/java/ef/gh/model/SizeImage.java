/*
 * Read-only width and height in pixels; with no constructor or setters, they stay 0 unless filled
 * by reflection.
 */
package ef.gh.model;

import java.io.Serializable;

/**
 * Pixel size of a generated image, as the server reports it.
 */
public class SizeImage implements Serializable {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
