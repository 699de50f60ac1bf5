package co.valmera.app.data.model.base

/** A student, as the screens that pick one hand it on. */
class StudentBaseModel(var studentId: Int? = null)
