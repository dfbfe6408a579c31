/*
 * Replaces the device's image MediaStore with an in-memory ContentProvider. install() registers it
 * under MediaStore.AUTHORITY and keeps it in a static field that row() reads. addPhoto() and
 * photo() write real JPEG or PNG files, so decoding code sees genuine images and sizes. insert()
 * derives each row's path, id, bucket and modification time, query() returns every row newest
 * first for any projection, and openFile() lets the app write into a row's file. Selection and
 * sort order are ignored, so callers always see all rows.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's image MediaStore. Rows come in two ways: a test puts in a file it wrote (DATA), or the app
 * writes a new image (RELATIVE_PATH + DISPLAY_NAME; the file then lives at that path under external storage
 * and {@link #openFile} opens it). Each row gets an id (1 for the first), its name, a modification time in
 * insertion order and a bucket from the file's folder; a query gives the file's size and lists the rows newest
 * first.
 */
public class DeviceMediaStore extends ContentProvider {
    /** The colour of the photos written by {@link #photo}. */
    public static final int PHOTO_COLOR = Color.rgb(200, 120, 60);

    /**
     * Set by install(); row() needs install() to have run for the current test.
     */
    private static DeviceMediaStore installed;

    /** The rows in insertion order: the row with id n is at n - 1. */
    private final List<ContentValues> rows = new ArrayList<>();

    /** Puts a new, empty store in place of the device's MediaStore. */
    public static DeviceMediaStore install() {
        // setupContentProvider creates the provider and registers it for the authority, so content
        // resolver calls reach it.
        installed = Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        return installed;
    }

    /** The row with the given id in the installed store, as stored. */
    public static ContentValues row(long id) {
        // Ids start at 1 and rows are never removed, so id n is at index n - 1. An unknown id
        // throws IndexOutOfBoundsException.
        return installed.rows.get((int) id - 1);
    }

    /**
     * Writes a w×h photo at folder/name on external storage (PNG for a .png name, else JPEG padded to
     * minBytes) and adds it to the MediaStore, as the camera app would.
     */
    public static File addPhoto(String folder, String name, int w, int h, int minBytes) throws IOException {
        // folder is relative to external storage, such as "DCIM/Camera"; its last segment becomes
        // the bucket name.
        File file = photo(new File(Environment.getExternalStorageDirectory(), folder + "/" + name), w, h, minBytes);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        // The insert goes through the resolver, so the row gets the same derived columns as an
        // app's insert.
        AppHost.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /**
     * Writes a w×h photo of {@link #PHOTO_COLOR}: lossless PNG for a .png file, else JPEG padded with trailing
     * bytes to at least minBytes (a large camera file).
     */
    public static File photo(File file, int w, int h, int minBytes) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (file.getName().endsWith(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // The padding is minBytes less the file's length at this point, never negative;
                // minBytes 0 adds nothing.
                out.write(new byte[(int) Math.max(0, minBytes - file.length())]);
            }
        }
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A test's insert names the file in DATA. An app's insert gives RELATIVE_PATH and
        // DISPLAY_NAME instead, which are joined under external storage.
        File file = values.containsKey(MediaStore.MediaColumns.DATA)
                ? new File(values.getAsString(MediaStore.MediaColumns.DATA))
                : new File(Environment.getExternalStorageDirectory(),
                        values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/"
                                + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // The id doubles as DATE_MODIFIED, so a later insert always counts as newer: three inserts
        // get ids and times 1, 2 and 3.
        long id = rows.size() + 1;
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns._ID, id);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, id);
        // Photos in the same folder share BUCKET_ID, the hash of the parent path.
        // BUCKET_DISPLAY_NAME is only the folder's own name, so Pictures/Trip gives Trip.
        values.put(MediaStore.MediaColumns.BUCKET_ID, file.getParent().hashCode());
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        rows.add(values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Rows go out from last to first, which is newest first whatever order is asked for; a
        // column that was never stored gives null.
        for (int i = rows.size() - 1; i >= 0; i--) {
            ContentValues row = rows.get(i);
            Object[] values = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                // the size is the file's as it is now: the app writes its file after the insert
                values[c] = MediaStore.MediaColumns.SIZE.equals(projection[c])
                        ? new File(row.getAsString(MediaStore.MediaColumns.DATA)).length() : row.get(projection[c]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // The id is parsed from the URI's last segment. Folders are created so the app can write a
        // new image before its folder exists.
        File file = new File(rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.DATA));
        file.getParentFile().mkdirs();
        try {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Delete and update change nothing and report 0 rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
