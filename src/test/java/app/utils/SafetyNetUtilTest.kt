package app.utils

import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.Observer
import app.prefs.SharedPrefsStore
import backend.AttestationArea
import backend.BackendStandIn
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.safetynet.DeviceAttestationData
import co.valmera.app.data.model.safetynet.SafetynetData
import co.valmera.app.ui.common.splash.KSplashActivity
import co.valmera.app.utils.AppConstants
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class SafetyNetUtilTest {

    private val backend = BackendStandIn()
    private lateinit var prefs: SharedPrefsStore

    @Before
    fun logIn() {
        prefs = logIn(backend, 7).apply { setUserLoggedInMode(AppConstants.LoginMode.MODE_LOGGED_IN) }
        // Each test is a new process: no check under way and no attestation data from a test before.
        ValmeraApplication.isSafetyNetCheckAllowed = true
        SafetyNetUtil.getAttestationData().value = null
    }

    @After
    fun stop() {
        // Any check still running must finish and reopen the gate before Play services is reset
        // and the backend closes.
        waitUntil(20_000) { ValmeraApplication.isSafetyNetCheckAllowed }
        // These availability values are static and would carry into the next test.
        GoogleApiAvailability.availability = ConnectionResult.SUCCESS
        GoogleApiAvailability.failureStatus = 0
        backend.close()
    }

    /**
     * Starts the app on a device with this id, as a new session does on a device: the launcher
     * opens the home screen and finishes in onCreate, so it is destroyed without being started.
     */
    private fun startSession(deviceId: String) {
        // Each test uses its own device id, so the backend's records and the observed data belong
        // to that test alone.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        val launcher = Robolectric.buildActivity(KSplashActivity::class.java).create()
        assertTrue(launcher.get().isFinishing)
        launcher.destroy()
    }

    private fun reports(deviceId: String) = backend.attestation.devices[deviceId]?.reports.orEmpty()

    /**
     * The shared attestation data may hold another device's answer, so it only counts when the
     * device id matches.
     */
    private fun observed(deviceId: String) = SafetyNetUtil.getAttestationData().value?.takeIf { it.deviceId == deviceId }

    @Test
    fun aSessionAttestsTheDeviceWithAPlayIntegrityTokenForTheServersNonce() {
        startSession("device-a")
        waitUntil(20_000) { observed("device-a")?.status == "verified" }
        // The backend issued exactly one nonce, and the reported token is built from it.
        val nonce = backend.attestation.devices["device-a"]!!.nonces.single()
        assertEquals(listOf(AttestationArea.Report(7, "integrity:4400:$nonce", true, null)), reports("device-a"))
        assertEquals("verified", observed("device-a")?.status)
    }

    @Test
    fun aFailedSafetyNetCheckOrMissingPlayServicesIsSentAsItsErrorCode() {
        // With apiType 0, the failure status set here (7) is sent as the error code, with no
        // token.
        backend.attestation.apiType = 0
        GoogleApiAvailability.failureStatus = 7
        startSession("device-b")
        waitUntil(20_000) { observed("device-b")?.status == "failed" }
        assertEquals(listOf(AttestationArea.Report(7, null, false, 7)), reports("device-b"))

        // Missing Play services is sent as error code 1, the value of
        // ConnectionResult.SERVICE_MISSING.
        GoogleApiAvailability.availability = ConnectionResult.SERVICE_MISSING
        startSession("device-c")
        waitUntil(20_000) { observed("device-c")?.status == "failed" }
        assertEquals(listOf(AttestationArea.Report(7, null, false, 1)), reports("device-c"))
    }

    @Test
    fun anAttestationSavedAfterAFailedUploadIsSentAgainAndCleared() {
        // The saved token's nonce must be one the backend already issued to this device.
        val device = AttestationArea.Device("device-d").apply { nonces += "nonce-1" }
        backend.attestation.devices["device-d"] = device
        // This is an attestation left in prefs as JSON after a failed upload; the session should
        // resend it and then clear it.
        prefs.attestData = Gson().toJson(SafetynetData("safetynet:safetynet-key:nonce-1", "device-d"))
        val answers = mutableListOf<DeviceAttestationData>()
        // Every answer is kept so the wait can tell whether the first answer for this device came
        // from the resend.
        val record = Observer<DeviceAttestationData?> { it?.let(answers::add) }
        SafetyNetUtil.getAttestationData().observeForever(record)
        startSession("device-d")
        // The fetch and the resend run at once. When the fetch's nonce reaches the launcher first, it
        // attests too: the test ends once that check has reported, posted its answer (the gate opens
        // after the post) and the answer has been delivered.
        waitUntil(20_000) {
            prefs.attestData == null && observed("device-d")?.status == "verified" && (answers.first { it.deviceId == "device-d" }.nonce == null ||
                reports("device-d").any { it.token?.startsWith("integrity") == true } && ValmeraApplication.isSafetyNetCheckAllowed)
        }
        // Any answer still posted to the main thread is delivered before the observer is removed.
        shadowOf(Looper.getMainLooper()).idle()
        SafetyNetUtil.getAttestationData().removeObserver(record)
        // The resent token reaches the backend unchanged and verified; its prefix tells it apart
        // from a fresh integrity token.
        assertEquals(AttestationArea.Report(7, "safetynet:safetynet-key:nonce-1", true, null), reports("device-d").first { it.token!!.startsWith("safetynet") })
        assertNull(prefs.attestData)
    }
}
