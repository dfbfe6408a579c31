/*
 * Lets the user pick a device photo, grouped into categories, or take one with the camera, and
 * hands it to PreviewActivity along with its size and the chosen style. onCreate builds a
 * three-column grid from the shared PhotoUtils.categories when they already exist; otherwise it
 * waits for LibraryViewModel, whose category LiveData feeds onPhotosLoaded. onResume runs the
 * permission check that starts that load, and sets up or resumes the banner ad unless a premium
 * record is stored. The grid shows only photos whose thumbnail URI is set, so the list is rebuilt
 * from currentCategory after a load, after a category pick and, while scanning, at the bottom of
 * the grid. A picked or captured photo goes through processSelectedPhoto, which may swap in a
 * downscaled cached copy, before openEditor reads its URI, width and height.
 */
package gallery;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import aistudio.aiheadshot.aiart.R;

import ef.gh.model.CartoonAI;
import ef.gh.model.PhotoCategory;
import ef.gh.model.PhotoLibrary;
import ef.gh.model.Premium;

import app.adapter.PhotoCategoryAdapter;
import app.adapter.PhotoLibraryAdapter;
import app.base.BaseActivity;
import app.binding.LibraryBinding;
import capture.CameraActivity;
import app.preview2.PreviewActivity;
import app.drarotra.CropPopupEditor;
import app.dialog.RecommendDialogFragment;
import app.preferences.PreferencesStoreImpl;
import app.util.ItemClickSupport;
import app.util.PhotoUtils;
import viewmodel.LibraryViewModel;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;

/**
 * Shows device photos by category in a three-column grid. Picking a photo, or taking one with the
 * camera, opens PreviewActivity with it.
 */
public class LibraryActivity extends BaseActivity {
    private Logger logger = Logger.getLogger(LibraryActivity.class.getName());
    private FirebaseAnalytics analytics;

    /**
     * Supplies the category LiveData and the loading-more flag; requestPermissions starts its
     * photo load.
     */
    private LibraryViewModel viewModel;
    /**
     * Parcelable style read from the launching intent in onCreate and forwarded unchanged to
     * PreviewActivity; null when the intent carries none.
     */
    private CartoonAI style;
    private PhotoLibraryAdapter photoAdapter;
    private CropPopupEditor cropEditor;
    private Dialog bottomSheetDialog;
    private LibraryBinding binding;
    /**
     * The list the grid currently shows; item clicks index into it, so each rebuild replaces it
     * and hands that same instance to the adapter.
     */
    private List<PhotoLibrary> photos = new ArrayList<>();
    /**
     * Category whose photos fill the grid; it stays null until categories exist, and the scroll
     * handler and onPhotosLoaded rebuild from it.
     */
    private PhotoCategory currentCategory;
    private String feature = "";

    private Premium premium;

    private AdView adView;
    /**
     * Guards the global layout listener so the banner is configured and loaded once per activity
     * instance, even though layout passes repeat.
     */
    private boolean adLoaded = false;

    ActivityResultLauncher<Intent> cameraLauncher;

    {
        style = null;
        // Registering in an instance initializer happens at construction, before the activity
        // reaches STARTED, as the Activity Result API requires; this launcher receives
        // CameraActivity's result for the camera tile.
        cameraLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only result code 100 is acted on; any other code, including a cancel, is
                        // ignored.
                        if (result != null && result.getResultCode() == 100) {
                            Intent data = result.getData();
                            if (data != null) {
                                logger.info("Library uri: " + data.getStringExtra("image_uri"));
                                String imageUri = data.getStringExtra("image_uri");
                                PhotoLibrary photoLibrary = new PhotoLibrary(imageUri);
                                photoLibrary.setPath(imageUri.replace("file://", ""));
                                photoLibrary.setName(new File(photoLibrary.getPath()).getName());
                                // Processing comes first so the editor receives the cached copy's
                                // URI and decoded size when the file is large.
                                processSelectedPhoto(photoLibrary);
                                openEditor(photoLibrary);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Called on every resume. It records whether the gallery permission looks refused, then either
     * starts the photo load (permission granted and nothing loaded yet), shows the go-to-settings
     * sheet, or asks for the permission with request code 222.
     */
    private void requestPermissions() {
        boolean deniedPermissions = false;
        // Below Android 13 both storage entries must have a rationale pending for the permission
        // to count as refused; from Android 13 on, only the first entry is checked.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            boolean d1 = false;
            boolean d2 = false;
            if (this.shouldShowRequestPermissionRationale(PhotoUtils.storagePermissions[0])) {
                d1 = true;
            }
            if (this.shouldShowRequestPermissionRationale(PhotoUtils.storagePermissions[1])) {
                d2 = true;
            }
            deniedPermissions = d1 & d2;
        } else if (this.shouldShowRequestPermissionRationale(PhotoUtils.storagePermissions[0])) {
            deniedPermissions = true;
        }
        // The stored flag latches: once true it is never overwritten here, so later calls compare
        // the fresh result against it.
        if (!PreferencesStoreImpl.getInstance().isDeniedGallery()) {
            PreferencesStoreImpl.getInstance().setDeniedGallery(deniedPermissions);
        }


        // Loading starts only when no categories are shared yet, so returning from another screen
        // does not rescan.
        if (PhotoUtils.hasStoragePermission(this)) {
            if (PhotoUtils.categories == null) {
                analytics.logEvent("Library_AllowAccess", new Bundle());
                binding.llLoadingPhoto.setVisibility(View.VISIBLE);

                viewModel.loadPhotos(LibraryActivity.this);

                new RecommendDialogFragment().show(getSupportFragmentManager(), LibraryActivity.class.getName());
            }
        } else {
            // The sheet appears only when the latched flag is true and no rationale is pending
            // now. In every other case the system request is made, e.g. when the stored flag was
            // false and was just set to match.
            if (deniedPermissions != PreferencesStoreImpl.getInstance().isDeniedGallery()) {
                // The isShowing check keeps repeated resumes from showing a sheet that is already
                // up.
                if (!bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.getWindow().getDecorView()
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                    // Clearing FLAG_NOT_FOCUSABLE lets the sheet's window take focus and input.
                    bottomSheetDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                    // The sheet cannot be cancelled, so this button is its only way out; it opens
                    // the app's settings page.
                    bottomSheetDialog.findViewById(R.id.tvGoSetting).setOnClickListener(this::onSettingsClick);
                    bottomSheetDialog.show();
                }
            } else {
                analytics.logEvent("a04_Library_Request_Permission_Photo", new Bundle());
                ActivityCompat.requestPermissions(LibraryActivity.this, PhotoUtils.storagePermissions, 222);
            }
        }

        // Attached here rather than in onCreate, so it is set again on each resume, replacing the
        // previous listener.
        binding.btnPremium.setOnClickListener(this::onProClick);
    }

    /**
     * Passes the photo's URI, width and height as extras; these are whatever processSelectedPhoto
     * left, which is why both callers run it first.
     */
    private void openEditor(PhotoLibrary photoLibrary) {
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra("image_before", photoLibrary.getUri());
        logger.info("image_width: " + photoLibrary.getWidth());
        logger.info("image_height: " + photoLibrary.getHeight());
        intent.putExtra("image_width", photoLibrary.getWidth());
        intent.putExtra("image_height", photoLibrary.getHeight());
        intent.putExtra("style", style);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing);
    }

    /**
     * Zeroes the selection number of each photo in the shared selection list, then empties that
     * list, so the grid starts with nothing selected.
     */
    private void clearSelection() {
        for (PhotoLibrary photoLibrary : PhotoUtils.photoLibraries) {
            photoLibrary.setSelectNumber(0);
        }
        PhotoUtils.photoLibraries.clear();
    }

    private void openAppSettings(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's own details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /** Downscales large photos into a cached JPEG and records the decoded size. */
    private void processSelectedPhoto(PhotoLibrary photoLibrary) {
        if (photoLibrary != null && photoLibrary.getPath() != null) {
            logger.info("onSelectOnePhoto width: " + photoLibrary.getWidth());
            File file = new File(photoLibrary.getPath());
            // The threshold is 5,000,000 bytes above API 27 and 2,000,000 bytes otherwise; smaller
            // files keep their path and are decoded only to read their size.
            int maxFileSize = Build.VERSION.SDK_INT > 27 ? 5000000 : 2000000;
            if (file.length() >= maxFileSize) {
                File cacheDir = new ContextWrapper(this).getCacheDir();
                // The cache name joins category and file name, so a copy made earlier for the same
                // photo is found again by name.
                File tempFile = new File(cacheDir, photoLibrary.getCategory() + "_Temp_" + photoLibrary.getName());
                // Reusing an existing cached copy skips decoding it; only its size is read.
                if (tempFile.exists()) {
                    photoLibrary.setPath(tempFile.getAbsolutePath());
                    photoLibrary.setUri("file://" + tempFile.getAbsolutePath());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(tempFile.getAbsolutePath(), options);
                    photoLibrary.setWidth(options.outWidth);
                    photoLibrary.setHeight(options.outHeight);
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The sample size grows with file size: 2 by default, 3 above 5,000,000 bytes,
                    // 4 above 7,000,000 and 5 above 10,000,000. For example, an 8,000,000-byte
                    // file gets 4 and decodes at a quarter of its width and height.
                    options.inSampleSize = 2;
                    if (file.length() > 10000000L) {
                        options.inSampleSize = 5;
                    } else if (file.length() > 7000000L) {
                        options.inSampleSize = 4;
                    } else if (file.length() > 5000000L) {
                        options.inSampleSize = 3;
                    }
                    // A null bitmap means the file could not be decoded; the photo is then left
                    // untouched and no toast is shown.
                    Bitmap bitmap = BitmapFactory.decodeFile(photoLibrary.getPath(), options);
                    if (bitmap == null) {
                        return;
                    }
                    try (FileOutputStream stream = new FileOutputStream(tempFile)) {
                        // Quality 100 keeps the JPEG close to the decoded pixels, so the size
                        // saving comes from the sample size alone.
                        Boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        stream.close();
                        // If compression fails, no cached copy is kept, and path, URI, width and
                        // height stay as they were.
                        if (!compressed) {
                            tempFile.delete();
                            return;
                        }
                        // Width and height come from the sampled bitmap, so they describe the
                        // cached copy, not the original file.
                        photoLibrary.setHeight(bitmap.getHeight());
                        photoLibrary.setWidth(bitmap.getWidth());
                        photoLibrary.setPath(tempFile.getAbsolutePath());
                        photoLibrary.setUri("file://" + tempFile.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                        tempFile.delete();
                    }
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 1 decodes at full size; the bitmap is used only for its dimensions.
                options.inSampleSize = 1;
                Bitmap bitmap = BitmapFactory.decodeFile(photoLibrary.getPath(), options);
                if (bitmap == null) {
                    return;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                photoLibrary.setWidth(width);
                photoLibrary.setHeight(height);
            }
            return;
        }
        // Reached only when the photo or its path is null.
        PhotoUtils.showCustomToast(this, getString(R.string.server_busy_try_again_10s));
    }

    /**
     * Builds the grid, its listeners and the permission sheet. Loading itself is left to
     * onResume's permission check, so this only shows photos already held in
     * PhotoUtils.categories.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("Library_Visit", new Bundle());
        binding = LibraryBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(LibraryViewModel.class);
        setContentView(binding.getRoot());

        // Here the ad container's visibility follows PhotoUtils.isCameraAllowed; onResume hides it
        // again when a premium record exists.
        binding.adViewContainer.setVisibility(PhotoUtils.isCameraAllowed ? View.VISIBLE : View.GONE);

        // Each visit starts with an empty selection.
        clearSelection();

        // adSize is only logged here; the banner itself is set up in onResume.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, Resources.getSystem().getDisplayMetrics().widthPixels);
        logger.info("adSize:  " + adSize.getHeight());
        ViewGroup.LayoutParams layoutParams = binding.tvLoadingAd.getLayoutParams();
        // The loading placeholder is 90dp tall when PhotoUtils.isTablet is set and 60dp
        // otherwise.
        layoutParams.height = PhotoUtils.dpToPx(PhotoUtils.isTablet ? 90.0F : 60.0F);
        binding.tvLoadingAd.requestLayout();

        cropEditor = new CropPopupEditor(this);

        feature = getIntent().getStringExtra("feature");
        // style may be null when the caller passes none; it is forwarded as is.
        style = getIntent().getParcelableExtra("style");

        logger.info("library style: " + style);

        // When categories are already shared, the All photos category is shown at once and the
        // loading view hidden; otherwise the grid starts empty until onPhotosLoaded runs.
        if (PhotoUtils.categories != null) {
            PhotoCategory photoCategory = PhotoUtils.findCategory("All photos");
            if (photoCategory != null) {
                currentCategory = photoCategory;
                binding.llLoadingPhoto.setVisibility(View.GONE);
                binding.rvLibrary.setVisibility(View.VISIBLE);
            }
        }

        if (currentCategory != null) {
            photos = new ArrayList<>();
            for (PhotoLibrary p : currentCategory.getPhotos()) {
                // Photos without a thumbnail URI are skipped; a category pick uses those to decide
                // whether more photos are still loading.
                if (p.getThumbUri() != null) {
                    photos.add(p);
                }
            }
        }

        photoAdapter = new PhotoLibraryAdapter(this, photos, "library");
        binding.rvLibrary.setAdapter(photoAdapter);
        binding.rvLibrary.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        photoAdapter.notifyDataSetChanged();

        // Each new categories value from the view model rebuilds the grid through onPhotosLoaded.
        viewModel.getPhotoCategories().observe(this, this::onPhotosLoaded);

        binding.rvLibrary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This reacts only when the grid cannot scroll further down. The list is rebuilt
                // only while the scan runs, after a 1000 ms delay.
                if (!recyclerView.canScrollVertically(1)) {
                    if (PhotoUtils.isScanning || viewModel.getLoadingMore().getValue()) {
                        binding.pgLoadMore.setVisibility(View.VISIBLE);
                        // When only the loading-more flag is set, the spinner is shown here but
                        // left for onPhotosLoaded to hide.
                        if (PhotoUtils.isScanning) {
                            (new Handler()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The rebuild picks up photos that gained thumbnails since the
                                    // last build.
                                    photos = new ArrayList<>();
                                    for (PhotoLibrary p : currentCategory.getPhotos()) {
                                        if (p.getThumbUri() != null) {
                                            photos.add(p);
                                        }
                                    }
                                    photoAdapter.setPhotos(photos);
                                    photoAdapter.notifyDataSetChanged();

                                    binding.pgLoadMore.setVisibility(View.GONE);
                                }
                            }, 1000);
                        }
                    }
                }
            }
        });

        binding.imgBack.setOnClickListener(this::onExitClick);
        binding.llLibraryHeaderTitle.setOnClickListener(this::toggleCategoryList);

        ItemClickSupport.attach(binding.rvLibrary)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, int position, View v) {
                        // A negative position is treated as still loading, and a toast asks the
                        // user to wait.
                        if (position < 0) {
                            PhotoUtils.showCustomToast(LibraryActivity.this, getString(R.string.photo_loading));
                            return;
                        }
                        analytics.logEvent("a04_Library_Page_Click_Item", new Bundle());
                        // Indexes into photos, the same list the adapter holds, so positions and
                        // items stay aligned.
                        PhotoLibrary photo = photos.get(position);

                        // A thumbnail URI of camera marks the capture tile; its result returns to
                        // cameraLauncher's callback.
                        if (photo.getThumbUri().equals("camera")) {
                            cameraLauncher.launch(new Intent(LibraryActivity.this, CameraActivity.class));
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing);
                        } else {
                            // Processing runs synchronously on the UI thread before the editor
                            // starts, so the extras carry the cached URI and size.
                            processSelectedPhoto(photo);
                            openEditor(photo);
                        }
                    }
                });

        ItemClickSupport.attach(binding.rvCategory)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, int position, View v) {
                        if (position < 0) {
                            PhotoUtils.showCustomToast(LibraryActivity.this, getString(R.string.photo_loading));
                            return;
                        }


                        // The position maps straight into PhotoUtils.categories, the same list the
                        // category adapter is built from in toggleCategoryList.
                        PhotoCategory selectedCategory = PhotoUtils.categories.get(position);
                        currentCategory = selectedCategory;

                        photos = new ArrayList<>();
                        Boolean needLoadMore = false;
                        for (PhotoLibrary p : currentCategory.getPhotos()) {
                            if (p.getThumbUri() != null) {
                                photos.add(p);
                            } else {
                                needLoadMore = true;
                            }
                        }

                        // The spinner shows only when some photos lack thumbnails and fewer than
                        // 15 are ready: 10 ready with 3 pending shows it, while 20 ready with 3
                        // pending, or 10 ready with none pending, hides it.
                        if (needLoadMore && photos.size() < 15) {
                            binding.pgLoadMore.setVisibility(View.VISIBLE);
                        } else {
                            binding.pgLoadMore.setVisibility(View.GONE);
                        }

                        binding.tvLibraryHeader.setText(selectedCategory.getName());
                        photoAdapter.setPhotos(photos);
                        photoAdapter.notifyDataSetChanged();
                        binding.llCategoryContent.setVisibility(View.GONE);
                        // A scaleY of 1 returns the expand arrow to its closed orientation,
                        // matching toggleCategoryList.
                        binding.imgLibraryExpand.setScaleY(1);
                    }
                });

        // A tap on the category panel closes it without changing the category.
        binding.llCategoryContent.setOnClickListener(this::hideCategoryList);
        // The sheet is built here but shown only by requestPermissions; neither back nor an
        // outside tap cancels it.
        bottomSheetDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_allow_gallery);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
    }

    /**
     * Resets the selection numbers on the shared list before finishing, but unlike clearSelection
     * leaves the list's contents in place.
     */
    private void onExitClick(View V) {
        analytics.logEvent("a04_Library_Page_Exit", new Bundle());
        for (PhotoLibrary photoLibrary : PhotoUtils.photoLibraries) {
            photoLibrary.setSelectNumber(0);
        }
        finish();
    }

    /**
     * Each opening builds a new adapter from PhotoUtils.categories, so the list reflects the
     * latest scan; a scaleY of -1 flips the arrow to mark it open.
     */
    private void toggleCategoryList(View V) {
        logger.info("tvAllPhoto onClick: ");
        if (binding.llCategoryContent.getVisibility() == View.VISIBLE) {
            binding.llCategoryContent.setVisibility(View.GONE);
            binding.imgLibraryExpand.setScaleY(1);
        } else {
            PhotoCategoryAdapter photoCategoryAdapter = new PhotoCategoryAdapter(PhotoUtils.categories);
            binding.rvCategory.setAdapter(photoCategoryAdapter);
            binding.rvCategory.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
            photoCategoryAdapter.setCategories(PhotoUtils.categories);
            photoCategoryAdapter.notifyDataSetChanged();
            binding.llCategoryContent.setVisibility(View.VISIBLE);
            binding.imgLibraryExpand.setScaleY(-1);
            // With more than 5 categories the list is capped at 70% of the screen height, e.g.
            // 2400 px gives 1680 px; with 5 or fewer it keeps its layout height.
            if (PhotoUtils.categories != null && PhotoUtils.categories.size() > 5) {
                Resources res = Resources.getSystem();
                Integer screenHeight = res.getDisplayMetrics().heightPixels;
                binding.rvCategory.getLayoutParams().height = (int) (screenHeight * 0.7);
                binding.rvCategory.requestLayout();
            }
        }
    }

    /**
     * The passed list is not read. The grid is rebuilt from currentCategory, falling back to All
     * photos when none is chosen yet, and every loading view is hidden.
     */
    private void onPhotosLoaded(List<PhotoCategory> photoCategories) {
        if (currentCategory == null) {
            currentCategory = PhotoUtils.findCategory("All photos");
        }

        photos = new ArrayList<>();
        if (currentCategory != null) {
            for (PhotoLibrary p : currentCategory.getPhotos()) {
                if (p.getThumbUri() != null) {
                    photos.add(p);
                }
            }
        }


        photoAdapter.setPhotos(photos);
        photoAdapter.notifyDataSetChanged();

        binding.pgLoadMore.setVisibility(View.GONE);
        binding.rvLibrary.setVisibility(View.VISIBLE);
        binding.llLoadingPhoto.setVisibility(View.GONE);
    }


    private void hideCategoryList(View V) {
        binding.llCategoryContent.setVisibility(View.GONE);
    }

    /**
     * Dismissing the sheet means it is gone on return, when onResume runs the permission check
     * again.
     */
    private void onSettingsClick(View view) {
        openAppSettings(null);
        bottomSheetDialog.dismiss();
    }

    /**
     * openPremium comes from BaseActivity; library tells it where the request came from.
     */
    private void onProClick(View view) {
        analytics.logEvent("Library_ProButton", new Bundle());
        openPremium("library");
    }

    /**
     * Destroying the banner before super releases it together with the activity.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner while the activity is hidden; onResume resumes it.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Rechecks the permission on each resume, so granting it in settings starts the photo load on
     * return. A stored premium record hides the Pro button and the ads; otherwise the banner is
     * created once and resumed on later visits.
     */
    @Override
    protected void onResume() {
        super.onResume();

        requestPermissions();
        photoAdapter.notifyDataSetChanged();
        logger.info("onResum Library");

        premium = PreferencesStoreImpl.getInstance().getPremium();
        if (premium != null) {
            binding.btnPremium.setVisibility(View.GONE);
            binding.adViewContainer.setVisibility(View.GONE);
        } else {
            if (adView == null) {
                adView = new AdView(this);
                binding.adViewContainer.addView(adView);
                // Banner setup waits for a layout pass of the container, when the container has
                // been measured.
                binding.adViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    /** Gọi hàm của PhotoUtils và log. */
                    private void logAdRevenue(AdValue adValue) {
                        PhotoUtils.logAdRevenue(
                                analytics,
                                getString(R.string.library_collapsible_ad_unit_id),
                                adValue
                        );
                    }

                    @Override
                    public void onGlobalLayout() {
                        if (!adLoaded) {
                            adLoaded = true;
                            PhotoUtils.loadAdaptiveBanner(LibraryActivity.this, binding.adViewContainer, adView);
                            // Thiết lập LayoutParams và lắng nghe sự kiện trả tiền.
                            adView.setLayoutParams(
                                    new FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.WRAP_CONTENT,
                                            FrameLayout.LayoutParams.WRAP_CONTENT,
                                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                            // Lấy Ad ID từ tài nguyên chuỗi.
                            adView.setAdUnitId(getString(R.string.library_collapsible_ad_unit_id));

                            // Tạo Bundle cho yêu cầu quảng cáo collapsible.
                            Bundle extras = new Bundle();
                            // The collapsible extra, sent through AdMobAdapter, asks AdMob for a
                            // collapsible banner anchored at the bottom.
                            extras.putString("collapsible", "bottom");
                            // Tạo yêu cầu quảng cáo.
                            AdRequest adRequest =
                                    new AdRequest.Builder()
                                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                            .build();
                            // Tải yêu cầu quảng cáo.
                            adView.loadAd(adRequest);
                            // Each paid event logs revenue under the library collapsible ad unit
                            // id.
                            adView.setOnPaidEventListener(result -> logAdRevenue(result));
                        }
                    }
                });
            } else {
                // Later resumes reuse the same view, which onPause paused.
                adView.resume();
            }
        }
    }
}
