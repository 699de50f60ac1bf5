/*
 * Checks that ThrowableSuppressor.addSuppressed attaches the second exception to the first,
 * leaving exactly that one exception in the first's suppressed array.
 */
package compat

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class ThrowableSuppressorTest {

    @Test
    fun addsTheSuppressedException() {
        val cause = RuntimeException("cause")
        val other = IllegalStateException("other")
        ThrowableSuppressor().addSuppressed(cause, other)
        assertArrayEquals(arrayOf<Throwable>(other), cause.suppressed)
    }
}
