package co.valmera.app.data.model.chatV2.filters

import co.valmera.app.data.model.base.NameId

/** The batches and courses that chat recipients can be filtered by. */
class FiltersData(val data: Data) {

    /**
     * Batches and courses come as separate NameId lists.
     */
    class Data(val batchData: BatchData, val courseData: CourseData)

    class BatchData(val batchesList: ArrayList<NameId>)

    class CourseData(val coursesList: ArrayList<NameId>)
}
