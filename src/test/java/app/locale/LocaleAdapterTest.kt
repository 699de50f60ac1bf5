package app.locale

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.lynde.xzgat.R
import co.valmera.app.data.model.LocaleModel
import co.valmera.app.ui.common.deeplink.DeepLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class LocaleAdapterTest {

    @Test
    fun showsTheLanguagesAndReportsTheTappedOne() {
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java).setup().get()
        val picked = mutableListOf<String?>()
        val adapter = LocaleAdapter { picked += it.languageCode }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.submitList(listOf(LocaleModel("en"), LocaleModel("hi")))
        waitUntil { list.measure(0, 0); list.layout(0, 0, 600, 800); list.childCount == 2 }
        assertEquals("hi", list.getChildAt(1).findViewById<TextView>(R.id.tv_language).text.toString())
        list.getChildAt(1).performClick()
        assertEquals(listOf<String?>("hi"), picked)
    }
}
