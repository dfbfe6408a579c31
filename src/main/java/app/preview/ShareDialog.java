/*
 * Bottom-sheet dialog that shares one image file through an ACTION_SEND intent. Click handlers
 * check whether a target package is installed: if it is, the chooser is limited to that package;
 * otherwise a toast reports that the app is not installed. The "other" handler opens the chooser
 * unrestricted. The image path is turned into a FileProvider content Uri, and read permission is
 * granted to the receiver.
 */
package app.preview;

import aistudio.aiheadshot.aiart.R;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import butterknife.OnClick;

import app.util.PhotoUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

public class ShareDialog extends BottomSheetDialog {
    private FrameLayout container;
    private String imagePath;
    private Context context;

    public ShareDialog(Context context, FrameLayout container, String imagePath) {
        super(context, R.style.SheetDialog);
        this.container = container;
        this.imagePath = imagePath;
        this.context = context;
    }

    /**
     * Installed means the package manager can resolve the package; a missing package logs a stack
     * trace and yields false.
     */
    private boolean isInstalled(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void shareTo(String packageName) {
        try {
            String newImagePath = imagePath.replaceAll("file://", "");
            // Create the new Intent using the 'Send' action.
            Intent share = new Intent(Intent.ACTION_SEND);

            // Set the MIME type
            share.setType("image/*");

            File media = new File(newImagePath);
            // Create the URI from the media
            Uri uri = FileProvider.getUriForFile(getContext(), "aistudio.aiheadshot.aiart.provider", media);

            if(packageName != null) {
                share.setPackage(packageName);
            }
            // Add the URI to the Intent.
            share.putExtra(Intent.EXTRA_STREAM, uri);

            // The read grant lets the receiving app open the content Uri without storage
            // permission.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

            // Show the share chooser.
            getContext().startActivity(Intent.createChooser(share, "Share to"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @OnClick
    public void onShareTw(View v) {
        // Each platform handler follows the same pattern: check the package, then share to it or
        // show a toast with the localized "not installed" text.
        if(isInstalled("com.twitter.android")) {
            shareTo("com.twitter.android");
        } else {
            PhotoUtils.showCustomToast(getContext(), "Twitter " + getContext().getString(R.string.app_not_installed));
        }
    }

    @OnClick
    public void onShareFb(View v) {
        if(isInstalled("com.facebook.katana")) {
            shareTo("com.facebook.katana");
        } else {
            PhotoUtils.showCustomToast(getContext(), "Facebook " + getContext().getString(R.string.app_not_installed));
        }
    }

    @OnClick
    public void onShareIn(View v) {
        if(isInstalled("com.instagram.android")) {
            shareTo("com.instagram.android");
        } else {
            PhotoUtils.showCustomToast(getContext(), "Instagram " + getContext().getString(R.string.app_not_installed));
        }
    }

    @OnClick
    public void onShareOther(View v) {
        shareTo(null);
    }
}
