/*
 * Turns the MediaStore external-images cursor into an ImageScanResult of albums plus a flat image
 * list, passed to the subclass's onDataLoaded. Rows are grouped by bucket, and the first accepted
 * row of each bucket supplies the album's path. Rows without a bucket name or path, rows in
 * dot-prefixed folders and files rejected by ImageFileFilter are dropped. Lists keep cursor order.
 */
package app.media;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import gallery.AlbumData;
import gallery.ImageItem;
import gallery.ImageScanResult;
import androidx.loader.content.Loader;
import mediafilter.ImageFileFilter;

public abstract class ImageLoader extends ImageQuery<ImageScanResult> {

    /**
     * Every column read in onLoadFinished must be listed here, because getColumnIndexOrThrow
     * throws IllegalArgumentException for a column that is absent.
     */
    @Override
    public String[] getProjection() {
        return new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_MODIFIED,
        };
    }

    @Override
    public Uri getContentUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        final List<AlbumData> albums = new ArrayList<>();
        final List<ImageItem> allImages = new ArrayList<>();
        ImageFileFilter imageFileFilter = new ImageFileFilter();
        // A null cursor still calls onDataLoaded, with two empty lists, so subclasses always get a
        // result.
        if (data == null) {
            onDataLoaded(new ImageScanResult(albums, allImages));
            return;
        }
        while (data.moveToNext()) {
            String albumId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
            String albumName = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            int imageId = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            String imageName = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
            long imageSize = data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
            String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            long modifiedDate = data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));
            // Skips rows with no bucket name or no path and any path with a dot-prefixed segment,
            // such as /sdcard/.thumbs/a.jpg.
            if (albumName == null || path == null || path.contains("/.")) {
                continue;
            }
            final ImageItem image = new ImageItem(imageId, imageName, path, imageSize, modifiedDate);
            if (!imageFileFilter.accept(new File(image.getPath()))) {
                continue;
            }
            // A probe album built from the bucket id and name. contains and indexOf compare using
            // AlbumData.equals, scanning the list linearly for each row.
            final AlbumData album = new AlbumData();
            album.setBucketId(albumId);
            album.setBucketName(albumName);
            if (albums.contains(album)) {
                albums.get(albums.indexOf(album)).addImage(image);
            } else {
                // Only a new album takes a path. With the descending sort from ImageQuery, this is
                // its most recently modified image.
                album.setPath(path);
                album.addImage(image);
                albums.add(album);
            }
            // Every accepted image is added here as well as to its album, so the flat list spans
            // all albums.
            allImages.add(image);
        }
        onDataLoaded(new ImageScanResult(albums, allImages));
    }
}
