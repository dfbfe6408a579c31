/*
 * A full-screen dialog fragment that previews one image while work runs, with a native ad below it
 * for users who have no premium record. showDialog() stores the image URL and shows the fragment
 * once; the showing flag blocks repeat calls until dismiss() or onDestroy() clears it. Each
 * onResume() reloads the preview through Glide and, for non-premium users, sends a fresh ad
 * request. The back button ends the hosting activity, first emptying the shared photo library list
 * when nothing in it is selected.
 */
package app.dialog;

import aistudio.aiheadshot.aiart.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import ef.gh.model.PhotoLibrary;

import com.google.android.ads.nativetemplates.TemplateView;

import app.util.PhotoUtils;
import app.preferences.PreferencesStoreImpl;
import tooltip.TooltipStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;

public class ProcessingDialog extends DialogFragment {
    private ImageView previewImage;
    private Handler handler = new Handler();
    private String title = "";
    private String imageUrl;
    /**
     * Guards showDialog() against adding the same fragment twice; reset in both dismiss() and
     * onDestroy().
     */
    private boolean showing = false;
    private Runnable hideRunnable;
    private TemplateView nativeAdTemplate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.SheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_processing, container, false);

        ImageView imgBack = view.findViewById(R.id.imgPreviewBack);
        nativeAdTemplate = view.findViewById(R.id.my_template);
        previewImage = view.findViewById(R.id.imgPreview);
        imgBack.setOnClickListener(v -> onCloseClicked(v));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showing = false;
        handler.removeCallbacks(hideRunnable);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the preview is loaded again whenever the dialog comes back;
        // imageUrl must already be set by showDialog() before the fragment starts.
        Glide.with(getContext()).load(imageUrl).into(previewImage);

        //ad
        if (PreferencesStoreImpl.getInstance().getPremium() == null) {
            nativeAdTemplate.setVisibility(View.VISIBLE);
            AdLoader.Builder builder = new AdLoader.Builder(getContext(), getString(R.string.language_native_ad_unit_id));
            AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    TooltipStyle styles = new TooltipStyle.StyleHolder().getStyle();
                    nativeAdTemplate.setStyles(styles);
                    nativeAdTemplate.setNativeAd(nativeAd);
                    // Each paid event reports its revenue to Firebase Analytics under this same ad
                    // unit id.
                    nativeAd.setOnPaidEventListener(adValue -> logRevenue(adValue));
                }

                private void logRevenue(AdValue result) {
                    PhotoUtils.logAdRevenue(FirebaseAnalytics.getInstance(getContext()), getString(R.string.language_native_ad_unit_id), result);
                }

            }).build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        } else {
            nativeAdTemplate.setVisibility(View.GONE);
        }
    }

    public void showDialog(FragmentManager fm, String tag, String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
        if (!showing) {
            showing = true;
            // The tag and FragmentManager pass straight to DialogFragment.show(); a second call
            // while showing only updates imageUrl and title.
            super.show(fm, tag);
        }
    }

    private void onCloseClicked(View view) {
        // Scans the shared list for any entry with a positive select number; if none is found, the
        // whole list is cleared before the activity is ended.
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

        Activity activity = getActivity();
        activity.finish();

        // finish() runs first, so when dismiss() checks, isFinishing() is already true and only
        // the showing flag gets reset.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to fill the screen in both directions.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // full-screen, immersive window that does not take focus
            try {
                getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                // Only FLAG_FULLSCREEN is cleared here, so FLAG_NOT_FOCUSABLE stays set while the
                // fragment is shown.
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void dismiss() {
        showing = false;
        try {
            Activity activity = getActivity();
            // Skips the fragment dismissal when there is no activity or it is already finishing;
            // any exception from the dismissal is swallowed.
            if (activity != null && !activity.isFinishing()) {
                super.dismiss();
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
