package app.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil
import javax.inject.Inject

/**
 * Reads the phone numbers that sign-in services hand over.
 */
class PhoneUtil @Inject constructor() {

    /** [phone] as its country's national number, if it parses for [countryCode] (ISO, e.g. "IN"). */
    fun formatPhone(phone: String, countryCode: String) = FormattedPhone(
        runCatching { PhoneNumberUtil.getInstance().parse(phone, countryCode).nationalNumber.toString() }.getOrNull()
    )

    /**
     * number is null when the phone did not parse for the country. Example: "+91 98765 43210" with
     * "IN" gives "9876543210".
     */
    class FormattedPhone(private val number: String?) {
        fun result(): String? = number
    }
}
