package co.valmera.app.data.model.videostore.overview

import co.valmera.app.data.model.base.BaseResponseModel

/** The backend's answer to a verified payment. */
class SubscribeCartResponseModel : BaseResponseModel()
