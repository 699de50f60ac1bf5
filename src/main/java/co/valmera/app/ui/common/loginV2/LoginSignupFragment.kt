/*
 * Runs every login path from one view. On creation it asks both view models for the org's settings
 * and checks for a forced update. It then wires buttons to OTP by SMS or e-mail, OTP verification,
 * phone or WhatsApp sign-in, guest login and registration. Verification and sign-in results all
 * flow through loginStateObserver into onLoginState, which shows loading, reports success, or on
 * RegistrationRequired keeps the RegistrationData and reveals the registration form. register
 * later builds its request from that saved data.
 */
package co.valmera.app.ui.common.loginV2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.login.LoginOtpViewModel
import app.login.LoginState
import app.login.LoginViewModel
import app.ui.dialogs.InfoDialog
import co.lynde.xzgat.R
import co.valmera.app.ValmeraApplication
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.WhatsAppDetails
import common.Resource
import signin.SignInStandIn
import java.util.Locale
import java.util.TimeZone

/**
 * Logs a user in: by an OTP sent to their mobile number or e-mail, by a sign-in service, or as a
 * guest; a user the backend does not know registers here. On opening it fetches the org's
 * settings and checks whether this version of the app must be updated.
 */
class LoginSignupFragment : BaseFragment() {

    private lateinit var loginViewModel: LoginViewModel
    private lateinit var otpViewModel: LoginOtpViewModel
    /**
     * The mode is 0 for SMS and 1 for e-mail, as the send buttons set it; resend and verify reuse
     * it.
     */
    private var mode = 0
    /**
     * The session id comes from the generate-OTP response and is sent back on verify; it is 0
     * until an OTP has been sent, or when the response carries none.
     */
    private var sessionId = 0L
    /**
     * This stays null until onLoginState receives RegistrationRequired, and register does nothing
     * before then.
     */
    private var registrationData: RegistrationData? = null

    /**
     * One shared observer means OTP verification and sign-in results take the same path.
     */
    private val loginStateObserver = Observer<Resource<LoginState>> { onLoginState(it) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs at attach, before any view exists or any view model is built.
        activityComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_signup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loginViewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        otpViewModel = ViewModelProvider(this, viewModelFactory).get(LoginOtpViewModel::class.java)
        val orgCode = loginViewModel.baseView.getOrgCode()
        loginViewModel.fetchOrgSettings(Locale.getDefault().country, TimeZone.getDefault().id)
        otpViewModel.fetchOrgSettings(Locale.getDefault().country, TimeZone.getDefault().id)
        loginViewModel.fetchForceUpdate(orgCode, versionName())
        loginViewModel.getForceUpdateLiveData().observe(viewLifecycleOwner, Observer { event ->
            event.data?.let {
                InfoDialog(requireContext(), R.drawable.image_placeholder, getString(R.string.update_required_title),
                    getString(R.string.update_required, it.versionName), getString(R.string.ok),
                    object : InfoDialog.InfoDialogListener { override fun onClick() {} }, false).show()
            }
        })
        otpViewModel.generateOtpLiveData.observe(viewLifecycleOwner, Observer {
            // Loading and error states are ignored here; only a success stores the session and
            // reveals the OTP box.
            if (it.status != ResourceStatus.SUCCESS) return@Observer
            sessionId = it.data?.sessionId ?: 0
            view.findViewById<View>(R.id.llOtp).visibility = View.VISIBLE
            status(getString(R.string.otp_sent))
        })
        loginViewModel.userLoginLiveData.observe(viewLifecycleOwner, Observer {
            // A success here is reported as a guest login, matching the request made by btnGuest.
            if (it.status == ResourceStatus.SUCCESS) status(getString(R.string.logged_in_as_guest))
        })
        view.findViewById<View>(R.id.btnOtpBySms).setOnClickListener { sendOtp(0) }
        view.findViewById<View>(R.id.btnOtpByEmail).setOnClickListener { sendOtp(1) }
        // Resend uses the mode from the last sendOtp, so it goes by the same channel; before any
        // send, mode is still 0, which is SMS.
        view.findViewById<View>(R.id.btnResendOtp).setOnClickListener {
            otpViewModel.resendOtp(contact(), orgId(), mode, false, "resend", countryExt())
        }
        view.findViewById<View>(R.id.btnVerifyOtp).setOnClickListener {
            // Each tap creates a new LiveData and observes it with the shared observer; the
            // contact, mode and session id should match those of the OTP that was sent.
            otpViewModel.verifyOtp(contact(), text(R.id.etOtp), mode, sessionId, orgId(), ValmeraApplication.fingerprintId(), false)
                .observe(viewLifecycleOwner, loginStateObserver)
        }
        view.findViewById<View>(R.id.btnPhoneSignIn).setOnClickListener {
            // Nothing happens until SignInStandIn holds a profile, and the WhatsApp button works
            // the same way with its id.
            SignInStandIn.phoneProfile?.let { signIn(it, null) }
        }
        view.findViewById<View>(R.id.btnWhatsAppSignIn).setOnClickListener {
            SignInStandIn.whatsappId?.let { signIn(null, WhatsAppDetails(it)) }
        }
        view.findViewById<View>(R.id.btnGuest).setOnClickListener { loginViewModel.fetchUserLoginDetails(orgId()) }
        view.findViewById<View>(R.id.btnRegister).setOnClickListener { register() }
    }

    private fun sendOtp(mode: Int) {
        this.mode = mode
        // The mode field is stored before sending so that resend and verify follow the same
        // channel.
        otpViewModel.sendOtp(contact(), orgId(), mode, false, "login", null, countryExt())
    }

    private fun signIn(profile: com.truecaller.android.sdk.TrueProfile?, whatsApp: WhatsAppDetails?) {
        // Each caller passes exactly one of profile or whatsApp as non-null, and the result goes
        // to onLoginState.
        loginViewModel.startRegistration(userType(), orgId(), ValmeraApplication.fingerprintId(), profile, whatsApp)
            .observe(viewLifecycleOwner, loginStateObserver)
    }

    /** Registers the user the backend did not know, by the way they signed in. */
    private fun register() {
        // This returns without doing anything until a RegistrationRequired state has supplied
        // data.
        val data = registrationData ?: return
        val contact = data.enteredMobileNumberOrEmail ?: data.loginIdentifier ?: data.contact
        // If modeOfOtp is 1, the contact is sent as email and mobile is null; any other value,
        // including the INVALID default, sends it as mobile.
        val email = contact.takeIf { data.modeOfOtp == 1 }
        val mobile = contact.takeUnless { data.modeOfOtp == 1 }
        // Users from a sign-in service have no OTP, so they go through submitLogin; everyone else
        // registers with the OTP and session from the first step.
        if (data.trueProfile != null || data.whatsappId != null) {
            loginViewModel.submitLogin(userType(), text(R.id.etName), countryExt(), mobile, email,
                data.trueProfile, data.whatsappId, ValmeraApplication.fingerprintId())
        } else {
            otpViewModel.registerUser(userType(), text(R.id.etName), countryExt(), mobile, email,
                data.otp, data.sessionId, ValmeraApplication.fingerprintId())
        }
    }

    private fun onLoginState(resource: Resource<LoginState>) {
        val screen = requireActivity() as BaseActivity
        // A loading status shows the spinner and stops here; every other status hides the spinner
        // first.
        if (resource.status == ResourceStatus.LOADING) return screen.showLoading()
        screen.hideLoading()
        // A null state, such as an error that carries no data, only hides the spinner.
        when (val state = resource.data) {
            is LoginState.LoginSuccess -> {
                status(getString(R.string.logged_in))
                loginViewModel.unsubscribeFromUnregisteredTopics(loginViewModel.baseView.getOrgCode())
            }
            is LoginState.RegistrationRequired -> {
                // The data is kept for register, which reads the contact, the OTP mode and the
                // sign-in source from it.
                registrationData = state.registrationData
                requireView().findViewById<View>(R.id.llRegistration).visibility = View.VISIBLE
                status(getString(R.string.registration_required))
            }
            is LoginState.AccountConflict -> status(getString(R.string.account_conflict, state.conflictData?.toString()))
            null -> {}
        }
    }

    /**
     * Tutor or parent applies when that radio is checked; anything else, including no checked
     * radio (-1), counts as student.
     */
    private fun userType() = when (requireView().findViewById<RadioGroup>(R.id.rgUserType).checkedRadioButtonId) {
        R.id.rbTutor -> AppConstants.UserType.TUTOR.value
        R.id.rbParent -> AppConstants.UserType.PARENT.value
        else -> AppConstants.UserType.STUDENT.value
    }

    private fun orgId() = loginViewModel.baseView.getOrgId()

    /**
     * This is empty when no org settings are cached yet or when they lack a countryISO.
     */
    private fun countryExt() = otpViewModel.getCachedOrgSettings()?.data?.countryISO ?: ""

    private fun contact() = text(R.id.etContact)

    /**
     * The value is trimmed, so " 98765 " is sent as "98765".
     */
    private fun text(id: Int) = requireView().findViewById<EditText>(id).text.toString().trim()

    private fun status(text: String) {
        requireView().findViewById<TextView>(R.id.tvLoginStatus).text = text
    }

    @Suppress("DEPRECATION")
    private fun versionName() = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
}
