/*
 * Shows a student's profile and edits it through the presenter. onViewCreated reads the student
 * id, shows the action buttons only when logged in, and fetches the tabs. showTabs fills in the
 * name, tabs, photo and active status, and the presenter calls these same show methods back after
 * each edit. Deleting the student closes the host activity.
 */
package co.valmera.app.ui.common.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.lynde.xzgat.R
import co.valmera.app.data.model.studentprofile.TabsResponseModel
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.utils.ImageUtils
import student.StudentProfilePresenterImpl
import student.StudentProfileView
import javax.inject.Inject

/**
 * A student's profile as a tutor sees it: name, photo, whether they are active, and the tabs of
 * their profile. A logged-in tutor can change or remove the photo, make the student active or
 * inactive, and delete the student.
 */
class UserProfileFragment : BaseFragment(), StudentProfileView {

    @Inject
    lateinit var presenter: StudentProfilePresenterImpl<StudentProfileView>

    /**
     * Set to -1 when the studentId argument is absent or not numeric.
     */
    private var studentId = -1
    /**
     * A value of 1 means active. It stays -1 until showTabs or onActiveToggled reports a status,
     * and the toggle sends whatever value is current.
     */
    private var isActive = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection and onAttach run for each new view, paired with onDetach in onDestroyView.
        activityComponent().inject(this)
        presenter.onAttach(this)
        studentId = arguments?.getString(ARG_STUDENT_ID)?.toIntOrNull() ?: -1
        view.findViewById<View>(R.id.ll_actions).visibility = if (presenter.isLoggedIn()) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.b_change_photo).setOnClickListener {
            presenter.updateImage(view.findViewById<EditText>(R.id.et_photo_url).text.toString().trim(), studentId)
        }
        view.findViewById<Button>(R.id.b_remove_photo).setOnClickListener { presenter.updateImage("", studentId) }
        view.findViewById<Button>(R.id.b_toggle_active).setOnClickListener { presenter.toggleActive(studentId, isActive) }
        view.findViewById<Button>(R.id.b_delete_student).setOnClickListener { presenter.deleteStudent(studentId) }
        // The id may be -1 here; the request is sent regardless.
        presenter.fetchTabs(studentId)
    }

    override fun showTabs(tabs: TabsResponseModel.TabsResponse) {
        requireView().findViewById<TextView>(R.id.tv_name).text = tabs.name
        requireView().findViewById<TextView>(R.id.tv_tabs).text = tabs.tabs?.joinToString(" · ")
        // A null or empty imageUrl shows the placeholder instead.
        if (tabs.imageUrl.isNullOrEmpty()) showDefaultImage() else showImage(tabs.imageUrl!!)
        onActiveToggled(tabs.isActive)
    }

    override fun showDefaultImage() = showPhoto(null)

    override fun showImage(path: String) = showPhoto(path)

    private fun showPhoto(url: String?) {
        val photo = requireView().findViewById<ImageView>(R.id.iv_photo)
        // Without a URL, the description falls back to the no_photo string and ImageUtils gets the
        // placeholder drawable.
        photo.contentDescription = url ?: getString(R.string.no_photo)
        ImageUtils.loadImage(photo, url, ContextCompat.getDrawable(requireContext(), R.drawable.ic_person_placeholder))
    }

    override fun onActiveToggled(activeStatus: Int) {
        isActive = activeStatus
        // Any status other than 1 counts as inactive, and the button offers the opposite state.
        requireView().findViewById<TextView>(R.id.tv_status).setText(if (activeStatus == 1) R.string.active else R.string.inactive)
        requireView().findViewById<Button>(R.id.b_toggle_active).setText(if (activeStatus == 1) R.string.make_inactive else R.string.make_active)
    }

    override fun onStudentDeleted() = requireActivity().finish()

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    companion object {
        const val ARG_STUDENT_ID = "studentId"
    }
}
