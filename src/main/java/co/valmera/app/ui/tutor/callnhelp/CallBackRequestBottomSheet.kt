/*
 * Lets the user request a callback. It loads a list of phone numbers into a spinner, sends the
 * request, then swaps to a confirmation view. setupViews starts the fetch and observes two
 * LiveData streams. Tutor results fill viewModel.tutorsList, and on error or an empty result the
 * list falls back to a number taken from stored support details. Choosing a number stores it in
 * the view model and keeps it in mobilePrefix, which showSuccessState uses to bold that number in
 * the reply. The one button first sends the request and, after success relabels it, dismisses the
 * sheet.
 */
package co.valmera.app.ui.tutor.callnhelp

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.viewModels
import cd.CallbackRequestViewModel
import co.lynde.xzgat.R
import co.valmera.app.data.model.callnhelp.CallbackRequestData
import co.valmera.app.data.model.callnhelp.PremiumTutorsList
import co.valmera.app.ui.base.BaseBottomSheetDialogFragment
import co.valmera.app.ui.base.ResourceStatus
import com.bumptech.glide.Glide
import e9.ValidationUtils
import app.binding.CallbackRequestBinding
import v5.ApiError
import common.Resource

/**
 * Made through newInstance; the public constructor lets the framework restore it.
 */
class CallBackRequestBottomSheet : BaseBottomSheetDialogFragment() {
    private lateinit var binding: CallbackRequestBinding
    private val viewModel by viewModels<CallbackRequestViewModel> { viewModelFactory() }
    /**
     * Holds the selected number with its leading "+" removed; it stays empty until the spinner
     * reports a selection, and while empty the success view searches for "+" alone.
     */
    private var mobilePrefix: String = ""

    companion object {
        fun newInstance() = CallBackRequestBottomSheet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CallbackRequestBinding.inflate(inflater, container, false)
        // The viewModels delegate is lazy and first read in setupViews, so it is created only
        // after this injection has run.
        fragmentComponent().inject(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun onCallButtonClick(view: View) {
        // The button label selects the action: it sends the request while it reads call_me_now,
        // and closes the sheet once showSuccessState sets it to success_okay.
        if(binding.btnCallMe.text == getString(R.string.call_me_now))
            viewModel.requestCallback()
        else dismiss()


    }

    private fun setupViews() {
        viewModel.fetchTutorsList()
        binding.btnCallMe.setOnClickListener { onCallButtonClick(it) }
        // Highlights a fixed character range of the service timings text
        binding.tvServiceTimings.text = SpannableString(getString(R.string.call_service_timings)).also {
            it.setSpan(ForegroundColorSpan(Color.BLACK), 48, 61, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            it.setSpan(StyleSpan(Typeface.BOLD), 48, 61, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        binding.tvNamaste.text=getString(R.string.namaste_teacher) + " " + emojiToString(0x1F64F)


        viewModel.getCallbackRequestLiveData().observe(this) { onCallbackRequestChanged(it) }
        viewModel.getTutorsListLiveData().observe(this) { onTutorsListChanged(it) }
    }

    private fun emojiToString(symbol: Int): String {
        // Character.toChars returns two chars, a surrogate pair, for code points above 0xFFFF, so
        // this builds the emoji from its code point.
        return String(Character.toChars(symbol))
    }

    private fun onTutorsListChanged(it: Resource<PremiumTutorsList>) {
        when (it.status) {
            ResourceStatus.LOADING -> showLoading()
            ResourceStatus.ERROR -> {
                // This fallback runs only when no number is loaded yet and stored support details
                // are valid; if no number is extracted, the spinner is not set up, though loading
                // is still hidden.
                if(viewModel.tutorsList.isEmpty() && ValidationUtils.isValidText(viewModel.getDataManager().getSupportDetails())) viewModel.extractMobileNumber(viewModel.getDataManager().getSupportDetails())?.let {
                    viewModel.tutorsList.add(it)
                    setupTutorSpinner()
                }
                hideLoading()
            }
            ResourceStatus.SUCCESS -> {
                hideLoading()
                it.data?.let { tutorList->
                    tutorList.tutorsList?.let { list->
                        viewModel.tutorsList = arrayListOf()
                        for (tutor in list)
                            viewModel.tutorsList.add(tutor.mobile)
                    }
                }
                // An empty success result goes through the error branch. For example, a response
                // with no tutors leaves the list empty, so the support-details number is used
                // instead.
                if (viewModel.tutorsList.isEmpty()) onTutorsListChanged(Resource.error(null)) else setupTutorSpinner()
            }
        }
    }

    private fun setupTutorSpinner() = binding.run {
        tvSelectedTutor.setOnClickListener {
            onSelectedTutorClicked(it)
        }
        val arrayAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, viewModel.tutorsList)
        spinnerTutors.adapter = arrayAdapter
        // Both callers reach here only after tutorsList has at least one entry, so index 0 exists.
        tvSelectedTutor.text = viewModel.tutorsList[0]
        spinnerTutors.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                tvSelectedTutor.text = viewModel.tutorsList[position]

                val selectedNumber = viewModel.tutorsList[position]
                viewModel.setSelectedTutorMobile(selectedNumber)
                // For example, selecting "+919876543210" stores "919876543210". showSuccessState
                // adds the "+" back to find the number in its text.
                mobilePrefix = selectedNumber.removePrefix("+")

            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    private fun onSelectedTutorClicked(view: View) {
        // The text view shows the selection and opens the spinner's dropdown when tapped.
        binding.spinnerTutors.performClick()
    }

    private fun onCallbackRequestChanged(it: Resource<CallbackRequestData?>) {
        when (it.status) {
            ResourceStatus.LOADING -> showLoading()
            ResourceStatus.SUCCESS -> {
                hideLoading()
                showSuccessState(it.data)
            }
            ResourceStatus.ERROR -> {
                hideLoading()
                val error = it.error
                // Only an ApiError with a retrofitException gives user feedback; any other error
                // just hides loading.
                if (error is ApiError && error.retrofitException != null) {
                    // A 401 flagged as an auth error goes to onAuthError with this tag and returns
                    // without a toast.
                    if (error.retrofitException?.statusCode == 401 && error.retrofitException?.isAuthError == true) {
                        viewModel.onAuthError("CALLBACK_REQUEST_API")
                        return
                    }

                    // An empty server message is replaced by the generic error string.
                    val message = if (error.retrofitException?.errorMessage?.isEmpty() == true) getString(R.string.some_error_occurred) else error.retrofitException?.errorMessage
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun showSuccessState(data: CallbackRequestData?) = binding.run {
        ValidationUtils.makeInvisible(clCallMe)
        ValidationUtils.showView(clOkay)
        binding.btnCallMe.text=getString(R.string.success_okay)
        // Each optional field either fills its view or, when null, hides that view.
        data?.headingText?.let { tvReceivedHeader.text = it } ?: ValidationUtils.hideView(tvReceivedHeader)
        data?.messageIcon?.let { Glide.with(this@CallBackRequestBottomSheet).load(it).into(ivCall) } ?: ValidationUtils.hideView(ivCall)
        data?.subHeadingText?.let {
            val tutorNumberPrefix = "+$mobilePrefix"
            val startIndex = it.indexOf(tutorNumberPrefix)
            // Bold the 14 characters of the phone number that starts at the prefix
            if (startIndex != -1 && it.length >= (startIndex + 14)) {
                tvReceivedMsgSubHeader.text = SpannableString(it).also {
                    // For example, a prefix found at index 20 gets a span over 20 to 34, and the
                    // length check above keeps that end inside the text.
                    it.setSpan(ForegroundColorSpan(Color.BLACK), startIndex, (startIndex + 14), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    it.setSpan(StyleSpan(Typeface.BOLD), startIndex, (startIndex + 14), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            } else
                tvReceivedMsgSubHeader.text = it
        } ?: ValidationUtils.hideView(tvReceivedMsgSubHeader)
    }
}
