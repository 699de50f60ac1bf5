package co.valmera.app.utils

/**
 * What the WhatsApp sign-in hands back: the user's WhatsApp id.
 */
class WhatsAppDetails(val whatsappId: String?)
