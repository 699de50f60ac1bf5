package co.valmera.app.data.model.liveClasses

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.SerializedName

/**
 * The organisation's live-stream credits, as the backend answers them.
 */
class LiveStreamResponseModel : BaseResponseModel() {
    /**
     * This is declared val yet filled by Gson by reflection. It reads null when absent.
     */
    @SerializedName("data")
    val data: FetchLiveStreamData? = null
}
