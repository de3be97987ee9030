// Stand-in for Google Play Billing (com.android.billingclient), which no registry reached here
// serves: the purchase token of a consume.
package com.android.billingclient.api;

public final class ConsumeParams extends PurchaseTokenParams {
    private ConsumeParams(String purchaseToken) {
        super(purchaseToken);
    }

    public static Builder<ConsumeParams> newBuilder() {
        return new Builder<>(ConsumeParams::new);
    }
}
