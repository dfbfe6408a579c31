/*
 * Splash screen that runs three jobs side by side while a 50 ms ticker fills a progress bar. It
 * loads a splash interstitial for users with no stored premium, fetches Firebase Remote Config
 * into shared PhotoUtils static state, and restores purchases through Play Billing. The ticker
 * reads the flags set by the ad callbacks and onCreate (adManager, adShowing, isClosedAppOpen,
 * hasNavigated) to choose when to show the ad. The same flags decide when to leave for
 * HomeActivity or, on a first launch, OnboardingActivity. A shared image or opened URI from the
 * launch intent is forwarded as deeplink_uri.
 */
package app.splash;

import aistudio.aiheadshot.aiart.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import app.base.BaseActivity;
import app.binding.ActivitySplashBinding;
import app.home.HomeActivity;
import onboarding.OnboardingActivity;
import app.preferences.PreferencesStoreImpl;
import app.premium.PremiumActivity;
import app.util.PhotoUtils;
import app.util.RemoteConfigHelper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import ef.gh.model.CartoonAI;
import ef.gh.model.CategoriesAI;
import ef.gh.model.Premium;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.logging.Logger;

import com.google.gson.Gson;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class SplashActivity extends BaseActivity {

    /**
     * Static, so it outlives this activity. It is true from the moment the ticker shows the ad
     * until the ad is dismissed or fails to show; while it is true the ticker neither shows
     * another ad nor takes the 200-tick timeout.
     */
    public static Boolean adShowing = false;
    /**
     * Posts the progress ticker on the thread that created the activity; onDestroy removes the
     * ticker from it.
     */
    private Handler handler = new Handler();
    private Runnable progressRunnable;
    /**
     * Set when the splash ad is dismissed or, in onCreate, when a premium is stored. Once true,
     * the ad branch is closed and the ticker may leave at tick 40.
     */
    private Boolean isClosedAppOpen = false;
    private Logger logger = Logger.getLogger(SplashActivity.class.getName());
    private String  showOnboard = "show";
    /**
     * Field initialisers run in order, so this starts as false. It becomes true just before the
     * next screen starts, which stops both navigation branches of the ticker from firing again.
     */
    private Boolean hasNavigated = isClosedAppOpen;
    /**
     * Purchase record read once in onCreate. Null means this launch loads an interstitial, even if
     * billing restores a purchase later.
     */
    private Premium activePremium;
    /**
     * URI string from a shared image (EXTRA_STREAM) or from the intent data. It stays null on a
     * plain launch, which is the only case where the ticker shows the ad.
     */
    private String  deepLinkUri;
    private ActivitySplashBinding binding;

    private FirebaseAnalytics analytics;
    private BillingClient billingClient;

    /**
     * Called only from onAdLoaded, so PhotoUtils.adManager holds the freshly loaded ad here. Both
     * dismissal and failure clear adManager and isPicking, so a later loadSplashInterstitial is
     * not stopped by its early return.
     */
    private void setupInterstitialAd() {
        PhotoUtils.adManager.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                logger.info("onAdDismissedFullScreenContent " + System.currentTimeMillis());
                // Marks the ad as finished. By then the ticker has normally navigated already,
                // because it starts the next screen before calling show.
                isClosedAppOpen = true;
                adShowing = false;
                PhotoUtils.adManager = null;
                PhotoUtils.isPicking = false;
                analytics.logEvent("a01_Splash_Inter_Closed", new Bundle());
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                adShowing = false;
                PhotoUtils.adManager = null;
                PhotoUtils.isPicking = false;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Stays true while the ad is on screen; the ticker will not call show while it is
                // set.
                PhotoUtils.isPicking = true;
                analytics.logEvent("a01_Splash_Inter_Showed", new Bundle());
            }

        });

        // Every paid event of this ad is reported together with the splash ad unit id.
        PhotoUtils.adManager.setOnPaidEventListener(SplashActivity.this::logSplashInterstitialRevenue);
    }

    /**
     * Sets hasNavigated first, so the ticker, which runs until onDestroy, only updates the bar
     * from now on. deeplink_uri is always put (null on a plain launch), while from=splash is added
     * only without a deep link. The open count is raised here, so the next launch sees
     * openAppCount > 0 and skips onboarding.
     */
    private void openMainActivity() {
        hasNavigated = true;
        Intent intent = new Intent(this, HomeActivity.class);
        if (deepLinkUri == null) {
            intent.putExtra("from", "splash");
        }
        intent.putExtra("deeplink_uri", deepLinkUri);
        this.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing);
        PreferencesStoreImpl.getInstance().incrementOpenAppCount();
        PhotoUtils.isSaving = true;
        // Finishing is delayed 500 ms on a separate local Handler; the ticker's field handler
        // keeps running until onDestroy removes it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(this);
                finish();
            }
        }, 500);
    }

    private void logSplashInterstitialRevenue(AdValue adValue) {
        PhotoUtils.logAdRevenue(analytics, getString(R.string.splash_inter_ad_unit_id), adValue);
    }

    /**
     * Runs when fetchAndActivate completes. On failure nothing is applied and every PhotoUtils
     * flag keeps its current value. On success the values are copied into the static PhotoUtils
     * state that later screens and this ticker read.
     */
    private void applyRemoteConfig(FirebaseRemoteConfig remoteConfig, Task<Boolean> task) {
        if (task.isSuccessful()) {
            PhotoUtils.isProcessing = true;
            RemoteConfigHelper.applyConfig(remoteConfig);
            PremiumActivity.defaultPlanId = remoteConfig.getString("premium_default_selected");
            String stylesJson = remoteConfig.getString("styles");
            String categoriesJson = remoteConfig.getString("categories");
            Log.d("LOC_DP", "styles = " + stylesJson);
            Log.d("LOC_DP", "categories = " + categoriesJson);
            // The lists are static and survive this activity, so styles are parsed only while the
            // list is still empty; a second splash in the same process adds no duplicates. A
            // missing or empty styles value skips parsing.
            if (stylesJson != null && !stylesJson.isEmpty() && PhotoUtils.cartoonList.size() == 0) {
                Gson gson = new Gson();
                // The token subclass carries the generic element type, which a plain
                // ArrayList.class could not express to Gson.
                Type listType = new CartoonAiListToken(this).getType();
                List<CartoonAI> data = gson.fromJson(stylesJson, listType);
                for (CartoonAI item : data) {
                    // Only styles whose enable flag is set reach the shared list; disabled ones
                    // are dropped here.
                    if (item.isEnable()) {
                        PhotoUtils.cartoonList.add(item);
                    }
                }
                // Icons are fetched off the main thread after the list is filled, and each bitmap
                // is stored on its CartoonAI when Glide delivers it.
                new Thread(new IconPreloader(this)).start();
            }
            if (categoriesJson != null && !categoriesJson.isEmpty() && PhotoUtils.categoriesList.size() == 0) {
                Gson gson = new Gson();
                Type listType = new CategoryListToken(this).getType();
                List<CategoriesAI> data = gson.fromJson(categoriesJson, listType);
                // Unlike styles, every category is kept, with no enable filter.
                for (CategoriesAI item : data) {

                    PhotoUtils.categoriesList.add(item);
                }
                new Thread(new CategoryPreloader(this)).start();
            }

            // Config keys map onto PhotoUtils fields whose names differ from the keys. isSupported
            // and isCacheEnabled matter on this screen: when both are true, the ticker skips
            // showing the splash ad. If the fetch completes after the ad branch has fired, the
            // values already in place made that decision.
            PhotoUtils.canShowAds = remoteConfig.getBoolean("premium_push_after_onboard");
            PhotoUtils.isSupported = remoteConfig.getBoolean("premium_push_after_open_app");

            PhotoUtils.isCacheEnabled = remoteConfig.getBoolean("show_ads_after_off_premium_open_app");

            PhotoUtils.lastScanTime = remoteConfig.getLong("limit_use_on_day");
            PhotoUtils.isAdShowing = remoteConfig.getBoolean("free_trial_show");

            PhotoUtils.isLibraryNewEnabled = remoteConfig.getBoolean("library_new_enable");
            logger.info("showOnboard: " + showOnboard);
        }
    }

    /**
     * The loaded ad lives in the static PhotoUtils.adManager, so an ad still held from an earlier
     * splash in this process is reused and no new request is made.
     */
    private void loadSplashInterstitial() {
        if (PhotoUtils.adManager != null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.splash_inter_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                analytics.logEvent("a01_Splash_Inter_FailedToLoad", new Bundle());
                logger.info(loadAdError.toString());
                PhotoUtils.adManager = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                analytics.logEvent("a01_Splash_Inter_Loaded", new Bundle());
                PhotoUtils.adManager = interstitialAd;
                Log.d("LOG_TAG", "Inter Ad was loaded." + System.currentTimeMillis());
                setupInterstitialAd();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("a01_Splash_Page", new Bundle());

        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        // A smallest width of 600 dp or more sets the shared isTablet flag; this code only ever
        // sets it to true, never back to false.
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            PhotoUtils.isTablet = true;
        }

        Intent intent = getIntent();
        Uri data = intent.getData();
        String action = intent.getAction();
        String type = intent.getType();
        // A share (ACTION_SEND) with an image MIME type takes the EXTRA_STREAM URI. A share of any
        // other type leaves deepLinkUri null, because the else-if on data is then skipped. Any
        // other intent that carries data uses that data URI.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            logger.info("Splash type.contains(\"image/\"): " + type.contains("image/"));
            if (type.contains("image/")) {
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    deepLinkUri = imageUri.toString();
                    analytics.logEvent("a01_Open_App_Share", new Bundle());
                }
            }
        } else if (data != null) {
            deepLinkUri = data.toString();
            analytics.logEvent("a01_Open_App_Open_With", new Bundle());
        }
        setContentView(binding.getRoot());
        // A max of 200 matches the tick counter, so the bar shows the counter directly and is full
        // at the 200-tick timeout.
        binding.progressBar.setMax(200);

        activePremium = PreferencesStoreImpl.getInstance().getPremium();
        int openAppCount = PreferencesStoreImpl.getInstance().getOpenAppCount();
        // With no stored premium, loading starts now so the ad may be ready by tick 30. With a
        // premium, isClosedAppOpen is set up front, which closes the ad branch and lets the ticker
        // leave at tick 40 (1950 ms).
        if (activePremium == null) {
            loadSplashInterstitial();
        } else {
            isClosedAppOpen = true;
        }
        // A one-element array, because the anonymous Runnable may only capture effectively final
        // locals but must count up across runs.
        final Integer[] counter = {0};
        // Ticks every 50 ms, advancing the progress bar and deciding when to show the ad or leave the splash screen.
        progressRunnable = new Runnable() {
            @Override
            public void run() {

                counter[0]++;
                logger.info("show onboard: " + showOnboard);
                logger.info("openAppCount: " + openAppCount);
                // The ad branch needs a loaded ad, at least 30 ticks, and no earlier close, show
                // or navigation. If the ad loads at 800 ms it fires at tick 30 (1450 ms); if it
                // loads at 3000 ms it fires on the first tick after that.
                if (PhotoUtils.adManager != null && counter[0] >= 30 && !isClosedAppOpen && !adShowing && !hasNavigated) {
                    Log.i("Splash", "isClosedAppOpen: " + isClosedAppOpen);
                    binding.progressBar.setProgress(200);
                    // With no deep link, the next screen is started first and the ad is shown
                    // afterwards from this activity, which finishes 500 ms later.
                    if (deepLinkUri == null) {

                        // openAppCount was read in onCreate, before this launch raised it. So 0
                        // means no earlier launch reached openMainActivity, and those users go to
                        // onboarding, a path that does not raise the count here.
                        if (openAppCount > 0) {
                            openMainActivity();
                        } else {
                            hasNavigated = true;
                            Intent intent = new Intent(SplashActivity.this, OnboardingActivity.class);
                            intent.putExtra("deeplink_uri", deepLinkUri);
                            intent.putExtra("from", "first_open");
                            SplashActivity.this.startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing);
                            PhotoUtils.isSaving = true;
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handler.removeCallbacks(this);
                                    finish();
                                }
                            }, 500);
                        }

                        // isPicking blocks a second show while an ad is on screen, and the remote
                        // pair isSupported and isCacheEnabled suppresses the ad when both are
                        // true. When the ad is suppressed, adManager stays loaded and adShowing
                        // stays false.
                        if (!PhotoUtils.isPicking && !(PhotoUtils.isSupported && PhotoUtils.isCacheEnabled)) {
                            PhotoUtils.adManager.show(SplashActivity.this);
                            adShowing = true;
                        }
                    } else {
                        // A deep link goes straight home and no ad is shown, leaving the loaded ad
                        // in adManager.
                        openMainActivity();
                    }
                } else if ((counter[0] >= 40 && !hasNavigated && isClosedAppOpen) || (counter[0] >= 200 && !hasNavigated && !adShowing)) {
                    binding.progressBar.setProgress(200);
                    openMainActivity();
                } else {
                    // Progress follows the counter until the bar is full; once a branch has set it
                    // to 200 it is never lowered.
                    if (binding.progressBar.getProgress() < 200)
                        binding.progressBar.setProgress(counter[0]);
                }
                // The ticker always reposts itself. After navigation, hasNavigated closes both
                // exit branches, so it only reaches the progress step until onDestroy removes it.
                handler.postDelayed(this, 50);
            }
        };
        handler.postDelayed(progressRunnable, 0);

        // Purchase updates are only logged here. Restoring happens in queryPurchases once the
        // connection reports OK; any other setup result leaves the stored premium untouched.
        billingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                logger.info("onPurchasesUpdated list:" + list);
            }
        }).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        PreferencesStoreImpl.getInstance().fetchUsedOnDay("_ALL_STYLE");

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // With a 30 s minimum interval, fetchAndActivate contacts the server at most once every 30
        // s and otherwise activates the values it already has.
        FirebaseRemoteConfigSettings setting = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(30)
                .build();
        remoteConfig.setConfigSettingsAsync(setting);
        // applyRemoteConfig runs when the fetch completes, which may be after the ticker has
        // already made its ad decision.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> applyRemoteConfig(remoteConfig, task));

        // Passing true forces a new installation token; the result is only logged.
        FirebaseInstallations.getInstance().getToken(true)
                .addOnCompleteListener(new OnCompleteListener<InstallationTokenResult>() {
                    @Override
                    public void onComplete(Task<InstallationTokenResult> task) {
                        if (task.isSuccessful() && task.getResult() != null) {
                            logger.info("Installation auth token received");
                        } else {
                            logger.info("Unable to get Installation auth token");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker so it no longer posts or touches the binding after destruction; the 500
        // ms finish runnables use their own local handlers.
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Restores an owned in-app purchase, falling back to subscriptions when there is none.
    public void queryPurchases() {
        // Only the first purchase of each list is used. Its string form, minus the "Purchase.
        // Json: " prefix, is parsed by Gson into Premium on a new thread.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                logger.info("queryPurchasesAsync purchases: " + list.size());
                if (list.size() > 0) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            logger.info("queryPurchasesAsync: " + list.get(0).toString());
                            Gson gsonHelper = new Gson();
                            Premium premium = gsonHelper.fromJson(list.get(0).toString().replace("Purchase. Json: ", ""), Premium.class);
                            if (premium == null) {
                                return;
                            }

                            // Any in-app product id containing "lifetime" gets this display name;
                            // other ids keep the parsed name.
                            if (premium.getProductId().contains("lifetime")) {
                                premium.setName("Lifetime Enhancer Pro");
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("package", premium.getProductId());
                            logger.info("purchase getAcknowledged: " + premium.getAcknowledged());

                            // An already acknowledged purchase is stored at once. Otherwise the
                            // premium is stored only after the acknowledge call returns OK, so a
                            // failed acknowledgement stores nothing on this launch.
                            if (premium.getAcknowledged()) {
                                PreferencesStoreImpl.getInstance().setPremium(premium);
                            } else {
                                AcknowledgePurchaseParams acknowledgePurchaseParams =
                                        AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(premium.getPurchaseToken())
                                                .build();

                                AcknowledgePurchaseParams finalAcknowledgePurchaseParams = acknowledgePurchaseParams;
                                billingClient.acknowledgePurchase(finalAcknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                    @Override
                                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                            logger.info("verify OK");
                                            premium.setAcknowledged(true);
                                            PreferencesStoreImpl.getInstance().setPremium(premium);
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                } else {
                    // Reached only when the in-app query returns an empty list.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                    logger.info("onQueryPurchasesResponse purchases: " + list.size());
                                    if (list.size() > 0) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {

                                                logger.info("queryPurchasesAsync: " + list.get(0).toString().replace("Purchase. Json: ", ""));
                                                Gson gsonHelper = new Gson();
                                                Premium premium = gsonHelper.fromJson(list.get(0).toString().replace("Purchase. Json: ", ""), Premium.class);
                                                if (premium == null) {
                                                    return;
                                                }

                                                // Every subscription gets the same fixed 604800000
                                                // added to its purchase time, whatever the plan; for
                                                // example, a purchaseTime of 1000 gives an
                                                // expireTime of 604801000.
                                                premium.setExpireTime(premium.getPurchaseTime() + 604800000L);
                                                // Names are chosen by substring in the order
                                                // monthly, yearly, weekly; an id that matches none
                                                // keeps the parsed name.
                                                if (premium.getProductId().contains("monthly")) {
                                                    premium.setName("Monthly Pro");
                                                } else if (premium.getProductId().contains("yearly")) {
                                                    premium.setName("Yearly Pro");
                                                } else if (premium.getProductId().contains("weekly")) {
                                                    premium.setName("Weekly Pro");
                                                }
                                                if (!premium.getAcknowledged()) {
                                                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                                                            AcknowledgePurchaseParams.newBuilder()
                                                                    .setPurchaseToken(premium.getPurchaseToken())
                                                                    .build();

                                                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                                        @Override
                                                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                                logger.info("verify OK");
                                                                premium.setAcknowledged(true);
                                                                PreferencesStoreImpl.getInstance().setPremium(premium);
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    PreferencesStoreImpl.getInstance().setPremium(premium);
                                                }

                                            }
                                        }).start();
                                    } else {
                                        // With no in-app purchase and no subscription, the stored
                                        // premium is cleared. This launch already made its ad
                                        // decision from activePremium in onCreate, so the cleared
                                        // or restored value takes effect only when it is next
                                        // read.
                                        PreferencesStoreImpl.getInstance().setPremium(null);
                                    }
                                }
                            });
                }
            }
        });

    }

}
