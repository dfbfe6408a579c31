/*
 * A plain Dialog that shows a tinted indeterminate progress bar on a transparent window, for
 * callers to show and dismiss around slow work. Both show() and dismiss() act only while the
 * Context given to the constructor is an Activity that is not finishing. Any exception is
 * swallowed so the call does nothing, including a failed cast when the context is not an Activity.
 */
package app.dialog;

import aistudio.aiheadshot.aiart.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import java.util.logging.Logger;

public class LoadingDialog extends Dialog {
    Logger logger = Logger.getLogger(LoadingDialog.class.getName());

    /**
     * Kept both to check the host Activity's state and to resolve the tint colour in onCreate.
     */
    private Context context;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void dismiss() {
        try {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                super.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        //progress
        ProgressBar progressBar = findViewById(R.id.progress);
        // MULTIPLY blends the spinner's own drawable with the primary button colour instead of
        // replacing it outright.
        progressBar.getIndeterminateDrawable().setColorFilter(context.getColor(R.color.button_primary), android.graphics.PorterDuff.Mode.MULTIPLY);
        setCanceledOnTouchOutside(false); //Prevent the dialog to dismiss when touching outside
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show() {
        logger.info("CO.....");
        try {
            // not focusable while showing so the system bars stay hidden
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                // The system UI flags are set only after super.show() has put the window up, and
                // only on this path.
                super.show();
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                // Focus is given back once the dialog is up and the immersive flags are in place,
                // so the dialog can take input again.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } catch (Exception ignored) {
        }
    }
}
