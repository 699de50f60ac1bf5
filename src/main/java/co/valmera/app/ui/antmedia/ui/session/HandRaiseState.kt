package co.valmera.app.ui.antmedia.ui.session

/**
 * A student's hand raise: none, requested, accepted by the tutor, or withdrawn after acceptance.
 */
enum class HandRaiseState {
    /**
     * Reordering changes each constant's ordinal and how the constants compare.
     */
    HR_NONE,
    HR_REQ,
    HR_ACC,
    HR_REQ_ACC_WITHDRAW
}
