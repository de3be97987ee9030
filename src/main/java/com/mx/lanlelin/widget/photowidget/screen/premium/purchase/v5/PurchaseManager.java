/*
 * Wraps the Play Billing client in one shared instance that connects, loads owned purchases and
 * product data, launches purchase flows and reports their results. connectBilling builds the
 * client with purchasesUpdatedListener. Once setup succeeds, it queries owned in-app and
 * subscription purchases into listPurchased and listSubscribed. It also uses a feature check to
 * choose between the ProductDetails and SkuDetails APIs and caches the product lists that come
 * back. purchase and subscribe pick the V5 or V4 launcher from isSupportProductDetails and look up
 * the cached details by product id. Flow results come back through purchasesUpdatedListener, which
 * acknowledges new purchases and notifies the PurchaseCallback.
 */
package com.mx.lanlelin.widget.photowidget.screen.premium.purchase.v5;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.gson.Gson;
import com.mx.lanlelin.widget.photowidget.config.Event;
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref;
import com.mx.lanlelin.widget.photowidget.screen.premium.purchase.PurchaseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PurchaseManager {

    private static final String TAG = PurchaseManager.class.getName();
    /**
     * Id of the one-time in-app product, queried as INAPP on both API paths and matched with
     * equals against getSku or getProductId.
     */
    public final static String PRODUCT_LIFETIME = "widget_premium";
    /**
     * Subscription ids, queried as SUBS on the SkuDetails path and matched with equals in the
     * lookup helpers.
     */
    public final static String PRODUCT_SUB_MONTH = "mirroring_pro_month";
    public final static String PRODUCT_SUB_YEAR = "mirroring_pro_year";

    /**
     * Null until connectBilling runs; several public methods call connectBilling when it is null,
     * and each call to it replaces this with a newly built client.
     */
    private BillingClient billingClient;

    /**
     * Written only through setPurchased and read only by hasSubVip; it is separate from the
     * isPurchased() method, which inspects listPurchased instead.
     */
    private boolean isPurchased;

    private PurchaseCallback callback;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PurchaseManager instance = null;
    /**
     * Filled by async callbacks on the SkuDetails path and empty until those return, so lookups
     * made before then find nothing, the V4 launchers return without a flow, and getPrice returns
     * an empty string.
     */
    private List<SkuDetails> skuDetailsListIAPv4 = new ArrayList<>();
    private List<SkuDetails> skuDetailsListSUBv4 = new ArrayList<>();

    /**
     * The IAP list is replaced outright by the ProductDetails callback, which assigns the list the
     * library hands back rather than adding to this one.
     */
    private List<ProductDetails> productDetailsListIAPv5 = new ArrayList<>();
    private List<ProductDetails> productDetailsListSUBv5 = new ArrayList<>();

    /**
     * Set to true when the INAPP purchase query returns, whatever its response code, and never set
     * back to false.
     */
    private boolean isPurchasesResponse = false;
    private boolean isPurchasesResponseSUB = false;

    /**
     * Decided in onBillingSetupFinished; it is false until setup succeeds, so purchase or
     * subscribe calls made before then take the V4 route.
     */
    private boolean isSupportProductDetails;

    /**
     * Cleared and refilled in place by the purchase query callbacks; isPurchased() and
     * isSubscribed() read them.
     */
    private List<Purchase> listPurchased = new ArrayList<>();
    private List<Purchase> listSubscribed = new ArrayList<>();

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private PurchaseManager() {

    }

    public void setPurchased(boolean purchased) {
        this.isPurchased = purchased;
    }


    public void setCallback(PurchaseCallback callback) {
        this.callback = callback;
    }


    /**
     * Calls purchaseSucess whenever an acknowledge response arrives; the BillingResult code is not
     * checked.
     */
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (callback != null)
                callback.purchaseSucess();
        }
    };

    /**
     * Acknowledges a purchase only when it is in PURCHASED state and not yet acknowledged. Pending
     * or already-acknowledged purchases make no call and so produce no success callback. It relies
     * on billingClient being set, which holds when it is reached from the client's own update
     * listener.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    private PurchasesResponseListener purchaseResponseListener = new PurchasesResponseListener() {
        @Override
        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
            Log.e(TAG, "onQueryPurchasesResponse -> list.size= " + list.size());
        }
    };

    /**
     * Receives the outcome of every launched flow. An OK code with a non-null list sends each
     * purchase to handlePurchase. Any other code, including a user cancel, or OK with a null list,
     * goes to purchaseFail with the code and the debug message, when a callback is set.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener =
            new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                    Log.e(TAG, "onPurchasesUpdated -> callback= " + callback);

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && purchases != null) {
                        for (int i = 0; i < purchases.size(); i++) {
                            handlePurchase(purchases.get(i));
                        }
                    } else if (callback != null) {
                        callback.purchaseFail(billingResult.getResponseCode(), billingResult.getDebugMessage());
                    }
                }
            };

    /**
     * Synchronized, so two threads making the first call together still create a single instance.
     */
    public synchronized static PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    /**
     * Builds a fresh client with the shared update listener and pending purchases enabled, then
     * connects asynchronously. All purchase and product queries start from onBillingSetupFinished,
     * so every cache stays empty until setup reports OK.
     */
    public void connectBilling(final Context context) {
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                Log.e(TAG, "onBillingSetupFinished= " + billingResult.getResponseCode());

                // On any non-OK setup result nothing is queried. The disconnect handler below is
                // empty, so no reconnect is attempted from here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // The result of this feature check alone decides whether the ProductDetails or
                    // SkuDetails path is used below.
                    BillingResult featureProductDetails = billingClient.isFeatureSupported("fff");

                    // The owned-purchase queries run on both API paths and are started before any
                    // product details are requested.
                    checkPurchased(context);

                    checkSubscribed(context);

                    if (featureProductDetails.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        isSupportProductDetails = true;
                        QueryProductDetailsParams queryProductDetailsParamsIAP =
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(

                                                List.of(QueryProductDetailsParams.Product.newBuilder()
                                                        .setProductId(PRODUCT_LIFETIME)
                                                        .setProductType(BillingClient.ProductType.INAPP)
                                                        .build()
                                                )

                                        )
                                        .build();

                        // Subscription query parameters are built but no query is sent with them
                        QueryProductDetailsParams queryProductDetailsParamsSUB =
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(

                                                List.of(QueryProductDetailsParams.Product.newBuilder()
                                                                .setProductId(PRODUCT_SUB_MONTH)
                                                                .setProductType(BillingClient.ProductType.SUBS)
                                                                .build(),

                                                        QueryProductDetailsParams.Product.newBuilder()
                                                                .setProductId(PRODUCT_SUB_YEAR)
                                                                .setProductType(BillingClient.ProductType.SUBS)
                                                                .build()
                                                )

                                        )
                                        .build();


                        // The callback stores whatever list arrives without checking the
                        // BillingResult code.
                        billingClient.queryProductDetailsAsync(
                                queryProductDetailsParamsIAP,
                                new ProductDetailsResponseListener() {
                                    @Override
                                    public void onProductDetailsResponse(
                                            BillingResult billingResult,
                                            List<ProductDetails> productDetailsList) {
                                        productDetailsListIAPv5 = productDetailsList;
                                    }
                                });

                    } else {
                        isSupportProductDetails = false;
                        // One builder is reused. Its list and type are overwritten to the
                        // subscription ids and SUBS before the second build, so the two queries
                        // ask for different products.
                        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                        builder.setSkusList(Collections.singletonList(PRODUCT_LIFETIME))
                                .setType(BillingClient.SkuType.INAPP);

                        billingClient.querySkuDetailsAsync(builder.build(), (result, skuDetailsListIAPv4) -> PurchaseManager.this.skuDetailsListIAPv4 = skuDetailsListIAPv4);

                        builder.setSkusList(Arrays.asList(PRODUCT_SUB_YEAR, PRODUCT_SUB_MONTH)).setType(BillingClient.SkuType.SUBS);
                        billingClient.querySkuDetailsAsync(builder.build(), (result, skuDetailsListSUBv4) -> PurchaseManager.this.skuDetailsListSUBv4 = skuDetailsListSUBv4);
                    }

                    // The purchase queries started above are asynchronous, so the lists may not
                    // yet hold their results when they are read here.
                    boolean isRemoveAds = isRemovedAds(context);

                    // This can only grant VIP, never take it away. For example, isVip false with
                    // isRemoveAds true becomes true, while isVip true with isRemoveAds false stays
                    // true.
                    if (!DataPref.INSTANCE.isVip(context)) {
                        DataPref.INSTANCE.setIsVip(context, isRemoveAds);
                    }

                    Log.e(TAG, "isRemovedAds= " + isRemoveAds);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void endConnection() {
        // Guarded against a null client. The field is left set afterwards, so the lazy
        // connectBilling calls elsewhere will not reconnect.
        if (billingClient != null) billingClient.endConnection();
    }

    /**
     * Logs a label for states 0 to 3 and returns the raw state; any other value logs nothing. It
     * requires connectBilling to have run, because billingClient is read directly.
     */
    public Integer stateConnect() {
        int connectionState = billingClient.getConnectionState();
        if (connectionState == 0) {
            Log.e(TAG, "DISCONNECTED");
        } else if (connectionState == 1) {
            Log.e(TAG, "CONNECTING");
        } else if (connectionState == 2) {
            Log.e(TAG, "CONNECTED");
        } else if (connectionState == 3) {
            Log.e(TAG, "CLOSED");
        }
        return connectionState;
    }

    /**
     * Consumes only when getPurchase finds a purchase for the id. The result listener is empty, so
     * the outcome is not reported.
     */
    public void consume(String productID) {
        Purchase purchase = getPurchase(productID);
        if (purchase != null) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
            };

            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * When no client exists yet and a context is given, this starts a connection but still answers
     * at once. The lists can only be filled by a connected client's queries, so that call returns
     * false. A null context with no client also returns false.
     */
    public boolean isRemovedAds(Context context) {
        if (billingClient == null) {
            if (context == null) return false;
            connectBilling(context);
        }
        return isPurchased() || isSubscribed();
    }

    /**
     * Reflects only the flag set through setPurchased, not the queried purchase lists.
     */
    public boolean hasSubVip() {
        return isPurchased;
    }


    /**
     * True once the INAPP purchase query has returned at least once.
     */
    public Boolean isPurchaseRespone() {
        return isPurchasesResponse;
    }

    private void checkPurchasedV4(final Context context) {
        billingClient.queryPurchasesAsync(
                BillingClient.SkuType.INAPP,
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        isPurchasesResponse = true;
                        listPurchased.clear();
                        listPurchased.addAll(list);


                        EventBus.getDefault().post(new Event.OnQueryPurchaseResponse());
                    }
                });
    }

    /**
     * Replaces the listPurchased contents with the returned list, regardless of the response code.
     * It then posts OnQueryPurchaseResponse, so subscribers see the updated list when they react.
     */
    private void checkPurchased(final Context context) {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {

                        isPurchasesResponse = true;
                        listPurchased.clear();
                        listPurchased.addAll(list);

                        Log.e(TAG, "checkPurchased -> onQueryPurchasesResponse -> list.size= " + list.size());

                        EventBus.getDefault().post(new Event.OnQueryPurchaseResponse());

                    }
                });
    }

    /**
     * Same refill for subscriptions, but it sets no flag and posts no event.
     */
    private void checkSubscribed(final Context context) {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {

                        listSubscribed.clear();
                        listSubscribed.addAll(list);
                    }
                });
    }

    /**
     * True if any in-app purchase is in PURCHASED state; pending ones do not count. For example,
     * [PENDING, PURCHASED] gives true, while [PENDING] gives false.
     */
    private boolean isPurchased() {

        if (listPurchased.isEmpty()) return false;

        for (Purchase purchase : listPurchased) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }


    /**
     * Same rule applied to subscriptions: at least one entry in PURCHASED state is required.
     */
    private boolean isSubscribed() {

        if (listSubscribed.isEmpty()) return false;

        for (Purchase purchase : listSubscribed) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }


    /**
     * The route depends on isSupportProductDetails, which stays false until billing setup has
     * succeeded.
     */
    public void purchase(Activity activity, String productId) {
        Log.e(TAG, "purchase -> productId= " + productId + " /isSupportProductDetails= " + isSupportProductDetails);
        if (isSupportProductDetails) {
            purchaseV5(activity, productId);
        } else {
            purchaseV4(activity, productId);
        }
    }

    /**
     * If no client exists, it connects, but the cache is read immediately afterwards and is still
     * empty, so that call returns without launching. It searches the in-app SkuDetails list only.
     */
    private void purchaseV4(Activity activity, String productId) {

        if (billingClient == null) {
            connectBilling(activity);
        }

        SkuDetails skuDetails = getSkuDetail(skuDetailsListIAPv4, productId);

        if (skuDetails == null) {
            return;
        }
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Looks up the product in the in-app ProductDetails list and returns silently when there is no
     * match. The launch result is logged both as an object and as JSON.
     */
    public void purchaseV5(Activity activity, String productId) {

        if (billingClient == null) {
            connectBilling(activity);
        }
        ProductDetails productDetails = getProductDetail(productDetailsListIAPv5, productId);
        if (productDetails == null) {
            return;
        }

        // A single ProductDetailsParams entry with no offer token set.
        List productDetailsParamsList =

                List.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);

        Log.e(TAG, "purchaseV5 -> billingResult= " + billingResult+"------"+ new Gson().toJson(billingResult));
    }

    /**
     * Uses the same flag as purchase to choose between the V5 and V4 subscription launchers.
     */
    public void subscribe(Activity activity, String productId) {
        if (isSupportProductDetails) {
            subscribeV5(activity, productId);
        } else {
            subscribeV4(activity, productId);
        }
    }


    /**
     * Searches the subscription SkuDetails list. Any exception during lookup or launch is caught
     * and printed, so the caller gets no signal.
     */
    public void subscribeV4(Activity activity, String productId) {

        if (billingClient == null) {
            connectBilling(activity);
        }

        try {
            SkuDetails skuDetails = getSkuDetail(skuDetailsListSUBv4, productId);

            if (skuDetails == null) return;

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();

            billingClient.launchBillingFlow(activity, billingFlowParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches productDetailsListSUBv5 and returns without a flow when no entry matches.
     * Exceptions are caught and printed, as in subscribeV4.
     */
    public void subscribeV5(Activity activity, String productId) {
        if (billingClient == null) {
            connectBilling(activity);
        }

        try {

            ProductDetails productDetails = getProductDetail(productDetailsListSUBv5, productId);
            if (productDetails == null) return;

            List productDetailsParamsList =

                    List.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
                    );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            billingClient.launchBillingFlow(activity, billingFlowParams);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the first entry whose sku equals productId. An empty list, no match or a null
     * productId returns null.
     */
    private SkuDetails getSkuDetail(List<SkuDetails> list, String productId) {

        if (!list.isEmpty()) {
            for (SkuDetails skuDetails : list) {
                if (skuDetails.getSku().equals(productId)) {
                    return skuDetails;
                }
            }
        }
        return null;
    }

    /**
     * Same first-match rule by product id; it returns null on an empty list or when nothing
     * matches.
     */
    private ProductDetails getProductDetail(List<ProductDetails> list, String productId) {

        if (!list.isEmpty()) {
            for (ProductDetails productDetails : list) {
                if (productDetails.getProductId().equals(productId)) {
                    return productDetails;
                }
            }
        }
        return null;
    }


    /**
     * Returns an empty string when the client is missing or not ready. Otherwise it checks the
     * subscription list first, then the in-app list, and returns the first match's formatted
     * price. Only the SkuDetails caches are read, and those are filled only on the fallback path.
     */
    public String getPrice(String productId) {

        if (billingClient == null || !billingClient.isReady()) {
            return "";
        }

        for (SkuDetails skuDetails : skuDetailsListSUBv4) {
            if (skuDetails.getSku().equals(productId)) {
                return skuDetails.getPrice();
            }
        }
        for (SkuDetails skuDetails : skuDetailsListIAPv4) {
            if (skuDetails.getSku().equals(productId)) {
                return skuDetails.getPrice();
            }
        }

        return "";
    }

    private Purchase getPurchase(String productId) {

        return null;
    }

}
