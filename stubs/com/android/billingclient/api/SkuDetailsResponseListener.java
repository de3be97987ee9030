// Stand-in for Google Play Billing (com.android.billingclient), which no registry reached here
// serves: the answer of a SkuDetails query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
