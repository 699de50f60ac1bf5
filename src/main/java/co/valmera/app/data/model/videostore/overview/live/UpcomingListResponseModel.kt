package co.valmera.app.data.model.videostore.overview.live

/** A page of a course's upcoming live classes. */
class UpcomingListResponseModel {
    /**
     * Null when the answer lacks this key, so check it before reading the list.
     */
    var upcomingDataModel: UpcomingDataModel? = null

    class UpcomingDataModel {
        var upcomingLiveModelList: ArrayList<UpcomingLiveModel>? = null
    }

    class UpcomingLiveModel {
        var id: Int = 0
        var title: String? = null
    }
}
