package co.valmera.app.data.model.antmedia

/**
 * A poll or quiz that the tutor started in a live class; correctAnswer is the position of the
 * right option of a quiz, duration its time in seconds.
 */
data class CreatedPollData(
    var pollId: String? = null,
    var kind: String? = null,
    var question: String? = null,
    var correctAnswer: Int? = null,
    var duration: Int = 0,
    var optionList: List<OptionData>? = null,
)
