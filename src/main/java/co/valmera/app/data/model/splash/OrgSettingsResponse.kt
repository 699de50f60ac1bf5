package co.valmera.app.data.model.splash

import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import com.google.gson.annotations.SerializedName

class OrgSettingsResponse {
    @SerializedName("data")
    var data: OrganizationDetails? = null
}
