package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the Play Billing library's purchase listener (not served here; billing is not rebuilt): the type the app's empty listener implements. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
