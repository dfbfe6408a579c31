/*
 * Shows a confirmation window with one text and two buttons. For users with no stored premium
 * value, it also logs an analytics event and loads a native ad that is bound to the template view
 * inside it. The constructor stores the strings and the callback, and onCreate inflates and binds
 * them, calls loadDiscardAd and wires the buttons. Continue dismisses and then calls
 * ConfirmListener.onConfirm, and cancel only dismisses. Show and dismiss act only while the
 * context is an Activity that is not finishing.
 */
package app.dialog;

import aistudio.aiheadshot.aiart.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.ads.nativetemplates.TemplateView;
import app.binding.DialogCustomBinding;
import app.preferences.PreferencesStoreImpl;
import app.util.PhotoUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;
import java.util.logging.Logger;

import tooltip.TooltipStyle;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;

public class DiscardAdDialog extends Dialog {
    private Logger logger = Logger.getLogger(DiscardAdDialog.class.getName());
    private Context context;
    private ConfirmListener listener;
    private String message,title,confirmLabel;
    public DiscardAdDialog(@NonNull Context context, ConfirmListener listener, String title, String message, String confirmLabel) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.confirmLabel = confirmLabel;
    }

    private void onConfirmClicked(View view) {
        confirm();
    }

    private void onCancelClicked(View view) {
        dismissDialog();
    }

    /**
     * Runs once per onCreate for non-premium users: it logs the event with an empty Bundle before
     * the ad request, so the event is recorded whether or not an ad loads.
     */
    private void loadDiscardAd() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics.logEvent("a02_Home_Page_Exit_App", new Bundle());
        new AdLoader.Builder(context, context.getString(R.string.discard_native_ad_unit_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    private void logRevenue(FirebaseAnalytics analytics,AdValue result){
                        PhotoUtils.logAdRevenue(analytics,
                                context.getString(R.string.discard_native_ad_unit_id),result);
                    }
                    @Override
                    public void  onNativeAdLoaded(NativeAd nativeAd) {


                            TooltipStyle styles = new TooltipStyle.StyleHolder().getStyle();
                            // Looked up by id when the ad arrives; this works because onCreate has
                            // already set the content view before calling loadDiscardAd.
                            TemplateView  myTemplate = findViewById(R.id.my_template);
                            myTemplate.setStyles(styles);
                            myTemplate.setNativeAd(nativeAd);
                            // The lambda captures the same analytics instance used for the event
                            // above, and each paid event reports revenue under the discard unit
                            // id.
                            nativeAd.setOnPaidEventListener(result1 -> logRevenue(analytics,result1));





                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void dismiss() {
        try {
            Activity a = (Activity) context;
            if (a != null && !a.isFinishing()) {
                super.dismiss();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Dismisses and then notifies; the listener still runs when the dismissal is skipped for a
     * finishing or non-Activity context.
     */
    public void confirm(){
        dismiss();
        listener.onConfirm();
    }

    public void dismissDialog(){
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogCustomBinding binding = DialogCustomBinding.inflate(LayoutInflater.from(context));

        setContentView(binding.getRoot());
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCanceledOnTouchOutside(true);
        // Uses 94% of the system display width, truncated: 1080 px gives 1015 px.
        int w = (int)(Resources.getSystem().getDisplayMetrics().widthPixels *0.94);
        binding.content.getLayoutParams().width = w;
        binding.content.requestLayout();
        // The three constructor strings go, in order, to the description view, the continue button
        // and the cancel button.
        binding.tvDialogCustomDesc.setText(title);
        binding.tvDialogCustomContinue.setText(message);
        binding.tvDialogCustomCancel.setText(confirmLabel);
        logger.info("Custom Dialog onCreate");
        if(PreferencesStoreImpl.getInstance().getPremium()!=null){
            binding.cvNativeAd.setVisibility(View.GONE);
        }else {
            // The ad card is shown only when PhotoUtils.isCameraAllowed is true, but the ad is
            // requested either way.
            binding.cvNativeAd.setVisibility(PhotoUtils.isCameraAllowed?View.VISIBLE : View.GONE);
            loadDiscardAd();
        }

        binding.tvDialogCustomContinue.setOnClickListener(this::onConfirmClicked);
        binding.tvDialogCustomCancel.setOnClickListener(this::onCancelClicked);

    }
    @Override
    public void show() {
        try {
            // The window is added non-focusable while the immersive flags are set, then made
            // focusable so the buttons take input; if the context is not a live Activity, the flag
            // stays set and nothing is shown.
            Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            Activity a = (Activity) context;
            if (a != null && !a.isFinishing()) {
                super.show();
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } catch (Exception e) {

        }
    }

    public interface ConfirmListener{
        void onConfirm();
    }
}
