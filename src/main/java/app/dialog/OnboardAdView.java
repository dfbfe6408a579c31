package app.dialog;

import aistudio.aiheadshot.aiart.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.ItemAdsOnboardBinding;
import app.util.PhotoUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import ki.b_2;
import ki.c_2;
import ki.d_2;

import tooltip.TooltipStyle;

import y8.e_2;
import y8.f_2;
import y8.h_2;

public class OnboardAdView extends FrameLayout {
    private ItemAdsOnboardBinding binding;
    public OnboardAdView(Context context) {
        super(context);
        inflateLayout(context);


    }

    private void inflateLayout(Context context) {
        // Attached to this view at inflation, so the ad template lives inside this FrameLayout.
        binding = ItemAdsOnboardBinding.inflate(LayoutInflater.from(context),this,true);

    }
    public b_2<NativeAd> loadNativeAd() {
        return b_2.a(new d_2<NativeAd>() {

            @Override
            public void a(c_2<NativeAd> emitter) throws Exception {

                // The request is built inside this callback, so nothing loads until b_2 invokes
                // it. Calling loadNativeAd alone starts no request.
                new e_2.a_2(getContext(), getContext().getString(R.string.onboard_native_ad_unit_id))
                        .c(new NativeAd.OnNativeAdLoadedListener() {
                            private void logRevenue(h_2 result){
                                PhotoUtils.logAdRevenue(FirebaseAnalytics.getInstance(getContext()),
                                        getContext().getString(R.string.onboard_native_ad_unit_id),result);
                            }
                            @Override
                            public void  onNativeAdLoaded(NativeAd nativeAd) {
                                // One ad is emitted, then completion. A failure while binding the
                                // ad goes to onError instead. Only the loaded callback ever
                                // signals the emitter.
                                try {
                                    TooltipStyle styles = new TooltipStyle.StyleHolder().getStyle();
                                    binding. myTemplate.setStyles(styles);
                                    binding. myTemplate.setNativeAd(nativeAd);
                                    nativeAd.i(this::logRevenue);
                                    emitter.d(nativeAd);
                                    emitter.c();
                                }catch (Exception e){
                                    emitter.onError(e);
                                }
                            }
                        })
                        .a()
                        .a(new f_2.a_2().c());
            }
        });


    }
}
