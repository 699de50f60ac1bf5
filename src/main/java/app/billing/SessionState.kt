package app.billing

import analytics.Analytics
import co.valmera.app.ValmeraApplication
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/** What this process has read and logged of the device's in-app purchases. */
object SessionState {
    private var historyRead = false
    /**
     * Never cleared here, so each purchase token is logged at most once per process.
     */
    private val loggedTokens = HashSet<String>()

    /** False the first time, so that the purchase history is read once; after that, the purchases owned now. */
    @JvmStatic
    fun shouldFlushInApp(): Boolean = historyRead.also { historyRead = true }

    /** Logs each purchase not logged before as an app event, with its product's price where known. */
    @JvmStatic
    fun logPurchases(purchases: Map<String, Purchase>, productDetails: Map<String, ProductDetails>) {
        // HashSet.add returns false for a token already present, which drops purchases logged
        // before or repeated in this batch.
        purchases.values.filter { loggedTokens.add(it.purchaseToken) }.forEach { purchase ->
            val params = hashMapOf<String, Any>("productId" to purchase.productId, "purchaseTime" to purchase.purchaseTime)
            // Without the product's details the event carries no value or currency.
            productDetails[purchase.productId]?.let {
                // Micros to whole units, e.g. 4_990_000 micros gives 4.99.
                params["value"] = it.priceAmountMicros / 1_000_000.0
                params["currency"] = it.priceCurrencyCode
            }
            Analytics.logEvent("in_app_purchase", params, ValmeraApplication.context)
        }
    }
}
