/*
 * Gson fills this model from one batch's JSON object, each field from the key named in its
 * SerializedName. A key missing from the JSON leaves its field at the default: 0 for batchId, null
 * for the nullable fields. Attendance arrives as a nested object holding two counts.
 */
package co.valmera.app.data.model.studentprofile.batch

import com.google.gson.annotations.SerializedName

/**
 * A student's progress in one batch, and what the viewer may do with it.
 */
class BatchProgressModel {
    @SerializedName("batchId")
    var batchId: Int = 0

    @SerializedName("batchCode")
    var batchCode: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("courseName")
    var courseName: String? = null

    @SerializedName("categoryName")
    var categoryName: String? = null

    @SerializedName("hasPermission")
    var hasPermission: Int? = null

    @SerializedName("isActive")
    var isActive: Int? = null

    @SerializedName("createdDate")
    var createdDate: String? = null

    /**
     * The JSON key is read exactly as spelled here, which differs from the field's name.
     */
    @SerializedName("attendace")
    var attendance: Attendance? = null

    class Attendance {
        @SerializedName("classesAttended")
        var classesAttended: Int = 0

        @SerializedName("totalClasses")
        var totalClasses: Int = 0
    }
}
