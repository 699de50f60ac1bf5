/*
 * Callbacks the course overview screen receives for course details, errors and purchase success.
 */
package app.courseoverview

import co.valmera.app.data.model.videostore.course.CourseDetailModel
import mvp.MvpView

interface CourseOverviewMvpView : MvpView {

    fun showCourseDetail(courseDetail: CourseDetailModel)

    fun showError(message: String)

    fun showPurchaseSuccess()
}
