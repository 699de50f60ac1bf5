package mvp

import co.valmera.app.ui.base.BaseView

/**
 * A screen driven by a presenter: it shows the presenter's progress, and its API errors through
 * [BaseView].
 */
interface MvpView : BaseView {

    fun showLoading()

    fun hideLoading()
}
