/*
 * A student, identified by id and name, that Android can pass between components as a Parcelable,
 * with both values written as nullable strings.
 */
package co.valmera.app.data.model.videostore.recommendCourse

import android.os.Parcel
import android.os.Parcelable

/** A student a course can be recommended to. */
class RecommendUser(var id: String?, var name: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendUser> {
            // Reads id and then name, the same order writeToParcel writes them; changing either
            // order would swap the two fields.
            override fun createFromParcel(source: Parcel) = RecommendUser(source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<RecommendUser>(size)
        }
    }
}
