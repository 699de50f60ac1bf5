package co.valmera.app.data.model.notices.history

import com.google.gson.annotations.SerializedName

/** A batch's notices, newest first. */
class NoticeHistoryModel(
    @SerializedName("notices")
    val notices: ArrayList<NoticeHistoryItem>? = null
)
