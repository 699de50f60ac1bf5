/*
 * Builds a ZoomViewModel from the dependencies it holds, ignoring which class is requested. The
 * unchecked cast means asking for any other ViewModel type fails with ClassCastException at the
 * caller.
 */
package app.zoom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider

class ZoomViewModelFactory(
    val dataManager: DataManager,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider,

) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ZoomViewModel(dataManager, compositeDisposable, schedulerProvider) as T
    }
}
