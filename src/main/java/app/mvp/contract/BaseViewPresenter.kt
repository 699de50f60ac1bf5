/*
 * A presenter class that adds no members of its own: it passes its three injected dependencies to
 * BasePresenter and declares BaseMvpView, so the injector can build it and callers can use it as
 * either type.
 */
package app.mvp.contract

import co.valmera.app.ui.base.BasePresenter
import javax.inject.Inject
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider

class BaseViewPresenter<V> @Inject constructor(dataManager: DataManager,
                                               schedulerProvider: SchedulerProvider,
                                               compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager,
                                                                                                      schedulerProvider,
                                                                                                      compositeDisposable), BaseMvpView<V>
