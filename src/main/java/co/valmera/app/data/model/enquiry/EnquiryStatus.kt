/*
 * Holds one enquiry status, its name, value and display colour, and passes it between Android
 * components as a Parcelable. The private Parcel constructor reads the three strings in the order
 * that writeToParcel writes them. The CREATOR companion is the object Android looks up to rebuild
 * a status from a parcel.
 */
package co.valmera.app.data.model.enquiry

import android.os.Parcel
import android.os.Parcelable

/** A status that an enquiry can have, with the colour ("#RRGGBB") it shows in. */
class EnquiryStatus() : Parcelable {
    var name: String? = null
    var value: String? = null
    var colorCode: String? = null

    private constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        value = parcel.readString()
        colorCode = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeString(colorCode)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<EnquiryStatus> {
        override fun createFromParcel(parcel: Parcel) = EnquiryStatus(parcel)
        override fun newArray(size: Int) = arrayOfNulls<EnquiryStatus>(size)
    }
}
