package co.valmera.app.data.model.calendarview

/** A day of the date strip: its date (yyyy-MM-dd) and whether it has classes. */
class VerticalDayModelSelected(val date: String?, val isMarked: Boolean = false)
