/*
 * Lazily creates one shared repository whose single worker thread runs each query in turn, then
 * posts the cursor to the main thread for the callbacks and closes it right after.
 */
package repository;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mediaquery.LoaderCallbacks;

/**
 * Runs MediaStore queries off the main thread and hands the cursor back on the main thread.
 */
public class PhotoRepository {
    private static PhotoRepository instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized PhotoRepository getInstance() {
        if (instance == null) {
            instance = new PhotoRepository();
        }
        return instance;
    }

    public void loadPhotos(Context context, LoaderCallbacks callbacks) {
        // The application context keeps queued work from holding on to an activity.
        Context appContext = context.getApplicationContext();
        executor.execute(() -> {
            Cursor cursor = appContext.getContentResolver().query(callbacks.getContentUri(),
                    callbacks.getProjection(), callbacks.getSelection(), callbacks.getSelectionArgs(),
                    callbacks.getSortOrder());
            mainHandler.post(() -> {
                // The cursor is closed once this returns, so callbacks must read what they need
                // inside onLoadFinished; a null cursor is passed on as is.
                callbacks.onLoadFinished(null, cursor);
                if (cursor != null) {
                    cursor.close();
                }
            });
        });
    }
}
