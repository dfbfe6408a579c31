/*
 * A Glide model loader that serves MediaStore image URIs through Glide's MediaStore thumbnail
 * fetcher when the requested size counts as a thumbnail. The factory builds a new loader from its
 * stored context on each build() call, and each loader keeps only the application context.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class MediaStoreUriLoader implements ModelLoader<Uri, InputStream> {
    private final Context appContext;

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context appContext;

        public Factory(Context context) {
            this.appContext = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreUriLoader(this.appContext);
        }

        @Override
        public void teardown() {}
    }

    public MediaStoreUriLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Returning null for larger sizes leaves the request to the other loaders Glide has
        // registered for Uri input. The cache key is the URI alone.
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(this.appContext, uri));
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }
}
