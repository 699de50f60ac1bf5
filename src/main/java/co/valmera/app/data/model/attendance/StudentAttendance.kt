package co.valmera.app.data.model.attendance

import android.os.Parcel
import android.os.Parcelable

/** One day's attendance of a student in a batch, with the student's feedback on that class. */
class StudentAttendance() : Parcelable {
    var attendanceId: Int? = null
    var studentName: String? = null
    /** When the class was, as the server writes it (GMT, yyyy-MM-dd'T'HH:mm:ss.SSS'Z'). */
    var date: String? = null
    /** AppConstants.AttendanceStatus */
    var status: Int? = null
    var feedback: String? = null
    var rating: Int? = null

    /**
     * Reads fields in the order writeToParcel writes them. Any change must be made in both places.
     */
    private constructor(parcel: Parcel) : this() {
        // readValue keeps null apart from 0.
        attendanceId = parcel.readValue(Int::class.java.classLoader) as Int?
        studentName = parcel.readString()
        date = parcel.readString()
        status = parcel.readValue(Int::class.java.classLoader) as Int?
        feedback = parcel.readString()
        rating = parcel.readValue(Int::class.java.classLoader) as Int?
    }

    /**
     * writeValue is used for the nullable Ints so that a null survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(attendanceId)
        parcel.writeString(studentName)
        parcel.writeString(date)
        parcel.writeValue(status)
        parcel.writeString(feedback)
        parcel.writeValue(rating)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StudentAttendance> {
        override fun createFromParcel(parcel: Parcel) = StudentAttendance(parcel)
        override fun newArray(size: Int) = arrayOfNulls<StudentAttendance>(size)
    }
}
