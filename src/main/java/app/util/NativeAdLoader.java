/*
 * Lazily created singleton that, on each loadAds call, builds three OnboardAdView instances on the
 * application context. It subscribes separately to each one's loadNativeAd result, with its own
 * success callback and error callback. A call replaces the three views held in the fields.
 */
package app.util;

import android.annotation.SuppressLint;

import app.AppHolder;
import app.dialog.OnboardAdView;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoader {
    private OnboardAdView adLoaderOne;
    private OnboardAdView adLoaderTwo;
    private OnboardAdView adLoaderThree;

    /**
     * volatile makes the fully built instance visible to other threads as soon as it is published.
     */
    private static volatile NativeAdLoader instance;
    public static NativeAdLoader getInstance() {
        if (instance == null) {
            synchronized (NativeAdLoader.class) {
                // The second check, made under the lock, stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new NativeAdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * The handles returned by the three subscribe calls are not kept, which is the result the
     * CheckResult lint warning is about.
     */
    @SuppressLint("CheckResult")
    public void loadAds() {
        // The application context ties these views to no activity's lifetime.
        adLoaderOne = new OnboardAdView(AppHolder.getApp().getApplicationContext());
        adLoaderTwo = new OnboardAdView(AppHolder.getApp().getApplicationContext());
        adLoaderThree = new OnboardAdView(AppHolder.getApp().getApplicationContext());

        // Each load has its own error callback, so a failure in one load is delivered only to its
        // own handler.
        adLoaderOne.loadNativeAd().subscribe(
                NativeAdLoader::onFirstAdLoaded,
                NativeAdLoader::onFirstAdError);

        adLoaderTwo.loadNativeAd().subscribe(
                NativeAdLoader::onSecondAdLoaded,
                NativeAdLoader::onSecondAdError);

        adLoaderThree.loadNativeAd().subscribe(
                NativeAdLoader::onThirdAdLoaded,
                NativeAdLoader::onThirdAdError);
    }

    private static void onFirstAdLoaded(NativeAd ignored) throws Exception {
    }

    private static void onFirstAdError(Throwable throwable) throws Exception {
    }

    private static void onSecondAdLoaded(NativeAd ignored) throws Exception {
    }

    private static void onSecondAdError(Throwable throwable) throws Exception {
    }

    private static void onThirdAdLoaded(NativeAd ignored) throws Exception {
    }

    private static void onThirdAdError(Throwable throwable) throws Exception {
    }
}
