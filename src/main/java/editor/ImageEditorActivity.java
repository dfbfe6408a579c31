package editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import aistudio.aiheadshot.aiart.R;
import app.base.BaseActivity;
import app.binding.ActivityCropImageBinding;
import app.binding.RatioPickerBinding;
import app.util.PhotoUtils;
import capture.CameraActivity;

/**
 * Crops a photo to a chosen ratio. The photo comes from extra "image_uri", or else from
 * CameraActivity. The crop is returned as a JPEG with result code 100 and extra "image_uri".
 */
public class ImageEditorActivity extends BaseActivity {
    /** Longest side the photo is decoded at. */
    private static final int MAX_SIDE = 2048;

    private ActivityCropImageBinding binding;

    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == 100 && result.getData() != null) {
                    showImage(result.getData().getStringExtra("image_uri"));
                } else {
                    finish();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCropImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(v -> finish());
        RatioPickerBinding picker = binding.bottomCrop;
        setRatioButton(picker.ratio11btn, 1, 1);
        setRatioButton(picker.ratio169btn, 16, 9);
        setRatioButton(picker.ratio34btn, 3, 4);
        setRatioButton(picker.ratio43btn, 4, 3);
        setRatioButton(picker.ratio45btn, 4, 5);
        setRatioButton(picker.ratio54btn, 5, 4);
        setRatioButton(picker.ratio916btn, 9, 16);
        picker.done.setOnClickListener(v -> {
            binding.loadingIndicator.setVisibility(View.VISIBLE);
            binding.cropImageView.getCroppedImageAsync();
        });
        binding.cropImageView.setOnGetCroppedImageCompleteListener(this::onCropped);

        String imageUri = getIntent().getStringExtra("image_uri");
        if (imageUri != null) {
            showImage(imageUri);
        } else {
            cameraLauncher.launch(new Intent(this, CameraActivity.class));
        }
    }

    private void setRatioButton(LinearLayout button, int x, int y) {
        button.setOnClickListener(v -> {
            binding.cropImageView.setAspectRatio(x, y);
            binding.cropImageView.setFixedAspectRatio(true);
        });
    }

    private void showImage(String imageUri) {
        binding.loadingIndicator.setVisibility(View.GONE);
        Bitmap bitmap = decode(Uri.parse(imageUri));
        if (bitmap == null) {
            PhotoUtils.showCustomToast(this, getString(R.string.message_cut_img_error));
            finish();
            return;
        }
        binding.cropImageView.setImageBitmap(bitmap);
    }

    /** Decodes the photo, sampled down so its longest side is at most MAX_SIDE; null if unreadable. */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void onCropped(CropImageView view, Bitmap bitmap, Exception error) {
        binding.loadingIndicator.setVisibility(View.GONE);
        if (error != null || bitmap == null) {
            PhotoUtils.showCustomToast(this, getString(R.string.message_cut_img_error));
            return;
        }
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            e.printStackTrace();
            PhotoUtils.showCustomToast(this, getString(R.string.message_cut_img_error));
            return;
        }
        setResult(100, new Intent().putExtra("image_uri", "file://" + file.getAbsolutePath()));
        finish();
    }
}
