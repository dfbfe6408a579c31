/*
 * Wraps the Play Billing client for a premium purchase screen. connect creates the client and
 * starts the connection; on success it marks the client ready and queries product details, posting
 * non-empty results to LiveData. launchBillingFlow starts a purchase for a chosen ProductDetails.
 * queryPurchases runs only once ready, and asks for owned subscription and in-app purchases. It
 * parses the first owned purchase into a Premium, acknowledges it if needed, stores it in the
 * preferences store and publishes it. Stored premium is cleared only when both replies are empty.
 * Screens observe the results through the getters; background results arrive by postValue.
 */
package app.premium.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.analytics.FirebaseAnalytics;

import ef.gh.model.Premium;
import ef.gh.model.UnlockPremium;
import ef.gh.model.UserReview;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import app.preferences.PreferencesStoreImpl;

import com.google.gson.Gson;

public class PremiumBillingViewModel extends ViewModel {

    private Logger logger = Logger.getLogger(PremiumBillingViewModel.class.getName());
    /**
     * Null until connect runs; every other method dereferences it, so connect must be called
     * first.
     */
    private BillingClient billingClient;
    /**
     * Set only when setup succeeds; queryPurchases returns at once while it is false.
     */
    private boolean ready = false;
    /**
     * Posted null when setup fails, so observers must handle a null list.
     */
    private MutableLiveData<List<ProductDetails>> subscriptionDetails = new MutableLiveData<>();
    private MutableLiveData<List<ProductDetails>> inAppDetails = new MutableLiveData<>();
    private MutableLiveData<Premium> premium = new MutableLiveData<>();
    /**
     * True once an owned purchase is stored, false when both purchase queries come back empty and
     * reportResult was set.
     */
    private MutableLiveData<Boolean> purchased = new MutableLiveData<>();
    private MutableLiveData<List<UserReview>> reviews = new MutableLiveData<>();
    private MutableLiveData<List<UnlockPremium>> unlockPremiums = new MutableLiveData<>();

    /**
     * With a productId, only that subscription is queried; with null, the weekly and yearly
     * subscriptions are queried. The lifetime in-app product is always queried. Subscriptions and
     * in-app products go in separate requests, one per product type, and each reply posts to its
     * own LiveData.
     */
    private void queryProductDetails(String productId) {
        List<QueryProductDetailsParams.Product> subsProducts = new ArrayList<>();
        List<QueryProductDetailsParams.Product> inAppProducts = new ArrayList<>();
        if (productId != null) {
            subsProducts.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            );
        } else {
            subsProducts.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("aistudio.aiheadshot.weekly")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            );
            subsProducts.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("aistudio.aiheadshot.yearly")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            );
        }
        inAppProducts.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId("aistudio.aiheadshot.lifetime")
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        );

        QueryProductDetailsParams subsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(subsProducts)
                .build();
        QueryProductDetailsParams inAppParams = QueryProductDetailsParams.newBuilder()
                .setProductList(inAppProducts)
                .build();

        billingClient.queryProductDetailsAsync(subsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                // The BillingResult is not checked; a failed query arrives as an empty list, and
                // an empty list is never posted, so observers keep their previous value.
                logger.info("productDetailsList: " + productDetailsList.size());
                if (productDetailsList.size() > 0)
                    subscriptionDetails.postValue(productDetailsList);
            }
        });
        billingClient.queryProductDetailsAsync(inAppParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                logger.info("productDetailsListIap: " + productDetailsList.size());
                if (productDetailsList.size() > 0)
                    inAppDetails.postValue(productDetailsList);
            }
        });
    }

    /**
     * Uses the first subscription offer's token when the product has one, otherwise the one-time
     * offer's token. context must be an Activity or the cast throws ClassCastException. The result
     * is only logged, and the update listener set in connect only logs too, so a finished purchase
     * reaches this model only through a later queryPurchases call.
     */
    public void launchBillingFlow(Context context, ProductDetails productDetails) {
        List<BillingFlowParams.ProductDetailsParams> productParams = new ArrayList<>();
        String offerToken = null;
        if (productDetails.getSubscriptionOfferDetails() != null && productDetails.getSubscriptionOfferDetails().size() > 0) {
            offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
        } else if (productDetails.getOneTimePurchaseOfferDetails() != null) {
            offerToken = productDetails.getOneTimePurchaseOfferDetails().getOfferToken();
        }
        productParams.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        );
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productParams)
                .build();
        BillingResult billingResult = billingClient.launchBillingFlow((Activity) context, flowParams);
        logger.info("billingResult: " + billingResult);
    }

    /**
     * reportResult decides whether purchased is touched, and source ends the analytics event name.
     * Example: source "Home" logs "Premium_Buy_Success_From_Home".
     */
    public void queryPurchases(Boolean reportResult, String source, FirebaseAnalytics analytics) {
        if (!ready) return;
        // setValue must be called on the main thread, so with reportResult true this method has to
        // be called from there; observers see true before either query replies.
        if (reportResult)
            purchased.setValue(true);
        // Premium is cleared only once both the SUBS and the INAPP reply came back empty.
        AtomicInteger emptyReplies = new AtomicInteger();
        // Owned subscriptions are queried first; the two replies can arrive in either order.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        // Only the first purchase in the list is used.
                        if (list.size() > 0) {
                            // The work moves to a new thread, so every LiveData update below uses
                            // postValue rather than setValue.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Alias for the outer instance, used inside the nested
                                    // acknowledgement listener.
                                    PremiumBillingViewModel that = PremiumBillingViewModel.this;
                                    Gson gsonHelper = new Gson();
                                    // The purchase's text form is the JSON payload behind a fixed prefix
                                    Premium premium = gsonHelper.fromJson(list.get(0).toString()
                                            .replace("Purchase. Json: ", ""), Premium.class);
                                    // A parse failure or a purchase not in the PURCHASED state,
                                    // such as a pending one, returns without storing anything. It
                                    // also leaves emptyReplies uncounted, so the stored premium is
                                    // not cleared by this call either.
                                    if (premium == null || list.get(0).getPurchaseState() != Purchase.PurchaseState.PURCHASED)
                                        return;
                                    // Stored expiry is seven days after the purchase time
                                    long expireTime = premium.getPurchaseTime() + 7 * DateUtils.DAY_IN_MILLIS;
                                    // The display name is picked by a substring of the product id;
                                    // for example an id ending in "yearly" becomes "Yearly Pro".
                                    // Other ids keep the name from the parsed JSON.
                                    if (premium.getProductId().contains("monthly")) {
                                        premium.setName("Monthly Pro");
                                    } else if (premium.getProductId().contains("yearly")) {
                                        premium.setName("Yearly Pro");
                                    } else if (premium.getProductId().contains("weekly")) {
                                        premium.setName("Weekly Pro");
                                    }
                                    new Bundle().putString("package", premium.getProductId());
                                    // Logged whenever an owned subscription is found, which
                                    // includes restoring one on a later check.
                                    analytics.logEvent("Premium_Buy_Success_From_" + source, new Bundle());
                                    // An already acknowledged purchase is stored at once.
                                    // Otherwise it is acknowledged first and stored only on an OK
                                    // reply; any other reply stores nothing, so the next
                                    // queryPurchases tries to acknowledge it again.
                                    if (premium.getAcknowledged()) {
                                        premium.setExpireTime(expireTime);
                                        PreferencesStoreImpl.getInstance().setPremium(premium);
                                        that.premium.postValue(premium);
                                        that.purchased.postValue(true);
                                    } else {
                                        that.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(premium.getPurchaseToken()).build(), new AcknowledgePurchaseResponseListener() {
                                            @Override
                                            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                    that.logger.info("verify OK");
                                                    premium.setAcknowledged(true);
                                                    premium.setExpireTime(expireTime);
                                                    PreferencesStoreImpl.getInstance().setPremium(premium);
                                                    that.premium.postValue(premium);
                                                    that.purchased.postValue(true);
                                                }
                                            }
                                        });
                                    }
                                }
                            }).start();
                        } else if (emptyReplies.incrementAndGet() == 2) {
                            // Clearing the store makes later premium reads return null, so screens
                            // show the locked state.
                            PreferencesStoreImpl.getInstance().setPremium(null);
                            if (reportResult)
                                purchased.postValue(false);
                        }
                    }
                }
        );
        // Same flow for one-time products, except that no expiry time is set on what is stored.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        logger.info("queryPurchasesAsync purchases: " + list.size());
                        if (list.size() > 0) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    PremiumBillingViewModel that = PremiumBillingViewModel.this;
                                    that.logger.info("queryPurchasesAsync: " + list.get(0).toString());
                                    Gson gsonHelper = new Gson();
                                    Premium premium = gsonHelper.fromJson(list.get(0).toString()
                                            .replace("Purchase. Json: ", ""), Premium.class);
                                    // Same guard as the subscription branch: nothing is stored or
                                    // counted for an unparsed or non-PURCHASED purchase.
                                    if (premium == null || list.get(0).getPurchaseState() != Purchase.PurchaseState.PURCHASED)
                                        return;
                                    // Only a lifetime product id gets a fixed display name; any
                                    // other in-app id keeps its parsed name.
                                    if (premium.getProductId().contains("lifetime")) {
                                        premium.setName("Lifetime Enhancer Pro");
                                    }
                                    new Bundle().putString("package", premium.getProductId());
                                    analytics.logEvent("Premium_Buy_Success_From_" + source, new Bundle());
                                    that.logger.info("purchase getAcknowledged: " + premium.getAcknowledged());
                                    // Stored without an expire time, unlike subscriptions.
                                    if (premium.getAcknowledged()) {
                                        PreferencesStoreImpl.getInstance().setPremium(premium);
                                        that.premium.postValue(premium);
                                        that.purchased.postValue(true);
                                    } else {
                                        that.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(premium.getPurchaseToken()).build(), new AcknowledgePurchaseResponseListener() {
                                            @Override
                                            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                    that.logger.info("verify OK");
                                                    premium.setAcknowledged(true);
                                                    PreferencesStoreImpl.getInstance().setPremium(premium);
                                                    that.premium.postValue(premium);
                                                    that.purchased.postValue(true);
                                                }
                                            }
                                        });
                                    }
                                }
                            }).start();
                        } else if (emptyReplies.incrementAndGet() == 2) {
                            PreferencesStoreImpl.getInstance().setPremium(null);
                            if (reportResult)
                                purchased.postValue(false);
                        }
                    }
                }
        );
    }

    public LiveData<Boolean> getPurchased() {
        return purchased;
    }

    public LiveData<Premium> getPremium() {
        return premium;
    }

    public LiveData<List<ProductDetails>> getSubscriptionDetails() {
        return subscriptionDetails;
    }

    public MutableLiveData<List<ProductDetails>> getInAppDetails() {
        return inAppDetails;
    }

    /**
     * productId is forwarded to queryProductDetails once setup succeeds, so null means the default
     * weekly and yearly subscriptions. Pending purchases are enabled on the client.
     */
    public void connect(Context context, String productId) {
        billingClient = BillingClient.newBuilder(context)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> list) {
                        // Purchase updates are only logged here; nothing is stored until
                        // queryPurchases runs.
                        logger.info("onPurchasesUpdated list: " + list);
                    }
                })
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    logger.info("queryProducts: ");
                    ready = true;
                    queryProductDetails(productId);
                } else {
                    // On setup failure ready stays false, so queryPurchases keeps returning early,
                    // and observers of subscription details get null.
                    subscriptionDetails.postValue(null);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

}
