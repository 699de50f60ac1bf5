/*
 * Opens SettingsActivity, waits for the six language rows, and taps "hi". It then checks that "hi"
 * becomes the saved default language and that its row is selected while the "en" row no longer is.
 */
package app.locale

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.SharedPrefsStore
import co.lynde.xzgat.R
import co.valmera.app.ui.common.settings.SettingsActivity
import module.AppModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class LocaleAdapterTest {

    /** The settings screen lists the languages; a tapped one is kept as the default and shown as picked. */
    @Test
    fun settingsListsTheLanguagesAndKeepsTheTappedOne() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvLanguages)
        // Rows are found by the language code they show, not by position.
        fun row(code: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_language).text.toString() == code }
        fun picked(code: String) = row(code).findViewById<TextView>(R.id.tv_language).isSelected
        // The list is measured and laid out on every poll because rows exist as child views only
        // after layout; six children means every language row is there.
        waitUntil { list.measure(0, 0); list.layout(0, 0, 600, 800); list.childCount == 6 }
        assertTrue(picked("en"))
        row("hi").performClick()
        waitUntil { list.measure(0, 0); list.layout(0, 0, 600, 800); picked("hi") }
        assertEquals("hi", SharedPrefsStore(activity, AppModule.USER_PREFS, AppModule.APP_PREFS).defaultLanguage)
        assertTrue(picked("hi"))
        assertFalse(picked("en"))
    }
}
