/*
 * Lets the user pick a cartoon style from a looping carousel and a gender from a bottom sheet,
 * then sends the chosen image to CartoonViewModel and opens ResultActivity with the returned URL.
 * Generation starts in onGenerateClick. For users without premium it may first send them to the
 * premium screen, or else it polls for a rewarded ad to show while the job runs. The view model's
 * image-result and error-code LiveData drive the rest: a result is decoded with Glide, then opened
 * at once with premium, after a delay without it, or from onResume after the reward ad is closed.
 * The fields processing, rewardClosed, premium and rewardAd are shared by these callbacks and
 * decide which path runs.
 */
package app.preview2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import adapter.CarouselAdapter;
import aistudio.aiheadshot.aiart.R;
import app.base.BaseActivity;
import app.binding.BottomSheetChooseGenderBinding;
import app.binding.PreviewActivityBinding;
import app.cartoon.CartoonViewModel;
import telravio.ResultActivity;
import app.dialog.LoadingDialog;
import app.dialog.ProcessingDialog;
import app.preferences.PreferencesStoreImpl;
import tooltip.TooltipStyle;
import app.util.CarouselPageHelper;
import app.util.ObjectUtils;
import app.util.PhotoUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import ef.gh.model.CartoonAI;
import ef.gh.model.ImageResponse;
import ef.gh.model.Premium;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.logging.Logger;

public class PreviewActivity extends BaseActivity {

    private PreviewActivityBinding binding;
    private CartoonViewModel viewModel;
    private LoadingDialog loadingDialog;
    private ProcessingDialog processingDialog;
    private String imagePath;
    /**
     * Starts as the intent extra and is replaced on each carousel page change; while it is null,
     * generation only shows a toast.
     */
    private CartoonAI style = null;
    /**
     * Dimensions arrive from the caller and are overwritten by the result's size before being
     * forwarded to ResultActivity.
     */
    private Integer imageWidth = 0, imageHeight = 0;
    /**
     * Set when the reward ad is dismissed while no error code is posted. onResume then reshows the
     * processing dialog and clears it again, and the result observer skips navigation while it is
     * true.
     */
    private boolean rewardClosed = false;
    private FirebaseAnalytics analytics;
    private Logger logger;
    private RewardedAd rewardAd;
    /**
     * It is private and never reassigned in this class, so startCartoon and ResultActivity always
     * receive null here.
     */
    private String maskUri = null;
    /**
     * Expected to be "male", "female" or "other"; setGender gives any other value the "other"
     * look.
     */
    private String gender = "other";
    private Dialog sheetDialog;
    private BottomSheetChooseGenderBinding sheetBinding;
    /**
     * Reloaded from preferences on every onResume; non-null hides the ads and makes results open
     * without delay.
     */
    private Premium premium;
    /**
     * The same instance must post and remove pendingCheck, or removeCallbacks would not find the
     * queued check.
     */
    private Handler handler = new Handler();
    private Runnable pendingCheck;
    /**
     * Blocks a second start while a job runs; it is cleared by either a result or a non-zero error
     * code.
     */
    private boolean processing = false;

    @Override
    public void finish() {
        // Cancels the view model's job on every exit, including the finish that follows navigation
        // in openResult.
        viewModel.cancel();
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger = Logger.getLogger(PreviewActivity.class.getName());
        binding = PreviewActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Scoped to this activity, so its LiveData keeps the last result and error code across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(CartoonViewModel.class);
        loadingDialog = new LoadingDialog(this);
        processingDialog = new ProcessingDialog();
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("Preview_visit", new Bundle());

        imagePath = getIntent().getStringExtra("image_before");
        // Missing extras default to 0, which is forwarded as is unless a result replaces it.
        imageWidth = getIntent().getIntExtra("image_width", 0);
        imageHeight = getIntent().getIntExtra("image_height", 0);
        logger.info("imageWidth: " + imageWidth);
        logger.info("imageHeight: " + imageHeight);
        style = getIntent().getParcelableExtra("style");

        viewModel.getImageResult().observe(this, new Observer<ImageResponse>() {
            @Override
            public void onChanged(ImageResponse result) {
                analytics.logEvent("Result_Image_Received", new Bundle());
                // Cleared before the null check, so even a null result lets the generate button
                // start a new job.
                processing = false;
                if (result != null) {
                    imageWidth = result.getSize().getWidth();
                    imageHeight = result.getSize().getHeight();

                    // The bitmap is only used to wait until the result URL has loaded; the
                    // resource itself is never displayed here.
                    Glide.with(PreviewActivity.this)
                            .asBitmap()
                            .load(result.getUrl())
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // Premium opens at once. While the reward ad is on screen
                                    // (isPicking) or was just closed, nothing happens, because
                                    // onResume handles that case. Otherwise navigation waits 3
                                    // seconds.
                                    if (premium != null) {
                                        openResult(result.getUrl());
                                    } else if (rewardClosed || PhotoUtils.isPicking) {
                                    } else {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!isFinishing()) {
                                                    // Rereads the LiveData value rather than the
                                                    // captured result, and the isFinishing check keeps a
                                                    // second ResultActivity from opening once this
                                                    // screen is leaving.
                                                    openResult(viewModel.getImageResult().getValue().getUrl());
                                                }
                                            }
                                        }, 3000);
                                    }
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }
                            });
                }
            }
        });
        // Failures arrive as integer codes handled by onStatusChanged; see there for which values
        // are ignored.
        viewModel.getErrorCode().observe(this, status -> onStatusChanged(status));
        binding.generateButton.setOnClickListener(v -> onGenerateClick(v));
        Glide.with(this).load(imagePath).into(binding.previewImage);
        binding.changePhotoButton.setOnClickListener(v -> onCloseClick(v));
        binding.backButton.setOnClickListener(v -> onBackClick(v));

        setupStylePager();
        setupSheet();
    }

    /**
     * The sheet cannot be cancelled by back or an outside touch, so only a gender button closes
     * it, through the dismiss in setGender.
     */
    private void setupSheet() {
        sheetDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        sheetBinding = BottomSheetChooseGenderBinding.inflate(getLayoutInflater());
        sheetDialog.setContentView(sheetBinding.getRoot());
        // Immersive flags keep the system bars hidden while the sheet is up, matching a
        // full-screen activity.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        sheetDialog.getWindow().getDecorView().setSystemUiVisibility(flags);
        sheetDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        sheetBinding.btnMale.setOnClickListener(view -> onMaleClick(view));
        sheetBinding.btnFemale.setOnClickListener(view -> onFemaleClick(view));
        sheetBinding.btnOther.setOnClickListener(view -> onOtherClick(view));
        sheetDialog.setCancelable(false);
        sheetDialog.setCanceledOnTouchOutside(false);

        // The sheet opens by itself 100 ms after creation, so the user picks a gender before first
        // using the screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sheetDialog.show();
            }
        }, 100);

        binding.genderChooser.setOnClickListener(v -> onShowSheetClick(v));
    }

    private void onShowSheetClick(View v) {
        sheetDialog.show();
    }

    private void onOtherClick(View view) {
        setGender("other");
    }

    /**
     * Marks the chosen button with bg_border_gray, resets the other two to bg_button_gender,
     * updates the icon on the main screen and closes the sheet.
     */
    private void setGender(String gender) {
        this.gender = gender;
        if (gender.equals("male")) {
            sheetBinding.btnOther.setBackground(getDrawable(R.drawable.bg_button_gender));
            sheetBinding.btnMale.setBackground(getDrawable(R.drawable.bg_border_gray));
            sheetBinding.btnFemale.setBackground(getDrawable(R.drawable.bg_button_gender));
            binding.genderIcon.setImageDrawable(getDrawable(R.drawable.ic_male));
        } else if (gender.equals("female")) {
            sheetBinding.btnOther.setBackground(getDrawable(R.drawable.bg_button_gender));
            sheetBinding.btnMale.setBackground(getDrawable(R.drawable.bg_button_gender));
            sheetBinding.btnFemale.setBackground(getDrawable(R.drawable.bg_border_gray));
            binding.genderIcon.setImageDrawable(getDrawable(R.drawable.ic_female));
        } else {
            sheetBinding.btnOther.setBackground(getDrawable(R.drawable.bg_border_gray));
            sheetBinding.btnMale.setBackground(getDrawable(R.drawable.bg_button_gender));
            sheetBinding.btnFemale.setBackground(getDrawable(R.drawable.bg_button_gender));
            binding.genderIcon.setImageDrawable(getDrawable(R.drawable.ic_gender));
        }

        sheetDialog.dismiss();
    }

    private void onMaleClick(View view) {
        setGender("male");
    }

    private void onFemaleClick(View view) {
        setGender("female");
    }

    /**
     * Builds the carousel only when the shared cartoon list has items. Otherwise the pager stays
     * empty and style remains the intent extra.
     */
    private void setupStylePager() {
        if (ObjectUtils.isNotEmpty(PhotoUtils.cartoonList)) {
            CarouselAdapter adapter = new CarouselAdapter(getSupportFragmentManager(), getLifecycle(), PhotoUtils.cartoonList);
            binding.pager.setAdapter(adapter);
            CarouselPageHelper.setupCarousel(binding.pager, R.dimen.margin_one, R.dimen.margin_two);
            binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int i) {
                    super.onPageScrollStateChanged(i);
                }

                @Override
                public void onPageSelected(int i) {
                    super.onPageSelected(i);

                    // Map the looping pager position back to a list index
                    if (i == PhotoUtils.cartoonList.size() + 1) {
                        i = 0;
                    } else {
                        if (i == 0) {
                            i = PhotoUtils.cartoonList.size();
                        }
                        i--;
                    }

                    style = PhotoUtils.cartoonList.get(i);
                }
            });

            // Finds the incoming style by case-insensitive icon match; with no match or a null
            // style the carousel starts at index 0.
            int index = 0;
            for (CartoonAI cartoon : PhotoUtils.cartoonList) {
                if (style != null && cartoon.getIcon().equalsIgnoreCase(style.getIcon())) {
                    index = PhotoUtils.cartoonList.indexOf(cartoon);
                    break;
                }
            }
            // Adds 1 for the leading wrap page, the inverse of the i-- in onPageSelected.
            binding.pager.setCurrentItem(index + 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reward check holds this screen; it stops when the screen is gone.
        handler.removeCallbacks(pendingCheck);
    }

    /**
     * Ignores taps while a job is running; the error path and the result observer re-enable it.
     */
    private void onGenerateClick(View view) {
        if (processing) {
            return;
        }
        if (style == null || imagePath == null) {
            PhotoUtils.showCustomToast(this, getString(R.string.style_not_found));
        } else {
            // With premium there is no limit and no ad: the processing dialog and the job start
            // together.
            if (premium != null) {
                analytics.logEvent("Processing_" + style.getStyle(), new Bundle());
                processingDialog.showDialog(getSupportFragmentManager(), PreviewActivity.class.getName(), imagePath, "cartoon");
                viewModel.startCartoon(imagePath, maskUri, style, 1.0, gender);
                processing = true;
            } else {
                // With lastScanTime 0 there is never a limit, a negative value always sends the
                // user to premium, and a positive value such as 3 does so once today's
                // "_ALL_STYLE" count reaches 3.
                long limit = PhotoUtils.lastScanTime;
                // Usage limit reached
                if (limit != 0 && (limit <= 0 || PreferencesStoreImpl.getInstance().getUsedOnDayCount("_ALL_STYLE") >= PhotoUtils.lastScanTime)) {
                    // Neither the job nor the ad polling starts on this branch; only the premium
                    // screen opens.
                    openPremium("result");
                    runOnUiThread(() -> {
                        dismissLoading();
                    });
                } else {
                    // Checks every second, requesting a load while none is held, until a
                    // rewarded ad is loaded, then shows it while processing runs. The ad is
                    // attached only once, because the check stops reposting itself after that.
                    pendingCheck = () -> retryRewardCheck();
                    // The first check runs after 1 second. The job below starts right away, so the
                    // ad and the processing overlap.
                    handler.postDelayed(pendingCheck, 1000);

                    analytics.logEvent("Processing_" + style.getStyle(), new Bundle());
                    processingDialog.showDialog(getSupportFragmentManager(), ResultActivity.class.getName(), imagePath, "cartoon");
                    viewModel.startCartoon(imagePath, maskUri, style, 1.0, gender);
                    processing = true;
                }
            }
        }
    }

    /**
     * Once an ad is held, it is shown and polling ends. Until then it requests a load, which does
     * nothing while a load is held, and checks again 1 second later.
     */
    private void retryRewardCheck() {
        if (rewardAd != null) {
            setRewardCallbacks();
            handler.removeCallbacks(pendingCheck);
        } else {
            loadRewardAd();
            handler.postDelayed(pendingCheck, 1000);
        }
    }

    /**
     * Null and 0 are ignored; any other code ends the job on screen, brings back the generate
     * button and shows a toast.
     */
    private void onStatusChanged(Integer status) {
        if (status == null || status == 0) {
        } else {
            processingDialog.dismiss();
            processing = false;
            binding.generateButton.setVisibility(View.VISIBLE);
            // Reset so that a later onResume does not reopen the processing dialog for a job that
            // already failed.
            rewardClosed = false;
            // Code 98 gets the server-busy message; every other non-zero code gets the generic
            // failure message.
            if (status == 98) {
                PhotoUtils.showCustomToast(this, getString(R.string.server_busy_try_again_10s));
            } else {
                PhotoUtils.showCustomToast(this, getString(R.string.process_image_failed));
            }
        }
    }

    private void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Attaches the callbacks and shows the ad at once; it is only called after retryRewardCheck
     * has seen a loaded ad.
     */
    private void setRewardCallbacks() {
        rewardAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                analytics.logEvent("Preview_Reward_Closed", new Bundle());
                // rewardAd is cleared on dismiss, on show failure and on show, so each ad is shown
                // once and the next loadRewardAd requests a new one.
                rewardAd = null;
                PhotoUtils.isPicking = false;
                // A job that already failed leaves nothing for onResume to wait for.
                rewardClosed = viewModel.getErrorCode().getValue() == null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                rewardAd = null;
                analytics.logEvent("Preview_Reward_FailedToShow", new Bundle());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                super.onAdShowedFullScreenContent();
                // While the ad is on screen, isPicking makes the result observer hold off on
                // navigation.
                PhotoUtils.isPicking = true;
                rewardAd = null;
                analytics.logEvent("Preview_Reward_Showed", new Bundle());
            }
        });
        // Each paid event is logged with the reward ad unit id through PhotoUtils.logAdRevenue.
        rewardAd.setOnPaidEventListener(result -> {
            recordAdImpression(result);
        });
        rewardAd.show(this, null);
    }

    private void recordAdImpression(AdValue result) {
        PhotoUtils.logAdRevenue(analytics, getString(R.string.preview_reward_ad_unit_id), result);
    }

    /**
     * The load is asynchronous: rewardAd is set only later in onAdLoaded, which is why
     * retryRewardCheck keeps polling.
     */
    private void loadRewardAd() {
        if (rewardAd != null) return;
        RewardedAd.load(this, getString(R.string.preview_reward_ad_unit_id), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                rewardAd = null;
                analytics.logEvent("Preview_Reward_FailedToLoad", new Bundle());
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                rewardAd = rewardedAd;
                analytics.logEvent("Preview_Reward_Loaded", new Bundle());
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume, so a purchase made in the premium screen takes effect when the
        // user returns.
        premium = PreferencesStoreImpl.getInstance().getPremium();
        if (premium == null) {
            loadRewardAd();
            binding.watchAdIcon.setVisibility(View.VISIBLE);
            binding.myTemplate.setVisibility(View.VISIBLE);
            // A new native ad is requested on every resume without premium, and its paid events
            // are logged separately under the native ad unit id.
            new AdLoader.Builder(this, getString(R.string.preview_native_ad_unit_id))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            TooltipStyle tooltipStyle = new TooltipStyle.StyleHolder().getStyle();
                            binding.myTemplate.setStyles(tooltipStyle);
                            binding.myTemplate.setNativeAd(nativeAd);
                            nativeAd.setOnPaidEventListener(result -> {
                                recordNativeAdImpression(result);
                            });
                        }
                        private void recordNativeAdImpression(AdValue result) {
                            PhotoUtils.logAdRevenue(FirebaseAnalytics.getInstance(PreviewActivity.this), getString(R.string.preview_native_ad_unit_id), result);
                        }
                    })
                    .build().loadAd(new AdRequest.Builder().build());
        } else {
            binding.watchAdIcon.setVisibility(View.GONE);
            binding.myTemplate.setVisibility(View.GONE);
        }

        // Runs when the user comes back from a dismissed reward ad: unless the server was busy, it
        // reshows the processing dialog and hides generate until the result opens.
        if (rewardClosed) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (viewModel.getErrorCode().getValue() != null && viewModel.getErrorCode().getValue() == 98) {
                PhotoUtils.showCustomToast(this, getString(R.string.server_busy_try_again_10s));
            } else {
                processingDialog.showDialog(getSupportFragmentManager(), ResultActivity.class.getName(), imagePath, "cartoon");
                binding.generateButton.setVisibility(View.GONE);
                // If the result is already here, it opens after 5 seconds. Otherwise rewardClosed
                // is false by the time the result arrives, so the observer's 3-second path opens
                // it.
                if (viewModel.getImageResult().getValue() != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                openResult(viewModel.getImageResult().getValue().getUrl());
                            }
                        }
                    }, 5000);
                }
            }
            rewardClosed = false;
        }
    }

    /**
     * Forwards the before and after images, size, gender, mask and style to ResultActivity. It
     * then finishes, so back from the result skips this screen and finish cancels the view model.
     */
    private void openResult(String imageUrl) {
        analytics.logEvent("Result_Image_Loaded", new Bundle());

        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("image_before", imagePath);
        intent.putExtra("image_after", imageUrl);
        intent.putExtra("image_width", imageWidth);
        intent.putExtra("image_height", imageHeight);
        intent.putExtra("gender", this.gender);
        intent.putExtra("mask_uri", maskUri);
        intent.putExtra("style", style);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing);
        finish();
    }
}
