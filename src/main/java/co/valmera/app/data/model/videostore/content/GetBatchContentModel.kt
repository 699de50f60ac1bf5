package co.valmera.app.data.model.videostore.content

/**
 * One page of a folder's content.
 */
class GetBatchContentModel {
    /**
     * Reading this before Gson has set it throws UninitializedPropertyAccessException.
     */
    lateinit var batchContentModel: BatchContentModel

    class BatchContentModel {
        var contentList: ArrayList<ContentBaseModel>? = null
    }
}
