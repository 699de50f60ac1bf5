/*
 * Gson fills data from the response's "data" array. The list starts out empty.
 */
package co.valmera.app.data.model.batch.list

import co.valmera.app.data.model.base.BatchBaseModel
import com.google.gson.annotations.SerializedName

/**
 * The backend's list of batches.
 */
class BatchBaseListModel {
    @SerializedName("data")
    var data: ArrayList<BatchBaseModel> = ArrayList()
}
