// Stand-in for Google Play Billing (com.android.billingclient), which no registry reached here
// serves: the answer of an acknowledge.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
