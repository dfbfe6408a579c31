/*
 * Builds the app's Glide model loaders directly from their factories and checks which models and
 * sizes they accept. The MediaStore image loader and the video URI loader each handle only their
 * own content URI type. They return a ThumbFetcher keyed by the URI only for thumbnail-sized
 * requests, and the video loader only for the default frame; otherwise they return null so other
 * loaders can take the request. UrlLoader is registered next to HttpGlideUrlLoader and converts a
 * URL to a GlideUrl before delegating.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

/** The Glide model loaders, registered in a Glide registry as an app module would. */
@RunWith(RobolectricTestRunner.class)
public class ModelLoadersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both URIs share id 7 and differ only in the images or video path segment, which is what
     * handles must tell apart.
     */
    private final Uri image = Uri.parse("content://media/external/images/media/7");
    private final Uri video = Uri.parse("content://media/external/video/media/7");

    @Test
    public void mediaStoreLoadersServeOnlyThumbnailSizedRequests() {
        // Built with a null multi-loader factory, since these loaders are expected to need no
        // other loader.
        ModelLoader<Uri, InputStream> images = new MediaStoreUriLoader.Factory(context).build(null);
        ModelLoader<Uri, InputStream> videos = new UriStreamLoader.Factory(context).build(null);
        assertTrue(images.handles(image) && !images.handles(video));
        assertTrue(videos.handles(video) && !videos.handles(image));

        // A 96x96 request counts as thumbnail sized; the 2000x2000 request below gets null,
        // leaving it to other loaders.
        ModelLoader.LoadData<InputStream> thumb = images.buildLoadData(image, 96, 96, new Options());
        assertEquals(new ObjectKey(image), thumb.sourceKey);
        assertTrue(thumb.fetcher instanceof ThumbFetcher);
        assertNull(images.buildLoadData(image, 2000, 2000, new Options()));

        // A target frame of -1 asks for the default frame, which thumbnails can serve; an explicit
        // frame 5 gets null.
        Options defaultFrame = new Options().set(VideoDecoder.TARGET_FRAME, -1L);
        assertTrue(videos.buildLoadData(video, 96, 96, defaultFrame).fetcher instanceof ThumbFetcher);
        assertNull(videos.buildLoadData(video, 96, 96, new Options().set(VideoDecoder.TARGET_FRAME, 5L)));
    }

    @Test
    public void urlLoaderHandsUrlsToTheGlideUrlLoader() throws Exception {
        // UrlLoader's factory is expected to find the GlideUrl loader appended before it and hand
        // requests to it.
        Registry registry = new Registry()
                .append(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory())
                .append(URL.class, InputStream.class, new UrlLoader.Factory());
        URL url = new URL("http", "localhost", 8080, "/images/1.png");
        ModelLoader<URL, ?> loader = registry.getModelLoaders(url).get(0);
        assertTrue(loader instanceof UrlLoader);
        // The source key is the GlideUrl built from the same URL, so the cache keys match those of
        // direct GlideUrl loads.
        assertEquals(new GlideUrl(url), loader.buildLoadData(url, 10, 10, new Options()).sourceKey);
    }
}
