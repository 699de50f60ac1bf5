/*
 * Acts as the NotificationView for an injected presenter, which is attached in onCreate and
 * detached in onDestroy. The SMS button asks the presenter for the message's SMS count, and the
 * answer comes back through showSmsCount. The send button builds a JSON body of title, message and
 * an optional scheduledAt, then calls createNotification or editNotification depending on the
 * EXTRA_NOTIFICATION_ID extra. A successful call ends in onSuccess, which returns RESULT_OK.
 */
package co.valmera.app.ui.common.notifications.create

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.lynde.xzgat.R
import co.valmera.app.data.model.sms.SmsCountDetailModel
import co.valmera.app.ui.base.BaseActivity
import com.google.gson.JsonObject
import notifications.NotificationPresenter
import notifications.NotificationView
import notifications.SmsInfoAdapter
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Creates a notification, or edits the one whose id it is opened with: its title, message and
 * the time it goes out (none: now; a time in the past is refused). It also tells what the
 * message costs in SMS.
 */
class CreateNotificationsActivity : BaseActivity(), NotificationView {

    @Inject
    lateinit var presenter: NotificationPresenter<NotificationView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_notification)
        // Injection must come before onAttach, because presenter is a lateinit field that is set
        // only by injection.
        activityComponent().inject(this)
        presenter.onAttach(this)
        findViewById<RecyclerView>(R.id.rvSmsInfo).apply {
            layoutManager = LinearLayoutManager(this@CreateNotificationsActivity)
            // The info rows come from a fixed string array, not from the server.
            adapter = SmsInfoAdapter(resources.getStringArray(R.array.sms_info).toList())
        }
        findViewById<Button>(R.id.btnSmsCount).setOnClickListener {
            // Only the message text is counted, with the type "sms".
            presenter.sendSms(text(R.id.etMessage), TYPE_SMS)
        }
        findViewById<Button>(R.id.btnSend).setOnClickListener { send() }
    }

    private fun text(id: Int) = findViewById<EditText>(id).text.toString()

    private fun send() {
        val notification = JsonObject().apply {
            addProperty("title", text(R.id.etTitle))
            addProperty("message", text(R.id.etMessage))
        }
        // An empty field sends no scheduledAt; the text is not trimmed, so a field holding only
        // spaces counts as a typed time and fails to parse.
        val schedule = text(R.id.etSchedule)
        if (schedule.isNotEmpty()) {
            // Parsing with a ParsePosition returns null instead of throwing. SimpleDateFormat is
            // lenient by default, so an out-of-range month or hour rolls over rather than failing,
            // and text after a complete time is ignored.
            val date = SimpleDateFormat(SCHEDULE_PATTERN, Locale.getDefault()).parse(schedule, ParsePosition(0))
            val refusal = when {
                date == null -> getString(R.string.enter_time_as, SCHEDULE_PATTERN)
                // Whether the time counts as past is decided by the presenter against a Calendar
                // built from the parsed date.
                presenter.isDateInPast(Calendar.getInstance().apply { time = date }) -> getString(R.string.time_in_past)
                else -> null
            }
            if (refusal != null) {
                findViewById<EditText>(R.id.etSchedule).error = refusal
                return
            }
            // The typed text is sent as written, not the parsed date reformatted.
            notification.addProperty("scheduledAt", schedule)
        }
        val notificationId = intent.getStringExtra(EXTRA_NOTIFICATION_ID)
        if (notificationId == null) presenter.createNotification(notification.toString())
        else presenter.editNotification(notification.toString(), notificationId)
    }

    override fun showSmsCount(smsCount: SmsCountDetailModel) {
        // The arguments fill the string in this order: total SMS, SMS per message, then
        // recipients.
        findViewById<TextView>(R.id.tvSmsCount).text =
            getString(R.string.sms_count_detail, smsCount.totalSms, smsCount.smsPerMessage, smsCount.recipients)
    }

    override fun onSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Retry requests go straight to the presenter.
     */
    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        // The presenter is detached before super so that it stops calling into a view that is
        // being destroyed.
        presenter.onDetach()
        super.onDestroy()
    }

    companion object {
        /** The id of the notification to edit; without it a new one is created. */
        const val EXTRA_NOTIFICATION_ID = "notificationId"
        /** The time a notification goes out, as typed and as sent. */
        const val SCHEDULE_PATTERN = "yyyy-MM-dd HH:mm"
        private const val TYPE_SMS = "sms"
    }
}
