/*
 * Shows a modal confirmation window with a title, a message, an optional subtitle and two labelled
 * buttons, and for users with no stored premium value it also loads a native ad into the same
 * window. The constructor only stores the strings and the callback. onCreate inflates the layout,
 * binds the strings and wires the clicks, and show applies immersive fullscreen flags after the
 * window is added. The continue button dismisses and then calls ConfirmListener.onConfirm, while
 * the cancel button and the close image only dismiss. Show and dismiss act only while the context
 * is an Activity that is not finishing.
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

import app.binding.DialogCustom2Binding;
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

public class AdConfirmDialog extends Dialog {
    private Logger logger = Logger.getLogger(AdConfirmDialog.class.getName());
    /**
     * Used for inflation, string lookups and the Activity checks in show and dismiss; if it is not
     * an Activity, show and dismiss silently do nothing.
     */
    private Context context;
    private ConfirmListener listener;
    private String message,title,subtitle,confirmLabel,cancelLabel;
    public AdConfirmDialog(@NonNull Context context,ConfirmListener listener,
                           String title,String message,String subtitle, String confirmLabel, String cancelLabel) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.subtitle = subtitle;
        this.confirmLabel = confirmLabel;
        this.cancelLabel = cancelLabel;
    }

    private void onConfirmClicked(View view) {
        confirm();
    }

    private void onCancelClicked(View view) {
        dismissDialog();
    }

    private void onSecondaryClicked(View view) {
        dismissDialog();
    }

    @Override
    public void dismiss() {
        try {
            // If the context is not an Activity, the cast throws and the empty catch skips the
            // dismissal; a finishing Activity also leaves the dialog untouched.
            Activity a = (Activity) context;
            if (a != null && !a.isFinishing()) {
                super.dismiss();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Dismisses first and then notifies, so the callback runs with the dialog closed; the listener
     * is still called when the dismissal was skipped, and a null listener throws here.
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
        DialogCustom2Binding bindingDialog = DialogCustom2Binding.inflate(LayoutInflater.from(context));
        setContentView(bindingDialog.getRoot());
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        // Sets the content to 90% of the system display width, truncated to int: a 1080 px wide
        // screen gives 972 px.
        int w = (int)(Resources.getSystem().getDisplayMetrics().widthPixels *0.9);
        bindingDialog.content.getLayoutParams().width = w;
        bindingDialog.content.requestLayout();
        bindingDialog.tvDialogCustom2Title.setText(title);
        bindingDialog.tvDialogCustom2Desc.setText(message);
        // With a null subtitle, the second description keeps the visibility set in the layout.
        if (subtitle!=null){
            bindingDialog. tvDialogCustom2Desc2.setVisibility(View.VISIBLE);
            bindingDialog. tvDialogCustom2Desc2.setText(subtitle);
        }
        bindingDialog.tvDialogCustom2Continue.setText(confirmLabel);
        bindingDialog.tvDialogCustom2Cancel.setText(cancelLabel);
        logger.info("Custom Dialog onCreate");
        // Any non-null premium value counts as premium: the ad container is hidden and no ad
        // request is made.
        if(PreferencesStoreImpl.getInstance().getPremium()!=null){
            bindingDialog.  myTemplate.setVisibility(View.GONE);
        }else {
            bindingDialog.  myTemplate.setVisibility(View.VISIBLE);
            // Requests one native ad for the unit id in the string resource; only the loaded
            // callback is registered, and it fills the template view when an ad arrives.
            new AdLoader.Builder(getContext(), getContext().getString(R.string.language_native_ad_unit_id))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        private void logRevenue(AdValue result){
                            PhotoUtils.logAdRevenue(FirebaseAnalytics.getInstance(getContext()),
                                    getContext().getString(R.string.language_native_ad_unit_id),result);
                        }
                        @Override
                        public void  onNativeAdLoaded(NativeAd nativeAd) {
                            TooltipStyle styles = new TooltipStyle.StyleHolder().getStyle();


                            bindingDialog. myTemplate.setStyles(styles);
                            bindingDialog. myTemplate.setNativeAd(nativeAd);
                            // Each paid event for this ad is reported through
                            // PhotoUtils.logAdRevenue under the same unit id.
                            nativeAd.setOnPaidEventListener(this::logRevenue);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }

        bindingDialog.tvDialogCustom2Continue.setOnClickListener(this::onConfirmClicked);
        bindingDialog.tvDialogCustom2Cancel.setOnClickListener(this::onCancelClicked);
        bindingDialog.imgDialoPreviewClose.setOnClickListener(this::onSecondaryClicked);

    }
    @Override
    public void show() {
        try {
            // The window is added non-focusable and the immersive flags are set on its decor view
            // before focus is restored, so the dialog does not take focus before those flags
            // apply; clearing the flag afterwards lets the buttons receive input.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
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
