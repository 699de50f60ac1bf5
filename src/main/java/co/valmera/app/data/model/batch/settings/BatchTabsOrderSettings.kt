package co.valmera.app.data.model.batch.settings

import com.google.gson.annotations.SerializedName

/**
 * A batch's tabs, in the order they show.
 */
class BatchTabsOrderSettings {
    /**
     * Null when the answer gives no order.
     */
    @SerializedName("tabs")
    var tabs: ArrayList<String>? = null
}
