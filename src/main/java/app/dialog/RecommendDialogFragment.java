/*
 * Shows the recommend layout as a full-screen DialogFragment with a close button. The shown flag
 * lets show pass through only once until dismiss resets it, and dismiss reaches DialogFragment
 * only while the host Activity is alive. onStart runs each time the fragment starts; it resizes
 * the dialog window and requests immersive fullscreen on it.
 */
package app.dialog;

import aistudio.aiheadshot.aiart.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class RecommendDialogFragment extends DialogFragment {

    /**
     * Guards against showing twice. It is cleared on every dismiss, even when dismissal is skipped.
     */
    private boolean shown = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so the SheetDialog theme
        // applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment attaches the returned view itself; the base
        // onCreateView result is discarded.
        View v = inflater.inflate(R.layout.dialog_recommend, container, false);
        TextView btnClose = v.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this::onCloseClicked);

        return v;

    }

    private void onCloseClicked(View v){
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d =getDialog();
        // getDialog() is null when the fragment runs without a dialog, and in that case the window
        // is left as is.
        if (d!=null){
            // Stretches the window to fill the screen after super.onStart.
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            try{
                // Exceptions from any window call in this block are ignored, leaving the dialog
                // with whatever flags were already applied.
                getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }catch (Exception ignore){ }

        }
    }
    @Override
    public void dismiss() {
        shown = false;
        try {
            // Skipped when getActivity() is null or finishing, and exceptions are ignored.
            Activity a = getActivity();
            if (a != null && !a.isFinishing()) {
                super.dismiss();
            }
        } catch (Exception ignore) {

        }

    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show before dismiss is ignored.
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }



}
