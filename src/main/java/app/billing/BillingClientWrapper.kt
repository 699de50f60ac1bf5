package app.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's one Play Billing client: it connects on first use, reads the device's in-app purchases
 * (those owned now, or the purchase history) with their products' prices, and keeps them pending
 * until [PurchaseEventTracker] has logged them.
 */
class BillingClientWrapper private constructor(private val client: BillingClient) {

    fun queryPurchases(productType: String, onRead: () -> Unit) =
        client.queryPurchasesAsync(productType) { keep(it, onRead) }

    fun queryPurchasesFallback(productType: String, onRead: () -> Unit) =
        client.queryPurchaseHistoryAsync(productType) { keep(it, onRead) }

    /**
     * Purchases are stored by token before their product details arrive, and a token read again
     * replaces its earlier entry.
     */
    private fun keep(purchases: List<Purchase>, onRead: () -> Unit) {
        purchases.forEach { pendingPurchases[it.purchaseToken] = it }
        // Each product id is asked for once, e.g. two purchases of one product send a single id;
        // onRead runs only from this callback.
        client.queryProductDetailsAsync(purchases.map { it.productId }.distinct()) { details ->
            details.forEach { productDetails[it.productId] = it }
            onRead()
        }
    }

    companion object {
        private var instance: BillingClientWrapper? = null
        private val readyFlag = AtomicBoolean(false)
        private val pendingPurchases = HashMap<String, Purchase>()
        private val productDetails = HashMap<String, ProductDetails>()

        /**
         * Synchronized so that two first calls cannot each build and connect their own client.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): BillingClientWrapper = instance
            ?: BillingClientWrapper(BillingClient.newClient(context.applicationContext)).also {
                instance = it
                // The flag turns true only from the connection callback and is never set back to
                // false here.
                it.client.startConnection { readyFlag.set(true) }
            }

        /** Set once the client has connected. */
        @JvmStatic
        fun getReadyFlag() = readyFlag

        /** The purchases read and not yet logged, by purchase token. */
        @JvmStatic
        fun getPendingPurchases() = pendingPurchases

        /** The products of the purchases read, by product id. */
        @JvmStatic
        fun getProductDetails() = productDetails
    }
}
