package co.valmera.app.data.model.antmedia

/**
 * One row of a live class's quiz leaderboard.
 */
data class LeaderboardData(
    val name: String,
    val userId: String,
    val correctAnswers: Int,
    val wrongAnswers: Int,
    val rank: Int,
)
