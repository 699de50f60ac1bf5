package co.valmera.app.data.model.enquiry

import android.os.Parcel
import android.os.Parcelable

/** A follow-up activity of an enquiry (a call, a visit), due by its end time. */
class EnquiryActivity() : Parcelable {
    var id: Int = 0
    var type: String? = null
    /** When it is due: in the app's date-time pattern when the app sends it, "yyyy-MM-dd HH:mm:ss" from the server. */
    var endTime: String? = null
    var status: String? = null

    /**
     * This reads in the order writeToParcel writes: id, type, endTime, status.
     */
    private constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        type = parcel.readString()
        endTime = parcel.readString()
        status = parcel.readString()
    }

    /**
     * The order must match the parcel constructor. A change on one side alone shifts the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(endTime)
        parcel.writeString(status)
    }

    override fun describeContents() = 0

    /**
     * It is named CREATOR so that Java sees the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<EnquiryActivity> {
        override fun createFromParcel(parcel: Parcel) = EnquiryActivity(parcel)
        override fun newArray(size: Int) = arrayOfNulls<EnquiryActivity>(size)
    }
}
