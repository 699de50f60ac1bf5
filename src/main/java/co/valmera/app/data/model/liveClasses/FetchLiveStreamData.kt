package co.valmera.app.data.model.liveClasses

import com.google.gson.annotations.SerializedName

/**
 * The live-stream credits (hours) the organisation has left.
 */
class FetchLiveStreamData {
    /**
     * This is declared val yet filled by Gson by reflection. Null means no count was sent, not 0.
     */
    @SerializedName("availableCredits")
    val availableCredits: Long? = null
}
