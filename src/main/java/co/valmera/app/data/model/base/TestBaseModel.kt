package co.valmera.app.data.model.base

/**
 * What the app knows of a test.
 */
class TestBaseModel {

    /** When a test is open, as its category tells. */
    enum class TestDateType {
        UpComing
    }
}
