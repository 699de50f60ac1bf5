package app.fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

/**
 * Safety helper that records the objects whose code crashed and reports those crashes
 */
object FensaTix {

    /**
     * [FensaTix] is not enabled by default. Must be explicitly enabled by calling [enable]
     */
    private var enabled = false

    /**
     * Keeps track of objects that have reported crashes
     */
    private val handledObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    /**
     * Enables the crash shield
     */
    @JvmStatic
    fun enable() {
        enabled = true
    }

    /**
     * Records the object and reports the crash while enabled
     */
    @JvmStatic
    fun report(throwable: Throwable?, key: Any) {
        // While disabled, the key is not recorded, so isReported stays false for it.
        if (!enabled) return

        // The set holds keys weakly, so an entry drops out once its object is collected, and
        // isReported then returns false.
        handledObjects.add(key)

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }

        rethrowOnMainThread(throwable)
    }

    /**
     * Determine if the object has been reported before
     */
    @JvmStatic
    fun isReported(key: Any): Boolean = handledObjects.contains(key)

    /**
     * Rethrows the throwable on the main thread when [shouldRethrow] allows it.
     */
    private fun rethrowOnMainThread(throwable: Throwable?) {
        // When allowed, the crash is thrown inside a posted main-thread task, outside the caller's
        // stack.
        if (shouldRethrow()) Handler(Looper.getMainLooper()).post { throw RuntimeException(throwable) }
    }

    private fun shouldRethrow() = false
}
