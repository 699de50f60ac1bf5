package co.valmera.app.data.model.payments.settings

/** A tutor's fee settings. */
class FeeSettings {
    /** 1 when students may pay their fees online. */
    var onlinePayment: Int = 0
    /** How many days before a fee is due its reminder goes out. */
    var reminderDays: Int = 0
}
