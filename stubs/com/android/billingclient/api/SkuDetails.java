// Stand-in for Google Play Billing (com.android.billingclient), which no registry reached here
// serves: a product as the older store answer describes it, with a plain price text.
package com.android.billingclient.api;

public final class SkuDetails {
    final ProductDetails product;

    SkuDetails(String sku, String type) {
        product = new ProductDetails(sku, type);
    }

    public String getSku() {
        return product.getProductId();
    }

    /** No store quotes a price here. */
    public String getPrice() {
        return "price not available";
    }
}
