package co.valmera.app.ui.common.dynamiccard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Waits initialDelay, then runs callback every period while the scope is active; a non-positive period runs it once.
suspend fun CoroutineScope.timerCoroutine(initialDelay: Long, period: Long, callback: () -> Unit) {
    // The callback runs before each wait, so the first call comes right after initialDelay;
    // cancelling the scope ends the loop at the delay.
    delay(initialDelay)
    if (period <= 0) {
        callback.invoke()
        return
    }
    while (this.isActive) {
        callback.invoke()
        delay(period)
    }
}
