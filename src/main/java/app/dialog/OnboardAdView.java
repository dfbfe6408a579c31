/*
 * A FrameLayout that inflates a native ad template into itself and exposes loadNativeAd, a cold
 * Observable that requests one native ad per subscription. When an ad arrives, it is styled, bound
 * to the template and given a revenue logger before being emitted, so subscribers receive an ad
 * that is already placed in this view. The emitter is signalled only from the loaded callback.
 */
package app.dialog;

import aistudio.aiheadshot.aiart.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.ItemAdsOnboardBinding;
import app.util.PhotoUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import tooltip.TooltipStyle;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;

public class OnboardAdView extends FrameLayout {
    private ItemAdsOnboardBinding binding;
    public OnboardAdView(Context context) {
        super(context);
        inflateLayout(context);


    }

    private void inflateLayout(Context context) {
        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // binding holds its views.
        binding = ItemAdsOnboardBinding.inflate(LayoutInflater.from(context),this,true);

    }
    public Observable<NativeAd> loadNativeAd() {
        return Observable.create(new ObservableOnSubscribe<NativeAd>() {

            @Override
            public void subscribe(ObservableEmitter<NativeAd> emitter) throws Exception {

                // The request is built inside this callback, so nothing loads until the Observable invokes
                // it. Calling loadNativeAd alone starts no request.
                new AdLoader.Builder(getContext(), getContext().getString(R.string.onboard_native_ad_unit_id))
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            private void logRevenue(AdValue result){
                                PhotoUtils.logAdRevenue(FirebaseAnalytics.getInstance(getContext()),
                                        getContext().getString(R.string.onboard_native_ad_unit_id),result);
                            }
                            @Override
                            public void  onNativeAdLoaded(NativeAd nativeAd) {
                                // Binding, emitting and completing share one try, so a failure
                                // while styling or binding reaches the subscriber as onError
                                // instead of onNext.
                                try {
                                    TooltipStyle styles = new TooltipStyle.StyleHolder().getStyle();
                                    binding. myTemplate.setStyles(styles);
                                    binding. myTemplate.setNativeAd(nativeAd);
                                    nativeAd.setOnPaidEventListener(this::logRevenue);
                                    // onNext is followed at once by onComplete, so each
                                    // subscription yields at most one ad.
                                    emitter.onNext(nativeAd);
                                    emitter.onComplete();
                                }catch (Exception e){
                                    emitter.onError(e);
                                }
                            }
                        })
                        .build()
                        .loadAd(new AdRequest.Builder().build());
            }
        });


    }
}
