package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers that presenters work and report on.
 */
open class SchedulerProvider {

    /**
     * Both methods are open, so a subclass can return other schedulers, for example one thread for
     * both.
     */
    open fun io(): Scheduler = Schedulers.io()

    open fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
