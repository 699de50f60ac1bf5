package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate

/**
 * The rewards SDK's server (under "flyy/"): the raffles, whose history it serves page by page,
 * latest draw first. A raffle is live until its draw date has passed.
 */
class RewardsArea(backend: BackendStandIn) {

    data class Raffle(val id: Int, val title: String, val drawDate: LocalDate)

    val raffles = mutableListOf<Raffle>()

    init {
        backend.route("GET", "flyy/raffles/history") { history(query["page"]?.toIntOrNull() ?: 1) }
    }

    private fun BackendStandIn.Call.history(page: Int) {
        val rows = raffles.sortedByDescending { it.drawDate }.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
        ok(JsonObject().apply {
            addProperty("success", rows.isNotEmpty())
            if (rows.isEmpty()) addProperty("message", if (page == 1) "No raffles yet" else "No more raffles")
            add("history", JsonArray().apply {
                rows.forEach { raffle ->
                    add(JsonObject().apply {
                        addProperty("id", raffle.id)
                        addProperty("title", raffle.title)
                        addProperty("ld_date", raffle.drawDate.toString())
                        addProperty("is_live", !raffle.drawDate.isBefore(LocalDate.now()))
                    })
                }
            })
        })
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
