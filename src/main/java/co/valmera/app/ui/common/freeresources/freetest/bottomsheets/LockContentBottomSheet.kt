/*
 * Shows a bottom sheet whose whole view is one padded TextView telling when the test opens. The
 * time is formatted from startTime, and the sheet falls back to the anytime string when startTime
 * is null.
 */
package co.valmera.app.ui.common.freeresources.freetest.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.utils.DateUtils
import co.lynde.xzgat.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Tells a student that a test is not open yet, and when it opens.
 */
class LockContentBottomSheet(private val startTime: Long?, private val endTime: Long?) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setPadding(48, 48, 48, 48)
            text = getString(R.string.test_opens_at, startTime?.let { DateUtils.formatMillisDateTime(it) } ?: getString(R.string.anytime))
        }
}
