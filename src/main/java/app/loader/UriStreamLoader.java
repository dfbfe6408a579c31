/*
 * A Glide model loader for MediaStore video URIs that fetches the stored video thumbnail. It does
 * so only for thumbnail-sized requests that ask for the default frame; other requests get null
 * load data, so other registered Uri loaders handle them.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {
    private final Context appContext;

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context appContext;

        public Factory(Context context) {
            this.appContext = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriStreamLoader(this.appContext);
        }

        @Override
        public void teardown() {}
    }

    public UriStreamLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * An absent TARGET_FRAME option yields false, and so does any frame other than DEFAULT_FRAME:
     * a request for the frame at 1000000 microseconds skips the thumbnail path.
     */
    private boolean isRequestingDefaultFrame(Options options) {
        Long frame = options.get(VideoDecoder.TARGET_FRAME);
        return frame != null && frame.longValue() == VideoDecoder.DEFAULT_FRAME;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Both conditions are required, so a thumbnail-sized request for a non-default frame also
        // returns null.
        if (MediaStoreUtil.isThumbnailSize(width, height) && isRequestingDefaultFrame(options)) {
            return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(this.appContext, uri));
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }
}
