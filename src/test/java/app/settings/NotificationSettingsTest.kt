/*
 * Tests the settings screen: notification switches that update both the server and local
 * preferences, a device count, and removal of this device. Setup logs in user 7 and records two
 * logged-in devices with e-mail on. It stores push-1 as this device's token, and the server's
 * device set holds push-1 and push-2. The tests cover successful updates, a failed update with
 * retry, removal using the messaging service's token, and removal with no token at all.
 */
package app.settings

import android.content.DialogInterface
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import app.prefs.SharedPrefsStore
import backend.BackendStandIn
import co.lynde.xzgat.R
import co.valmera.app.cloudmessaging.handle.FcmMessagingService
import co.valmera.app.ui.common.settings.SettingsActivity
import co.valmera.app.utils.AppConstants.AttendanceStatus
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.errorDialog
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    private val backend = BackendStandIn()
    /**
     * Assigned in setup from the store that logIn returns, so both the tests and the app use the
     * same preferences.
     */
    private lateinit var prefs: SharedPrefsStore

    @Before
    fun logInOnTwoDevices() {
        prefs = logIn(backend, 7)
        prefs.loggedInDeviceCount = 2
        // Storing the YES value makes the e-mail switch start checked.
        prefs.userSettingsEmail = AttendanceStatus.YES.value
        prefs.deviceId = "push-1"
        backend.notificationSettings.devices[7] = mutableSetOf("push-1", "push-2")
    }

    @After
    fun stopBackend() = backend.close()

    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * Returns null when user 7 has no settings map or the key is absent.
     */
    private fun serverSetting(name: String) = backend.notificationSettings.settings[7]?.get(name)

    @Test
    fun showsTheDevicesUpdatesEachSettingAndRemovesThisDevice() {
        val activity = open()
        assertEquals("Logged in on 2 devices", activity.findViewById<TextView>(R.id.tvDeviceCount).text.toString())
        assertTrue(activity.findViewById<Switch>(R.id.switchEmail).isChecked)
        assertFalse(activity.findViewById<Switch>(R.id.switchSms).isChecked)

        // SMS starts off, so this click turns it on. The preference changes first, and then the
        // server value is checked as 1.
        activity.findViewById<Switch>(R.id.switchSms).performClick()
        waitUntil { prefs.userSettingsSms == AttendanceStatus.YES.value }
        assertEquals(1, serverSetting("sms"))
        assertEquals("SMS settings updated", ShadowToast.getTextOfLatestToast())

        // E-mail starts on, so this click turns it off and the server value becomes 0.
        activity.findViewById<Switch>(R.id.switchEmail).performClick()
        waitUntil { prefs.userSettingsEmail == AttendanceStatus.NO.value }
        assertEquals(0, serverSetting("email"))
        assertEquals("E-mail settings updated", ShadowToast.getTextOfLatestToast())

        activity.findViewById<Switch>(R.id.switchGroupStudy).performClick()
        waitUntil { prefs.isGroupStudyEnabled == AttendanceStatus.YES.value }
        assertEquals(1, serverSetting("isGroupStudyEnabled"))
        // Turning on group study also sets this boolean preference.
        assertTrue(prefs.groupStudyPreference)

        activity.findViewById<Button>(R.id.btnRemoveDevice).performClick()
        val devices = activity.findViewById<TextView>(R.id.tvDeviceCount)
        // Removal sends push-1, the stored token, so only push-2 remains on the server.
        waitUntil { devices.text.toString() == "This device is removed" }
        assertEquals("This device is removed", devices.text.toString())
        assertEquals(setOf("push-2"), backend.notificationSettings.devices[7])
    }

    @Test
    fun aFailedSettingPutsTheSwitchBackAndRetryUpdatesIt() {
        // Sessions are cleared before the screen opens, so the first setting update fails.
        backend.sessions.clear()
        val activity = open()
        val sms = activity.findViewById<Switch>(R.id.switchSms)
        sms.performClick()
        waitUntil { errorDialog() != null }
        // A failed update puts the switch back, and the preference keeps its value of -1.
        assertFalse(sms.isChecked)
        assertEquals(-1, prefs.userSettingsSms)
        backend.signIn(7)
        // The retry sends the same update again, now with a valid session.
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { prefs.userSettingsSms == AttendanceStatus.YES.value }
        assertEquals(1, serverSetting("sms"))
        assertTrue(sms.isChecked)
    }

    /** The token that the messaging service is given is the one that removing this device sends. */
    @Test
    fun aLoggedInDeviceRemovesItself() {
        // With deviceId cleared, the expected removal depends on the messaging service created
        // below, not on a token seeded in preferences.
        prefs.deviceId = null
        // The server set holds the token reported by FirebaseMessaging, so removal succeeds only
        // if that same token is sent.
        backend.notificationSettings.devices[7] = mutableSetOf(FirebaseMessaging.getInstance().deviceToken, "push-2")
        Robolectric.buildService(FcmMessagingService::class.java).create()
        val activity = open()
        activity.findViewById<Button>(R.id.btnRemoveDevice).performClick()
        val devices = activity.findViewById<TextView>(R.id.tvDeviceCount)
        waitUntil { devices.text.toString() == "This device is removed" }
        assertEquals(setOf("push-2"), backend.notificationSettings.devices[7])
    }

    /** With no token kept for this device, Remove sends nothing and leaves the screen usable. */
    @Test
    fun removingADeviceWithNoTokenHidesTheLoading() {
        prefs.deviceId = null
        open().findViewById<Button>(R.id.btnRemoveDevice).performClick()
        // No dialog is left showing after the click.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Both tokens stay on the server because nothing was sent.
        assertEquals(setOf("push-1", "push-2"), backend.notificationSettings.devices[7])
    }
}
