/*
 * Runs the premium purchase screen. On create it connects the billing view model and shows a
 * loading dialog. It then observes the subscription and one-time product lists, fills the weekly,
 * yearly and lifetime price tiles, and launches the purchase flow for whichever tier is selected.
 * A premium observer closes the screen once a premium value arrives. The "from" intent extra, kept
 * in fromSource, names the analytics events and decides where closing leads. When opened from
 * "preview_click_pro" it also loads an interstitial ad that the close handler may show. The static
 * PhotoUtils.isPicking flag keeps that ad from being shown twice.
 */
package app.premium;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import aistudio.aiheadshot.aiart.R;

import app.base.BaseActivity;
import app.premium.billing.PremiumBillingViewModel;
import app.binding.PremiumActivityBinding;
import app.dialog.LoadingDialog;
import app.home.HomeActivity;
import app.preferences.PreferencesStoreImpl;
import app.util.PhotoUtils;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import ef.gh.model.Premium;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;

public class PremiumActivity extends BaseActivity {
	public static String defaultPlanId = "yearly";
	private Logger logger = Logger.getLogger(PremiumActivity.class.getName());
	PremiumActivityBinding binding;
	/**
	 * Stays null until the weekly product loads (it selects itself) or a tier with a loaded
	 * product is tapped; onBuyClick shows a failure sheet while it is null.
	 */
	private ProductDetails selectedProduct;
	private ProductDetails lifetimeProduct;
	private ProductDetails yearlyProduct;
	private ProductDetails weeklyProduct;
	private String yearlyPriceText;
	private String fromSource;
	private String weeklyPriceText;
	private boolean weeklySelected;

	private List<ProductDetails> products;
	PremiumBillingViewModel viewModel;
	private LoadingDialog loadingDialog;

	/**
	 * Set by the load callback and cleared when the ad is dismissed, so a non-null value means an
	 * ad is ready or still showing.
	 */
	private InterstitialAd interstitialAd;
	private FirebaseAnalytics analytics;

	private void onYearlyClick(View view) {
		weeklySelected = false;
		selectProduct(yearlyProduct);
	}

	private void onWeeklyClick(View view) {
		weeklySelected = true;
		selectProduct(weeklyProduct);
	}

	/**
	 * Observer of the view model's purchased flag; only a false value gives feedback here, because
	 * a true value is handled by the premium observer in onCreate.
	 */
	private void onPremiumChecked(Boolean isPremium) {
		if (!isPremium) {
			PhotoUtils.showCustomToast(this, getString(R.string.you_have_not_active));
		}

	}

	private void loadInterstitialAd() {
		logger.info("loadInterAd premium2");
		// Returning early keeps an ad that is already loaded from being replaced by a second
		// request.
		if (interstitialAd != null) {
			return;
		}
		// Request a new ad only if one isn't already loaded.
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(this, getString(R.string.premium_inter_ad_unit_id),
				adRequest, new InterstitialAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(LoadAdError adError) {
						// The loading dialog may still be up while products load, so a failed ad
						// load also takes it down.
						loadingDialog.dismiss();
						logger.info(adError.toString());
						analytics.logEvent("Premium_Inter_FailedToLoad", new Bundle());
						interstitialAd = null;
					}

					@Override
					public void onAdLoaded(InterstitialAd ad) {
						interstitialAd = ad;
						analytics.logEvent("Premium_Inter_Loaded", new Bundle());
						Log.d("LOG_TAG", "Inter Ad was loaded." + System.currentTimeMillis());
						// Full-screen callbacks are attached only after a successful load, because
						// setupInterstitialAd dereferences interstitialAd.
						setupInterstitialAd();
					}
				});


	}

	/**
	 * Builds the screen and registers LiveData observers tied to this activity's lifecycle, so
	 * product and premium updates arrive only while it is alive. The dialog shown here is
	 * dismissed by whichever product list callback runs first.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		analytics = FirebaseAnalytics.getInstance(this);
		analytics.logEvent("Premium_visit", new Bundle());
		binding = PremiumActivityBinding.inflate(getLayoutInflater());
		viewModel = new ViewModelProvider(this).get(PremiumBillingViewModel.class);
		products = new ArrayList<>();
		setContentView(binding.getRoot());
		// May be null when the extra is missing; every later comparison checks for null first.
		fromSource = getIntent().getStringExtra("from");
		viewModel.connect(getApplicationContext(), null);

		int width = Resources.getSystem().getDisplayMetrics().widthPixels;
		binding.backButton.setOnClickListener(this::onCloseClick);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		viewModel.getSubscriptionDetails().observe(this, this::onSubscriptionsLoaded);

		viewModel.getInAppDetails().observe(this, this::onInAppProductsLoaded);
		viewModel.getPremium().observe(this, new Observer<Premium>() {
			@Override
			public void onChanged(Premium premium) {
				// getValue() is checked for null before it is unboxed. A true flag means a
				// purchase was found, so the restore toast is shown before the screen closes.
				if (viewModel.getPurchased().getValue() != null && viewModel.getPurchased().getValue()) {
					PhotoUtils.showCustomToast(PremiumActivity.this, PremiumActivity.this.getString(R.string.restore_purchase_successful));
				}
				// Any non-null premium value ends the screen; an onboarding entry first starts
				// HomeActivity, so the user does not land back on onboarding.
				if (premium != null) {

					if (fromSource != null) {
						if (fromSource.equals("onboard")) {
							openMainAfterOnboard();
						}
					}
					finish();
					overridePendingTransition(R.anim.slide_nothing, R.anim.slide_out_down);


				}

			}
		});
		binding.buyPremiumText.setOnClickListener(this::onContinueClick);
		binding.restoreText.setOnClickListener(this::onRestoreClick);
		binding.itemPremiumPackage.llPremiumLifetime.setOnClickListener(this::onLifetimeClick);
		binding.itemPremiumPackage.llPremiumYear.setOnClickListener(this::onYearlyClick);
		binding.itemPremiumPackage.flPremiumWeek.setOnClickListener(this::onWeeklyClick);

		viewModel.connect(this, null);
		// This observer only handles a false flag; see onPremiumChecked.
		viewModel.getPurchased().observe(this, this::onPremiumChecked);

		binding.termsText.setOnClickListener(this::openTermsLink);
		binding.policyText.setOnClickListener(this::openPolicyLink);
		if (fromSource != null) {

			// The interstitial is only requested for this entry point, and only once PhotoUtils
			// reports it is initialized.
			if (fromSource.equals("preview_click_pro") && PhotoUtils.isInitialized) {
				loadInterstitialAd();
			}
		}

	}

	/**
	 * Purchases are queried again on every resume, so a purchase finished outside the app closes
	 * the screen through the premium observer. The automatic check passes false; the restore
	 * button passes true.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		viewModel.queryPurchases(false, fromSource, analytics);
	}


	/**
	 * With no product selected the purchase cannot start, so a bottom sheet is shown instead and
	 * an error event is logged.
	 */
	private void onBuyClick() {
		if (selectedProduct == null) {
			analytics.logEvent("Premium_Buy_" + fromSource + "_error", new Bundle());
			Dialog failureSheet = new
					BottomSheetDialog(this, R.style.SheetDialog);
			failureSheet.setContentView(R.layout.bottom_sheet_premium_failed);
			TextView tvOK = failureSheet.findViewById(R.id.tvOK);
			tvOK.setOnClickListener(view -> dismissDialog(failureSheet, view));
			// The immersive flags are applied to the sheet's own window, which does not inherit
			// the activity's system UI setting.
			failureSheet.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			failureSheet.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

			failureSheet.show();
			return;
		}
		// The event name joins the source and the product id with the package prefix removed. For
		// example, source "home" and id "aistudio.aiheadshot.yearly" give
		// "Premium_Buy_homeyearly". A null source becomes the text "null".
		analytics.logEvent("Premium_Buy_" + fromSource + selectedProduct.getProductId().replace("aistudio.aiheadshot.", ""), new Bundle());
		viewModel.launchBillingFlow(this, selectedProduct);
	}

	/**
	 * Same query as onResume, but with the first argument set to true.
	 */
	private void onRestoreClick(View view) {
		viewModel.queryPurchases(true, fromSource, analytics);
	}

	private static void dismissDialog(Dialog dialog, View v) {
		dialog.dismiss();
	}

	/**
	 * Closes the screen in a way that depends on the entry point, then may show an ad. The
	 * activity is still a valid context for the ad right after finish().
	 */
	private void onCloseClick(View view) {
		logger.info("AB_FREE_TRIAL_SHOW: " + PhotoUtils.isAdShowing);
		if (fromSource != null && fromSource.equals("click_save")) {

			// For "click_save" the caller receives PhotoUtils.maxScanCount as the result code.
			setResult(PhotoUtils.maxScanCount);
			finish();
			overridePendingTransition(R.anim.slide_nothing, R.anim.slide_out_down);
		} else if (fromSource != null && fromSource.equals("onboard")) {

			openMainAfterOnboard();
			finish();
			overridePendingTransition(R.anim.slide_nothing, R.anim.slide_out_down);
		} else {
			finish();
			overridePendingTransition(R.anim.slide_nothing, R.anim.slide_out_down);

		}
		logger.info("interstitialAd: " + interstitialAd);

		// For "home_open_app" the shared ad manager is used instead of this screen's interstitial.
		// In both branches isPicking is set to true so another ad is not started while this one
		// shows.
		if (fromSource != null && fromSource.equals("home_open_app")
				&& PhotoUtils.isCacheEnabled && PhotoUtils.adManager != null && !PhotoUtils.isPicking) {
			PhotoUtils.adManager.show(this);
			PhotoUtils.isPicking = true;
		} else if (interstitialAd != null && !PhotoUtils.isPicking) {

			interstitialAd.show(this);
			PhotoUtils.isPicking = true;
		}


	}

	/**
	 * Fills the subscription tiles. For each product, the formatted price comes from the last
	 * pricing phase of its first offer whose period is P3M, P1M, P1Y or P1W. Products with no
	 * matching phase get no text and are skipped.
	 */
	private void onSubscriptionsLoaded(List<ProductDetails> productDetails) {
		// Dismissing the dialog here and in onInAppProductsLoaded means the first list to arrive
		// takes it down.
		loadingDialog.dismiss();
		if (productDetails == null) {
			PhotoUtils.showCustomToast(this, getString(R.string.cannot_get_package_premium));
			return;
		}
		products = productDetails;
		for (ProductDetails product : productDetails) {
			logger.info("product: " + product);
			String priceStr = null;
			String priceCurrencyCode = "en";
			long price = 0;
			if (product.getProductType().equals("subs")) {
				if (product.getSubscriptionOfferDetails().size() > 0) {
					if (product.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().size() > 0) {
						for (ProductDetails.PricingPhase pricingPhase :
								product.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList()) {

							logger.info("pricingPhase.getBillingPeriod().: " + pricingPhase.getBillingPeriod());
							if (pricingPhase.getBillingPeriod().equals("P3M") || pricingPhase.getBillingPeriod().equals("P1M") ||
									pricingPhase.getBillingPeriod().equals("P1Y") || pricingPhase.getBillingPeriod().equals("P1W")) {
								priceStr = pricingPhase.getFormattedPrice();
								price = pricingPhase.getPriceAmountMicros();
								priceCurrencyCode = pricingPhase.getPriceCurrencyCode();
							}

						}
					}

				}
			}
			if (product.getProductType().equals("inapp")) {
				priceStr = product.getOneTimePurchaseOfferDetails().getFormattedPrice();
			}
			logger.info("priceStr: " + priceStr);
			logger.info("price: " + price);
			logger.info("priceCurrencyCode: " + priceCurrencyCode);
			// Tiles are matched by a substring of the product id, so any id containing "yearly" or
			// "weekly" fills that tile.
			if (priceStr != null) {
				System.out.println("DLLLLLLLL" + product.getProductId());
				if (product.getProductId().contains("yearly")) {
					binding.itemPremiumPackage.yearPrice.setText(priceStr);
					// Longer price strings get a smaller text size. For example, "$119.99" (7
					// characters) keeps the layout size, while "R$ 1.199,90" (11 characters) drops
					// to 16.
					if (priceStr.length() > 10) {
						binding.itemPremiumPackage.yearPrice.setTextSize(16);
					} else if (priceStr.length() > 8) {
						binding.itemPremiumPackage.yearPrice.setTextSize(18);
					} else if (priceStr.length() > 7) {
						binding.itemPremiumPackage.yearPrice.setTextSize(20);
					}
					binding.itemPremiumPackage.flPremiumYear.setVisibility(View.VISIBLE);

					this.yearlyProduct = product;

					yearlyPriceText = priceStr + "/" + getString(R.string.year);
				} else if (product.getProductId().contains("weekly")) {
					logger.info("product:" + product);

					// The bracketed amount is twice the first pricing phase's micros, divided down
					// to whole units with integer division. For example, 4,990,000 micros × 2 /
					// 1,000,000 = 9.
					int periodCount = 2;

					// Price of two periods, in whole currency units.
					long twoPeriodPrice = ((long) periodCount * product.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros()) / 1000000;
					this.weeklyProduct = product;
					// Keep only the currency symbol of the formatted price.
					String currencySymbol = priceStr.replace("0", "").replace("1", "").replace("2", "").replace("3", "")
							.replace("4", "").replace("5", "").replace("6", "")
							.replace("7", "").replace("8", "").replace("9", "").replace(",", "").replace(".", "");
					binding.itemPremiumPackage.weekPrice.setText(priceStr);
					// With priceStr "$4.99" the symbol left after removing digits, commas and dots
					// is "$", so the label reads "($9)".
					String twoPeriodPriceText = "(" + currencySymbol + twoPeriodPrice + ")";
					binding.itemPremiumPackage.weekDiscountPrice.setText(twoPeriodPriceText);
					if (priceStr.length() > 10) {
						binding.itemPremiumPackage.weekPrice.setTextSize(18);
					} else if (priceStr.length() > 8) {
						binding.itemPremiumPackage.weekPrice.setTextSize(20);
					} else if (priceStr.length() > 7) {
						binding.itemPremiumPackage.weekPrice.setTextSize(22);
					}
					binding.itemPremiumPackage.flPremiumWeek.setVisibility(View.VISIBLE);

					weeklyPriceText = priceStr + "/" + getString(R.string.week);


					// Selecting the weekly product here makes it the default tier once
					// subscriptions load.
					selectProduct(product);

				}
			}
		}
	}

	/**
	 * Fills the lifetime tile from the one-time products, using the same text size steps as the
	 * yearly tile.
	 */
	private void onInAppProductsLoaded(List<ProductDetails> productDetails) {
		loadingDialog.dismiss();
		if (productDetails == null) {
			PhotoUtils.showCustomToast(this, getString(R.string.cannot_get_package_premium));
			return;
		}
		String priceStr;
		for (ProductDetails product : productDetails) {
			logger.info("product: " + product);
			if (product.getProductType().equals("inapp")) {
				if (product.getProductId().contains("lifetime")) {
					priceStr = product.getOneTimePurchaseOfferDetails().getFormattedPrice();
					this.lifetimeProduct = product;
					binding.itemPremiumPackage.lifetimePrice.setText(priceStr);
					if (priceStr.length() > 10) {
						binding.itemPremiumPackage.lifetimePrice.setTextSize(16);
					} else if (priceStr.length() > 8) {
						binding.itemPremiumPackage.lifetimePrice.setTextSize(18);
					} else if (priceStr.length() > 7) {
						binding.itemPremiumPackage.lifetimePrice.setTextSize(20);
					}
					binding.itemPremiumPackage.llPremiumLifetime.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * Starts HomeActivity with the "onboard" source and counts one app open in the shared
	 * preferences store.
	 */
	private void openMainAfterOnboard() {
		Intent i = new Intent(PremiumActivity.this,
				HomeActivity.class);
		i.putExtra("from", "onboard");
		startActivity(i);

		PreferencesStoreImpl.getInstance().incrementOpenAppCount();
	}

	private void onContinueClick(View view) {
		onBuyClick();
	}

	private void onLifetimeClick(View view) {
		weeklySelected = false;
		selectProduct(lifetimeProduct);
	}

	/**
	 * Ignores a null product, so a tap on a tier whose product has not loaded changes nothing.
	 * Otherwise it stores the choice and gives the chosen tile the selected background, and the
	 * other two the plain one.
	 */
	private void selectProduct(ProductDetails productDetail) {
		logger.info("onSelectPremium productDetail: " + productDetail);
		if (productDetail == null) {
			return;
		}
		this.selectedProduct = productDetail;
		if (productDetail.getProductId().contains("lifetime")) {

			this.binding.buyPremiumText.setText(this.getString(R.string.continue_premium));
			binding.itemPremiumPackage.bestSale.setVisibility(View.GONE);
			binding.itemPremiumPackage.llPremiumLifetime.setBackground(getDrawable(R.drawable.bg_item_premium_selected_2));

			binding.itemPremiumPackage.llPremiumYear.setBackground(getDrawable(R.drawable.bg_item_premium_selected));
			binding.itemPremiumPackage.llPremiumWeek.setBackground(getDrawable(R.drawable.bg_item_premium_selected));
		} else if (productDetail.getProductId().contains("yearly")) {
			this.binding.buyPremiumText.setText(this.getString(R.string.continue_premium));
			binding.itemPremiumPackage.bestSale.setVisibility(View.GONE);
			binding.itemPremiumPackage.llPremiumYear.setBackground(getDrawable(R.drawable.bg_item_premium_selected_2));
			binding.itemPremiumPackage.llPremiumLifetime.setBackground(getDrawable(R.drawable.bg_item_premium_selected));
			binding.itemPremiumPackage.llPremiumWeek.setBackground(getDrawable(R.drawable.bg_item_premium_selected));

		} else if (productDetail.getProductId().contains("weekly")) {
			this.binding.buyPremiumText.setText(this.getString(R.string.continue_premium));
			// The best-sale badge is visible only while the weekly tier is selected.
			binding.itemPremiumPackage.bestSale.setVisibility(View.VISIBLE);
			binding.itemPremiumPackage.llPremiumWeek.setBackground(getDrawable(R.drawable.bg_item_premium_selected_2));
			binding.itemPremiumPackage.llPremiumYear.setBackground(getDrawable(R.drawable.bg_item_premium_selected));
			binding.itemPremiumPackage.llPremiumLifetime.setBackground(getDrawable(R.drawable.bg_item_premium_selected));

		}
	}

	private void openPolicyLink(View view) {
		// Starting ACTION_VIEW throws if no app can handle the link; the catch turns that into a
		// toast instead of a crash.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.policy_link))));
		} catch (Exception e) {
			e.printStackTrace();
			PhotoUtils.showCustomToast(this, "Cannot open browser");
		}
	}

	private void openTermsLink(View view) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.term_link))));
		} catch (Exception e) {
			e.printStackTrace();
			PhotoUtils.showCustomToast(this, "Cannot open browser");
		}
	}

	boolean slideUpStarted = false;
	boolean slideUpRunning = false;

	/**
	 * The callbacks keep PhotoUtils.isPicking in step with the ad's display state, and report each
	 * stage to analytics.
	 */
	private void setupInterstitialAd() {
		interstitialAd.setFullScreenContentCallback(
				new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						// Clearing the reference lets loadInterstitialAd request a fresh ad.
						interstitialAd = null;
						PhotoUtils.isPicking = false;
						analytics.logEvent("Premium_Inter_Closed", new Bundle());
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						super.onAdFailedToShowFullScreenContent(adError);
						// The ad reference is kept on a failed show, so the same ad can be tried
						// again on a later close.
						PhotoUtils.isPicking = false;
						analytics.logEvent("Premium_Inter_FailedToShow", new Bundle());
					}

					@Override
					public void onAdShowedFullScreenContent() {
						super.onAdShowedFullScreenContent();
						PhotoUtils.isPicking = true;
						analytics.logEvent("Premium_Inter_Showed", new Bundle());
					}

				});
		// Each paid impression is reported as revenue under this screen's ad unit id.
		interstitialAd.setOnPaidEventListener(this::logInterstitialRevenue);
	}

	private void logInterstitialRevenue(AdValue adValue) {
		PhotoUtils.logAdRevenue(analytics, getString(R.string.premium_inter_ad_unit_id), adValue);
	}

	/**
	 * Animates the view to translationY 0 and full opacity. slideUpStarted makes this a one-shot,
	 * so later calls do nothing.
	 */
	public void slideUp(View view) {
		if (!slideUpStarted) {
			slideUpStarted = true;

			view.animate().translationY(0).alpha(1)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							slideUpRunning = false;
						}
					});
		}

	}
}
