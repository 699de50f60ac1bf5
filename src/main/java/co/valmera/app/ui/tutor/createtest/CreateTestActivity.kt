/*
 * Hosts SelectTopicFragment in fl_create_test, adding it only on first creation because the
 * fragment manager restores it after recreation.
 */
package co.valmera.app.ui.tutor.createtest

import android.os.Bundle
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment

/**
 * Making a test: choosing the topics it covers.
 */
class CreateTestActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_test)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_create_test, SelectTopicFragment()).commit()
        }
    }
}
