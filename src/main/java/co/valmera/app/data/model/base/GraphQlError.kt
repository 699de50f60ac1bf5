package co.valmera.app.data.model.base

/** One entry of the errors list that the backend's GraphQL queries answer with. */
class GraphQlError {
    /**
     * May be null.
     */
    var message: String? = null
}
