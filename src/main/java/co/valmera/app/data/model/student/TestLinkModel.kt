package co.valmera.app.data.model.student

/** The server's answer with the link where a student takes a test. */
class TestLinkModel {
    /**
     * It starts non-null, so an answer without testLink still gives a TestLink whose url is null.
     */
    var testLink: TestLink = TestLink()

    class TestLink {
        var url: String? = null
    }
}
