/*
 * A Glide model loader that accepts java.net.URL models by wrapping each one in a GlideUrl. It
 * then delegates to whichever GlideUrl-to-stream loader the registry supplies when the factory
 * builds it.
 */
package app.loader;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

public class UrlLoader implements ModelLoader<URL, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public static class Factory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {}
    }

    public UrlLoader(ModelLoader<GlideUrl, InputStream> loader) {
        this.urlLoader = loader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(URL url, int width, int height, Options options) {
        // Width, height and options pass through unchanged, so the delegate alone decides the load
        // data.
        return this.urlLoader.buildLoadData(new GlideUrl(url), width, height, options);
    }

    @Override
    public boolean handles(URL url) {
        // Every URL is accepted here; whether it can be fetched is left to the delegate loader.
        return true;
    }
}
