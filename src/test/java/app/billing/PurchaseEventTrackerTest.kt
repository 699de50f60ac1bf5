/*
 * Checks that a purchase made through BillingClient is logged once as an "in_app_purchase" event
 * under the "Analytics" log tag when a screen resumes, however many times it resumes, and that no
 * purchase is left pending.
 */
package app.billing

import co.valmera.app.ui.common.deeplink.DeepLinkActivity
import com.android.billingclient.api.BillingClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PurchaseEventTrackerTest {

    private fun purchaseEvents() = ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { it.startsWith("in_app_purchase") }

    @Test
    fun aScreenComingToTheFrontLogsEachNewInAppPurchaseOnce() {
        val screen = Robolectric.buildActivity(DeepLinkActivity::class.java).setup()
        assertEquals(emptyList<String>(), purchaseEvents())

        BillingClient.purchase("notes_pack", "inapp", 149_000_000, "INR")
        screen.pause().resume()
        screen.pause().resume()

        val events = purchaseEvents()
        assertEquals(1, events.size)
        // The raw amount 149_000_000 is expected back as value=149.0, one millionth of it.
        assertTrue(events[0], listOf("productId=notes_pack", "value=149.0", "currency=INR").all { it in events[0] })
        assertTrue(BillingClientWrapper.getPendingPurchases().isEmpty())
    }
}
