package co.valmera.app.data.model.videostore.categories

/** The categories the server lists. */
class CategoryResponseModel {

    /**
     * It has no no-arg constructor, so Gson creates it without calling any constructor.
     */
    class CategoryResponse(val id: Int, val name: String?)
}
