/*
 * Callbacks the presenter invokes after list loads, load failures and saves.
 */
package batch.schedule

import mvp.MvpView

interface BatchClassView: MvpView {

    fun onFacultiesLoaded()

    fun onSubjectsLoaded()

    fun showEmptyList()

    fun onClassAdded()

    fun onClassUpdated()
}
