package co.valmera.app.data.model.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A batch as lists of batches give it.
 */
class BatchBaseModel(
    @SerializedName("batchCode")
    var batchCode: String? = null
) : Serializable {
    @SerializedName("name")
    var name: String? = null
}
