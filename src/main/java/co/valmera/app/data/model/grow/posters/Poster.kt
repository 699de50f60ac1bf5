/*
 * Holds a marketing poster's id, title and image URL. The id defaults to 0.
 */
package co.valmera.app.data.model.grow.posters

/** A marketing poster. */
class Poster {
    var id: Int = 0
    var title: String? = null
    var imageUrl: String? = null
}
