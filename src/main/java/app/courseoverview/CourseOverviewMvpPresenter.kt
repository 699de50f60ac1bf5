/*
 * Presenter contract for loading a course, reading the cart count and recording a purchase.
 */
package app.courseoverview

import mvp.MvpPresenter

interface CourseOverviewMvpPresenter<V : CourseOverviewMvpView> : MvpPresenter<V> {

    fun loadCourseDetail(courseId: Int)

    fun getCartCount(): Int

    fun purchaseCourse(courseId: Int, razorpayTransactionId: String, amount: Long)
}
