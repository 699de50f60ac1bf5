/*
 * Tests timerCoroutine. With a positive period it keeps calling its block until the enclosing
 * scope is cancelled. With period 0 it calls the block once and returns.
 */
package co.valmera.app.ui.common.dynamiccard

import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class TimerCoroutineTest {

    @Test
    fun repeatsUntilTheScopeIsCancelled() = runBlocking {
        var ticks = 0
        launch {
            timerCoroutine(5, 5) { if (++ticks == 3) cancel() }
        }.join()
        assertEquals(3, ticks)
    }

    @Test
    fun aNonPositivePeriodRunsOnce() = runBlocking {
        var ticks = 0
        coroutineScope { timerCoroutine(0, 0) { ticks++ } }
        assertEquals(1, ticks)
    }
}
