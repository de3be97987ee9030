// Stand-in for Google Play Billing (com.android.billingclient), which no registry reached here
// serves: the purchase token of an acknowledge.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams extends PurchaseTokenParams {
    private AcknowledgePurchaseParams(String purchaseToken) {
        super(purchaseToken);
    }

    public static Builder<AcknowledgePurchaseParams> newBuilder() {
        return new Builder<>(AcknowledgePurchaseParams::new);
    }
}
