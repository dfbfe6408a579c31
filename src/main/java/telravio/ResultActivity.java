/*
 * Shows the processed result for one source image and lets the user run the same image through
 * another style, process the chosen style again, or save it. onCreate reads the image uris, sizes
 * and chosen style from the intent, builds the style strip and sizes the preview. Processing goes
 * through CartoonViewModel, and its LiveData results and errors come back to showResultImage and
 * showError. For free users a reward-ad poll on rewardHandler shows an ad before the result or the
 * saved image appears. The ad callbacks either set resultPending, which onResume consumes, or
 * start launchResultWhenSaved, which polls PhotoUtils.pendingUri on saveHandler.
 */
package telravio;

import aistudio.aiheadshot.aiart.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AvatarAdapter;
import app.base.BaseActivity;
import app.binding.ResultActivityBinding;
import app.cartoon.CartoonViewModel;
import app.dialog.AdConfirmDialog;
import dialog.ImageSaver;
import app.dialog.LoadingDialog;
import app.dialog.ProcessingDialog;
import app.dialog.StylePickerSheet;
import app.dialog.StyledSheetDialog;
import app.preferences.PreferencesStoreImpl;
import app.preview.PreviewImageView;
import app.preview2.PreviewActivity;
import app.util.ItemClickSupport;
import app.util.PhotoUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import ef.gh.model.CartoonAI;
import ef.gh.model.ImageResponse;
import ef.gh.model.Premium;

import event.EventBus;

import app.history.HistoryDetailActivity;

import widget.AppTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ResultActivity extends BaseActivity {
    Logger logger = Logger.getLogger(ResultActivity.class.getName());
    private CartoonViewModel viewModel;
    private ResultActivityBinding binding;
    /**
     * Starts as a clone of the intent's style, and initStyleList swaps it for the matching list
     * copy. processStyle and showResultImage dereference it without a null check.
     */
    private CartoonAI selectedStyle = null;
    /**
     * beforeImageUri is the source image passed to every screen opened from here; afterImageUri is
     * the first result, taken from the intent.
     */
    private String beforeImageUri = "", afterImageUri = "";
    /**
     * Set in showResultImage; a null value makes applyResultSize and createWatermarkedBitmap do
     * nothing.
     */
    private Bitmap resultBitmap;
    private FirebaseAnalytics analytics;
    private ImageSaver imageSaver;

    /**
     * Decoded in loadImageView, then replaced by its scaled copy on each createWatermarkedBitmap
     * call.
     */
    private Bitmap watermarkBitmap;
    /**
     * True once the reward ad closes while a processing request has neither a result nor an error;
     * showError, showResultImage and onResume clear it.
     */
    private boolean resultPending = false;
    private Boolean rewardShowing = true;
    /**
     * Either "process" or "save". It picks what the reward ad's dismiss and fail callbacks do
     * next.
     */
    private String rewardAction = "process";

    private AdView bannerAd;
    private RewardedAd rewardAd;
    /**
     * Guards the one-time banner setup, because the global layout listener fires on every layout
     * pass.
     */
    private boolean bannerAttached = false;
    /**
     * Start from the intent extras; a server response overwrites them with the result's size.
     */
    private Integer imageWidth = 0, imageHeight = 0;
    /**
     * Preview size computed in loadImageView and reused by showResultImage, so a new result keeps
     * the same on-screen box.
     */
    private Integer viewWidth = 0, viewHeight = 0;
    /**
     * Null means a free user; onResume reloads it each time.
     */
    private Premium premium;
    private List<CartoonAI> styleList = new ArrayList<>();
    private boolean styleListReady = false;
    private AvatarAdapter styleAdapter;
    private double intensity = 1.0;
    private String customPrompt = null;
    private String gender = "female";
    private LoadingDialog loadingDialog;
    private ProcessingDialog processingDialog;
    private Bitmap originalBitmap;
    /**
     * Replaced by processStyle or onSaveClick; each version reposts itself every 1000 ms until a
     * rewarded ad is held.
     */
    private Runnable rewardPollRunnable;
    private Handler rewardHandler = new Handler();
    private Handler saveHandler = new Handler();
    private Runnable saveCheckRunnable;

    // Polls until the saved image uri is available, then opens the detail screen
    private void launchResultWhenSaved() {
        // While PhotoUtils.pendingUri is null, the check shows the loading dialog and reposts
        // itself every 500 ms. Because it runs through saveHandler, it runs on that handler's
        // thread even when started from the save thread in onSaveClick.
        saveCheckRunnable = new Runnable() {
            @Override
            public void run() {
                logger.info("checkSaveAndStartActivity SAVE URI: " + PhotoUtils.pendingUri);
                if (PhotoUtils.pendingUri != null) {
                    loadingDialog.dismiss();
                    // Clears any queued repeat of this check so the detail screen opens only once
                    // per check chain.
                    saveHandler.removeCallbacks(saveCheckRunnable);
                    // With a saved uri recorded, navigateToStyle no longer asks for confirmation
                    // before leaving.
                    selectedStyle.setUriSaved(PhotoUtils.pendingUri);
                    Intent intent = new Intent(ResultActivity.this, HistoryDetailActivity.class);
                    intent.putExtra("image_before", beforeImageUri);
                    intent.putExtra("image_after", PhotoUtils.pendingUri);
                    intent.putExtra("image_width", imageWidth);
                    intent.putExtra("image_height", imageHeight);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing);
                } else {
                    loadingDialog.show();
                    saveHandler.postDelayed(saveCheckRunnable, 500);
                }
            }
        };

        saveHandler.postDelayed(saveCheckRunnable, 0);
    }

    /**
     * Builds the horizontal style strip from clones of each entry of PhotoUtils.cartoonList. The
     * clone whose style equals the current one becomes selectedStyle, so the later remove and
     * insert at index 0 act on that list entry. The clicks attached here go through the
     * daily-limit check before navigateToStyle.
     */
    private void initStyleList() {
        logger.info("initListStyle cartoonAISelected: " + selectedStyle);
        for (CartoonAI cartoonAI : PhotoUtils.cartoonList) {
            try {
                CartoonAI copy = (CartoonAI) cartoonAI.clone();
                styleList.add(copy);
                if (copy.getStyle().equals(selectedStyle.getStyle())) {
                    selectedStyle = copy;
                }
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }
        if (selectedStyle == null)  {
            return;
        }
        logger.info("cartoonAIList: " + styleList);
        selectedStyle.setSelected(true);
        // The front entry carries the current result url. A non-null url also makes
        // navigateToStyle ask before leaving until a saved uri is set.
        selectedStyle.setUrl(afterImageUri);
        styleList.remove(selectedStyle);
        styleList.add(0, selectedStyle);
        styleAdapter = new AvatarAdapter(this, styleList, null, "aiavatar_result");
        binding.cartoonStyleList.setAdapter(styleAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.cartoonStyleList.setLayoutManager(layoutManager);
        // Daily count of finished results, which showResultImage increments; the adapter shows it
        // as used credits.
        Integer scanCount = PreferencesStoreImpl.getInstance().getUsedOnDayCount("_ALL_STYLE");
        styleAdapter.setCredits(scanCount);
        try {
            ItemClickSupport.attach(binding.cartoonStyleList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View v) {
                    // Negative adapter positions are ignored.
                    if (position < 0) return;
                    // PhotoUtils.lastScanTime serves as the daily limit here. With a limit of 3
                    // and 3 results today the premium screen opens, at 2 the style opens, and a
                    // limit of 0 skips the check.
                    Integer scanCount = PreferencesStoreImpl.getInstance().getUsedOnDayCount("_ALL_STYLE");
                    // Free users are limited to a number of styles per day
                    if (premium == null && PhotoUtils.lastScanTime > 0 && scanCount >= PhotoUtils.lastScanTime) {
                        openPremium("aiavatar_style_limit");
                    } else {
                        // May first show the discard confirmation if the current result is
                        // unsaved.
                        navigateToStyle(styleList.get(position));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            PhotoUtils.showCustomToast(this, "Cannot open style, please exit and re-open app");
        }
    }

    /**
     * Loads the source image into originalBitmap asynchronously and sets the preview size from the
     * image's aspect ratio. Both branches hand the same uris and the computed size to ibasPreview.
     */
    private void loadImageView() {
        binding.ibasPreview.setVisibility(View.VISIBLE);
        watermarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_maskk);
        // originalBitmap is filled only when Glide finishes; showResultImage later reads it as
        // resultBitmap.
        Glide.with(this).asBitmap().load(beforeImageUri).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                originalBitmap = bitmap;
            }
        });
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Landscape or square images take the full screen width. Example: a 1080 px screen and a
        // 1600x1200 image give 1080x810, with integer division truncating.
        if (imageWidth > 0 && imageWidth >= imageHeight) {
            viewWidth = metrics.widthPixels;
            viewHeight = metrics.widthPixels * imageHeight / imageWidth;
            logger.info("1 imageViewWidth[0]: " + viewWidth);
            logger.info("1 imageViewHeight[0]: " + viewHeight);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
            layoutParams.gravity = Gravity.CENTER;
            binding.ibasPreview.setLayoutParams(layoutParams);
            binding.ibasPreview.setImageSource(beforeImageUri, afterImageUri, null, null, "aiavatar", viewWidth, viewHeight);
        } else {
            // Portrait images are fitted to the measured container height
            binding.flPreview.post(new Runnable() {
                @Override
                public void run() {
                    viewHeight = binding.flPreview.getMeasuredHeight();
                    // Example: a container height of 1500 and a 900x1600 image give a width of
                    // 843, which fits. A 1000x1100 image would need 1363, so the width is capped
                    // at 1080 and the height becomes 1188.
                    viewWidth = viewHeight * imageWidth / imageHeight;
                    if (viewWidth > metrics.widthPixels) {
                        viewWidth = metrics.widthPixels;
                        viewHeight = viewWidth * imageHeight / imageWidth;
                    }
                    logger.info("imageViewWidth[0]: " + String.valueOf(viewWidth));
                    logger.info("imageViewHeight[0]: " + String.valueOf(viewHeight));
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
                    layoutParams.gravity = Gravity.CENTER;
                    binding.ibasPreview.setLayoutParams(layoutParams);
                    binding.ibasPreview.setImageSource(beforeImageUri, afterImageUri, null, null, "aiavatar", viewWidth, viewHeight);
                }
            });
        }
    }

    /**
     * A null or 0 code means no error and changes nothing. Any other code closes the processing
     * dialog and clears resultPending so onResume will not reopen it. Code 98 shows the
     * server-busy message, and every other code shows the generic failure.
     */
    private void showError(Integer errorCode) {
        logger.info("errorCode: " + errorCode);
        if (errorCode != null && errorCode != 0) {
            processingDialog.dismiss();
            resultPending = false;
            if (errorCode == 98) {
                PhotoUtils.showCustomToast(this, getString(R.string.server_busy_try_again_10s));
            } else {
                PhotoUtils.showCustomToast(this, getString(R.string.process_image_failed));
            }
        }
    }

    private void onCloseClick(View view) {
        navigateToStyle(null);
    }

    /**
     * One tick of the process-side reward poll started by processStyle. Once an ad is held it
     * shows it and stops polling; otherwise it asks for a load and checks again in 1000 ms.
     */
    private void retryRewardShow() {
        if (rewardAd != null) {
            rewardAction = "process";
            showRewardAd();
            // Drops a tick already queued, so the ad is shown only once.
            rewardHandler.removeCallbacks(rewardPollRunnable);
        } else {
            // While no ad is held, a load is requested on each tick.
            loadRewardAd();
            rewardHandler.postDelayed(rewardPollRunnable, 1000);
        }
    }

    private void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Runs the current style again, then closes the sheet.
     */
    private void onWatchAdConfirmed(StyledSheetDialog dialog, View view) {
        processStyle(null);
        dialog.dismiss();
    }

    private void reportPaidEvent(AdValue adValue) {
        // Reports the rewarded ad's paid value under the result reward unit id.
        PhotoUtils.logAdRevenue(analytics, getString(R.string.result_reward_ad_unit_id), adValue);
    }

    /**
     * Only a held ad stops a new load; a request still in flight does not, so each poll tick
     * without an ad issues another request.
     */
    private void loadRewardAd() {
        logger.info("loadRewardAd: " + rewardAd);
        if (rewardAd != null) return;
        RewardedAd.load(this, getString(R.string.result_reward_ad_unit_id),
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        rewardAd = null;
                        analytics.logEvent("AIAvatar_Result_Reward_FailedToLoad", new Bundle());
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        super.onAdLoaded(ad);
                        // The polls in processStyle and onSaveClick wait for this field to become
                        // non-null.
                        rewardAd = ad;
                        analytics.logEvent("AIAvatar_Result_Reward_Loaded", new Bundle());
                    }
                });
    }

    /**
     * A null style only leaves this screen, which is the back path. Otherwise PreviewActivity
     * opens with the same source, size and chosen style before this screen finishes.
     */
    private void navigateToStyle(CartoonAI style) {
        // An unsaved result asks for confirmation before leaving
        if (selectedStyle != null && selectedStyle.getUrl() != null && selectedStyle.getUriSaved() == null) {
            analytics.logEvent("Discard_click", new Bundle());
            // Only the confirm listener is given here; the confirm path leaves through
            // finishWithAnimation, while the direct path below calls finish.
            new AdConfirmDialog(ResultActivity.this, new AdConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    analytics.logEvent("Discard_click_YesExit", new Bundle());
                    if (style != null) {
                        Intent intent = new Intent(ResultActivity.this, PreviewActivity.class);
                        intent.putExtra("image_before", beforeImageUri);
                        intent.putExtra("image_width", imageWidth);
                        intent.putExtra("image_height", imageHeight);
                        intent.putExtra("style", style);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing);
                    }
                    finishWithAnimation(false);
                }
            }, getString(R.string.are_you_sure), getString(R.string.not_save_desc), getString(R.string.not_save_desc2), getString(R.string.yes_exit), getString(R.string.stay_here)).show();
        } else {
            if (style != null) {
                Intent intent = new Intent(this, PreviewActivity.class);
                intent.putExtra("image_before", beforeImageUri);
                intent.putExtra("image_width", imageWidth);
                intent.putExtra("image_height", imageHeight);
                intent.putExtra("style", style);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing);
            }
            finish();
        }
    }

    private void showEditDialog(View view) {
        // Opens the style picker sheet for the same source image and size.
        new StylePickerSheet(this, this, beforeImageUri, imageWidth, imageHeight).show();
    }

    /**
     * Premium users see the processing dialog at once and processing starts. Free users within the
     * daily limit start processing plus a reward-ad poll, and the processing dialog appears only
     * via resultPending once the ad closes. Free users over the limit get the premium screen
     * instead.
     */
    private void processStyle(View view) {
        if (premium != null) {
            analytics.logEvent("Processing_" + selectedStyle.getStyle(), new Bundle());
            processingDialog.showDialog(getSupportFragmentManager(), ResultActivity.class.getName(), beforeImageUri, "cartoon");
            viewModel.startCartoon(beforeImageUri, customPrompt, selectedStyle, intensity, gender);
        } else {
            // Example: a limit of 0 always passes, a limit of 5 with 4 results today passes, and 5
            // with 5 opens the premium screen.
            if (PhotoUtils.lastScanTime == 0 || (PhotoUtils.lastScanTime > 0 && PreferencesStoreImpl.getInstance().getUsedOnDayCount("_ALL_STYLE") < PhotoUtils.lastScanTime)) {
                // The poll starts 1000 ms after processing is requested, and retryRewardShow sets
                // rewardAction to "process".
                rewardPollRunnable=()->retryRewardShow();
                rewardHandler.postDelayed(rewardPollRunnable, 1000);
                logger.info("cartoonAISelected: " + selectedStyle);
                analytics.logEvent("Processing_" + selectedStyle.getStyle(), new Bundle());
                viewModel.startCartoon(beforeImageUri, customPrompt, selectedStyle, intensity, gender);
            } else {
                openPremium("result");
                // Closes any loading dialog left open, on the UI thread.
                runOnUiThread(()->dismissLoading());
            }
        }
    }

    /**
     * Saving runs on a new thread. launchResultWhenSaved then waits for PhotoUtils.pendingUri
     * rather than for that thread. Premium users start the wait once save returns, and free users
     * start it from the reward ad's callbacks.
     */
    private void onSaveClick(View view) {
        if (selectedStyle != null) {
            analytics.logEvent("Save_" + selectedStyle.getStyle(), new Bundle());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                imageSaver.save(afterImageUri, null);
                if (premium != null) {
                    launchResultWhenSaved();
                }
            }
        }).start();

        // Free users watch a rewarded ad before the saved result opens
        if (premium == null) {
            rewardAction = "save";
            // A separate runnable from retryRewardShow, because that one resets rewardAction to
            // "process"; this one keeps "save" so the ad callbacks start the saved-result wait.
            rewardPollRunnable = new Runnable() {
                @Override
                public void run() {
                    if (rewardAd != null) {
                        showRewardAd();
                        rewardHandler.removeCallbacks(rewardPollRunnable);
                    } else {
                        loadRewardAd();
                        rewardHandler.postDelayed(rewardPollRunnable, 1000);
                    }
                }
            };
            rewardHandler.postDelayed(rewardPollRunnable, 1000);
        }
    }

    /**
     * Bottom sheet previewing the current result with a regenerate button. The watch-ad label is
     * visible only for free users, and portrait results get a 300 dp high preview.
     */
    private void showWatchAdDialog() {
        StyledSheetDialog dialog = new StyledSheetDialog(this);
        AppTextView watchAd = dialog.findViewById(R.id.tvWatchAd);
        watchAd.setVisibility(premium == null ? View.VISIBLE : View.GONE);
        if (imageHeight >= imageWidth) {
            dialog.binding.imgPreview.getLayoutParams().height = PhotoUtils.dpToPx(300);
            dialog.binding.imgPreview.requestLayout();
        }
        dialog.show();
        // Loaded after show so the preview view is attached.
        Glide.with(this).load(afterImageUri).into(dialog.binding.imgPreview);
        dialog.binding.btnRegen.setOnClickListener(view -> onWatchAdConfirmed(dialog, view));
    }

    /**
     * Called once Glide has the new result. It moves the style to the front with the new url,
     * points imageSaver at it, and redraws the preview at the stored size. It then ends the
     * processing state, counts one use toward the daily limit and refreshes the shown credits.
     */
    private void showResultImage(String url) {
        analytics.logEvent("Result_" + selectedStyle.getStyle(), new Bundle());
        selectedStyle.setUrl(url);
        styleList.remove(selectedStyle);
        styleList.add(0, selectedStyle);
        styleAdapter.notifyDataSetChanged();
        imageSaver.setImageUri(selectedStyle.getUrl());
        binding.ibasPreview.setImageSource(beforeImageUri, selectedStyle.getUrl(), null, null, "aiavatar", viewWidth, viewHeight);
        processingDialog.dismiss();
        resultPending = false;
        // The overlay is sized from originalBitmap, the source image loaded in loadImageView, not
        // from the result.
        resultBitmap = originalBitmap;
        applyResultSize(resultBitmap.getWidth(), resultBitmap.getHeight());
        // This count is what processStyle and the style click handler compare against
        // PhotoUtils.lastScanTime.
        PreferencesStoreImpl.getInstance().recordUsedOnDay("_ALL_STYLE");
        int scanCount = PreferencesStoreImpl.getInstance().getUsedOnDayCount("_ALL_STYLE");
        styleAdapter.setCredits(scanCount);
    }

    /**
     * Requires a held ad; both callers check rewardAd first. The callbacks are set before show so
     * none is missed.
     */
    private void showRewardAd(){
        rewardShowing = false;
        rewardAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                analytics.logEvent("AIAvatar_Result_Reward_Closed", new Bundle());
                rewardShowing = true;
                rewardAd = null;
                // PhotoUtils.isPicking is TRUE while the ad is on screen and goes back to FALSE
                // here.
                PhotoUtils.isPicking = Boolean.FALSE;
                // In this callback the held ad is dropped, so a new one must be loaded. If a
                // process request has neither its result nor an error yet, resultPending is set and
                // onResume then shows the processing dialog. A save request starts waiting for the
                // saved uri instead.
                if (rewardAction.equals("process") && viewModel.getImageResult().getValue() == null && viewModel.getErrorCode().getValue() == null) {
                    resultPending = true;
                } else if (rewardAction.equals("save")) {
                    launchResultWhenSaved();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                rewardAd = null;
                analytics.logEvent("AIAvatar_Result_Reward_FailedToShow", new Bundle());
                // The save went ahead without the ad, so the saved result still opens.
                if (rewardAction.equals("save")) {
                    launchResultWhenSaved();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Hides the loading dialog from the save poll so it does not sit behind the ad.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                super.onAdShowedFullScreenContent();
                PhotoUtils.isPicking = Boolean.TRUE;
                // The shown ad is dropped at once, so the next onResume or poll tick can load
                // another.
                rewardAd = null;
                analytics.logEvent("AIAvatar_Result_Reward_Showed", new Bundle());
            }
        });
        rewardAd.setOnPaidEventListener(adValue -> reportPaidEvent(adValue));
        rewardAd.show(ResultActivity.this, null);
    }

    public float dpToPx(float dp, Context context) {
        // The factor keeps its fraction: at 420 dpi it is 2.625, and 8 dp becomes 21 px.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Takes height before width. A null bitmap or a non-positive size returns the input unchanged.
     * Example: 300x200 scaled to width 120 and height 40 uses factors 0.4 and 0.2, with filtering
     * on.
     */
    public Bitmap scaleBitmap(Bitmap bm, int newHeight, int newWidth) {
        Log.d("LOC_DP_WIDTH", "newWidth = " + newWidth);
        if (bm != null && newHeight > 0 && newWidth > 0) {
            int width = bm.getWidth();
            int height = bm.getHeight();
            float scaleWidth = (float) newWidth / width;
            float scaleHeight = (float) newHeight / height;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        }
        return bm;
    }

    // Draws the logo watermark in the bottom-right corner of a transparent overlay
    public Bitmap createWatermarkedBitmap() {
        // Draws only the logo into a new ARGB_8888 bitmap the size of resultBitmap, and returns
        // null without one. Example: 1080x1440 gives a short side of 1080, a ratio size of 119, a
        // logo of 285x85 and a 21 px padding at 420 dpi. The logo is then drawn at 774, 1334.
        if (resultBitmap != null) {
            Bitmap watermarkedBitmap = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            int sizeDimen = resultBitmap.getWidth() > resultBitmap.getHeight() ? resultBitmap.getHeight() : resultBitmap.getWidth();
            final double ratioWeightToW = 2.4;
            final float ratioWeightToH = 1.4F;
            final double watermark_matrix_ratio = 0.111;
            int logo_watermark_height_ratio = (int) (sizeDimen * watermark_matrix_ratio);
            int logo_watermark_height = (int) (logo_watermark_height_ratio / ratioWeightToH);
            int logo_watermark_width = (int) (logo_watermark_height_ratio * ratioWeightToW);
            // The scaled copy replaces watermarkBitmap, so the next call scales from this copy
            // rather than from the decoded resource.
            watermarkBitmap = scaleBitmap(watermarkBitmap, logo_watermark_height, logo_watermark_width);
            Canvas canvas = new Canvas(watermarkedBitmap);
            int paddingInPixels = (int) dpToPx(8, this);
            canvas.drawBitmap(watermarkBitmap, resultBitmap.getWidth() - watermarkBitmap.getWidth() - paddingInPixels, resultBitmap.getHeight() - watermarkBitmap.getHeight() - paddingInPixels, null);

            return watermarkedBitmap;
        }
        return null;
    }

    @Override
    public void finish() {
        // Every finish path cancels the view model's work, including the preview back button and
        // navigateToStyle.
        viewModel.cancel();
        super.finish();
    }

    /**
     * The parameters shadow the fields of the same names. The overlay container is set to these
     * pixel sizes, and maskLogo gets a fresh overlay drawn at that size.
     */
    public void applyResultSize(int imageWidth, int imageHeight) {
        if (resultBitmap != null) {
            binding.waterRootLayout.getLayoutParams().width = imageWidth;
            binding.waterRootLayout.getLayoutParams().height = imageHeight;
            binding.maskLogo.setImageBitmap(createWatermarkedBitmap());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("Result_visit", new Bundle());
        logger.info("cartoonAISelected:" + selectedStyle);
        // The binding is inflated before setContentView, and the intent extras are read before
        // initStyleList and loadImageView, because both use them.
        binding = ResultActivityBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(CartoonViewModel.class);
        setContentView(binding.getRoot());
        viewModel.setAnalytics(analytics);
        // Set from PhotoUtils.isCameraAllowed here; onResume sets it again by premium state.
        binding.adContainer.setVisibility(PhotoUtils.isCameraAllowed ? View.VISIBLE : View.GONE);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, Resources.getSystem().getDisplayMetrics().widthPixels);
        logger.info("adSize:  " + adSize.getHeight());
        // 90 dp when PhotoUtils.isTablet, otherwise 60 dp.
        binding.loadingAdText.getLayoutParams().height = PhotoUtils.dpToPx(PhotoUtils.isTablet ? 90 : 60);
        binding.loadingAdText.requestLayout();
        loadingDialog = new LoadingDialog(this);
        processingDialog = new ProcessingDialog();
        beforeImageUri = getIntent().getStringExtra("image_before");
        afterImageUri = getIntent().getStringExtra("image_after");
        // getStringExtra gives null when the extra is absent, which replaces the "female" default.
        gender = getIntent().getStringExtra("gender");
        imageWidth = getIntent().getIntExtra("image_width", 0);
        imageHeight = getIntent().getIntExtra("image_height", 0);
        try {
            selectedStyle = getIntent().getParcelableExtra("style");
            // Works on a clone of the parceled style.
            selectedStyle = (CartoonAI) selectedStyle.clone();
            // Without a shared style list, styleAdapter stays null, which onResume checks for.
            if (PhotoUtils.cartoonList != null) {
                initStyleList();
            }
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        binding.maskLogo.requestLayout();
        imageSaver = new ImageSaver(this);
        loadImageView();

        viewModel.getImageResult().observe(this, new Observer<ImageResponse>() {
            @Override
            public void onChanged(ImageResponse imageResponse) {
                analytics.logEvent("Result_Image_Received", new Bundle());
                // The server's size replaces the intent's, and showResultImage runs only after
                // Glide has the bitmap, so the processing dialog stays up during the download.
                if (imageResponse != null) {
                    imageWidth = imageResponse.getSize().getWidth();
                    imageHeight = imageResponse.getSize().getHeight();
                    Glide.with(ResultActivity.this).asBitmap().load(imageResponse.getUrl()).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            analytics.logEvent("Result_Image_Loaded", new Bundle());
                            showResultImage(imageResponse.getUrl());
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
                }
            }
        });
        viewModel.getErrorCode().observe(this, errorCode -> showError(errorCode));

        binding.backButton.setOnClickListener(view -> onCloseClick(view));
        binding.saveButton.setOnClickListener(view -> onSaveClick(view));
        binding.ibasPreview.setEnableChangePhoto(true);
        binding.ibasPreview.setOnClickViewListener(new PreviewImageView.OnClickViewListener() {
            @Override
            public void onBackClick() {
                // Finishes directly, without the discard confirmation that onCloseClick may show.
                finish();
            }

            @Override
            public void onAdClick() {
                showWatchAdDialog();
            }
        });
        binding.closeWatermarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPremium("result");
            }
        });
        binding.moreStyleLayout.setOnClickListener(view -> showEditDialog(view));
    }

    @Override
    protected void onDestroy() {
        // Unregisters this screen from the event bus it joined in onCreate.
        EventBus.getInstance().unregister();
        // The reward and save polls hold this screen; none runs after it is gone.
        rewardHandler.removeCallbacksAndMessages(null);
        saveHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        binding.beautyLayout.setVisibility(View.GONE);
        binding.closeWatermarkIcon.setVisibility(View.GONE);

        premium = PreferencesStoreImpl.getInstance().getPremium();
        if (styleAdapter != null) {
            styleAdapter.setPremium(premium);
        }
        // Free users preload a rewarded ad and see the watch-ad icon and the banner area.
        if (premium == null) {
            loadRewardAd();
            binding.watchAdIcon.setVisibility(View.VISIBLE);
            binding.adContainer.setVisibility(View.VISIBLE);
            // The first resume creates and attaches the banner; later resumes only resume it.
            if (bannerAd == null) {
                bannerAd = new AdView(this);
                binding.adContainer.addView(bannerAd);
                // The banner is sized and loaded once the container has been laid out
                binding.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    private void logPaidEvent(AdValue adValue) {
                        PhotoUtils.logAdRevenue(analytics, getString(R.string.result_banner_ad_unit_id), adValue);
                    }

                    @Override
                    public void onGlobalLayout() {
                        // Runs the banner setup on the first layout pass only.
                        if (!bannerAttached) {
                            bannerAttached = true;
                            PhotoUtils.loadAdaptiveBanner(ResultActivity.this, binding.adContainer, bannerAd);
                            bannerAd.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
                            bannerAd.setAdUnitId(getString(R.string.result_banner_ad_unit_id));
                            bannerAd.loadAd(new AdRequest.Builder().build());
                            bannerAd.setOnPaidEventListener(adValue -> logPaidEvent(adValue));
                        }
                    }
                });
            } else {
                bannerAd.resume();
            }
        } else {
            binding.watchAdIcon.setVisibility(View.GONE);
            binding.adContainer.setVisibility(View.GONE);
        }
        // A result requested before the reward ad closed is shown now
        if (resultPending) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A busy error of 98 shows a toast instead of the dialog. With no error yet the
            // processing dialog opens, and showResultImage or showError closes it later.
            if (viewModel.getErrorCode().getValue()!=null && viewModel.getErrorCode().getValue() == 98) {
                PhotoUtils.showCustomToast(this, getString(R.string.server_busy_try_again_10s));
            } else {
                processingDialog.showDialog(getSupportFragmentManager(), ResultActivity.class.getName(), beforeImageUri, "cartoon");
            }
            resultPending = false;
        }

    }
}
