package co.valmera.app.data.model.studentprofile

/** The server's answer with a student's profile: who they are and the tabs their profile shows. */
class TabsResponseModel {
    /**
     * A missing data key leaves this empty TabsResponse in place, not null.
     */
    var data: TabsResponse = TabsResponse()

    class TabsResponse {
        var name: String? = null
        var imageUrl: String? = null
        /** 1 active, 0 inactive */
        var isActive: Int = 1
        var tabs: ArrayList<String>? = null
    }
}
