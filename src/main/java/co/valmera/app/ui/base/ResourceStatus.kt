package co.valmera.app.ui.base

/**
 * The state of a value that a view model loads.
 */
enum class ResourceStatus {
    /**
     * CreditManagementActivity shows progress at LOADING and reads data only at SUCCESS.
     */
    SUCCESS,
    ERROR,
    LOADING
}
