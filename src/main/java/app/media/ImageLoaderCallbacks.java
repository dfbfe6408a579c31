/*
 * Base loader callbacks with an empty onLoaderReset, leaving onLoadFinished abstract for
 * subclasses.
 */
package app.media;

import android.database.Cursor;

import androidx.loader.content.Loader;
import mediaquery.LoaderCallbacks;

public abstract class ImageLoaderCallbacks implements LoaderCallbacks {

    public void onLoaderReset() {
    }

    public abstract void onLoadFinished(Loader<Cursor> loader, Cursor data);
}
