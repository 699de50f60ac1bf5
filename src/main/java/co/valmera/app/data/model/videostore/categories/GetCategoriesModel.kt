package co.valmera.app.data.model.videostore.categories

/** The server's answer to a categories request. */
class GetCategoriesModel(val data: Data?) {

    /**
     * categories is null, not empty, when the server leaves it out.
     */
    class Data(val categories: ArrayList<CategoryResponseModel.CategoryResponse>?)
}
