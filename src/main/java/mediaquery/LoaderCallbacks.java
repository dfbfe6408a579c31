/*
 * Describes a content query and receives its result; PhotoRepository passes the five getters to
 * ContentResolver.query, then calls onLoadFinished with a null loader.
 */
package mediaquery;

import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.Loader;

/**
 * A MediaStore query and the receiver of its cursor.
 */
public interface LoaderCallbacks {
    String[] getProjection();

    Uri getContentUri();

    String getSelection();

    String[] getSelectionArgs();

    String getSortOrder();

    void onLoadFinished(Loader<Cursor> loader, Cursor data);

    void onLoaderReset();
}
