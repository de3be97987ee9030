// Stand-in for Google Play Billing (com.android.billingclient), which no registry reached here
// serves: the listener of a connection.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
