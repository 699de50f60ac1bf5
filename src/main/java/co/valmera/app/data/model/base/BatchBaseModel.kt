/*
 * Holds a batch's code and name, which Gson fills from the JSON keys of the same names. The batch
 * can be passed between screens either serialized or as a parcel.
 */
package co.valmera.app.data.model.base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A batch as lists of batches give it.
 */
class BatchBaseModel(
    @SerializedName("batchCode")
    var batchCode: String? = null
) : Serializable, Parcelable {
    @SerializedName("name")
    var name: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(batchCode)
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BatchBaseModel> {
        /**
         * Reads in the same order that writeToParcel wrote: the code first, through the
         * constructor, then the name.
         */
        override fun createFromParcel(parcel: Parcel) = BatchBaseModel(parcel.readString()).apply { name = parcel.readString() }
        override fun newArray(size: Int) = arrayOfNulls<BatchBaseModel>(size)
    }
}
