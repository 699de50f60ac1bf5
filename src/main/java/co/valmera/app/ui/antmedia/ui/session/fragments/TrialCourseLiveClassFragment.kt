/*
 * Shows a trial-course card during a live session, driven by the activity-scoped
 * LiveSessionViewModel. onCreate obtains the shared view model, onCreateView inflates the binding
 * and wires the close and buy clicks, and onViewCreated subscribes to course-detail and offer-over
 * LiveData through viewLifecycleOwner, so updates arrive only while the view exists. Incoming
 * course details are stored in the view model before binding, and the buy click republishes that
 * stored object. The offer flag switches between a dismissible rounded card and a plain white
 * layout, unless the view model reports the layout as fixed.
 */
package co.valmera.app.ui.antmedia.ui.session.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import co.lynde.xzgat.R
import co.valmera.app.data.model.liveClasses.LiveSessionCourseDetails
import com.bumptech.glide.Glide
import app.binding.TrialCourseLiveClassBinding
import e9.ValidationUtils
import app.lifecycle.LiveSessionViewModel

class TrialCourseLiveClassFragment : Fragment() {

    /**
     * Assigned in onCreate; it is shared with anything else using the same activity's view model.
     */
    lateinit var mLiveSessionViewModel: LiveSessionViewModel

    var binding: TrialCourseLiveClassBinding? = null
    /**
     * Non-null assertion that is valid only after onCreateView has assigned binding.
     */
    val getBinding get() = binding!!

    companion object Factory {
        fun newInstance(): TrialCourseLiveClassFragment {
            return TrialCourseLiveClassFragment()
        }
    }


    fun onDismissClick(view: View) {
        // The tag must match the one the view model uses to find this fragment. The trial-shown
        // flag is reset only while the fragment is attached.
        mLiveSessionViewModel.closeFragmentWithTag("@@TrialCourseLiveClass")
        if (isAdded) mLiveSessionViewModel.setTrialCourseShown(false)
    }

    fun onBuyClick(view: View) {
        // Republishes whatever bindCourseDetails last stored, which may be null if no details have
        // arrived yet. postValue delivers on the main thread.
        mLiveSessionViewModel.liveCourseDetails.postValue(mLiveSessionViewModel.getCourseDetails())
    }

    fun onOfferVisibilityChanged(isOfferOver: Boolean) {
        if (!isAdded) return
        // Layout stays untouched while the view model keeps it fixed
        if (mLiveSessionViewModel.isTrialLayoutFixed()) return
        if (isOfferOver) {
            getBinding.ivClose.visibility = View.GONE
            getBinding.headerDivider.visibility = View.GONE
            getBinding.footerDivider.visibility = View.GONE
            // Clearing the rounded drawable first leaves a flat white background. The else branch
            // restores the drawable.
            getBinding.clContainer.setBackgroundResource(0)
            getBinding.clContainer.setBackgroundColor(resources.getColor(R.color.white))
        } else {
            getBinding.ivClose.visibility = View.VISIBLE
            getBinding.headerDivider.visibility = View.VISIBLE
            getBinding.footerDivider.visibility = View.VISIBLE
            getBinding.clContainer.setBackgroundResource(R.drawable.less_rounded_corners)
        }
    }

    fun bindCourseDetails(liveCourseDetails: LiveSessionCourseDetails) {
        // Stores the course first, so every getter below and a later buy click read the same
        // object.
        mLiveSessionViewModel.setCourseDetails(liveCourseDetails.data.course)
        with(getBinding) {
            tvCourseName.text = mLiveSessionViewModel.getCourseDetails()?.details?.name
            tvCourseDescription.text = mLiveSessionViewModel.getCourseDetails()?.details?.description

            Glide.with(this@TrialCourseLiveClassFragment).load(mLiveSessionViewModel.getCourseDetails()?.details?.imageUrl).placeholder(R.drawable.ic_default_placeholder_course).into(ivCourseImage)

            Glide.with(this@TrialCourseLiveClassFragment).load(mLiveSessionViewModel.getCourseDetails()?.durationText?.iconUrl).into(ivDurationIcon)
            tvDurationHeading.text = mLiveSessionViewModel.getCourseDetails()?.durationText?.heading
            tvDurationSubHeading.text = mLiveSessionViewModel.getCourseDetails()?.durationText?.subHeading

            Glide.with(this@TrialCourseLiveClassFragment).load(mLiveSessionViewModel.getCourseDetails()?.resourseDataText?.iconUrl).placeholder(R.drawable.ic_default_placeholder_course).into(ivResourceIcon)
            tvResourceHeading.text = mLiveSessionViewModel.getCourseDetails()?.resourseDataText?.heading
            tvResourceSubHeading.text = mLiveSessionViewModel.getCourseDetails()?.resourseDataText?.subHeading

            // Without a coupon emblem, the whole offer group is hidden rather than left showing
            // empty coupon views.
            if (mLiveSessionViewModel.getCourseDetails()?.metaData?.couponEmblem != null) {
                Glide.with(this@TrialCourseLiveClassFragment).load(mLiveSessionViewModel.getCourseDetails()?.metaData?.couponEmblem?.iconUrl).into(ivCouponIcon)
                tvCouponText.text = mLiveSessionViewModel.getCourseDetails()?.metaData?.couponEmblem?.text
            } else {
                ValidationUtils.gone(offerGroup)
            }
        }
    }

    fun observeOfferVisibility() {
        mLiveSessionViewModel.getOfferOverLiveData().observe(viewLifecycleOwner) {
            onOfferVisibilityChanged(it)
        }
    }

    fun observeCourseDetails() {
        mLiveSessionViewModel.getCourseDetailsLiveData().observe(viewLifecycleOwner) {
            bindCourseDetails(it)
        }
    }

    fun setClickListeners() {
        with(getBinding) {
            ivClose.setOnClickListener {
                onDismissClick(it)
            }
            btnBuy.setOnClickListener {
                onBuyClick(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLiveSessionViewModel = ViewModelProvider(requireActivity()).get(LiveSessionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TrialCourseLiveClassBinding.inflate(inflater, container, false)
        // Listeners are attached right after inflation, so the buttons work as soon as the view is
        // returned.
        setClickListeners()
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers use viewLifecycleOwner, which stops delivery to views that have been
        // destroyed and re-delivers the latest values when the view is recreated.
        observeCourseDetails()
        observeOfferVisibility()
    }
}
