/*
 * Drives a class-scheduling form whose state is split between the activity and the presenter. The
 * presenter holds the chosen faculty, subject and start and end times. selectedDays holds the
 * chosen weekdays, and the DayAdapter holds their time slots. onCreate wires every control,
 * prefills from the timing when updating, and requests faculties and subjects, which return
 * through the loaded or empty callbacks. save makes one of three calls: updateClass when a timing
 * was given, addClasses with a single Timing for a one-time class, or addClasses with the
 * adapter's days.
 */
package co.valmera.app.ui.tutor.createclass

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CreateClassBinding
import app.utils.DateUtils
import batch.schedule.BatchClassPresenter
import batch.schedule.BatchClassView
import batch.schedule.DayAdapter
import co.lynde.xzgat.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.days.DayV2
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.utils.AppConstants.AttendanceStatus
import co.valmera.app.utils.formatTime
import e9.isTrue
import e9.toVisibility
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Schedules classes of a batch: recurring ones on chosen weekdays with their time slots, or a
 * one-time class on a date. Given a class ([EXTRA_TIMING]), it updates that class instead.
 */
class CreateClassActivity : BaseActivity(), BatchClassView, DayAdapter.DayListener {

    @Inject
    lateinit var presenter: BatchClassPresenter<BatchClassView>

    private lateinit var binding: CreateClassBinding
    private lateinit var dayAdapter: DayAdapter
    /**
     * This is -1 when the batch-id extra is missing or not a number, and it is still sent to the
     * presenter as is.
     */
    private var batchId = -1
    /**
     * A non-null value means update mode for the whole life of the activity.
     */
    private var timing: Timing? = null
    /**
     * Maps each weekday index (0 for Monday through 6 for Sunday, following the order of the day
     * views) to its day. Because the map is sorted, its values reach the adapter in week order.
     */
    private val selectedDays = sortedMapOf<Int, DayV2>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreateClassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activityComponent().inject(this)
        presenter.onAttach(this)
        batchId = intent.getStringExtra(EXTRA_BATCH_ID)?.toIntOrNull() ?: -1
        timing = intent.getSerializableExtra(EXTRA_TIMING) as? Timing
        binding.toolbar.title = getString(if (timing == null) R.string.schedule_class else R.string.update_class)

        dayAdapter = DayAdapter(ArrayList(), this)
        binding.rvDays.layoutManager = LinearLayoutManager(this)
        binding.rvDays.adapter = dayAdapter
        // The list index becomes the day number, so showDays must list these views in this same
        // order.
        listOf(binding.monText, binding.tueText, binding.wedText, binding.thusText, binding.friText,
            binding.satText, binding.sunText).forEachIndexed { dayNumber, view ->
            view.setOnClickListener { toggleDay(dayNumber, view) }
        }
        // Any change of class type recomputes which sections are visible.
        binding.rgClass.setOnCheckedChangeListener { _, _ -> showClassType() }
        binding.llSelectFaculty.setOnClickListener {
            // The pick is stored in the presenter, and onFacultiesLoaded then shows its name;
            // since a choice now exists, the update-mode lookup there is skipped.
            choose(presenter.facultyList) { presenter.selectedFaculty = it; onFacultiesLoaded() }
        }
        binding.llSelectSubject.setOnClickListener {
            choose(presenter.subjectList) { presenter.selectedSubject = it; onSubjectsLoaded() }
        }
        binding.llSelectDate.setOnClickListener { pickDate() }
        binding.llStartTime.setOnClickListener {
            // Times are kept as HH:mm:ss text in the presenter, and only the label is formatted.
            pickTime(presenter.startTime) { presenter.startTime = it; binding.tvStartTime.text = it.formatTime() }
        }
        binding.llSelectEndTime.setOnClickListener {
            pickTime(presenter.endTime) { presenter.endTime = it; binding.tvSelectEndTime.text = it.formatTime() }
        }
        binding.bDone.setOnClickListener { save() }

        // showClass may flip the radio, and that triggers showClassType through the listener. The
        // explicit call below covers the case where nothing changed, because the listener fires
        // only on a change.
        timing?.let { showClass(it) }
        showClassType()
        // The faculty and subject requests are asynchronous, and their results arrive in
        // onFacultiesLoaded, onSubjectsLoaded or showEmptyList.
        presenter.fetchBatchFaculties(batchId.toString(), batchId, "")
        presenter.fetchSubjects(batchId)
    }

    private fun showClass(timing: Timing) {
        // The type is taken from the class and then both radios are disabled, so an update cannot
        // change it.
        binding.rbOneTimeClass.isChecked = isTrue(timing.isOneTimeClass)
        binding.rbRegularClass.isEnabled = false
        binding.rbOneTimeClass.isEnabled = false
        binding.tvClassName.setText(timing.className)
        // The stored date is converted from yyyy-MM-dd to the display pattern, and save reads this
        // label back.
        binding.tvSelectDate.text = DateUtils.convertDateFormat(timing.date, DATE_PATTERN, DateUtils.dateFormatPattern)
        // A null start or end becomes empty text, so later time checks and pickTime see an empty
        // string.
        presenter.startTime = timing.start.orEmpty()
        presenter.endTime = timing.end.orEmpty()
        binding.tvStartTime.text = presenter.startTime.formatTime()
        binding.tvSelectEndTime.text = presenter.endTime.formatTime()
    }

    private fun isOneTime() = binding.rbOneTimeClass.isChecked

    /** One-time classes have a name and a date; recurring ones a subject and weekdays with slots. */
    private fun showClassType() {
        val updating = timing != null
        binding.llClassName.visibility = isOneTime().toVisibility()
        binding.llSelectSubject.visibility = (!isOneTime()).toVisibility()
        // In update mode the date and times show for both types and the weekday picker never
        // shows, because an update edits one class. For example, a new recurring class shows
        // subject and days, while updating it shows subject, date and times.
        binding.llSelectDate.visibility = (isOneTime() || updating).toVisibility()
        binding.llStartTime.visibility = (isOneTime() || updating).toVisibility()
        binding.llSelectEndTime.visibility = (isOneTime() || updating).toVisibility()
        binding.llDaysLayout.visibility = (!isOneTime() && !updating).toVisibility()
    }

    private fun toggleDay(dayNumber: Int, view: TextView) {
        // remove returns null when the day was not selected, so one tap adds the day and the next
        // removes it. The stored name is the view's label.
        if (selectedDays.remove(dayNumber) == null) selectedDays[dayNumber] = DayV2(dayNumber, view.text.toString())
        showDays()
    }

    private fun showDays() {
        listOf(binding.monText, binding.tueText, binding.wedText, binding.thusText, binding.friText,
            binding.satText, binding.sunText).forEachIndexed { dayNumber, view ->
            view.setBackgroundColor(if (dayNumber in selectedDays) 0xFFE3F0FE.toInt() else Color.TRANSPARENT)
        }
        // The adapter is reset from selectedDays after every toggle or removal.
        dayAdapter.setDays(selectedDays.values)
    }

    private fun choose(items: ArrayList<NameId>, onChosen: (NameId) -> Unit) {
        // Names are listed in the list's order, so which indexes back into that same list.
        AlertDialog.Builder(this)
            .setItems(items.map { it.name }.toTypedArray()) { _, which -> onChosen(items[which]) }
            .show()
    }

    private fun pickDate() {
        val calendar = Calendar.getInstance()
        // The picker opens on today's date, and the picked date is written to the label in the
        // display pattern for save to read.
        DatePickerDialog(this, { _, year, month, day ->
            calendar.set(year, month, day)
            binding.tvSelectDate.text = DateUtils.formatDate(calendar.time, DateUtils.dateFormatPattern)
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
    }

    /** Asks for a time, starting at [time] (HH:mm:ss), and gives it back as HH:mm:ss. */
    private fun pickTime(time: String, onPicked: (String) -> Unit) {
        // The time is converted into the picker's start hour and minute; for example, 49500
        // seconds gives hour 13 and minute 45. An unparsable time starts at 00:00. The false shows
        // a 12-hour picker, but the result is always 24-hour HH:mm:00 with US digits.
        val seconds = DateUtils.timeToSeconds(time) ?: 0
        TimePickerDialog(this, { _, hour, minute ->
            onPicked(String.format(Locale.US, "%02d:%02d:00", hour, minute))
        }, seconds / 3600, seconds % 3600 / 60, false).show()
    }

    private fun save() {
        val classDate = binding.tvSelectDate.text.toString()
        val editing = timing
        // The presenter's validity check runs only for one-time classes and updates, so recurring
        // slots are not checked here.
        if ((isOneTime() || editing != null) && !presenter.isFormValid()) {
            Toast.makeText(this, R.string.invalid_time_range, Toast.LENGTH_SHORT).show()
            return
        }
        if (editing != null) {
            // The update sends the date label as shown, plus YES or NO for whether the class is
            // one-time.
            presenter.updateClass(editing.classId, batchId, binding.tvClassName.text.toString(), classDate,
                if (isOneTime()) AttendanceStatus.YES.value else AttendanceStatus.NO.value)
        } else if (isOneTime()) {
            // The display date is converted back to yyyy-MM-dd, the pattern used for the new
            // Timing's date and for deriving its weekday.
            val date = DateUtils.convertDateFormat(classDate, DateUtils.dateFormatPattern, DATE_PATTERN)
            presenter.addClasses(null, batchId, Timing().apply {
                isOneTimeClass = true
                className = binding.tvClassName.text.toString()
                this.date = date
                day = DateUtils.dayOfWeekOf(date, DATE_PATTERN)
                start = presenter.startTime
                end = presenter.endTime
            })
        } else {
            // A recurring class sends the adapter's days with their slots and no single Timing.
            presenter.addClasses(dayAdapter.days, batchId, null)
        }
    }

    override fun onTimingChanged(day: DayV2, timingPosition: Int, dayPosition: Int, isFrom: Boolean) {
        // The slot is edited in place and then its day row is refreshed; isFrom chooses whether
        // the start or the end changes.
        val slot = day.timingList[timingPosition]
        pickTime(if (isFrom) slot.dayStartTime else slot.dayEndTime) {
            if (isFrom) slot.dayStartTime = it else slot.dayEndTime = it
            dayAdapter.updateDay(day, dayPosition)
        }
    }

    override fun onRemoveDay(dayValue: Int, dayName: String) {
        // Removing a day from its row also clears its highlight, because showDays repaints from
        // selectedDays.
        selectedDays.remove(dayValue)
        showDays()
    }

    /** The class being updated keeps its faculty, picked from the list once it loads. */
    override fun onFacultiesLoaded() {
        // This applies only when updating and nothing is picked yet. The class's faculty is
        // matched by name, and no match leaves it null with an empty label.
        if (timing != null && presenter.selectedFaculty == null)
            presenter.selectedFaculty = presenter.facultyList.find { it.name == timing?.facultyName }
        binding.tvSelectFaculty.text = presenter.selectedFaculty?.name
    }

    /** The class being updated keeps its subject, picked from the list once it loads. */
    override fun onSubjectsLoaded() {
        // This mirrors the faculty lookup, matching the class's subject by name.
        if (timing != null && presenter.selectedSubject == null)
            presenter.selectedSubject = presenter.subjectList.find { it.name == timing?.subjectName }
        binding.tvSelectSubject.text = presenter.selectedSubject?.name
    }

    override fun showEmptyList() {
        // Only a list that is actually empty gets the placeholder, so the other label is left
        // alone.
        if (presenter.facultyList.isEmpty()) binding.tvSelectFaculty.setText(R.string.nothing_to_select)
        if (presenter.subjectList.isEmpty()) binding.tvSelectSubject.setText(R.string.nothing_to_select)
    }

    override fun onClassAdded() = finishWith(R.string.class_added)

    override fun onClassUpdated() = finishWith(R.string.class_updated)

    /**
     * RESULT_OK tells the caller that a class was added or updated.
     */
    private fun finishWith(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        setResult(RESULT_OK)
        finish()
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    companion object {
        /** The batch's id, as text. */
        const val EXTRA_BATCH_ID = "batchId"
        /** The class (a Timing) to update. */
        const val EXTRA_TIMING = "timing"
        /**
         * This is the pattern of Timing.date, converted to and from DateUtils.dateFormatPattern
         * for display.
         */
        private const val DATE_PATTERN = "yyyy-MM-dd"
    }
}
