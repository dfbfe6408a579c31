/*
 * All state comes from intent extras read once in onCreate. Every share tap builds a fresh
 * ShareDialog over the after image and the preview frame. The style picker receives the before
 * image together with its width and height.
 */
package app.history;

import android.content.Intent;
import android.os.Bundle;

import com.bumptech.glide.Glide;

import app.base.BaseActivity;
import app.binding.ActivitySavedBinding;
import app.dialog.StylePickerSheet;
import app.home.HomeActivity;
import app.preview.ShareDialog;

/**
 * A saved result: shows image_after and shares it. "More style" starts again from image_before,
 * which history entries don't carry (the sheet then opens the library).
 */
public class HistoryDetailActivity extends BaseActivity {
    private ActivitySavedBinding binding;
    private String imageBefore;
    private String imageAfter;
    private int imageWidth;
    private int imageHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySavedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        imageBefore = getIntent().getStringExtra("image_before");
        imageAfter = getIntent().getStringExtra("image_after");
        // Missing size extras read as 0 and are passed on to the picker unchanged.
        imageWidth = getIntent().getIntExtra("image_width", 0);
        imageHeight = getIntent().getIntExtra("image_height", 0);

        Glide.with(this).load(imageAfter).into(binding.ibasPreview);
        // Each tap builds its own ShareDialog, and none is kept between taps.
        binding.llShareTwitter.setOnClickListener(v -> newShareDialog().onShareTw(v));
        binding.llShareFacebook.setOnClickListener(v -> newShareDialog().onShareFb(v));
        binding.llShareInstagram.setOnClickListener(v -> newShareDialog().onShareIn(v));
        binding.llShareOther.setOnClickListener(v -> newShareDialog().onShareOther(v));
        binding.llMoreStyle.setOnClickListener(v ->
                new StylePickerSheet(this, this, imageBefore, imageWidth, imageHeight).show());
        binding.btnHome.setOnClickListener(v -> {
            Intent intent = new Intent(this, HomeActivity.class);
            // With CLEAR_TOP, an existing home screen in the task is reused, and this screen and
            // everything above that home screen are removed from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        // Back only finishes this screen, returning to whatever started it.
        binding.imgBack.setOnClickListener(v -> finish());
    }

    private ShareDialog newShareDialog() {
        return new ShareDialog(this, binding.flPreview, imageAfter);
    }
}
