/*
 * Receives purchase updates from the billing client and ignores them, because onPurchasesUpdated
 * has an empty body and drops both the result and the purchase list.
 */
package app.dispatch7;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class BillingListener implements PurchasesUpdatedListener {
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
