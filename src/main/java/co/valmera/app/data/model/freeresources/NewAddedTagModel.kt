package co.valmera.app.data.model.freeresources

import co.valmera.app.data.model.base.NameId

/** The server's answer to a new tag (category). */
class NewAddedTagModel(val tag: Tag) {

    /**
     * This is the new tag's name and id as the server made it.
     */
    class Tag(val nameId: NameId)
}
