package homecards

/** Told when a category or subject sheet is done with. */
interface CategoryCallback {
    /**
     * Carries no result; it only signals that the sheet has finished.
     */
    fun onCategoriesCompleted()
}
