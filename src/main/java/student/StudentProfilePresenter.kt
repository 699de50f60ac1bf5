/*
 * Presenter contract for a student profile: tabs, image, deletion, active status and login check.
 */
package student

import mvp.MvpPresenter

interface StudentProfilePresenter<V : StudentProfileView> : MvpPresenter<V> {
    fun fetchTabs(studentId: Int)
    fun updateImage(path: String, studentId: Int)
    fun deleteStudent(studentId: Int)
    fun toggleActive(studentId: Int, isActive: Int)
    fun isLoggedIn(): Boolean
}
