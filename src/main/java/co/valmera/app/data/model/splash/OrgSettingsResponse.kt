package co.valmera.app.data.model.splash

import com.google.gson.annotations.SerializedName

/**
 * The backend's answer with the organisation's settings.
 */
class OrgSettingsResponse {
    /**
     * It reads null when the answer has no settings.
     */
    @SerializedName("data")
    var data: OrgSettings? = null
}
