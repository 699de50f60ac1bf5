package data

import api.ApiService
import app.prefs.SharedPrefsStore
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import com.google.gson.JsonObject
import io.reactivex.Single
import offline.ContentItem
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the session in [SharedPrefsStore] and calls the backend through [ApiService].
 */
@Singleton
class AppDataManager @Inject constructor(
    private val prefs: SharedPrefsStore,
    private val api: ApiService
) : DataManager {

    override var cartCount = 0
        private set

    /** The content items kept for offline use in this session, by id. */
    private val contentItems = mutableMapOf<String, ContentItem>()

    private var selectedId: String? = null

    override fun getLoggedInUserId(): Int = prefs.currentUserId

    override fun getAccessToken(): String = prefs.accessToken.orEmpty()

    override fun getUserType(): Int = prefs.currentUserType

    override fun addTag(userId: Int, body: JsonObject): Single<NewAddedTagModel> = api.addTag(userId, body)

    override fun getCourseDetail(token: String, courseId: Int) =
        api.getCourseDetail(token, courseId).doOnSuccess { cartCount = it.courseData?.cartCount ?: cartCount }

    override fun purchaseCourse(token: String, body: JsonObject) = api.purchaseCourse(token, body)

    override fun getCourseOverview(token: String, courseId: Int, storeEvent: Boolean, ocvmId: Int?) =
        api.getCourseOverview(token, courseId, storeEvent, ocvmId)

    override fun getOverviewStates() = prefs.getSelectedState()

    override fun getCourseCoupons(body: JsonObject) = api.getCourseCoupons(body)

    override fun getMaxDiscountCoupon(body: JsonObject) = api.getMaxDiscountCoupon(body)

    override fun postCouponMutation(body: JsonObject) = api.postCouponMutation(body)

    override fun getUpcomingLiveClasses(token: String, courseId: Int, keepCourseRunning: Boolean, limit: Int, offset: Int) =
        api.getUpcomingLiveClasses(token, courseId, keepCourseRunning, limit, offset)

    override fun deleteAgoraLiveClass(token: String, id: Int) = api.deleteAgoraLiveClass(token, id)

    override fun deleteLiveClass(token: String, id: Int, body: JsonObject) = api.deleteLiveClass(token, id, body)

    override fun addCourseToLibrary(token: String, body: JsonObject) = api.addCourseToLibrary(token, body)

    override fun likeCourse(token: String, body: JsonObject) = api.likeCourse(token, body)

    override fun getCourseList(token: String, url: String) = api.getCourseList(token, url)

    override fun logContentView(token: String, body: JsonObject) = api.logContentView(token, body)

    override fun saveContentItem(item: ContentItem) {
        contentItems[item.id] = item
    }

    override fun getContentStatus(id: String): Int = contentItems[id]?.downloadState ?: -1

    override fun setSelectedId(id: String) {
        selectedId = id
    }

    override fun getBundleCourses(token: String, courseId: String?) = api.getBundleCourses(token, courseId)

    override fun createCartOrder(token: String, body: JsonObject) = api.createCartOrder(token, body)

    override fun subscribeCart(token: String, body: JsonObject) = api.subscribeCart(token, body)

    override fun postRecommendation(token: String, body: JsonObject?) = api.postRecommendation(token, body)
}
