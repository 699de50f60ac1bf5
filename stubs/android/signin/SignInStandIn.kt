/*
 * Stand-in for the phone-number and WhatsApp sign-in SDKs (not served by the package registries
 * here): the sign-in is not rebuilt; it hands the app the profile that a test sets here, or a run
 * with -Dsignin.phone=+<country code><number> and -Dsignin.whatsapp=<id>.
 */
package signin

import com.truecaller.android.sdk.TrueProfile

object SignInStandIn {

    /** The profile that the phone-number sign-in shares, null when the user declines. */
    var phoneProfile: TrueProfile? = System.getProperty("signin.phone")?.let { TrueProfile(it, "IN") }

    /** The id that the WhatsApp sign-in hands back, null when the user declines. */
    var whatsappId: String? = System.getProperty("signin.whatsapp")
}
