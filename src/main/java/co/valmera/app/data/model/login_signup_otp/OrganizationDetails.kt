package co.valmera.app.data.model.login_signup_otp

import com.google.gson.annotations.SerializedName

/**
 * The organisation's settings, as the org settings give them.
 */
class OrganizationDetails {
    @SerializedName("countryISO")
    var countryISO: String? = null

    @SerializedName("isResourcesFeature")
    var isResourcesFeature: Int? = null
}
