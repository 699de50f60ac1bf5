/*
 * Shows course batches in a RecyclerView, one row per batch with its name, course, subject, tutor
 * and resource counts, and reports a tapped row to a CourseBatchListener. The adapter keeps the
 * list it was given and changes it in place: addBatches appends and clearBatches empties it, and
 * each then redraws every row. onCreateViewHolder inflates a row, and the inner BatchViewHolder
 * looks up its views once. onBindViewHolder fills those views by position, and the holder's click
 * handler reads the same list to find the tapped batch.
 */
package app.courseoverview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.videostore.course.CourseDetailModel
import co.lynde.xzgat.R

/**
 * The batches list is the same object the caller passed in, so additions and clears made here are
 * also seen by the caller.
 */
class CourseBatchAdapter(
    private var context: Context,
    private var batches: ArrayList<CourseDetailModel.CourseDetailBatchModel>,
    private var inflater: LayoutInflater = LayoutInflater.from(context),
    private var courseBatchListener: CourseBatchListener
) : RecyclerView.Adapter<CourseBatchAdapter.BatchViewHolder>() {

    override fun getItemCount(): Int {
        return batches.size
    }

    /**
     * Appends after the existing rows rather than replacing them; notifyDataSetChanged redraws
     * every row, not just the new ones.
     */
    fun addBatches(batchList: ArrayList<CourseDetailModel.CourseDetailBatchModel>) {
        batches.addAll(batchList)
        notifyDataSetChanged()
    }

    fun clearBatches() {
        batches.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        val batchModel = batches[position]
        holder.batchNameView.text = batchModel.name
        holder.courseNameView.text = batchModel.course
        holder.subjectNameView.text = batchModel.subject
        holder.tutorNameView.text = batchModel.tutor?.name
        // getQuantityString receives the count twice: the first picks the plural form and the
        // second is placed into the text, so 1 video and 3 videos use different forms. Without a
        // resources object the text is cleared.
        holder.numVideosView.text =
            if (batchModel.resources != null) context.resources.getQuantityString(
                R.plurals.x_videos_no,
                batchModel.resources!!.videos,
                batchModel.resources!!.videos
            ) else null
        holder.numFilesView.text =
            if (batchModel.resources != null) context.resources.getQuantityString(
                R.plurals.x_files_no,
                batchModel.resources!!.files,
                batchModel.resources!!.files
            ) else null
        holder.numTestsView.text =
            if (batchModel.resources != null) context.resources.getQuantityString(
                R.plurals.x_test_no,
                batchModel.resources!!.tests,
                batchModel.resources!!.tests
            ) else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
        return BatchViewHolder(
            inflater.inflate(
                R.layout.item_video_course_overview_batch,
                parent,
                false
            )
        )
    }

    inner class BatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val batchNameView: TextView = itemView.findViewById(R.id.tv_batch_name)
        val courseNameView: TextView = itemView.findViewById(R.id.tv_course_name)
        val subjectNameView: TextView = itemView.findViewById(R.id.tv_subject_name)
        private val tutorImageView: ImageView = itemView.findViewById(R.id.iv_tutor_dp)
        val tutorNameView: TextView = itemView.findViewById(R.id.tv_tutor_name)
        val numVideosView: TextView = itemView.findViewById(R.id.tv_num_videos)
        val numFilesView: TextView = itemView.findViewById(R.id.tv_num_files)
        val numTestsView: TextView = itemView.findViewById(R.id.tv_num_tests)

        init {
            itemView.setOnClickListener(this::handleItemClick)
        }

        fun handleItemClick(view: View) {
            // A row that is being removed or not yet laid out has no position, and indexing
            // batches with NO_POSITION would fail, so such a click is dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }

            courseBatchListener.onBatchSelected(batches[adapterPosition])
        }
    }

    interface CourseBatchListener {
        fun onBatchSelected(batch: CourseDetailModel.CourseDetailBatchModel)
    }
}
