/*
 * A bottom sheet dialog themed with SheetDialog that inflates its layout in the constructor and
 * requests immersive fullscreen on its window. The binding is public so callers wire and fill the
 * views, and dismiss and onCreate only delegate to the superclass.
 */
package app.dialog;

import aistudio.aiheadshot.aiart.R;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.binding.BottomSheetRegenBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class StyledSheetDialog extends BottomSheetDialog {

    public StyledSheetDialog(Context context) {
        super(context, R.style.SheetDialog);
        binding = BottomSheetRegenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
    public BottomSheetRegenBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
