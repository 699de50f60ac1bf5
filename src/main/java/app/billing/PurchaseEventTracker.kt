package app.billing

import android.content.Context
import app.fensatix.FensaTix

/**
 * Every entry point returns early once FensaTix has a report for this class. It catches
 * Throwable so that failures are reported, not thrown.
 */
object PurchaseEventTracker {
    // Purchase event tracking
    @JvmStatic
    fun sendPurchaseEvents(context: Context) {
        if (FensaTix.isReported(PurchaseEventTracker::class.java)) return
        try {
        // Early return if Google Play Billing Library not available
            if (BillingClassProbe.findClass("com.android.billingclient.api.Purchase") == null) {
                return
            }

            val helper = BillingClientWrapper.getInstance(context) ?: return

            // Purchases are only queried once the ready flag is set. Until then, nothing is logged
            // or cleared.
            if (BillingClientWrapper.getReadyFlag().get()) {
                // Either query path ends in clearPendingEvents.
                if (SessionState.shouldFlushInApp()) {
                    helper.queryPurchases("inapp") {
                        flushInAppEvents()
                    }
                } else {
                    helper.queryPurchasesFallback("inapp") {
                        flushInAppEventsFallback()
                    }
                }
            }
        } catch (err: Throwable) {
            FensaTix.report(err, PurchaseEventTracker::class.java)
        }
    }

    @JvmStatic
    fun flushInAppEvents() {
        if (FensaTix.isReported(PurchaseEventTracker::class.java)) return
        try {
        clearPendingEvents()
        } catch (err: Throwable) {
            FensaTix.report(err, PurchaseEventTracker::class.java)
        }
    }

    private fun flushInAppEventsFallback() {
        if (FensaTix.isReported(PurchaseEventTracker::class.java)) return
        try {
        clearPendingEvents()
        } catch (err: Throwable) {
            FensaTix.report(err, PurchaseEventTracker::class.java)
        }
    }

    private fun clearPendingEvents() {
        if (FensaTix.isReported(this)) return
        try {
        // Hand the pending purchases over for logging, then drop them
        SessionState.logPurchases(BillingClientWrapper.getPendingPurchases(), BillingClientWrapper.getProductDetails())
        // This runs only after logPurchases returns. If logging throws, the catch skips it and the
        // purchases stay pending.
        BillingClientWrapper.getPendingPurchases().clear()
        } catch (err: Throwable) {
            FensaTix.report(err, this)
        }

    }
}
