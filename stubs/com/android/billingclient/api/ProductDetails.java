// Stand-in for Google Play Billing (com.android.billingclient), which no registry reached here
// serves: a product as the store describes it.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }
}
