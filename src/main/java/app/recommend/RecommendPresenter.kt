/*
 * Presenter contract for sending one course recommendation with a title, text, SMS choice and
 * recipient list.
 */
package app.recommend

import co.valmera.app.data.model.videostore.recommendCourse.RecommendUser
import mvp.MvpPresenter

interface RecommendPresenter<V : RecommendView> : MvpPresenter<V> {

    fun sendRecommendation(
        courseId: Int,
        title: String,
        testimonial: String,
        isSmsEnable: Boolean,
        studentTags: ArrayList<RecommendUser>?
    )

}
