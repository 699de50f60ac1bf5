package co.valmera.app.data.model.studentprofile

import com.google.gson.annotations.SerializedName

/**
 * A list that a student profile's tab shows.
 */
class TabListResponseDataModel<T> {
    /**
     * It starts as an empty list, so an answer that leaves these keys out reads as empty. T is
     * erased at runtime, so parse with a full type token.
     */
    @SerializedName("data")
    var data: ResponseData<T> = ResponseData()

    class ResponseData<T> {
        @SerializedName("responseData")
        var responseData: ArrayList<T> = ArrayList()
    }
}
