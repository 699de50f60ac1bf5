/*
 * Checks that FensaTix records a reported throwable against the key passed with it, and that a
 * fresh key starts out unreported.
 */
package app.fensatix

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FensaTixTest {

    @Test
    fun theStartedAppRecordsWhatCrashed() {
        val key = Any()
        assertFalse(FensaTix.isReported(key))
        FensaTix.report(IllegalStateException("boom"), key)
        assertTrue(FensaTix.isReported(key))
    }
}
