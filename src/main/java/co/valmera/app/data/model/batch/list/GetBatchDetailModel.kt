package co.valmera.app.data.model.batch.list

import com.google.gson.annotations.SerializedName

/**
 * The backend's answer to a batch detail request.
 */
class GetBatchDetailModel {
    /**
     * Null when the answer carries no batch.
     */
    @SerializedName("data")
    var data: BatchList? = null
}
