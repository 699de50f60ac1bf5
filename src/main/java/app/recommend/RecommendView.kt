/*
 * Callbacks for finishing the recommendation and showing server or error messages.
 */
package app.recommend

import mvp.MvpView

interface RecommendView : MvpView {

    fun finishRecommend()

    fun showErrorMessage(errorMessage: String)

    fun showMessage(message: String?)

}
