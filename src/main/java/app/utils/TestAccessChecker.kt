/*
 * Asks DataManager whether the logged-in organisation may open a content item's test and reports
 * the result through a callback. The loading state is sent at once on the caller's thread, then
 * the check runs in a new IO coroutine, which sends success or error from its own thread.
 */
package app.utils

import co.valmera.app.data.model.videostore.content.ContentBaseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import data.DataManager
import kotlinx.coroutines.Dispatchers
import common.Resource

object TestAccessChecker {

    fun checkTBTestAccess(
        dataManager: DataManager,
        typeId: Int,
        contentBaseModel: ContentBaseModel,
        callBack: (resource: Resource<Pair<Boolean, ContentBaseModel>>) -> Unit
    ) {

        callBack.invoke(Resource.ResourceFactory.loading())
        CoroutineScope(Dispatchers.IO).launch {

            val loggedInOrgId = dataManager.getLoggedInOrgId()
            val testId = contentBaseModel.testId
            val resource = dataManager.checkTestAccess(loggedInOrgId, testId, typeId, contentBaseModel.id)
            if (resource.isSuccessful) {
                // The Boolean is always true here, since this branch runs only when isSuccessful
                // is true.
                callBack.invoke(Resource.ResourceFactory.success(Pair(resource.isSuccessful, contentBaseModel)))
            } else {
                callBack.invoke(Resource.ResourceFactory.error(Error()))
            }
        }
    }
}
