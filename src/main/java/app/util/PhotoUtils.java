/*
 * Static helpers and shared state for a photo app: permission checks, a MediaStore gallery scan
 * that groups images into folder-named categories plus a combined "All photos" category, WebP
 * thumbnails in the cache directory, saving bitmaps to the public gallery, ad revenue reporting,
 * banner sizing and a custom toast. loadAllPhotos and saveBitmapToGallery both feed
 * addPhotoToCategory, which creates categories on demand and triggers thumbnail compression for a
 * new category's first photo. categories is a static CopyOnWriteArrayList, so loops over it
 * iterate a snapshot while other code appends.
 */
package app.util;

import aistudio.aiheadshot.aiart.R;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import ef.gh.model.CartoonAI;
import ef.gh.model.CategoriesAI;
import ef.gh.model.Language;
import ef.gh.model.PhotoCategory;
import ef.gh.model.PhotoLibrary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.preferences.PreferencesStore;
import app.preferences.PreferencesStoreImpl;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;

public class PhotoUtils {
    public static Boolean isPhotosLoaded = false;
    public static Boolean isCameraAllowed = false;
    public static Boolean isSaving = false;
    public static Boolean isCropping = false;
    public static Boolean isPicking = false;
    public static boolean isTablet = false;
    public static int maxScanCount = 300;
    public static boolean isLibraryNewEnabled = false;
    public static long lastScanTime = 0;
    public static boolean isAdShowing = false;
    public static Integer thumbSize = null;
    public static boolean isCacheEnabled = true;
    public static boolean isInitialized = false;
    public static boolean canShowAds = true;
    public static boolean isSupported = true;
    public static InterstitialAd adManager = null;
    public static List<PhotoLibrary> photoLibraries = new ArrayList<>();
    public static ArrayList<CartoonAI> cartoonList = new ArrayList<>();
    public static ArrayList<CategoriesAI> categoriesList = new ArrayList<>();
    public static String pendingUri = null;
    public static boolean isSaved = false;
    public static boolean isProcessing = false;
    /**
     * Created lazily by addPhotoToCategory and null until the first photo is added, which is why
     * findCategory and loadAllPhotos check for null.
     */
    public static CopyOnWriteArrayList<PhotoCategory> categories = null;
    public static Boolean isScanning = true;
    /**
     * Chosen once at class load: below Android 13 (TIRAMISU) the code asks for read and write
     * external storage, and from Android 13 on for READ_MEDIA_IMAGES.
     */
    public static final String[] storagePermissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE}
            : new String[]{Manifest.permission.READ_MEDIA_IMAGES};

    public static final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA,
    };


    /**
     * Returns false as soon as one listed permission is not granted, and true only when every
     * entry is granted.
     */
    public static boolean hasCameraPermission(Context context) {
        for (String permission : cameraPermissions) {
            int res = ContextCompat.checkSelfPermission(context, permission);
            if (res != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same all-must-be-granted rule as hasCameraPermission to the version-dependent
     * storagePermissions.
     */
    public static boolean hasStoragePermission(Context context) {
        boolean hasPermission = true;
        for (String item : storagePermissions) {
            if (ContextCompat.checkSelfPermission(context, item) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        return hasPermission;
    }

    /**
     * Compresses and saves a photo thumbnail.
     *
     * @param context the application context, must not be null
     * @param photo   the PhotoLibrary object to process, must not be null
     * @param maxSize the maximum size in pixels for the thumbnail, must not be null
     */
    public static void compressPhotoThumb(Context context, PhotoLibrary photo, Integer maxSize) {
        // - Reuse an existing thumbnail from the cache directory
        ContextWrapper cw = new ContextWrapper(context);
        File cacheDir = cw.getCacheDir();
        // The cache file name is category + "_Thumb_" + name + ".WEBP", so photos sharing a
        // category and name share one thumbnail file; compressPixelThumb writes to the same name.
        File destThumb = new File(cacheDir, photo.getCategory() + "_Thumb_" + photo.getName() + ".WEBP");
        Log.i("compressPhoto", "destThumb exists: " + destThumb.exists());
        // On a cache hit the source is never decoded, so the photo's width and height keep
        // whatever values they already had.
        if (destThumb.exists()) {
            final String thumbPath = "file://" + destThumb.getAbsolutePath();
            photo.setThumbUri(thumbPath);
            return;
        }

        // - Handle path resolution and file validation
        String imagePath = photo.getPath();
        // The path check, the missing-file check and an undecodable source below all return
        // without touching the photo, so its thumb URI stays as it was.
        if (imagePath == null) {
            return;
        }

        File sourceFile = new File(imagePath);
        if (!sourceFile.exists()) {
            return;
        }

        // - Configure and perform source bitmap decoding
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution, so the whole image is held in memory
        // before scaling.
        options.inSampleSize = 1;
        final Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

        if (bitmap == null) {
            return;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.i("compressPhoto", "compressPhoto width: " + width);
        photo.setWidth(width);
        photo.setHeight(height);
        // - Execute scaling and compression operations
        try {
            Bitmap newBitmap = bitmap;
            // Scales only when the longer side exceeds maxSize, keeping the aspect ratio with
            // integer division. Example with maxSize 768: 4000x3000 becomes 768x576
            // (3000*768/4000), 3000x4000 becomes 576x768, and 600x400 is written unscaled. Square
            // images match the first branch.
            if (height > 0 && width >= height && width > maxSize && maxSize > 0) {
                newBitmap = Bitmap.createScaledBitmap(bitmap, maxSize, height * maxSize / width, true);
            } else if (width > 0 && height > width && height > maxSize && maxSize > 0) {
                newBitmap = Bitmap.createScaledBitmap(bitmap, width * maxSize / height, maxSize, true);
            }

            final FileOutputStream out = new FileOutputStream(destThumb);
            // Encodes WebP at quality 100. The thumb URI is set only when compress reports
            // success.
            Boolean flag = newBitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
            if (flag) {
                final String thumbPath = "file://" + destThumb.getAbsolutePath();
                photo.setThumbUri(thumbPath);
            }
            out.close();
        } catch (Exception ts) {
            ts.printStackTrace();
        }
    }

    /**
     * Works like compressPhotoThumb but without the path checks or the cache lookup: it always
     * decodes the source and overwrites the thumbnail file, logging success or failure.
     * addPhotoToCategory uses it whenever its updateCategory argument is non-null.
     */
    public static void compressPixelThumb(Context context, PhotoLibrary photo, Integer maxSize) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        final Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath(), options);
        if (bitmap == null) {
            Log.i("compressPixelPhoto", "compressPixelPhoto thumb=null: " + photo.getPath());
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.i("compressPhoto", "compressPhoto width: " + width);
        photo.setWidth(width);
        photo.setHeight(height);
        try {
            Bitmap newBitmap = bitmap;
            if (height > 0 && width >= height && width > maxSize && maxSize > 0) {
                newBitmap = Bitmap.createScaledBitmap(bitmap, maxSize, height * maxSize / width, true);
            } else if (width > 0 && height >= width && height > maxSize && maxSize > 0) {
                newBitmap = Bitmap.createScaledBitmap(bitmap, width * maxSize / height, maxSize, true);
            }
            ContextWrapper cw = new ContextWrapper(context);
            File cacheDir = cw.getCacheDir();
            File destThumb = new File(cacheDir, photo.getCategory() + "_Thumb_" + photo.getName() + ".WEBP");
            final FileOutputStream out = new FileOutputStream(destThumb);
            Boolean flag = newBitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
            if (flag) {
                Log.i("save thumb file", "save thumb uri ok " + destThumb.getAbsolutePath());
                final String thumbPath = "file://" + destThumb.getAbsolutePath();
                photo.setThumbUri(thumbPath);
            } else {
                Log.i("save thumb file", "save thumb uri failed");
            }
            out.flush();
            out.close();
        } catch (Exception ts) {
            ts.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels based on screen density
     *
     * @param dp The value in device independent pixels
     * @return The converted value in pixels
     */
    public static int dpToPx(float dp) {
        // Uses the system display metrics rather than a context's, and the cast truncates toward
        // zero. At density 2.625, 10dp gives 26px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Builds the six supported languages in fixed order (en, hi, es, pt, fr, de). An entry is
     * marked current when its code equals the stored language; none is marked when nothing is
     * stored or the stored code is another one.
     */
    public static List<Language> getLanguageList(Context context, boolean showMore) {
        String currLocale = PreferencesStoreImpl.getInstance().getLanguage();
        List<Language> languages = new ArrayList<>();
        languages.add(new Language(context.getString(R.string.english), "en",
                context.getDrawable(R.drawable.ic_uk), currLocale != null && currLocale.equals("en"), false));
        languages.add(new Language(context.getString(R.string.india), "hi",
                context.getDrawable(R.drawable.ic_india), currLocale != null && currLocale.equals("hi"), false));
        languages.add(new Language(context.getString(R.string.spain), "es",
                context.getDrawable(R.drawable.ic_spain), currLocale != null && currLocale.equals("es"), false));
        languages.add(new Language(context.getString(R.string.portugal), "pt",
                context.getDrawable(R.drawable.ic_portugal), currLocale != null && currLocale.equals("pt"), false));
        languages.add(new Language(context.getString(R.string.france), "fr",
                context.getDrawable(R.drawable.ic_france), currLocale != null && currLocale.equals("fr"), false));
        languages.add(new Language(context.getString(R.string.germany), "de",
                context.getDrawable(R.drawable.ic_germany), currLocale != null && currLocale.equals("de"), false));
        return languages;
    }

    public static void loadAllPhotos(Context context, Integer maxCount, String category) {
        // Thumbnails get a 768px limit on screens at least 1080px wide and 480px otherwise.
        Integer maxSize = 480;
        if (context.getResources().getDisplayMetrics().widthPixels >= 1080) {
            maxSize = 768;
        }
        // isScanning becomes false when the scan ends or when the query returns no cursor.
        isScanning = true;
        ArrayList<String> listOfAllImages = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String absolutePathOfImage = null;
        Log.i("getAllPhooto", "absolutePathOfImage uri: " + uri);
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Rows come newest first. Try-with-resources closes the cursor, including on the early
        // return below.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            Log.i("getAllPhooto", "absolutePathOfImage cursor: " + cursor);
            if (cursor == null) {
                isScanning = false;
                return;
            }
            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            int countImages = 0;
            while (cursor.moveToNext()) {
                countImages++;
                // On API 28 and above every row is processed. On API 27 and below only the first
                // 300 rows are, and rows skipped later for a null path still count toward that
                // limit.
                if (countImages <= 300 || Build.VERSION.SDK_INT > 27) {
                    absolutePathOfImage = cursor.getString(column_index_data);
                    // A row with no file path is skipped.
                    if (absolutePathOfImage == null) {
                        continue;
                    }
                    File file = new File(absolutePathOfImage);

                    Log.i("getAllPhooto", "absolutePathOfImage: " + absolutePathOfImage);
                    String name = "Other";
                    // The category name is the last directory in the path:
                    // "/storage/emulated/0/DCIM/Camera/a.jpg" gives "Camera". A path without "/"
                    // keeps "Other".
                    if(absolutePathOfImage.lastIndexOf("/") >= 0){
                        String tmp = absolutePathOfImage.substring(0, absolutePathOfImage.lastIndexOf("/"));
                        name = tmp.substring(tmp.lastIndexOf("/") + 1);
                    }

                    // For the example path this yields "a.jpg". When there is no "/", lastIndexOf
                    // returns -1 and the whole path is used.
                    String imageName = absolutePathOfImage.substring(absolutePathOfImage.lastIndexOf("/")+1);
                    // Missing files and files longer than 30,000,000 bytes are left out.
                    if (file.exists() && file.length() <= 30000000){
                        PhotoLibrary photo = new PhotoLibrary(imageName, absolutePathOfImage, "file://" + absolutePathOfImage, null, name);
                        // Passing false, which is not null, as updateCategory makes
                        // addPhotoToCategory use compressPixelThumb for the first photo of any
                        // category it creates.
                        PhotoUtils.addPhotoToCategory(context, photo.getCategory(), photo, null, false, maxSize);
                    }
                }
            }
        } catch (Exception ts) {
            // A failure mid-scan keeps the photos already added, and the thumbnail pass below
            // still runs.
            ts.printStackTrace();
        }
        // Second pass: every photo in "All photos" goes through compressPhotoThumb. It reuses
        // thumbnail files already written during the scan and decodes only photos that have none
        // yet, such as photos appended to categories that already existed.
        if(PhotoUtils.categories != null) {
            for (PhotoCategory cate : PhotoUtils.categories) {
                CopyOnWriteArrayList<PhotoLibrary> photos = cate.getPhotos();
                if (cate.getName().equals("All photos")) {
                    long timeS = new Date().getTime();
                    Log.i("getAllPhoto", "fetch image start: " + timeS);
                    for (PhotoLibrary photo : photos) {
                        PhotoUtils.compressPhotoThumb(context, photo, maxSize);
                    }
                    long timeE = new Date().getTime();
                    Log.i("getAllPhoto", "fetch image end: " + timeE);
                }
            }
        }
        // Cleared only after the thumbnail pass, so isScanning stays true through both the query
        // and thumbnail generation.
        isScanning = false;
    }

    /**
     * Adds photo to the category called name and to "All photos", inserting at position when one
     * is given (it must be within each list's bounds) or appending otherwise. A missing category
     * is created holding just this photo, and only then is a thumbnail generated:
     * compressPixelThumb when updateCategory is non-null, compressPhotoThumb when it is null. When
     * both categories are new this runs twice for one photo, and "All photos" is added to the list
     * first. Returns the category called name.
     */
    public static PhotoCategory addPhotoToCategory(Context context, String name, PhotoLibrary photo, Integer position, Boolean updateCategory, Integer maxSize) {
        if (categories == null) {
            categories = new CopyOnWriteArrayList<>();
        }

        PhotoCategory currCate = null;
        Boolean hasAllPhotos = false;
        for (PhotoCategory cate : categories) {
            if (cate.getName().equals(name)) {
                CopyOnWriteArrayList<PhotoLibrary> photos = cate.getPhotos();
                // When several categories share the name, the photo goes into each of them and the
                // last one becomes the return value.
                if (position != null) {
                    photos.add(position, photo);
                } else {
                    photos.add(photo);
                }
                currCate = cate;
            }
            if(cate.getName().equals("All photos")) {
                CopyOnWriteArrayList<PhotoLibrary> photos = cate.getPhotos();
                if (position != null) {
                    photos.add(position, photo);
                } else {
                    photos.add(photo);
                }
                hasAllPhotos = true;
            }
        }
        // A newly created category ignores position, since the photo is its only entry.
        if (!hasAllPhotos) {
            CopyOnWriteArrayList<PhotoLibrary> newPhotos = new CopyOnWriteArrayList<>();
            if (updateCategory != null) {
                PhotoUtils.compressPixelThumb(context, photo, maxSize);
            } else {
                PhotoUtils.compressPhotoThumb(context, photo, maxSize);
            }
            newPhotos.add(photo);
            PhotoCategory allCate = new PhotoCategory("All photos", newPhotos);
            categories.add(allCate);
        }
        if (currCate == null) {
            CopyOnWriteArrayList<PhotoLibrary> photos = new CopyOnWriteArrayList<>();
            if (updateCategory != null) {
                PhotoUtils.compressPixelThumb(context, photo, maxSize);
            } else {
                PhotoUtils.compressPhotoThumb(context, photo, maxSize);
            }
            photos.add(photo);
            currCate = new PhotoCategory(name, photos);
            categories.add(currCate);
        }
        return currCate;
    }

    /**
     * Returns the first category whose name is exactly equal, or null. Looking up "All photos"
     * also keeps a placeholder at its front: if the first entry's URI is not "camera", a
     * PhotoLibrary built from "camera" with thumb URI "camera" is inserted at index 0. The check
     * reads element 0, so that category must hold at least one photo.
     */
    public static PhotoCategory findCategory(String name) {
        if (categories == null) {
            return null;
        }
        for (PhotoCategory cate : categories) {
            if (cate.getName().equals(name)) {
                if (name.equals("All photos")) {
                    if (!cate.getPhotos().get(0).getUri().equals("camera")) {
                        PhotoLibrary p = new PhotoLibrary("camera");
                        p.setThumbUri("camera");
                        cate.getPhotos().add(0, p);
                    }
                }
                return cate;
            }
        }
        return null;
    }

    /**
     * Logs each paid impression to Firebase. It then adds the impression's value to a total kept
     * in preferences and emits the two daily revenue events once that total reaches 0.01 currency
     * units.
     */
    public static void logAdRevenue(FirebaseAnalytics mFirebaseAnalytics, String adUnitId, AdValue adLoadResult) {
        Bundle bundle = new Bundle();
        bundle.putString("valuemicros", String.valueOf(adLoadResult.getValueMicros()));
        bundle.putString("currency", adLoadResult.getCurrencyCode());
        bundle.putString("precision", String.valueOf(adLoadResult.getPrecisionType()));
        bundle.putString("adunitid", adUnitId);
        bundle.putString("network", "Admob");
        mFirebaseAnalytics.logEvent("paid_ad_impression", bundle);

        // Convert micros to currency units
        final float ar = adLoadResult.getValueMicros() / 1000000F;

        // Accumulate revenue until it reaches the reporting threshold
        PreferencesStore sp = PreferencesStoreImpl.getInstance();
        // Example: a stored 0.006 plus 0.005 gives 0.011, so both events carry 0.011 with this
        // ad's currency code and the stored total resets to 0. A stored 0.004 plus 0.005 gives
        // 0.009, which is stored for the next impression.
        float revenue = ar + sp.getTroasRevenue();
        if(revenue >= 0.01f){
            Bundle troasBundle = new Bundle();
            troasBundle.putDouble("value", revenue);
            troasBundle.putString("currency", adLoadResult.getCurrencyCode());
            mFirebaseAnalytics.logEvent("Daily_Ads_Revenue", troasBundle);
            mFirebaseAnalytics.logEvent("Daily_Ads_Revenue_Copy", troasBundle);
            sp.setTroasRevenue(0);
        } else {
            sp.setTroasRevenue(revenue);
        }
    }

    public static String saveBitmapToGallery(Context context, Bitmap bitmap, String fmt, String dir) {
        Integer maxSize = 480;
        if (context.getResources().getDisplayMetrics().widthPixels >= 1080) {
            maxSize = 768;
        }
        if (dir == null) {
            dir = "";
        }
        // Example: dir "" and fmt "png" give AIHeadshot_AIFace_ followed by the current
        // milliseconds and ".png".
        final String name = dir + "AIHeadshot_AIFace_" + System.currentTimeMillis() + "." + fmt;
        String savedUri = null;
        // On Android 10 (Q) and above the file goes through MediaStore with a relative path under
        // Pictures. Older versions write directly into a folder at the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            OutputStream fos;
            try {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + fmt);
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/AIHeadshot_AIFace");
                final String parrentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/AIHeadshot_AIFace";
                // The returned path is assembled from the public Pictures directory and the
                // requested name, not read back from MediaStore.
                final String absolutePathOfImage = parrentPath + "/" + name;
                final Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // If the insert returns null, savedUri stays null and the method returns null.
                if (imageUri != null) {
                    fos = (FileOutputStream) resolver.openOutputStream(imageUri);
                    // Only the exact string "png" selects PNG; every other fmt is encoded as JPEG
                    // at quality 100, while the MIME type above still uses fmt.
                    Bitmap.CompressFormat compressFormat = fmt.equals("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                    bitmap.compress(compressFormat, 100, fos);
                    fos.close();
                    savedUri = absolutePathOfImage;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final String parrentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "AIHeadshot_AIFace";
            File dirFile = new File(parrentPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File image = new File(dirFile.getAbsolutePath(), name);
            OutputStream os;
            try {
                os = new FileOutputStream(image);
                Bitmap.CompressFormat compressFormat = fmt.equals("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                bitmap.compress(compressFormat, 100, os);
                // Set once compress returns, whatever its boolean result; only an IOException
                // leaves it null.
                savedUri = image.getAbsolutePath();
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (savedUri != null) {
            if (dir == null || !dir.contains("Temp")) {
                final String imageUri = "file://" + savedUri;
                PhotoLibrary photo = new PhotoLibrary(name, savedUri, imageUri, null, "AIHeadshot_AIFace");
                photo.setThumbUri(imageUri);
                // Position 0 puts the new image first in both its folder category and "All
                // photos". Passing false as updateCategory selects compressPixelThumb if the
                // folder category is new.
                PhotoUtils.addPhotoToCategory(context, "AIHeadshot_AIFace", photo, 0, false, maxSize);
            }
            return "file://" + savedUri;
        }
        return null;
    }

    /**
     * Sizes the banner to the layout's width in dp. Example: 1080px at density 2.625 gives 411dp.
     * A layout that has not been measured yet reports 0, and the full screen width is used
     * instead.
     */
    public static void loadAdaptiveBanner(Context context, FrameLayout adLayout, AdView adBannerView) {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        var adWidthPixels = adLayout.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        var adWidth = (int) (adWidthPixels / context.getResources().getDisplayMetrics().density);
        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth).getHeight();
        // Get an adaptive ad size.
        var adaptiveAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        adBannerView.setAdSize(adaptiveAdSize);
    }

    /**
     * Inflates the custom toast layout without a parent and shows the message centered for the
     * short duration.
     */
    public static void showCustomToast(Context context, String message) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.layout_custom_toast, null);

        TextView text = layout.findViewById(R.id.tvToast);
        text.setText(message);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }

}
