package co.valmera.app.data.model.videostore.overview

class GetOverviewModel {
    var overviewModel: OverViewModel = OverViewModel()

    /** A store course as its overview shows it. */
    class OverViewModel {
        var name: String? = null
        var price: Long = 0
    }

    /** A state the buyer picked at checkout. */
    class States {
        var key: String = ""
        var name: String = ""
    }
}
