package co.valmera.app.data.model.batch.list

import com.google.gson.annotations.SerializedName

/**
 * A batch resource's (video's) status; youtubeKey is set by the app to the video asked about.
 */
class ResourceStatusResponseModel {
    @SerializedName("status")
    var status: String? = null

    var youtubeKey: String? = null
}
