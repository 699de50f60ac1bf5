package co.valmera.app.utils

/**
 * Writes money amounts as the app shows them: rupees, with thousands separators and paise.
 */
class AmountFormatter private constructor() {

    fun format(amount: Double): String = String.format("₹%,.2f", amount)

    companion object {
        private val instance = AmountFormatter()

        fun getInstance() = instance
    }
}
