/*
 * Lets the user edit one course while the presenter owns all of its state. On start the activity
 * asks the presenter for the overview, categories and taxes, then renders the answers through the
 * ValidityPlanView callbacks. The plan list exists only in the presenter: the adapter reads
 * getAllPlans() on every call. Each edit therefore calls the presenter to add, remove or update a
 * plan, then calls notifyDataSetChanged. Saving builds a JSON body from the form fields and the
 * visible plans and hands it to updateCourse.
 */
package co.valmera.app.ui.common.videostore.editCourse

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPlanBinding
import app.ui.validity.PlanActionListener
import app.ui.validity.PlanViewHolder
import app.ui.validity.ValidityPlanPresenter
import app.ui.validity.ValidityPlanView
import co.lynde.xzgat.R
import co.valmera.app.data.model.base.TaxGstModel
import co.valmera.app.data.model.videostore.categories.CategoryResponseModel
import co.valmera.app.data.model.videostore.course.MultipleValidityModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.ui.base.BaseActivity
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * Editing a store course: its name and price, its validity plans (up to 4, one promoted, the
 * add-plan row while there is room), its GST/tax options and categories; saving can make an
 * installment plan active.
 */
class EditCourseActivity : BaseActivity(), ValidityPlanView, PlanActionListener {

    /**
     * Set by activityComponent().inject in onCreate. It must be injected and then attached before
     * any fetch call is made on it.
     */
    @Inject
    lateinit var presenter: ValidityPlanPresenter<ValidityPlanView>

    /**
     * Parsed from the PARAM_COURSE_ID string extra. It stays -1 when the extra is missing or is
     * not a whole number, and that -1 still goes to every fetch and into the save body.
     */
    private var courseId = -1
    /**
     * Holds no list of its own. Every count, view type and row it shows is read from the presenter
     * at the moment it is needed.
     */
    private val plans = PlansAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_course)
        activityComponent().inject(this)
        // onAttach registers this activity as the view that receives showOverview, showTaxGst and
        // the other callbacks. It has to come before the fetches below.
        presenter.onAttach(this)
        courseId = intent.getStringExtra(PARAM_COURSE_ID)?.toIntOrNull() ?: -1
        findViewById<RecyclerView>(R.id.rv_plans).apply {
            layoutManager = LinearLayoutManager(this@EditCourseActivity)
            adapter = plans
        }
        findViewById<Button>(R.id.btn_save).setOnClickListener { save() }
        presenter.fetchOverview(courseId, false)
        presenter.fetchCategories(courseId)
        presenter.fetchTaxGst()
        // Run after the fetch requests are sent, before any of their answers arrive.
        presenter.refreshDeleteFlags()
        // Draws whatever plans the presenter holds now; the list is redrawn again when the
        // overview's plans arrive.
        plans.notifyDataSetChanged()
    }

    private fun text(id: Int) = findViewById<TextView>(id)

    /**
     * Returns the raw text, so an empty field gives "".
     */
    private fun field(id: Int) = findViewById<EditText>(id).text.toString()

    private fun save() {
        val model = JsonObject().apply {
            addProperty("courseId", courseId)
            addProperty("name", field(R.id.et_name))
            // A blank or non-numeric price gives null. Gson's addProperty stores that as a JSON
            // null instead of leaving the key out.
            addProperty("price", field(R.id.et_price).toLongOrNull())
            // Only the visible plans are sent, serialized by a fresh Gson instance.
            add("plans", com.google.gson.Gson().toJsonTree(presenter.getVisiblePlans()))
        }
        // The installment field is parsed twice. When it holds a number, for example "3", the call
        // gets courseId and 3; when it is blank or not a number, both arguments are null.
        presenter.updateCourse(model, field(R.id.et_installment).toIntOrNull()?.let { courseId }, field(R.id.et_installment).toIntOrNull())
    }

    /** Promotes the plan: the presenter takes the edited plan in place of the one with its id. */
    override fun onPlanEdit(plan: MultipleValidityModel) {
        // Copies the plan field by field, so the object the row holds is left unchanged. The copy
        // is marked promoted with isPromoted = 1 before it is handed over.
        presenter.updatePlan(with(plan) { MultipleValidityModel(name, price, discount, months, validityType, position, handlingFactor, id, viewType) }
            .apply { isPromoted = 1 })
        plans.notifyDataSetChanged()
    }

    override fun onPlanDelete(plan: MultipleValidityModel) {
        // Removes the plan at once, with no confirmation.
        presenter.removePlan(plan)
        plans.notifyDataSetChanged()
    }

    override fun onAddPlanClick() {
        // The new plan runs 3 months past the longest visible plan. Plans of 3 and 6 months give
        // 9; with no visible plans it gives 3.
        val months = (presenter.getVisiblePlans().maxOfOrNull { it.months } ?: 0) + 3
        // The new plan has price 1, discount 0, validityType 2, position 0, handlingFactor 1, id 0
        // and viewType 0. viewType 0 makes it render as a plain row with promote and delete
        // buttons.
        presenter.addPlan(MultipleValidityModel(getString(R.string.months_x, months), 1F, 0F, months, 2, 0, 1F, 0, 0))
        plans.notifyDataSetChanged()
    }

    override fun showOverview(response: GetOverviewModel.OverViewModel?) {
        // A missing response or a missing price shows 0 as the price.
        text(R.id.tv_overview).text = getString(R.string.bundle_row_x, response?.name, response?.price ?: 0L)
        // When the response carries no plans, the presenter's current list is kept and nothing is
        // redrawn.
        response?.plans?.let {
            presenter.replacePlans(it)
            plans.notifyDataSetChanged()
        }
    }

    override fun showTaxGst(taxGst: ArrayList<TaxGstModel>) {
        // Joined with joinToString's default ", " separator; an empty list leaves the view blank.
        text(R.id.tv_taxes).text = taxGst.joinToString { getString(R.string.tax_x, it.name, it.percentage) }
    }

    override fun showCategories(data: ArrayList<CategoryResponseModel.CategoryResponse>?) {
        // The course's own categories go to tv_course_categories, while showCategoryList fills
        // tv_categories. A null list or a null name shows as empty.
        text(R.id.tv_course_categories).text = data.orEmpty().joinToString { it.name.orEmpty() }
    }

    override fun showCategoryList(data: ArrayList<CategoryResponseModel.CategoryResponse>?) {
        text(R.id.tv_categories).text = data.orEmpty().joinToString { it.name.orEmpty() }
    }

    /**
     * Errors go to a toast, while showMessage writes into tv_message.
     */
    override fun showError(message: String?) = showToast(message)

    override fun showMessage(message: String?) {
        text(R.id.tv_message).text = message
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        // Detaches before super.onDestroy, pairing with the onAttach in onCreate.
        presenter.onDetach()
        super.onDestroy()
    }

    /** The plans with the add-plan row; a plan's row promotes it or, unless locked, deletes it. */
    private inner class PlansAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Each row's type is its plan's viewType.
         */
        override fun getItemViewType(position: Int) = presenter.getAllPlans()[position].viewType

        override fun getItemCount() = presenter.getAllPlans().size

        /**
         * Only viewType 1 inflates ItemPlanBinding, with this activity as its listener. Any other
         * value gets an empty LinearLayout that onBindViewHolder fills.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == 1) PlanViewHolder(ItemPlanBinding.inflate(layoutInflater, parent, false), this@EditCourseActivity)
            else object : RecyclerView.ViewHolder(LinearLayout(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A PlanViewHolder binds itself; returning holder.bind() ends the method for that row.
            if (holder is PlanViewHolder) return holder.bind()
            val plan = presenter.getAllPlans()[position]
            (holder.itemView as LinearLayout).apply {
                // A recycled row keeps its earlier children, so they are cleared before the label
                // and the two buttons are added again.
                removeAllViews()
                addView(TextView(context).apply {
                    // A promoted plan (isPromoted == 1) is labelled through the promoted_x string;
                    // any other plan shows its name alone.
                    text = if (plan.isPromoted == 1) getString(R.string.promoted_x, plan.name) else plan.name
                })
                addView(Button(context).apply {
                    setText(R.string.promote)
                    setOnClickListener { onPlanEdit(plan) }
                })
                addView(Button(context).apply {
                    setText(R.string.delete)
                    // A plan with deleteDisabled keeps its delete button, but the button cannot be
                    // pressed.
                    isEnabled = !plan.deleteDisabled
                    setOnClickListener { onPlanDelete(plan) }
                })
            }
        }
    }

    companion object {
        /**
         * The course id travels as a string and is parsed to an Int in onCreate.
         */
        const val PARAM_COURSE_ID = "courseId"
    }
}
