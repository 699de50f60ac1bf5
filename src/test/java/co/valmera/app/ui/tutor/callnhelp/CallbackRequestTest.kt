/*
 * Tests the tutor's callback-request sheet opened from the request button on HomeActivity. The
 * sheet fills its number spinner from the backend's premium tutor numbers. When that list is
 * empty, it uses a phone number found in the org settings support text. A tap on call me sends a
 * request for the shown number, turns the button into Okay and shows a message with the number in
 * bold; a second tap dismisses the sheet. The tests also cover a tap with no number, a tap with a
 * rejected token, and the sheet surviving an activity rebuild.
 */
package co.valmera.app.ui.tutor.callnhelp

import android.graphics.Typeface
import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import backend.BackendStandIn
import backend.CallbackArea
import co.lynde.xzgat.R
import co.valmera.app.data.model.splash.OrgSettings
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.ui.tutor.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import testing.errorDialog
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class CallbackRequestTest {

    private val backend = BackendStandIn()

    @After
    fun stopBackend() = backend.close()

    /** Opens the tutor's home and taps "Request a callback". */
    private fun openSheet(): CallBackRequestBottomSheet {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.btnRequestCallback).performClick()
        // The sheet is shown through a fragment transaction, so the main looper is drained before
        // looking it up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the tap showed no sheet or more than one.
        return activity.supportFragmentManager.fragments.filterIsInstance<CallBackRequestBottomSheet>().single()
    }

    private fun CallBackRequestBottomSheet.text(id: Int): CharSequence = requireView().findViewById<TextView>(id).text

    private fun CallBackRequestBottomSheet.callMe() = requireView().findViewById<Button>(R.id.btnCallMe).performClick()

    @Test
    fun requestsACallbackOnThePickedNumberAndShowsItInBold() {
        logIn(backend, 7)
        backend.callback.premiumTutorNumbers += listOf("+91 9000000001", "+91 9000000002")
        val sheet = openSheet()
        waitUntil { sheet.text(R.id.tvSelectedTutor).isNotEmpty() }
        // Picking the second spinner entry updates tvSelectedTutor to that number.
        sheet.requireView().findViewById<Spinner>(R.id.spinnerTutors).setSelection(1)
        waitUntil { sheet.text(R.id.tvSelectedTutor).toString() == "+91 9000000002" }
        sheet.callMe()
        waitUntil { sheet.text(R.id.btnCallMe).toString() == "Okay" }
        assertEquals(listOf(CallbackArea.Request(7, "+91 9000000002")), backend.callback.requests)
        // The number itself is bold, not the text from an earlier "+"
        val message = sheet.text(R.id.tvReceivedMsgSubHeader) as Spanned
        // single() also asserts that the message has exactly one bold span.
        val bold = message.getSpans(0, message.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        assertEquals("+91 9000000002", message.subSequence(message.getSpanStart(bold), message.getSpanEnd(bold)).toString())
        sheet.callMe()
        shadowOf(Looper.getMainLooper()).idle()
        // The second tap, now on Okay, dismisses the sheet, so its dialog is null.
        assertNull(sheet.dialog)
    }

    /** An empty list falls back to the support number; errors toast, a 401 goes to the error dialog. */
    @Test
    fun fallsBackToTheSupportNumberAndReportsErrors() {
        val prefs = logIn(backend, 7)
        // The tutor list stays empty here, so the number is taken from the support text, without
        // the words around it.
        prefs.orgSettings = OrgSettingsResponse().apply { data = OrgSettings().apply { supportDetails = "Call us on +91 8000000000, 10 AM to 7 PM" } }
        val withSupport = openSheet()
        waitUntil { withSupport.text(R.id.tvSelectedTutor).isNotEmpty() }
        assertEquals("+91 8000000000", withSupport.text(R.id.tvSelectedTutor).toString())

        prefs.orgSettings = null
        val noNumber = openSheet()
        // A predicate that is never true simply waits out the whole timeout of 1000 before going
        // on.
        waitUntil(1000) { false } // the empty list arrives
        noNumber.callMe()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Pick a number to be called on", ShadowToast.getTextOfLatestToast())
        // Reset so that the later check for no toast is not fooled by this one.
        ShadowToast.reset()

        prefs.orgSettings = OrgSettingsResponse().apply { data = OrgSettings().apply { supportDetails = "Call us on +91 8000000000" } }
        // The rejected token should make the request fail as unauthorized.
        prefs.accessToken = "expired"
        val loggedOut = openSheet()
        waitUntil { loggedOut.text(R.id.tvSelectedTutor).isNotEmpty() }
        waitUntil(1000) { false } // the home screen's own calls answer 401 too
        // The toast and dialog shadows are cleared just before the tap, so only the outcome of
        // this request is seen.
        ShadowToast.reset()
        ShadowAlertDialog.reset()
        loggedOut.callMe()
        waitUntil { errorDialog() != null }
        assertNotNull(errorDialog())
        assertNull(ShadowToast.getTextOfLatestToast())
        // No request is stored when the call is refused.
        assertEquals(emptyList<CallbackArea.Request>(), backend.callback.requests)
    }

    /** The sheet has a public constructor, so rebuilding the screen (a rotation) brings it back. */
    @Test
    fun theSheetComesBackWhenTheScreenIsRebuilt() {
        logIn(backend, 7)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.get().findViewById<Button>(R.id.btnRequestCallback).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys and rebuilds the activity. Exactly one sheet must be there
        // afterwards, restored by the fragment manager rather than duplicated.
        home.recreate()
        assertEquals(1, home.get().supportFragmentManager.fragments.filterIsInstance<CallBackRequestBottomSheet>().size)
    }
}
