/*
 * Declares the callback that delivers possibly null topic and subject lists.
 */
package topics

import co.valmera.app.data.model.tests.Topic
import java.util.ArrayList
import mvp.MvpView

interface TopicsView : MvpView {
    fun updateTopics(topics: ArrayList<Topic>?, subjects: ArrayList<Topic>?)
}
