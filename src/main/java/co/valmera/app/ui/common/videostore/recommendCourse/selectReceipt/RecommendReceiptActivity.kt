/*
 * Shows the recipient list passed under RecommendCourseActivity.PARAM_LIST, with the list's size
 * as the sent-to count. The adapter gets false as its third argument and pull-to-refresh is
 * switched off. Done only closes the screen.
 */
package co.valmera.app.ui.common.videostore.recommendCourse.selectReceipt

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecommendReceiptBinding
import app.recommend.RecipientAdapter
import co.lynde.xzgat.R
import co.valmera.app.data.model.videostore.recommendCourse.RecommendUser
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.videostore.recommendCourse.RecommendCourseActivity

/**
 * The students a course was recommended to.
 */
class RecommendReceiptActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = RecommendReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives an empty list and a count of 0.
        val students = intent.getParcelableArrayListExtra<RecommendUser>(RecommendCourseActivity.PARAM_LIST) ?: ArrayList()
        binding.toolbar.setTitle(R.string.recommended)
        binding.tvCount.text = getString(R.string.sent_to_x, students.size)
        binding.rvData.layoutManager = LinearLayoutManager(this)
        binding.rvData.adapter = RecipientAdapter(this, students, false, object : RecipientAdapter.DeleteListener {})
        // Disabled because the screen has nothing to reload; the list comes only from the intent.
        binding.swipeRefresh.isEnabled = false
        binding.btnDone.setOnClickListener { finish() }
    }
}
