/*
 * Drives LoginBottomSheetActivity and the launcher KSplashActivity against BackendStandIn, with
 * ValmeraBuildInfo.apiBaseUrl pointed at it before each test. The cases cover fetching org
 * settings, OTP login for known and new users, wrong OTPs, and a blank registration name. They
 * also cover phone-number sign-in through SignInStandIn, including conflicting accounts and an org
 * that requires an e-mail, plus guest login and the launcher's choice of home screen. Results are
 * read from the status text, the values stored in SharedPrefsStore, the backend's users and the
 * next activity started.
 */
package app.login

import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.prefs.SharedPrefsStore
import app.ui.dialogs.MessageDialog
import app.utils.SafetyNetUtil
import backend.BackendStandIn
import co.lynde.xzgat.R
import co.valmera.app.ValmeraBuildInfo
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity
import co.valmera.app.ui.common.splash.KSplashActivity
import co.valmera.app.ui.parent.home.ParentHomeActivity
import co.valmera.app.ui.student.home.StudentHomeActivity
import co.valmera.app.ui.tutor.home.HomeActivity
import co.valmera.app.utils.AppConstants
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.truecaller.android.sdk.TrueProfile
import module.AppModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import signin.SignInStandIn
import testing.errorDialog
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val backend = BackendStandIn()
    private lateinit var prefs: SharedPrefsStore
    private lateinit var screen: LoginBottomSheetActivity

    @Before
    fun pointAtBackend() {
        // Each test opens its screens only after this, so their calls go to this backend.
        ValmeraBuildInfo.apiBaseUrl = backend.url
        // Reads the same preference files the app writes, so a test can check what a login stored.
        prefs = SharedPrefsStore(RuntimeEnvironment.getApplication(), AppModule.USER_PREFS, AppModule.APP_PREFS)
    }

    @After
    fun stopBackend() = backend.close()

    private fun open() {
        screen = Robolectric.buildActivity(LoginBottomSheetActivity::class.java).setup().get()
    }

    private fun status() = screen.findViewById<TextView>(R.id.tvLoginStatus).text.toString()

    private fun type(id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    private fun click(id: Int) = screen.findViewById<View>(id).performClick()

    /** Sends an OTP by SMS to [mobile] and enters [otp], or the one the backend sent. */
    private fun verifyOtp(mobile: String, otp: String? = null) {
        type(R.id.etContact, mobile)
        // The status is cleared so that waiting for "OTP sent" cannot pass on a status left over
        // from an earlier send.
        screen.findViewById<TextView>(R.id.tvLoginStatus).text = ""
        click(R.id.btnOtpBySms)
        waitUntil { status() == "OTP sent" }
        // Without a given OTP, the last one the backend sent to this contact is used, so after a
        // second send to the same number the newest code is entered.
        type(R.id.etOtp, otp ?: backend.login.otps.values.last { it.contact == mobile }.otp)
        click(R.id.btnVerifyOtp)
    }

    /**
     * nextStartedActivity takes the recorded start off Robolectric's queue, so each start can be
     * read only once.
     */
    private fun opened() = shadowOf(screen).nextStartedActivity?.component?.className

    @Test
    fun theOrgSettingsAreFetchedAndKept() {
        backend.login.orgSettings[ValmeraBuildInfo.orgId] = JsonObject().apply {
            addProperty("countryISO", "44")
            addProperty("dateTimeStamp", "yyyy-MM-dd")
            addProperty("timeFormat", "h:mm a")
        }
        open()
        waitUntil { prefs.orgSettings != null && prefs.appTimeFormat == "h:mm a" }
        // The countryISO, dateTimeStamp and timeFormat handed to the backend come back as
        // orgSettings data, appDateFormat and appTimeFormat.
        assertEquals("44", prefs.orgSettings!!.data!!.countryISO)
        assertEquals("yyyy-MM-dd", prefs.appDateFormat)
        assertEquals("h:mm a", prefs.appTimeFormat)
    }

    @Test
    fun aKnownUserLogsInWithTheOtpSentByItsMobile() {
        val tutor = backend.login.addUser("Asha", "9876543210", null, AppConstants.UserType.TUTOR.value, true)
        open()
        verifyOtp("9876543210")
        waitUntil { status() == "Logged in" }
        // The stored token must equal what backend.signIn returns for the same user.
        assertEquals(backend.signIn(tutor.id), prefs.accessToken)
        assertEquals(tutor.id, prefs.currentUserId)
        assertEquals(AppConstants.UserType.TUTOR.value, prefs.currentUserType)
        assertEquals(AppConstants.LoginMode.MODE_LOGGED_IN.type, prefs.userLoggedInMode)
        assertEquals(HomeActivity::class.java.name, opened())
    }

    @Test
    fun aNewUserRegistersWithTheOtpAndIsLoggedIn() {
        open()
        verifyOtp("9123456789")
        waitUntil { status() == "Registration required" }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.llRegistration).visibility)
        type(R.id.etName, "Ravi")
        // Choosing rbParent makes the new user a parent, which leads to ParentHomeActivity.
        click(R.id.rbParent)
        click(R.id.btnRegister)
        waitUntil { status() == "Logged in" }
        val user = backend.login.users.single()
        assertEquals("Ravi" to "9123456789", user.name to user.mobile)
        assertTrue(user.signedUp)
        assertEquals(AppConstants.UserType.PARENT.value, user.type)
        assertEquals(backend.signIn(user.id), prefs.accessToken)
        assertEquals("Ravi", prefs.currentUserName)
        assertEquals(ParentHomeActivity::class.java.name, opened())
    }

    @Test
    fun aWrongOtpIsRefused() {
        backend.login.addUser("Asha", "9876543210", null, AppConstants.UserType.TUTOR.value, true)
        open()
        // For a known user, OTP "0" is refused with an error dialog and no token is stored.
        verifyOtp("9876543210", otp = "0")
        waitUntil { errorDialog() != null }
        assertEquals("Invalid OTP", shadowOf(errorDialog()).message.toString())
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(null, prefs.accessToken)

        // For an unknown number, a wrong OTP still reaches registration. It is refused only at
        // register, in a MessageDialog, and no user is created.
        verifyOtp("9123456789", otp = "0")
        waitUntil { status() == "Registration required" }
        type(R.id.etName, "Ravi")
        click(R.id.btnRegister)
        waitUntil { ShadowDialog.getLatestDialog() is MessageDialog }
        val message = ShadowDialog.getLatestDialog() as MessageDialog
        assertEquals("Invalid OTP, please try again", message.findViewById<TextView>(R.id.messageText).text.toString())
        // The OK button must close the MessageDialog.
        message.findViewById<View>(R.id.okButton).performClick()
        assertFalse(message.isShowing)
        assertFalse(backend.login.users.any { it.mobile == "9123456789" })
        assertEquals(null, prefs.accessToken)
    }

    @Test
    fun aBlankNameAtRegistrationShowsTheServersMessage() {
        open()
        verifyOtp("9123456789")
        waitUntil { status() == "Registration required" }
        // No name is typed, so the backend refuses the registration and nothing is stored.
        click(R.id.btnRegister)
        waitUntil { errorDialog() != null }
        assertEquals("Enter your name", shadowOf(errorDialog()).message.toString())
        assertTrue(backend.login.users.isEmpty())
        assertEquals(null, prefs.accessToken)
    }

    @Test
    fun theLauncherOpensTheHomeScreenOfTheSavedUsersType() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        for ((type, home) in listOf(AppConstants.UserType.TUTOR.value to HomeActivity::class.java,
                AppConstants.UserType.STUDENT.value to StudentHomeActivity::class.java)) {
            // Each pass logs user 7 in again with the pass's type and the logged-in mode, so the
            // launcher should open that type's home screen.
            logIn(backend, 7).apply { currentUserType = type; setUserLoggedInMode(AppConstants.LoginMode.MODE_LOGGED_IN) }
            // The attestation result is reset so the wait below sees the result this pass starts,
            // not the previous pass's.
            SafetyNetUtil.getAttestationData().value = null
            val launcher = Robolectric.buildActivity(KSplashActivity::class.java).setup()
            assertEquals(home.name, shadowOf(launcher.get()).nextStartedActivity?.component?.className)
            assertTrue(launcher.get().isFinishing)
            launcher.destroy()
            // The attestation that the launcher set going is delivered before the next start: a
            // post still pending when a test ends would hold back every later one.
            waitUntil(20_000) { SafetyNetUtil.getAttestationData().value?.status == "verified" }
        }
    }

    @Test
    fun aSignInWhoseNumberBelongsToAnotherAccountShowsTheConflict() {
        val tutor = backend.login.addUser("Asha", "9000000001", null, AppConstants.UserType.TUTOR.value, true)
        val parent = backend.login.addUser("Ravi", "9000000001", null, AppConstants.UserType.PARENT.value, true)
        // The sign-in yields a number shared by the tutor and the parent, so the backend reports a
        // conflict listing both accounts.
        SignInStandIn.phoneProfile = TrueProfile("+919000000001", "IN")
        open()
        click(R.id.btnPhoneSignIn)
        waitUntil { status().startsWith("This sign-in belongs to another account") }
        // The status carries the accounts as JSON after ": ", expected in the order the users were
        // added.
        val accounts = JsonParser.parseString(status().substringAfter(": ")).asJsonObject.getAsJsonArray("accounts")
        assertEquals(listOf(tutor.id to "Asha", parent.id to "Ravi"), accounts.map { it.asJsonObject.let { a -> a["id"].asInt to a["name"].asString } })
        assertEquals(null, prefs.accessToken)
        assertEquals(null, opened())
        // phoneProfile is shared by every test, so it is reset before the test ends.
        SignInStandIn.phoneProfile = null
    }

    @Test
    fun aPhoneNumberSignInLogsInItsUserAndLeavesTheUnregisteredTopics() {
        // Meera starts as not signed up, and the phone sign-in marks her as signed up.
        val student = backend.login.addUser("Meera", "9000000001", null, AppConstants.UserType.STUDENT.value, false)
        SignInStandIn.phoneProfile = TrueProfile("+919000000001", "IN")
        // Of these topics only "news" must remain; login leaves both unregistered-user topics.
        FirebaseMessaging.getInstance().topics += listOf("unregistered_user", "valmera_unregistered_user", "news")
        open()
        click(R.id.btnPhoneSignIn)
        waitUntil { status() == "Logged in" }
        assertTrue(student.signedUp)
        assertEquals(backend.signIn(student.id), prefs.accessToken)
        assertEquals(StudentHomeActivity::class.java.name, opened())
        assertEquals(setOf("news"), FirebaseMessaging.getInstance().topics)
        SignInStandIn.phoneProfile = null
    }

    /** When the org requires an e-mail, a user without one is asked to register, not logged in. */
    @Test
    fun anOrgThatRequiresAnEmailAsksAUserWithoutOneToRegister() {
        // With isEmailRequired set to 1, both OTP login and phone sign-in for Meera end at
        // registration instead of a login.
        backend.login.orgSettings[ValmeraBuildInfo.orgId] = JsonObject().apply { addProperty("isEmailRequired", 1) }
        backend.login.addUser("Meera", "9000000001", null, AppConstants.UserType.STUDENT.value, false)
        open()
        // Verification starts only once the org settings are stored.
        waitUntil { prefs.orgSettings != null }
        verifyOtp("9000000001")
        waitUntil { status() == "Registration required" }
        assertEquals("Registration required", status())

        SignInStandIn.phoneProfile = TrueProfile("+919000000001", "IN")
        // A new screen is opened for the phone sign-in, and screen now refers to it.
        open()
        click(R.id.btnPhoneSignIn)
        waitUntil { status() == "Registration required" }
        SignInStandIn.phoneProfile = null
        assertEquals("Registration required", status())
        assertEquals(null, prefs.accessToken)
    }

    @Test
    fun aGuestLogsInWithAnOtpAndBecomesThatUser() {
        open()
        click(R.id.btnGuest)
        waitUntil { status() == "Logged in as a guest" }
        // Guest login creates exactly one user on the backend.
        val guest = backend.login.users.single()
        assertEquals(AppConstants.UserType.GUEST.value, prefs.currentUserType)
        assertEquals(StudentHomeActivity::class.java.name, opened())

        verifyOtp("9555555555")
        waitUntil { status() == "Logged in" }
        // Verifying an OTP as a guest turns that same user into a student with this number instead
        // of creating a second user.
        assertEquals(listOf(guest), backend.login.users)
        assertEquals("9555555555" to AppConstants.UserType.STUDENT.value, guest.mobile to guest.type)
        assertEquals(AppConstants.UserType.STUDENT.value, prefs.currentUserType)
        assertEquals(backend.signIn(guest.id), prefs.accessToken)
    }
}
