// Stand-in for Google Play Billing (com.android.billingclient), which no registry reached here
// serves: a product as the older store answer describes it, with a plain price text.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    /** No store quotes a price here. */
    public String getPrice() {
        return "price not available";
    }
}
