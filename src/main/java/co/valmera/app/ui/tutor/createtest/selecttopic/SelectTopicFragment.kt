/*
 * Shows topics as tappable text rows and tracks the chosen ones by id. The presenter supplies
 * topics and subjects through updateTopics, which rebuilds the subject buttons. Each button
 * refetches the topics for its subject. A tap on a row toggles that topic's id in selectedIds.
 * showTopics rebuilds every row and the count from topics and selectedIds, so it runs after each
 * data change or toggle.
 */
package co.valmera.app.ui.tutor.createtest.selecttopic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.lynde.xzgat.R
import co.valmera.app.data.model.tests.Topic
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.common.utils.TextRowAdapter
import topics.TopicsPresenter
import topics.TopicsView
import java.util.ArrayList
import javax.inject.Inject

/**
 * The topics a new test covers: all topics or a subject's, each chosen or not by a tap; the chosen
 * ones stay chosen while another subject is shown.
 */
class SelectTopicFragment : BaseFragment(), TopicsView {

    @Inject
    lateinit var presenter: TopicsPresenter<TopicsView>

    private val topics = ArrayList<Topic>()
    /**
     * Storing ids rather than positions lets choices survive a new topic list. For example,
     * choosing two topics under one subject and then switching subjects still shows a count of 2.
     */
    private val selectedIds = HashSet<Int>()
    /**
     * These are row texts parallel to topics, so row i always shows topics[i].
     */
    private val rows = ArrayList<CharSequence>()
    /**
     * The click callback's index is used directly into topics, which relies on rows and topics
     * staying the same length and order.
     */
    private val adapter = TextRowAdapter(rows, { toggle(topics[it]) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_select_topic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityComponent().inject(this)
        presenter.onAttach(this)
        val list = view.findViewById<RecyclerView>(R.id.rv_topics)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // null requests topics without a subject filter, whereas a subject button passes its id.
        presenter.fetchTopics(null)
    }

    override fun updateTopics(topics: ArrayList<Topic>?, subjects: ArrayList<Topic>?) {
        // The list is replaced wholesale, and null topics leave it empty.
        this.topics.clear()
        topics?.let { this.topics.addAll(it) }
        val subjectButtons = requireView().findViewById<LinearLayout>(R.id.ll_subjects)
        // Subject buttons are rebuilt on every update, so a null subject list removes them all.
        subjectButtons.removeAllViews()
        subjects?.forEach { subject ->
            subjectButtons.addView(Button(requireContext()).apply {
                text = subject.name
                setOnClickListener { presenter.fetchTopics(subject.id) }
            })
        }
        showTopics()
    }

    private fun toggle(topic: Topic) {
        // remove returns false when the topic was not chosen, so a tap adds it; otherwise the tap
        // removes it.
        if (!selectedIds.remove(topic.id)) selectedIds.add(topic.id)
        showTopics()
    }

    private fun showTopics() {
        rows.clear()
        // Chosen rows use the selected_topic text, and a null name shows as empty.
        topics.forEach { rows.add(if (it.id in selectedIds) getString(R.string.selected_topic, it.name) else it.name.orEmpty()) }
        adapter.notifyDataSetChanged()
        // The count covers every chosen id, including ids of topics not in the current list.
        requireView().findViewById<TextView>(R.id.tv_selected_count).text = getString(R.string.topics_selected, selectedIds.size)
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    /**
     * Detaching with the view matches the attach in onViewCreated.
     */
    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }
}
