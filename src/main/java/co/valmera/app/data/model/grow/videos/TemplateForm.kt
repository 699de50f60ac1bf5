package co.valmera.app.data.model.grow.videos

import com.google.gson.annotations.SerializedName

/**
 * A template's editable form: its fields, each with its label and the value it starts with.
 */
class TemplateForm {
    @SerializedName("title")
    var title: String? = null

    /**
     * It reads null, not empty, when the form has no fields.
     */
    @SerializedName("fields")
    var fields: ArrayList<Field>? = null

    class Field {
        @SerializedName("label")
        var label: String? = null

        @SerializedName("value")
        var value: String? = null
    }
}
