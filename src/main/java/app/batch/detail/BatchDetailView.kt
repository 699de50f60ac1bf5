/*
 * Screen callbacks through which the batch detail presenter delivers tab order settings, a batch's
 * detail and a video resource's status.
 */
package app.batch.detail

import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings

import mvp.MvpView

interface BatchDetailView : MvpView {

    fun showTabSettings(settings: BatchTabsOrderSettings)

    fun showBatchDetail(batchDetail: BatchList)

    fun showResourceStatus(resource: ResourceStatusResponseModel)
}
