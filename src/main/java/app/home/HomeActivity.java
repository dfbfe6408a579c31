/*
 * Runs the app's home screen: a carousel of three featured styles, a vertical list of style
 * categories, a history tab of saved results and a bottom banner ad. Style and category data live
 * in the static lists PhotoUtils.cartoonList and PhotoUtils.categoriesList. onResume either reads
 * those lists directly or fills them through a Firebase Remote Config fetch, whose callback parses
 * the JSON and rebuilds the list adapter. Taps on the carousel button, the get-started button and
 * list items lead to openCartoonStyle, or to openPremium when the daily limit or an upsell
 * applies, and Analytics events are logged along the way. onCreate builds the views and dialogs,
 * while onResume runs after it and on every return to refresh data, premium state, the ad and a
 * delayed notification prompt.
 */
package app.home;

import aistudio.aiheadshot.aiart.R;

import android.Manifest;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.AvatarAdapter;
import app.adapter.PhotoLibraryAdapter;
import app.banner.BannerAdapter;
import app.base.BaseActivity;
import app.binding.HomeBinding;
import app.cartoon2.CartoonHomeData;
import app.cartoon2.CategoryListAdapter;
import app.category.CategoryActivity;
import app.drarotra.CropPopupEditor;
import app.dialog.DiscardAdDialog;
import app.history.HistoryDetailActivity;
import app.listener.CartoonItemClickListener;
import app.listener.CategoryClickListener;
import app.menu.MenuActivity;
import app.preferences.PreferencesStoreImpl;
import app.premium.PremiumActivity;
import app.style.CartoonStyleActivity;
import app.util.CarouselPageHelper;
import app.util.DensityUtils;
import app.util.InsetUtils;
import app.util.ItemClickSupport;
import app.util.ObjectUtils;
import app.util.PhotoUtils;
import app.util.RemoteConfigHelper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import ef.gh.model.CartoonAI;
import ef.gh.model.CategoriesAI;
import ef.gh.model.PhotoCategory;
import ef.gh.model.PhotoLibrary;
import ef.gh.model.Premium;
import ef.gh.model.SlideHome;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

import com.google.gson.Gson;

public class HomeActivity extends BaseActivity implements CartoonItemClickListener {
    private Logger logger = Logger.getLogger(HomeActivity.class.getName());
    private FirebaseAnalytics analytics;
    private HomeBinding binding;
    /**
     * Receives bitmaps decoded from image paths that other activities return; setImageFromPath is
     * its only feeder here.
     */
    private CropPopupEditor cropEditor;
    private DiscardAdDialog exitDialog;
    /**
     * Content URI string from the 'deeplink_uri' intent extra; when present, onCreate decodes the
     * image it points to and writes a JPEG copy into the cache directory.
     */
    private String deepLinkUri;
    /**
     * Set on the first global layout of the ad container after an AdView is added; once true,
     * loadCollapsibleAd returns at once, so later resumes add no more ad views.
     */
    private boolean initialLayoutComplete;

    /**
     * Photos shown in the history grid; rebuilt by showHistoryTab and read by the grid's click
     * listener using the tapped adapter position.
     */
    private List<PhotoLibrary> historyPhotos;

    /**
     * Purchase record from the preference store; null means no premium, which allows the automatic
     * upsell, the daily style limit and the visible premium button.
     */
    private Premium premium;

    private List<CategoriesAI> categories;


    private List<CartoonAI> cartoonAIs;

    private AvatarAdapter cartoonAIAdapter;
    private CategoryListAdapter categoryListAdapter;
    /**
     * Last page selected in the banner ViewPager2, read by onTryItNowClicked to choose a slide; it
     * starts at 1, which that mapping turns into slide index 0.
     */
    private int bannerPosition = 1;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String pathImage = data.getStringExtra("KEY_GET_IMAGE");
            Log.d("LOC_DP_RESPONSE", "pathImage" + pathImage);
            if (pathImage != null) {
                setImageFromPath(pathImage);
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("Home_visit", new Bundle());


        binding = HomeBinding.inflate(this.getLayoutInflater());
        // The shimmer starts on the freshly inflated layout; onResume stops and hides it when
        // PhotoUtils.isProcessing is set.
        binding.shimmer.startShimmer();
        setContentView(binding.getRoot());

        int widthPx = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The adaptive banner size for the full screen width is only logged here and does not
        // drive the placeholder height.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthPx);
        logger.info("adSize:  " + adSize.getHeight());
        ViewGroup.LayoutParams tvLoadingAdsParams = binding.tvLoadingAds.getLayoutParams();
        // The height of the loading placeholder follows PhotoUtils.isTablet: 90 dp when it is
        // set, 60 dp when it is not.
        tvLoadingAdsParams.height = PhotoUtils.dpToPx(PhotoUtils.isTablet ? 90.0F : 60.0F);
        binding.tvLoadingAds.requestLayout();

        deepLinkUri = getIntent().getStringExtra("deeplink_uri");

        binding.btnGetstarted.setOnClickListener(v -> onGetStartedClicked(v));

        // Builds the three-slide carousel, its dots and the try-it-now button, so it must run
        // after binding is set.
        setupBanner();

        binding.imgSettings.setOnClickListener(v -> openMenu(v));

        cropEditor = new CropPopupEditor(this);

        categories = new ArrayList<>();
        cartoonAIs = new ArrayList<>();


        binding.btnMenuHome.setOnClickListener(v -> showHeadshotTab(v));

        binding.btnMenuHistory.setOnClickListener(v -> showHistoryTab(v));

        binding.llHomePremium.setOnClickListener(v -> onProButtonClicked(v));


        if (deepLinkUri != null) {
            // Called from onCreate on the UI thread, runOnUiThread runs this block at once, so the
            // stream read, decode and file write happen synchronously during creation.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(Uri.parse(deepLinkUri));
                        // decodeStream returns null when the content is not a decodable image, in
                        // which case no file is written.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();

                        if (bitmap != null) {
                            ContextWrapper cw = new ContextWrapper(HomeActivity.this);
                            File directory = cw.getCacheDir();
                            // The millisecond timestamp gives each cached copy a distinct name;
                            // the bitmap is then compressed as JPEG at quality 100 into the app
                            // cache directory.
                            String name = "AIHeadshot_AIFace_Temp_" + new Date().getTime() + ".jpg";
                            File destFile = new File(directory, name);
                            FileOutputStream fos = new FileOutputStream(destFile);
                            Boolean save = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();

                            if (save) {
                            }

                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // The confirm action calls finishAffinity, which closes this activity and those below it
        // in the same task.
        exitDialog = new DiscardAdDialog(this, new DiscardAdDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                finishAffinity();
            }
        }, getString(R.string.want_exit_app), getString(R.string.exit_app), getString(R.string.cancel));

        String from = getIntent().getStringExtra("from");

        // premium is read here for the upsell check; onResume reads it again to pick up purchases
        // made on other screens.
        premium = PreferencesStoreImpl.getInstance().getPremium();

        // The automatic upsell opens only for non-premium users arriving from onboarding while
        // PhotoUtils.canShowAds is set, or from splash while PhotoUtils.isSupported is set; any
        // other 'from' value, or null, skips it.
        if ((premium == null && from != null && from.equals("onboard") && PhotoUtils.canShowAds) ||
                (premium == null && from != null && from.equals("splash")  && PhotoUtils.isSupported)) {
            Handler handler = new Handler();
            // The first check runs 1 second after creation, and the runnable re-posts itself every
            // 1000 ms while PhotoUtils.isPicking is true, so the premium screen waits until
            // picking ends.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (PhotoUtils.isPicking) {
                        handler.postDelayed(this, 1000);
                    } else {
                        Intent intentPro = new Intent(HomeActivity.this, PremiumActivity.class);
                        // The 'home_open_app' source extra is added only when
                        // PhotoUtils.isSupported, so on the onboarding path without that flag the
                        // premium screen gets no 'from' value.
                        if (PhotoUtils.isSupported) {
                            intentPro.putExtra("from", "home_open_app");
                        }
                        startActivity(intentPro);
                        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_nothing);
                        handler.removeCallbacks(this);
                    }
                }
            }, 1000);
        }

        // Starts with the history icon gray, the same tint showHeadshotTab gives it, since the
        // home tab is the one shown first.
        binding.imgMenuHistory.setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.text_gray), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the shared style list was filled earlier in the process, the category list is
        // rebuilt from memory; an empty list triggers a remote fetch whose callback builds it.
        if (PhotoUtils.cartoonList.size() > 0) {
            setupCartoonList();
        } else {
            fetchRemoteConfig();
        }

        Handler handlerReq = new Handler();
        // The prompt is delayed 1500 ms and asked only on TIRAMISU and later, where
        // POST_NOTIFICATIONS is a runtime permission, and only when it isn't granted, no photo
        // pick is in progress and the stored denied flag is false.
        handlerReq.postDelayed(new Runnable() {
            public void run() {

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                        && !hasNotificationPermission()
                        && !PhotoUtils.isPicking
                        && !PreferencesStoreImpl.getInstance().isDeniedNotification()) {
                    requestNotificationPermission();
                }
                handlerReq.removeCallbacks(this);
            }
        }, 1500);


        // Re-reading premium here hides the premium button after a purchase made elsewhere.
        premium = PreferencesStoreImpl.getInstance().getPremium();
        if (premium != null) {
            binding.llHomePremium.setVisibility(View.GONE);
            logger.info("cartoonAIAdapter: " + cartoonAIAdapter);
            if (cartoonAIAdapter != null)
                cartoonAIAdapter.setPremium(premium);
        }

        // This runs on every resume; an ad view is added only until the first one is loaded.
        loadCollapsibleAd();

        // While PhotoUtils.isProcessing is set, the loading shimmer started in onCreate is stopped
        // and removed.
        if(PhotoUtils.isProcessing) {
            binding.shimmer.stopShimmer();
            binding.shimmer.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a new AdView to the container and defers the ad request to the container's next global
     * layout, so the banner is set up against a laid-out container.
     */
    public void loadCollapsibleAd() {
        if (initialLayoutComplete) return;
        AdView adView = new AdView(this);
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        binding.adViewContainer.addView(adView);
        binding.adViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so this setup is handled for only one layout
                // pass, even though layouts recur.
                binding.adViewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                System.out.println("initialLayoutComplete" + initialLayoutComplete);
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;

                    // WRAP_CONTENT with bottom-center gravity places the banner at the bottom
                    // middle of the container.
                    adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER | Gravity.BOTTOM));

                    PhotoUtils.loadAdaptiveBanner(HomeActivity.this, binding.adViewContainer, adView);

                    adView.setAdUnitId(getString(R.string.home_collapsible_ad_unit_id));
                    // The 'collapsible' extra set to 'bottom', passed through the AdMob adapter's
                    // network extras, requests a collapsible banner anchored to the bottom edge.
                    Bundle extras = new Bundle();
                    extras.putString("collapsible", "bottom");

                    AdRequest request = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();

                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();

                            // A click resets the container's margins to zero; the cast requires
                            // the container's parent to be a ConstraintLayout.
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.adViewContainer.getLayoutParams();
                            params.setMargins(0, 0, 0, 0);
                            binding.adViewContainer.setLayoutParams(params);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Once an ad loads, the container's bottom margin is set to the value
                            // from InsetUtils.getBottomInset and a new layout is requested.
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.adViewContainer.getLayoutParams();
                            params.setMargins(0, 0, 0, InsetUtils.getBottomInset(HomeActivity.this));
                            binding.adViewContainer.setLayoutParams(params);
                            binding.adViewContainer.requestLayout();
                        }
                    });

                    adView.loadAd(request);
                }
            }
        });
    }


    /**
     * Logs the click, then opens the detail screen for one saved photo, passing its URI as
     * 'image_after' and 'history' as the source.
     */
    private void openHistoryItem(PhotoLibrary photoLibrary) {

        analytics.logEvent("a03_History_Page_Click_Item", new Bundle());

        Intent intent = new Intent(this, HistoryDetailActivity.class);
        intent.putExtra("image_after", photoLibrary.getUri());
        intent.putExtra("from", "history");
        startActivity(intent);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing);
    }

    /**
     * Logs 'Home_' plus the style name, then starts the style screen with the CartoonAI itself as
     * the 'style' extra, so CartoonAI must be storable in an Intent extra.
     */
    private void openCartoonStyle(CartoonAI cartoonAI) {

        analytics.logEvent("Home_" + cartoonAI.getStyle(), new Bundle());

        Intent intent = new Intent(this, CartoonStyleActivity.class);
        intent.putExtra("style", cartoonAI);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing);
    }

    private void openMenu(View view) {
        analytics.logEvent("Home_Menu_click", new Bundle());
        Intent intent = new Intent(this, MenuActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_nothing);
    }

    private void onProButtonClicked(View view) {
        analytics.logEvent("Home_Probutton_click", new Bundle());
        // openPremium is inherited from BaseActivity; 'home' is the source label passed to it.
        openPremium("home");
    }

    private void fetchRemoteConfig() {
        // Allows a new fetch at most every 30 seconds, then fetches and activates asynchronously;
        // onRemoteConfigFetched runs when the task completes, whether it succeeded or not.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(30L)
                .build();
        remoteConfig.setConfigSettingsAsync(settings);

        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> onRemoteConfigFetched(remoteConfig, task));
    }

    private void onRemoteConfigFetched(FirebaseRemoteConfig remoteConfig, Task<Boolean> task) {

        // A failed task changes nothing, so an empty home list stays empty until a later resume or
        // the get-started button fetches again. On success, only enabled styles are copied into
        // PhotoUtils.cartoonList, while categories are copied unfiltered.
        if (task.isSuccessful()) {
            String stylesJson = remoteConfig.getString("styles");
            String categoriesJson = remoteConfig.getString("categories");

            // Styles are parsed only while the shared list is empty, so a second fetch that
            // completes later does not duplicate them.
            if (stylesJson != null && !stylesJson.isEmpty() && PhotoUtils.cartoonList.size() == 0) {
                Gson gson = new Gson();
                // The TypeToken subclasses keep the ArrayList element type, which a plain class
                // literal would lose to erasure, so Gson builds CartoonAI objects rather than
                // generic maps.
                List<CartoonAI> styles = gson.fromJson(stylesJson, new CartoonStyleListType().getType());

                for (CartoonAI cartoonAI : styles) {
                    if (cartoonAI.isEnable()) PhotoUtils.cartoonList.add(cartoonAI);
                }
            }

            // Same empty-list guard as for styles: if categories were already loaded but styles
            // weren't, only the styles are parsed.
            if (categoriesJson != null && !categoriesJson.isEmpty() && PhotoUtils.categoriesList.size() == 0) {
                Gson gson = new Gson();
                List<CategoriesAI> categoryItems = gson.fromJson(categoriesJson, new CategoryListType().getType());

                for (CategoriesAI categoriesAI : categoryItems) {
                    PhotoUtils.categoriesList.add(categoriesAI);
                }
            }

            // Runs even when neither JSON was parsed, so the adapter is rebuilt from whatever the
            // shared lists hold; the remaining config values then go to RemoteConfigHelper.
            setupCartoonList();

            RemoteConfigHelper.applyConfig(remoteConfig);

        }
    }


    private void requestNotificationPermission() {
        // The denied flag is stored before the request, whatever the user answers, so the onResume
        // check does not ask again while the flag stays set; 123 is the request code.
        PreferencesStoreImpl.getInstance().setDeniedNotification(true);

        ActivityCompat.requestPermissions(
                HomeActivity.this,
                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                123
        );
    }

    private boolean hasNotificationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void setImageFromPath(String pathImage) {

        // An empty path is ignored; BitmapFactory.decodeFile returns null for an unreadable or
        // non-image file, and that result is passed to the crop editor as it is.
        if (!pathImage.equals("")) {
            File imgFile = new File(pathImage);
            // Decode the image file into a Bitmap
            Bitmap originalBitmap = BitmapFactory.decodeFile(String.valueOf(imgFile));

            cropEditor.loadBitmap(originalBitmap);
        }
    }

    /**
     * Builds a fresh CategoryListAdapter from the shared style and category lists on each call,
     * replacing the previous one on rvUiHome. CartoonHomeData is built from both lists, and its
     * getCategoryItems supplies the rows that the see-more callback indexes by position.
     */
    private void setupCartoonList() {

        ArrayList<CartoonAI> cartoonList = PhotoUtils.cartoonList;
        for (CartoonAI cartoonAI : cartoonList) {
            logger.info("cartoon enable: " + cartoonAI.isEnable());
            if (cartoonAI.isEnable()) {
            }
        }

        CartoonHomeData cartoonHomeData = new CartoonHomeData(PhotoUtils.cartoonList, PhotoUtils.categoriesList);

        categoryListAdapter = new CategoryListAdapter(this, cartoonHomeData, cartoonHomeData.getCategoryItems());
        categoryListAdapter.setCategoryCallback(new CategoryClickListener() {
            @Override
            public void onSeeMoreClick(ArrayList<CartoonAI> cartoonAIList, ArrayList<CategoriesAI> categories, int position) {
                // position indexes getCategoryItems, the same list the adapter was given, so the
                // event name, category and display name all refer to the tapped row.
                analytics.logEvent("Home_seemore_" + cartoonHomeData.getCategoryItems().get(position).getCategory(), new Bundle());
                Intent intent = new Intent(HomeActivity.this, CategoryActivity.class);
                intent.putParcelableArrayListExtra("cartoonAIList", cartoonAIList);
                intent.putExtra("categories", cartoonHomeData.getCategoryItems().get(position).getCategory());
                intent.putExtra("name_style", cartoonHomeData.getCategoryItems().get(position).getName());
                Log.d("LOC_DP_DZ","listItem.get(position).getCategory() "+ cartoonHomeData.getCategoryItems().get(position).getCategory());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing);
            }
        });
        categoryListAdapter.setItemCallback(new CartoonItemClickListener() {
            @Override
            public void onCartoonItemClick(int position, CartoonAI item) {
                logger.info("onItemImageClickListener position: " + position);

                // A non-premium user is sent to the premium screen once the stored day count under
                // '_ALL_STYLE' reaches PhotoUtils.lastScanTime. With lastScanTime 3, a count of 3
                // opens the premium screen and a count of 2 opens the style; a lastScanTime of 0
                // turns the limit off.
                Integer count = PreferencesStoreImpl.getInstance().getUsedOnDayCount("_ALL_STYLE");
                if (premium == null && PhotoUtils.lastScanTime > 0 && count >= PhotoUtils.lastScanTime) {
                    openPremium("home_aiavatar_limit");
                } else {
                    openCartoonStyle(item);
                }


            }
        });


        // The list's own nested scrolling is turned off, and it is laid out as a single vertical
        // column.
        binding.rvUiHome.setNestedScrollingEnabled(false);
        binding.rvUiHome.setAdapter(categoryListAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rvUiHome.setLayoutManager(layoutManager);

    }

    /**
     * Builds three slides, each pairing a drawable with a style name that onTryItNowClicked
     * matches against CartoonAI.getStyle. The page callback records the selected page and
     * schedules an advance, and the shared handler lets a drag cancel pending advances.
     */
    private void setupBanner() {
        Handler handler = new Handler();

        List<SlideHome> slides = new ArrayList<SlideHome>();
        slides.add(new SlideHome(R.drawable.ic_slide_home_1, "navysuit"));
        slides.add(new SlideHome(R.drawable.ic_slide_home_2, "yearbook"));
        slides.add(new SlideHome(R.drawable.ic_slide_home_3, "greyvest"));


        if (ObjectUtils.isNotEmpty(slides)) {
            BannerAdapter adapter = new BannerAdapter(getSupportFragmentManager(), getLifecycle(), slides);
            binding.sliderBanner.setAdapter(adapter);

            // 15 dp and 10 dp are converted to pixels for the carousel transformer's offset and
            // side card width.
            int headerOffset = DensityUtils.dpToPx(15.0F);
            int sideCardWidth = DensityUtils.dpToPx(10.0F);
            CarouselPageHelper.createPageTransformer(binding.sliderBanner, headerOffset, sideCardWidth);

            binding.sliderBanner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                // Moves to the next page unless the current one is 4; setCurrentItem fires
                // onPageSelected again, which schedules the move after that.
                private void scrollToNextPage(int position) {
                    if (position != 4) {
                        binding.sliderBanner.setCurrentItem(position + 1);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);

                    // State 1 is ViewPager2.SCROLL_STATE_DRAGGING.
                    if (state == 1) {
                        // user is dragging, remove the callback
                        handler.removeMessages(0);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                    // bannerPosition is read by onTryItNowClicked to choose the style for the current
                    // slide.
                    bannerPosition = position;
                    logger.info("home banner pos: " + position);
                    // Auto-advance to the next slide after a delay
                    Runnable scrollToNext = () -> scrollToNextPage(position);
                    RecyclerView.Adapter<?> pagerAdapter = binding.sliderBanner.getAdapter();
                    Objects.requireNonNull(pagerAdapter);
                    if (position < pagerAdapter.getItemCount()) {
                        handler.postDelayed(scrollToNext, 3000);
                    }
                }
            });
        }

        // The button reads bannerPosition when tapped, not when the listener is set; the dots
        // indicator is told there are 3 slides.
        binding.btnTryItNow.setOnClickListener(v-> onTryItNowClicked(slides, v));
        binding.dotsIndicator.attachTo(binding.sliderBanner, slides.size());
    }

    /**
     * Does nothing until the shared style list is loaded. The mapped slide's style name is looked
     * up in PhotoUtils.cartoonList, and the first CartoonAI with that exact style opens; if the
     * loaded list has no 'yearbook' entry, for example, tapping on that slide has no effect.
     */
    private void onTryItNowClicked(List<SlideHome> slides, View view) {
        ArrayList<CartoonAI> cartoonList = PhotoUtils.cartoonList;

        if(cartoonList != null && cartoonList.size() > 0) {

            System.out.println("TAG_ROBIN" + bannerPosition);

            // Maps the page to a slide index by subtracting one. For example, bannerPosition 2
            // gives index 1, which is "yearbook". Page 0 maps to the last slide, page size+1 to the first.
            int position = bannerPosition == 0 ? slides.size() - 1 : bannerPosition > slides.size() ? 0 : bannerPosition - 1;

            if (ObjectUtils.isNotEmpty(slides)) {
                String styleName = slides.get(position).style;

                CartoonAI cartoonAIHome = null;
                for (CartoonAI cartoonAI : PhotoUtils.cartoonList) {
                    if (styleName.equals(cartoonAI.getStyle())) {
                        cartoonAIHome = cartoonAI;
                        break;
                    }
                }
                if (cartoonAIHome != null) {
                    openCartoonStyle(cartoonAIHome);
                }

            }

        }

    }

    /**
     * Opens the first loaded style. With an empty list it only starts a fetch, whose callback
     * fills the list and rebuilds the home list, so a second tap is needed to open a style.
     */
    private void onGetStartedClicked(View view) {

        ArrayList<CartoonAI> cartoonList = PhotoUtils.cartoonList;

        if(cartoonList != null && cartoonList.size() > 0) {
            openCartoonStyle(PhotoUtils.cartoonList.get(0));
        } else {
            fetchRemoteConfig();
        }
    }

    /**
     * Swaps the tint and text colors so the home tab reads as selected, shows the home scroll
     * view, hides history and sets the header text.
     */
    private void showHeadshotTab(View view) {

        binding.imgMenuHome.setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.text_primary), PorterDuff.Mode.MULTIPLY);
        binding.imgMenuHistory.setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.text_gray), PorterDuff.Mode.MULTIPLY);
        binding.tvMenuHome.setTextColor(getColor(R.color.text_primary));
        binding.tvMenuHistory.setTextColor(getColor(R.color.text_gray));
        binding.svHome.setVisibility(View.VISIBLE);
        binding.flHistory.setVisibility(View.GONE);
        binding.tvResultHeader.setText("AI HEADSHOT");
    }

    /**
     * Besides switching colors and panels, rebuilds the history grid on each call from the
     * PhotoUtils category found under 'AIHeadshot_AIFace'. If the categories are empty or that
     * category is missing, historyPhotos stays an empty list and the no-content view shows.
     */
    private void showHistoryTab(View view) {
        analytics.logEvent("Home_Profile_Click", new Bundle());
        binding.imgMenuHistory.setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.text_primary), PorterDuff.Mode.MULTIPLY);
        binding.imgMenuHome.setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.text_gray), PorterDuff.Mode.MULTIPLY);
        binding.tvMenuHistory.setTextColor(getColor(R.color.text_primary));
        binding.tvMenuHome.setTextColor(getColor(R.color.text_gray));
        binding.svHome.setVisibility(View.GONE);
        binding.flHistory.setVisibility(View.VISIBLE);
        binding.tvResultHeader.setText(getString(R.string.history));


        historyPhotos = new ArrayList<>();
        if (PhotoUtils.categories != null && PhotoUtils.categories.size() > 0) {
            PhotoCategory aiHeadShotCategory = PhotoUtils.findCategory("AIHeadshot_AIFace");
            if (aiHeadShotCategory != null) historyPhotos = aiHeadShotCategory.getPhotos();
        }

        if (historyPhotos.size() > 0) {
            binding.rvHistory.setVisibility(View.VISIBLE);
            binding.llNoContent.setVisibility(View.GONE);
            PhotoLibraryAdapter photoLibraryAdapter = new PhotoLibraryAdapter(this, historyPhotos, "history");
            binding.rvHistory.setAdapter(photoLibraryAdapter);
            // Three columns per row.
            binding.rvHistory.setLayoutManager(new GridLayoutManager(this, 3));
            photoLibraryAdapter.notifyDataSetChanged();

            // Taps are resolved through ItemClickSupport, whose position indexes historyPhotos,
            // the same list given to the adapter.
            ItemClickSupport itemClickSupport = ItemClickSupport.attach(binding.rvHistory);
            itemClickSupport.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View v) {
                    openHistoryItem(historyPhotos.get(position));
                }
            });
        } else {
            binding.rvHistory.setVisibility(View.GONE);
            binding.llNoContent.setVisibility(View.VISIBLE);
        }

        logger.info("history: " + historyPhotos.size());
    }

    @Override
    public void onCartoonItemClick(int position, CartoonAI item) {

    }
}
