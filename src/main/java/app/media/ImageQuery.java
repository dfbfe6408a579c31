/*
 * Adds a typed result hook and fixed query parts: rows larger than zero bytes, newest modified
 * first.
 */
package app.media;

import android.provider.MediaStore;

public abstract class ImageQuery<T> extends ImageLoaderCallbacks {

    public abstract void onDataLoaded(T result);

    @Override
    public String getSortOrder() {
        return MediaStore.Images.Media.DATE_MODIFIED + " DESC";
    }

    @Override
    public String getSelection() {
        // The ? placeholder is bound to "0" from getSelectionArgs.
        return MediaStore.Images.Media.SIZE + " > ?";
    }

    @Override
    public String[] getSelectionArgs() {
        return new String[]{"0"};
    }
}
