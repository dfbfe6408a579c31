package app.dialog;

import aistudio.aiheadshot.aiart.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import ef.gh.model.PhotoLibrary;

import template.TemplateView;

import app.util.PhotoUtils;
import app.preferences.PreferencesStoreImpl;
import tooltip.TooltipStyle;
import ads.AdLoader;
import ads.AdRequest;
import ads.AdLoadResult;

/**
 * Full-screen dialog with a preview image and, when no premium value is stored, a native ad. The
 * showing flag keeps repeated showDialog calls from adding the fragment twice.
 */
public class ProcessingDialog extends DialogFragment {
    private ImageView previewImage;
    private Handler handler = new Handler();
    private String title = "";
    private String imageUrl;
    private boolean showing = false;
    private Runnable hideRunnable;
    private TemplateView nativeAdTemplate;


    @Override
    public void H0(Bundle savedInstanceState) {
        super.H0(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.SheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View viewInfated = inflater.inflate(R.layout.dialog_processing, container, false);

        ImageView imgBack = viewInfated.findViewById(R.id.imgPreviewBack);
        nativeAdTemplate = viewInfated.findViewById(R.id.my_template);
        previewImage = viewInfated.findViewById(R.id.imgPreview);
        imgBack.setOnClickListener(v -> onCloseClicked(v));
        return viewInfated;
    }

    @Override
    public void M0() {
        super.M0();
        // Clearing the flag here lets a later showDialog call show the dialog again.
        showing = false;
        handler.removeCallbacks(hideRunnable);
    }


    @Override
    public void c1() {
        super.c1();
        Glide.t(w()).q(imageUrl).F0(previewImage);

        //ad
        if (PreferencesStoreImpl.getInstance().getPremium() == null) {
            nativeAdTemplate.setVisibility(View.VISIBLE);
            AdLoader.AdLoaderBuilder builder = new AdLoader.AdLoaderBuilder(w(), j0(R.string.language_native_ad_unit_id));
            AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    TooltipStyle styles = new TooltipStyle.StyleHolder().getStyle();
                    nativeAdTemplate.setStyles(styles);
                    nativeAdTemplate.setNativeAd(nativeAd);
                    // Each paid event is logged under the same ad unit id the ad was requested
                    // with.
                    nativeAd.i(adValue -> logRevenue(adValue));
                }

                private void logRevenue(AdLoadResult result) {
                    PhotoUtils.logAdRevenue(FirebaseAnalytics.getInstance(w()), j0(R.string.language_native_ad_unit_id), result);
                }

            }).build();
            AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
            adLoader.loadAd(adRequest);
        } else {
            nativeAdTemplate.setVisibility(View.GONE);
        }
    }

    /**
     * The url and title are stored on every call. While the dialog is already showing, a call only
     * replaces these values and adds nothing.
     */
    public void showDialog(FragmentManager fm, String tag, String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
        if (!showing) {
            showing = true;
            super.s2(fm, tag);
        }
    }

    /**
     * If no library has a positive select number, the shared list is cleared before the hosting
     * activity finishes. A selection in any library keeps the whole list.
     */
    private void onCloseClicked(View view) {
        boolean isSelected = false;
        for (PhotoLibrary library : PhotoUtils.photoLibraries) {
            if (library.getSelectNumber() > 0) {
                isSelected = true;
                break;
            }
        }
        if (!isSelected) {
            PhotoUtils.photoLibraries.clear();
        }

        Activity activity = p();
        activity.finish();

        // This runs after finish(), so the override below resets showing but skips its own
        // dismissal, because the activity already reports finishing.
        f2();
    }

    @Override
    public void e1() {
        super.e1();
        Dialog dialog = i2();
        if (dialog != null) {
            // The window is sized to match the parent so the layout spans the whole screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // full-screen, immersive window that does not take focus
            try {
                i2().getWindow().setFlags(8, 8);
                i2().getWindow().getDecorView().setSystemUiVisibility(5380);
                i2().getWindow().clearFlags(1024);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void f2() {
        // The flag is reset before the check, so it clears even when dismissal is skipped or
        // throws.
        showing = false;
        try {
            Activity activity = p();
            // Dismissal only happens while an activity exists and is not finishing. Any exception
            // is ignored.
            if (activity != null && !activity.isFinishing()) {
                super.f2();
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
