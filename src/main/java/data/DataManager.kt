package data

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.bundlerecommendation.BaseBundleModel
import co.valmera.app.data.model.bundlerecommendation.CartResponseModel
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import co.valmera.app.data.model.videostore.course.CourseListModel
import co.valmera.app.data.model.videostore.course.GetCourseDetailModel
import co.valmera.app.data.model.videostore.overview.CourseCouponApplyModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.data.model.videostore.overview.LikeResponseModel
import co.valmera.app.data.model.videostore.overview.SubscribeCartResponseModel
import co.valmera.app.data.model.videostore.overview.live.UpcomingListResponseModel
import com.google.gson.JsonObject
import io.reactivex.Single
import offline.ContentItem

/**
 * The one way to the session and the backend.
 */
interface DataManager {

    fun getLoggedInUserId(): Int

    fun getAccessToken(): String

    fun addTag(userId: Int, body: JsonObject): Single<NewAddedTagModel>

    fun getUserType(): Int

    fun getCourseDetail(token: String, courseId: Int): Single<GetCourseDetailModel>

    /** The number of items in the user's cart, as the last course detail gave it. */
    val cartCount: Int

    fun purchaseCourse(token: String, body: JsonObject): Single<SubscribeCartResponseModel>

    fun getCourseOverview(token: String, courseId: Int, storeEvent: Boolean, ocvmId: Int?): Single<GetOverviewModel>

    fun getOverviewStates(): GetOverviewModel.States

    fun getCourseCoupons(body: JsonObject): Single<CourseCouponsModel>

    fun getMaxDiscountCoupon(body: JsonObject): Single<CourseMaxDiscountCouponModel>

    fun postCouponMutation(body: JsonObject): Single<CourseCouponApplyModel>

    fun getUpcomingLiveClasses(token: String, courseId: Int, keepCourseRunning: Boolean, limit: Int, offset: Int): Single<UpcomingListResponseModel>

    fun deleteAgoraLiveClass(token: String, id: Int): Single<BaseResponseModel>

    fun deleteLiveClass(token: String, id: Int, body: JsonObject): Single<BaseResponseModel>

    fun addCourseToLibrary(token: String, body: JsonObject): Single<BaseResponseModel>

    fun likeCourse(token: String, body: JsonObject): Single<LikeResponseModel>

    fun getCourseList(token: String, url: String): Single<CourseListModel>

    fun logContentView(token: String, body: JsonObject): Single<BaseResponseModel>

    fun saveContentItem(item: ContentItem)

    fun getContentStatus(id: String): Int

    fun setSelectedId(id: String)

    fun getBundleCourses(token: String, courseId: String?): Single<BaseBundleModel>

    fun createCartOrder(token: String, body: JsonObject): Single<CartResponseModel>

    fun subscribeCart(token: String, body: JsonObject): Single<SubscribeCartResponseModel>

    fun postRecommendation(token: String, body: JsonObject?): Single<BaseResponseModel>
}
