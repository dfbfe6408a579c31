/*
 * Decides by file name alone: the name is lower-cased with Locale.ROOT, so PHOTO.JPG passes under
 * any device locale, and it must end in a dot plus a listed extension.
 */
package mediafilter;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts files whose extension is that of a still image format the app can decode.
 */
public class ImageFileFilter implements FileFilter {
    private static final String[] EXTENSIONS = {"jpg", "jpeg", "png", "webp", "heic", "bmp"};

    @Override
    public boolean accept(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : EXTENSIONS) {
            if (name.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
