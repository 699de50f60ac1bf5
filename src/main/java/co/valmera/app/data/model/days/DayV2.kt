package co.valmera.app.data.model.days

import java.io.Serializable

/** A weekday of a recurring class (Monday = 0 ... Sunday = 6) with its time slots (HH:mm:ss). */
class DayV2(val dayNumber: Int, val dayText: String) : Serializable {

    /**
     * Timing is Serializable too. Otherwise, serializing a day with slots would throw.
     */
    val timingList = ArrayList<Timing>()

    /**
     * A new slot starts at 09:00:00–10:00:00.
     */
    class Timing(var dayStartTime: String = "09:00:00", var dayEndTime: String = "10:00:00",
                 var isSelected: Boolean = false) : Serializable
}
