// Stand-in for Google Play Billing (com.android.billingclient), which no registry reached here
// serves. It connects and answers unpaid: no purchases are owned, product details are made from the
// ids asked, and a billing flow takes no payment (USER_CANCELED). Only a test's own call,
// testPurchase, makes a flow report a purchase. Listeners are called on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public final class BillingClient {
    /** Purchases owned, per application: what the store would hold for the signed-in account. */
    private static final Map<Context, List<Purchase>> owned = new WeakHashMap<>();
    /** Products whose next billing flow a test has paid for. */
    private static final Set<String> testPurchases = new HashSet<>();

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private int connectionState = 0; // 0 disconnected, 1 connecting, 2 connected, 3 closed

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * For tests only (nothing in src/main may call it): the next billing flow for productId ends
     * paid, as the store would report a purchase.
     */
    public static synchronized void testPurchase(String productId) {
        testPurchases.add(productId);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static BillingResult result(int responseCode) {
        return new BillingResult(responseCode, responseCode == BillingResponseCode.OK ? "" : "stand-in store");
    }

    private List<Purchase> owned() {
        synchronized (BillingClient.class) {
            List<Purchase> list = owned.get(context);
            if (list == null) owned.put(context, list = new ArrayList<>());
            return list;
        }
    }

    /**
     * Always connects with OK once the main looper runs, and never calls
     * onBillingServiceDisconnected, unlike the Play service, which can fail or drop the
     * connection.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        connectionState = 1;
        post(() -> {
            connectionState = 2;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        connectionState = 3;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public boolean isReady() {
        return connectionState == 2;
    }

    /** The stand-in serves every feature the app asks about. */
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.OK);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
            ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), details));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, params.type));
        }
        post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        queryPurchasesAsync(params.productType, responseListener);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : owned()) {
                if (purchase.productType.equals(productType)) purchases.add(purchase);
            }
        }
        post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases));
    }

    /**
     * Takes no payment: the flow reports USER_CANCELED, or ITEM_ALREADY_OWNED for an owned
     * product, unless testPurchase paid for it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails product = params.product();
        String productId = product.getProductId();
        synchronized (BillingClient.class) {
            if (testPurchases.remove(productId)) {
                Purchase purchase = new Purchase(productId, product.productType, UUID.randomUUID().toString());
                owned().add(purchase);
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases));
            } else {
                boolean isOwned = findOwned(productId, null) != null;
                int code = isOwned ? BillingResponseCode.ITEM_ALREADY_OWNED : BillingResponseCode.USER_CANCELED;
                post(() -> listener.onPurchasesUpdated(result(code), null));
            }
        }
        return result(BillingResponseCode.OK);
    }

    private Purchase findOwned(String productId, String purchaseToken) {
        synchronized (BillingClient.class) {
            for (Purchase purchase : owned()) {
                if (purchase.productId.equals(productId) || purchase.getPurchaseToken().equals(purchaseToken)) {
                    return purchase;
                }
            }
            return null;
        }
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = findOwned(null, params.purchaseToken);
        if (purchase != null) purchase.acknowledged = true;
        int code = purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        post(() -> responseListener.onAcknowledgePurchaseResponse(result(code)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = findOwned(null, params.purchaseToken);
        synchronized (BillingClient.class) {
            owned().remove(purchase);
        }
        int code = purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        post(() -> responseListener.onConsumeResponse(result(code), params.purchaseToken));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** The stand-in makes no pending purchases; accepted as the store requires it. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class SkuType {
        public static final String INAPP = ProductType.INAPP;
        public static final String SUBS = ProductType.SUBS;
    }
}
