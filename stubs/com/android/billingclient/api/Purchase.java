// Stand-in for Google Play Billing (com.android.billingclient), which no registry reached here
// serves: a purchase the store holds.
package com.android.billingclient.api;

public final class Purchase {
    final String productId;
    final String productType;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String productId, String productType, String purchaseToken) {
        this.productId = productId;
        this.productType = productType;
        this.purchaseToken = purchaseToken;
    }

    /** The stand-in makes no pending purchases: each one it holds is paid. */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class PurchaseState {
        /**
         * Only PURCHASED is defined here; Play Billing also has PENDING.
         */
        public static final int PURCHASED = 1;
    }
}
