package co.valmera.app.data.model.notices.history

import com.google.gson.annotations.SerializedName

/**
 * A notice of the history (status 0 awaits the tutor's answer, 1 is sent, 2 is rejected), or, with
 * [isOnlyHeader], the date section that the notices after it fall in.
 */
class NoticeHistoryItem(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("message")
    val message: String? = null,
    /** When it was sent, GMT, e.g. 2024-05-01T09:30:00.000Z. */
    @SerializedName("time")
    val time: String? = null,
    @SerializedName("tutorName")
    val tutorName: String = "",
    @SerializedName("status")
    val status: Int = 1,
    val isOnlyHeader: Boolean = false
)
