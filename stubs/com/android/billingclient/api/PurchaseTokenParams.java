// Stand-in for Google Play Billing (com.android.billingclient), which no registry reached here
// serves: what an acknowledge or a consume is given: the purchase's
// token (AcknowledgePurchaseParams, ConsumeParams).
package com.android.billingclient.api;

import java.util.function.Function;

public abstract class PurchaseTokenParams {
    final String purchaseToken;

    PurchaseTokenParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static final class Builder<P extends PurchaseTokenParams> {
        private final Function<String, P> make;
        private String purchaseToken;

        Builder(Function<String, P> make) {
            this.make = make;
        }

        public Builder<P> setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * An unset token passes here; Play Billing's build() throws.
         */
        public P build() {
            return make.apply(purchaseToken);
        }
    }
}
