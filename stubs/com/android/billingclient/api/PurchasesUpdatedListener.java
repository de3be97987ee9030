// Stand-in for Google Play Billing (com.android.billingclient), which no registry reached here
// serves: the listener of billing flows.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
