// Stand-in for Google Play Billing (com.android.billingclient), which no registry reached here
// serves: the answer of a consume.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
