package listeners

/**
 * Told which item of a list the user tapped, by its index in the list.
 */
interface ListItemClickListener {
    /**
     * Receives only the index; the listener looks the item up itself.
     */
    fun onItemClick(position: Int)
}
