package co.valmera.app.data.model.notifications

import com.google.gson.annotations.SerializedName

/**
 * The recipient groups that a notification of one type can go to, with their sizes.
 */
class NotificationRecipientsModel {
    /**
     * It reads null, not empty, when no groups are sent.
     */
    @SerializedName("recipients")
    var recipients: ArrayList<RecipientGroup>? = null

    class RecipientGroup {
        @SerializedName("name")
        var name: String? = null

        /**
         * It reads 0 when the answer leaves it out.
         */
        @SerializedName("count")
        var count = 0
    }
}
