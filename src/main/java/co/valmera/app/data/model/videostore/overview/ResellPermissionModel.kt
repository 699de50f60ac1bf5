package co.valmera.app.data.model.videostore.overview

import android.os.Parcel
import android.os.Parcelable

/** One permission that a course's resellers or sharers have: its key and status (1 on, 0 off). */
class ResellPermissionModel(val key: String, val status: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(status)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the static CREATOR field that a Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<ResellPermissionModel> {
        /**
         * Reads in the order writeToParcel writes, key then status. key is written non-null, so
         * the !! holds.
         */
        override fun createFromParcel(parcel: Parcel) = ResellPermissionModel(parcel.readString()!!, parcel.readInt())
        override fun newArray(size: Int) = arrayOfNulls<ResellPermissionModel>(size)
    }
}
