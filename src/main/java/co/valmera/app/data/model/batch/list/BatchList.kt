/*
 * Holds a batch's name, course name and student count, read from the JSON keys of the same names.
 * The count stays 0 when the key is absent.
 */
package co.valmera.app.data.model.batch.list

import com.google.gson.annotations.SerializedName

/**
 * One batch's detail.
 */
class BatchList {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("courseName")
    var courseName: String? = null

    @SerializedName("studentCount")
    var studentCount: Int = 0
}
