package co.valmera.app.data.model.callnhelp

/**
 * The backend's answer to a callback request: what the sheet shows once it is received.
 */
class CallbackRequestData(val headingText: String? = null, val messageIcon: String? = null, val subHeadingText: String? = null)
