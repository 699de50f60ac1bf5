package ranking

/**
 * There is no padding or grouping: format(1200) gives "#1200".
 */
object RankFormatter {

    /** A rank as the leaderboard writes it: "#4". */
    fun format(rank: Int): String = "#$rank"
}
