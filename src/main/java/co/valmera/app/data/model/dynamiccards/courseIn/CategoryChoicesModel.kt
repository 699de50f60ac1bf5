package co.valmera.app.data.model.dynamiccards.courseIn

/** The categories offered to the user, and those of them the user has chosen. */
class CategoryChoicesModel(val data: Data?) {

    /**
     * selected holds CategoryItem ids. Either list may be null.
     */
    class Data(val categories: ArrayList<CategoryItem>?, val selected: ArrayList<Int>?)
}
