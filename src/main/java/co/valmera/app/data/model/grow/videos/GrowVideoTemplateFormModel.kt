package co.valmera.app.data.model.grow.videos

import com.google.gson.annotations.SerializedName

/**
 * The backend's answer with the editable form of a template.
 */
class GrowVideoTemplateFormModel {
    /**
     * This is read from the JSON key "form", whatever the property is called.
     */
    @SerializedName("form")
    var videoTemplateFormModel: TemplateForm? = null
}
