/*
 * Carries one chat message between Android components as a Parcelable. writeToParcel writes the
 * type, the text and the attachment URL in that order, and CREATOR reads them back in the same
 * order to build the message.
 */
package co.valmera.app.data.model.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * A chat message: its text, or an attachment at [attachmentUrl], or both.
 */
class Message(var messageType: Int = TYPE_TEXT, var message: String? = null, var attachmentUrl: String? = null) : Parcelable {

    override fun describeContents() = 0

    /**
     * createFromParcel reads the fields by position, so a field added here must be added at the
     * same position there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(messageType)
        dest.writeString(message)
        dest.writeString(attachmentUrl)
    }

    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_ATTACHMENT = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<Message> {
            override fun createFromParcel(source: Parcel) = Message(source.readInt(), source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<Message>(size)
        }
    }
}
