package timer

/**
 * A countdown's events: the time left at each tick, then its end.
 */
sealed class TimerEvent {
    /**
     * Tick is a plain class, so two ticks with the same time are not equal.
     */
    class Tick(val remainingMillis: Long) : TimerEvent()
    /**
     * A single instance, so it can be matched with == as well as is.
     */
    object Finished : TimerEvent()
}
