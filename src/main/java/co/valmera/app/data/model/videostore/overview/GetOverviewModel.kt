package co.valmera.app.data.model.videostore.overview

class GetOverviewModel {

    /** A state the buyer picked at checkout. */
    class States {
        var key: String = ""
        var name: String = ""
    }
}
