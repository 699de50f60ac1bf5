package co.valmera.app.ui.tutor.home

import android.os.Bundle
import android.view.View
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.callnhelp.CallBackRequestBottomSheet
import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment

/**
 * The tutor's home: the dashboard and the timetable, with the extras it is opened with (batchCode,
 * batchId, startDate), and "Request a callback", which shows the callback request sheet.
 */
class HomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Only on first creation, so a recreation does not add a second copy of each fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_dashboard, DashboardFragment().apply { arguments = intent.extras })
                .add(R.id.fl_timetable, TimeTableFragment().apply { arguments = intent.extras })
                .commit()
        }
        findViewById<View>(R.id.btnRequestCallback).setOnClickListener {
            // The tag names the sheet in the fragment manager.
            CallBackRequestBottomSheet.newInstance().show(supportFragmentManager, "callback")
        }
    }
}
