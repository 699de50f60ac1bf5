/*
 * Holds a test's batch test id and name, and writes them to a parcel so the test can be passed
 * between screens.
 */
package co.valmera.app.data.model.base

import android.os.Parcel
import android.os.Parcelable

/**
 * What the app knows of a test.
 */
class TestBaseModel() : Parcelable {
    var batchTestId: Int? = null
    var name: String? = null

    private constructor(parcel: Parcel) : this() {
        // readValue pairs with writeValue, so a null id comes back as null. The fields are read in
        // the order they were written.
        batchTestId = parcel.readValue(Int::class.java.classLoader) as Int?
        name = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(batchTestId)
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    /** When a test is open, as its category tells. */
    enum class TestDateType {
        UpComing
    }

    companion object CREATOR : Parcelable.Creator<TestBaseModel> {
        override fun createFromParcel(parcel: Parcel) = TestBaseModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TestBaseModel>(size)
    }
}
