// Stand-in for Play Billing's BillingClient (outside code that can't be had here). It answers as a
// store in which nothing has been bought: the catalogue comes from products.json, a purchase flow
// ends cancelled by the user, and the purchase lists are empty unless a test's own call fills
// them. Every listener is called on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {

    /** Purchases owned by this user, per product type; empty unless a test sets them. */
    private static final Map<String, List<Purchase>> purchases = new HashMap<>();
    private static List<ProductDetails> catalogue;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored here, while Play Billing's builder needs it to bind to the Play
        // Store service.
        return new Builder();
    }

    /**
     * Test-only: makes the store answer queryPurchasesAsync for this product type with these
     * purchases (an empty list or null clears them). Nothing else in the stand-in adds a purchase.
     */
    public static void setPurchasesForTesting(String productType, List<Purchase> list) {
        synchronized (purchases) {
            purchases.put(productType, list == null ? new ArrayList<>() : new ArrayList<>(list));
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        // Setup always succeeds on a later turn of the main loop and the connection never drops,
        // so onBillingServiceDisconnected is never called, unlike Play Billing, where setup can
        // fail and the service can disconnect later.
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        mainHandler.post(() -> {
            List<ProductDetails> found = new ArrayList<>();
            if (!ready) {
                listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), found);
                return;
            }
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                for (ProductDetails details : catalogue()) {
                    if (details.getProductId().equals(product.getProductId())
                            && details.getProductType().equals(product.getProductType())) {
                        found.add(details);
                    }
                }
            }
            listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
        });
    }

    /** The flow never charges: the user backs out, which the purchases listener is told. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        }
        for (BillingFlowParams.ProductDetailsParams item : params.getProductDetailsParamsList()) {
            // ProductDetails has no equals in this stub, so contains compares identity and only
            // objects from this catalogue pass; Play Billing's ProductDetails compares its JSON,
            // so an equal copy would be accepted there.
            if (!catalogue().contains(item.getProductDetails())) {
                return result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase.");
            }
        }
        BillingResult cancelled = result(BillingResponseCode.USER_CANCELED, "User canceled the purchase flow.");
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(cancelled, null));
        return cancelled;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        mainHandler.post(() -> {
            if (!ready) {
                listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), new ArrayList<>());
                return;
            }
            List<Purchase> owned;
            synchronized (purchases) {
                List<Purchase> list = purchases.get(params.getProductType());
                owned = list == null ? new ArrayList<>() : new ArrayList<>(list);
            }
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned);
        });
    }

    /** Marks the owned purchase with this token as acknowledged. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            BillingResult disconnected = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
            mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(disconnected));
            return;
        }
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (purchases) {
            for (List<Purchase> list : purchases.values()) {
                for (int i = 0; i < list.size(); i++) {
                    Purchase purchase = list.get(i);
                    if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                        try {
                            JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                            list.set(i, new Purchase(json.toString(), purchase.getSignature()));
                            code = BillingResponseCode.OK;
                        } catch (JSONException e) {
                            code = BillingResponseCode.ERROR;
                        }
                    }
                }
            }
        }
        BillingResult answer = result(code, "");
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static synchronized List<ProductDetails> catalogue() {
        if (catalogue == null) {
            try (InputStream in = BillingClient.class.getResourceAsStream("products.json")) {
                if (in == null) {
                    throw new IllegalStateException("products.json not on the class path");
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray products = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("products");
                List<ProductDetails> list = new ArrayList<>();
                for (int i = 0; i < products.length(); i++) {
                    list.add(new ProductDetails(products.getJSONObject(i).toString()));
                }
                catalogue = list;
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("products.json unreadable", e);
            }
        }
        return catalogue;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This does nothing here, while in Play Billing it turns on support for pending purchases,
         * which recent versions of build require.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }
}
