/*
 * Sends a course recommendation for the intent's course id to the recipients the adapter holds
 * when Send is tapped. The title, message and SMS choice come from the form. The presenter answers
 * through finishRecommend, which passes that same adapter list to RecommendReceiptActivity under
 * PARAM_LIST and then closes this screen. Errors are written inline, while messages appear as long
 * toasts.
 */
package co.valmera.app.ui.common.videostore.recommendCourse

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recommend.RecipientAdapter
import app.recommend.RecommendCoursePresenter
import app.recommend.RecommendView
import co.lynde.xzgat.R
import co.valmera.app.data.model.videostore.recommendCourse.RecommendUser
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.videostore.recommendCourse.selectReceipt.RecommendReceiptActivity
import javax.inject.Inject

/**
 * Recommends a course to the students it was opened with (the user may remove some), with a title,
 * a message and optionally an SMS; once sent, the list of who it went to replaces this screen.
 */
class RecommendCourseActivity : BaseActivity(), RecommendView {

    /**
     * Injected in onCreate and attached before the send button can be used.
     */
    @Inject
    lateinit var presenter: RecommendCoursePresenter<RecommendView>

    private lateinit var adapter: RecipientAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommend_course)
        activityComponent().inject(this)
        presenter.onAttach(this)
        // -1 when the extra is missing or not a whole number.
        val courseId = intent.getStringExtra(PARAM_COURSE_ID)?.toIntOrNull() ?: -1
        // A missing extra gives an empty list, so a send then goes out with no recipients.
        val students = intent.getParcelableArrayListExtra<RecommendUser>(PARAM_LIST) ?: ArrayList()
        // This screen passes true as the third argument, where RecommendReceiptActivity passes
        // false. The delete listener here is an empty object.
        adapter = RecipientAdapter(this, students, true, object : RecipientAdapter.DeleteListener {})
        findViewById<RecyclerView>(R.id.rv_recipients).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        findViewById<Button>(R.id.btn_send).setOnClickListener {
            // The loading state is shown before the request is made.
            showLoading()
            presenter.sendRecommendation(
                courseId,
                findViewById<EditText>(R.id.et_title).text.toString(),
                findViewById<EditText>(R.id.et_message).text.toString(),
                findViewById<CheckBox>(R.id.cb_sms).isChecked,
                adapter.getData()
            )
        }
    }

    override fun finishRecommend() {
        // The receipt screen gets the adapter's current list under the same PARAM_LIST key it
        // reads.
        startActivity(Intent(this, RecommendReceiptActivity::class.java).putParcelableArrayListExtra(PARAM_LIST, adapter.getData()))
        // Finished so that going back from the receipt screen does not return here.
        finish()
    }

    override fun showMessage(message: String?) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    override fun showErrorMessage(errorMessage: String) {
        findViewById<TextView>(R.id.tv_message).text = errorMessage
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    companion object {
        const val PARAM_COURSE_ID = "courseId"
        const val PARAM_LIST = "PARAM_LIST"
    }
}
