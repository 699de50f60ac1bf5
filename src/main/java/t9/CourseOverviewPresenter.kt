/*
 * Runs the course overview screen: it loads the overview, upcoming live classes, coupons, course
 * lists and like status through DataManager, and hands each result to the attached view. Each
 * network call is an Rx stream subscribed on the io scheduler, observed on the ui scheduler and
 * added to compositeDisposable, and most result callbacks drop their result when isViewAttached is
 * false. Coupon calls send a JsonObject holding one of the query strings below under "query" plus
 * a variables object built from the access token and the call's arguments. Upcoming live classes
 * and coupon pages share the same offset, hasMore and pageSize fields, so resetting one flow
 * resets both counters. Course content can also be mapped to an offline ContentItem and saved
 * through DataManager.
 */
package t9

import android.os.Build
import android.os.Bundle
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.model.videostore.course.CourseListModel
import co.valmera.app.data.model.videostore.overview.CourseCouponApplyModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.data.model.videostore.overview.LikeResponseModel
import co.valmera.app.data.model.videostore.overview.live.UpcomingListResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.utils.AppConstants.AttendanceStatus
import co.valmera.app.utils.AppConstants.ContentType.DOCUMENT
import co.valmera.app.utils.AppConstants.ContentType.VIDEO
import co.valmera.app.utils.AppConstants.LiveClassType.AGORA
import co.lynde.xzgat.R
import e9.isNotNullOrEmpty
import e9.toNotNullBoolean
import app.utils.DurationUtils
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.functions.Consumer
import offline.ContentItem
import schedulers.SchedulerProvider
import javax.inject.Inject

class CourseOverviewPresenter<V : CourseOverviewView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CourseOverviewContract<V> {

    /**
     * Tutor coupon query, chosen by buildCouponsRequest when isTutor() is true; its variables come
     * from buildCouponsVariables (token, limit, offset, courseId and, when not -1, ocvmId and
     * bundlingId). Besides the course price it asks for a one-item coupons list aliased
     * hashCoupons and a paged coupons list. The trailing mapper block turns the one-item list into
     * a boolean and reads a total from a key built as "tutor_" + tutor id + "_coupons_total". It
     * then replaces data with the result of courseOverview and sets totalCount on it.
     */
    @JvmField
    var overviewQuery =
        "query (\$token: String!, \$limit: Int, \$offset: Int ,\$courseId:String!, \$ocvmId: Int, \$bundlingId: Int) {\n" +
                " withAuth(token:\$token) {\n" +
                "user {\n" +
                "   region\n" +
                "   language\n" +
                "  coursePrice(courseIds : [\$courseId], primaryCourseId:\"\", isBundlingCourse: false, ocvmId: \$ocvmId, bundlingId: \$bundlingId){\n" +
                "   name\n" +
                "   id\n" +
                "   ifFeeHandledByTutor\n" +
                "   handlingFactor\n" +
                "   redeemableAmount\n" +
                "   discount\n" +
                "   price\n" +
                "   taxGSTValue\n" +
                "   igst\n" +
                "   isTaxEnabled\n" +
                "   bundlingCourseMeta\n" +
                "  }\n" +
                "  tutor {\n" +
                "   id\n" +
                "   hashCoupons : coupons(limit:1, offset:0){\n" +
                "    id \n" +
                "   }\n" +
                "   coupons(limit:\$limit, offset:\$offset, courseIds:[\$courseId]) {\n" +
                "     id\n" +
                "     code\n" +
                "     name\n" +
                "     amount\n" +
                "     discountType\n" +
                "     couponType\n" +
                "     maxAmount\n" +
                "     totalLimit\n" +
                "     userLimit\n" +
                "     startDateTime\n" +
                "     endDateTime\n" +
                "     courseIds\n" +
                "     isApplicableToAllCourses\n" +
                "      totalRedeem: redeemCount(notInState: REVERSED,isTotalCount: true)\n" +
                "      redeemCount(notInState: REVERSED,isTotalCount: false)\n" +
                "}}}}" +
                "}\n" +
                "mapper<safejs-  \n" +
                "if (data) {\n" +
                "const hashCoupon = data.withAuth.user.tutor.hashCoupons.length > 0;\n" +
                "const totalCount = data[\"tutor_\"+data.withAuth.user.tutor.id+\"_coupons_total\"]\n" +
                "data = courseOverview(data.withAuth.user.tutor.coupons, data.withAuth.user.coursePrice, totalCount, " +
                "false, hashCoupon,\"primaryCourseId\", 0, data.withAuth.user.region, data.withAuth.user.language," +
                "'','',0,0,0,null,data.withAuth.user.coursePrice[0].bundlingCourseMeta);\n" +
                "if (data) {\n" +
                "data.totalCount = totalCount; }}\n" +
                "-js>\n"



    /**
     * Student coupon query, chosen by buildCouponsRequest when isStudent() is true and fed by the
     * same buildCouponsVariables as the tutor query. It pages the student's coupons for one course
     * and also asks for CLAIMED redeems. The mapper keeps only the first redeem, or a placeholder
     * whose coupon and id are null when there is none, and passes it with the coupons and a
     * "student_<id>_coupons_total" count to couponApplyAndRemove. When the mapper gets a result
     * back, it adds totalCount and inVisibleCouponCount to it.
     */
    @JvmField
    var studentCouponsQuery = "query (\$token: String!, \$limit: Int, \$offset: Int ,\$courseId:String) {\n" +
            " withAuth(token:\$token) {\n" +
            "user {\n" +
            "   region\n" +
            "   language\n" +
            "  id\n" +
            "  student {\n" +
            "   id\n" +
            "   inVisibleCouponCount(courseId: \$courseId)\n" +
            "   coupons(limit:\$limit, offset:\$offset, courseIds:[\$courseId]) {\n" +
            "     id\n" +
            "     code\n" +
            "     name\n" +
            "     amount\n" +
            "     discountType\n" +
            "     couponType\n" +
            "     maxAmount\n" +
            "     totalLimit\n" +
            "     startDateTime\n" +
            "     endDateTime\n" +
            "     courseIds\n" +
            "     isApplicableToAllCourses\n" +
            "}}\n" +
            "  redeems(courseIds:[\$courseId], state: CLAIMED){ \n" +
            "   id\n" +
            "   coupon{\n" +
            "     id\n" +
            "     code\n" +
            "     name\n" +
            "     amount\n" +
            "     discountType\n" +
            "     couponType\n" +
            "     maxAmount\n" +
            "     totalLimit\n" +
            "     startDateTime\n" +
            "     endDateTime\n" +
            "     courseIds\n" +
            "     isApplicableToAllCourses\n" +
            "    }\n" +
            "}}" +
            "}}\n" +
            "mapper<safejs-  \n" +
            "const inVisibleCouponCount = data.withAuth.user.student.inVisibleCouponCount;\n" +
            "const redeems = data.withAuth.user.redeems &&  data.withAuth.user.redeems.length ? data.withAuth.user.redeems[0] : {coupon: null, id: null};\n" +
            "const totalCount = data[\"student_\"+data.withAuth.user.student.id+\"_coupons_total\"];\n" +
            "data = couponApplyAndRemove(data.withAuth.user.student.coupons, redeems.coupon, redeems.id, totalCount, data.withAuth.user.region, 0, data.withAuth.user.language);\n" +
            "if (data) {\n" +
            "data.totalCount = totalCount;data.inVisibleCouponCount = inVisibleCouponCount; }\n" +
            "-js>\n"

    /**
     * Unpaged coupon query used by loadCourseCoupons, whose variables come from
     * buildOverviewVariables: courseId and primaryCourseId both hold the same course id, and
     * isBundlingCourse is false. The mapper wraps the first CLAIMED redeem's coupon in a
     * one-element list, or uses null when there is no redeem. When a redeem id exists, it copies
     * that id into both data.label and the first coupon so the view can later reverse it.
     */
    @JvmField
    var courseCouponQuery = "query (\$token: String!, \$courseId:String!, \$primaryCourseId: String, \$isBundlingCourse: Boolean) {\n" +
            " withAuth(token:\$token) {\n" +
            "user {\n" +
            "   region\n" +
            "   language\n" +
            "  coursePrice(courseIds: [\$courseId], primaryCourseId: \$primaryCourseId, isBundlingCourse: \$isBundlingCourse){\n" +
            "   id\n" +
            "   handlingFactor\n" +
            "   ifFeeHandledByTutor\n" +
            "   redeemableAmount\n" +
            "   discount\n" +
            "   price\n" +
            "   name\n" +
            "   taxGSTValue\n" +
            "   igst\n" +
            "   isTaxEnabled\n" +
            "  }\n" +
            "  student{\n" +
            "     hashCoupons : coupons(limit:1,offset: 0){\n" +
            "       id\n" +
            "      }\n" +
            "      inVisibleCouponCount(courseId: \$courseId)\n" +
            "   }\n" +
            "  redeems(courseIds: [\$courseId], state: CLAIMED){ \n" +
            "    id\n" +
            "   coupon{\n" +
            "     id\n" +
            "     code\n" +
            "     name\n" +
            "     amount\n" +
            "     discountType\n" +
            "     couponType\n" +
            "     maxAmount\n" +
            "     totalLimit\n" +
            "     userLimit\n" +
            "     startDateTime\n" +
            "     endDateTime\n" +
            "     courseIds\n" +
            "      totalRedeem: redeemCount(notInState: REVERSED,isTotalCount: true)\n" +
            "      redeemCount(notInState: REVERSED,isTotalCount: false)\n" +
            "     isApplicableToAllCourses\n" +
            "    }\n" +
            "   }\n" +
            " }}}\n" +
            "mapper<safejs-  \n" +
            "const hashCoupon = data.withAuth.user.student.hashCoupons.length > 0;\n" +
            "const inVisibleCouponCount = data.withAuth.user.student.inVisibleCouponCount;\n" +
            "const coupon = data.withAuth.user.redeems && data.withAuth.user.redeems.length ? [data.withAuth.user.redeems[0].coupon] : null;\n" +
            "const redeemId = data.withAuth.user.redeems && data.withAuth.user.redeems.length ? data.withAuth.user.redeems[0].id : null;\n" +
            "data = courseOverview(coupon, data.withAuth.user.coursePrice, 0, true, hashCoupon, null, inVisibleCouponCount, data.withAuth.user.region, data.withAuth.user.language);\n" +
            "if (redeemId) {\n" +
            "data.label.redeemId = redeemId ;\n" +
            "data.coupons[0].coupon.redeemId = redeemId }\n" +
            "-js>\n"

    /**
     * Apply-coupon mutation used by applyCoupon; $redeemId is only supplied when
     * buildCouponApplyVariables gets a non-blank redeemId. The mapper reduces the response to the
     * redeem object, whose id the view receives, or to null when the update returns no coupon.
     */
    @JvmField
    var redeemMutation = "mutation(\$token: String!,\$code: String!, \$courseId: String, \$redeemId: String){\n" +
            "  mutationWithAuth(token:\$token){\n" +
            "    update{\n" +
            "      coupon(code:\$code){\n" +
            "        redeem(courseIds:[\$courseId],redemptionId: \$redeemId, isBundlingCourse: false){\n" +
            "        id\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}" +
            "}\n" +
            "mapper<safejs-\n" +
            "data = data.mutationWithAuth.update.coupon ? data.mutationWithAuth.update.coupon.redeem : null  ;\n" +
            "-js>"

    /**
     * Reverse-coupon mutation used by reverseRedemption, with token, redemptionId and code taken
     * from buildRedeemVariables. The reason text is fixed in the query, and the mapper keeps only
     * the reverse result, or null when no coupon is returned.
     */
    @JvmField
    var reverseMutation = "mutation(\$token: String!,\$code: String!,\$redemptionId: String){\n" +
            "  mutationWithAuth(token:\$token){\n" +
            "    update {\n" +
            "      coupon(code:\$code){\n" +
            "        reverse(reason: \"Reverse by Android user\", redemptionId :\$redemptionId) {\n" +
            "        id\n" +
            "        state\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}" +
            "}\n" +
            "mapper<safejs-\n" +
            "data = data.mutationWithAuth.update.coupon ? data.mutationWithAuth.update.coupon.reverse : null  ;\n" +
            "-js>"

    /**
     * Student-only query for the best coupon over a list of course ids built by
     * buildOptimumCouponVariables. When any level from data down to optimumCoupon is missing, the
     * mapper returns an object with data null. Otherwise it lifts optimumCoupon to the top level
     * and deletes withAuth.
     */
    @JvmField
    var optimumCouponQuery = "query (\$token: String!, \$courseIds: [String]!) {\n" +
            "  withAuth(token: \$token) {\n" +
            "    user {\n" +
            "      id\n" +
            "      student {\n" +
            "        id\n" +
            "        coupons(courseIds: \$courseIds) {\n" +
            "          name\n" +
            "          code\n" +
            "        }\n" +
            "        optimumCoupon(courseIds: \$courseIds) {\n" +
            "          coupon {\n" +
            "            code\n" +
            "            name\n" +
            "          }\n" +
            "          maxDiscount\n" +
            "          hasCoupon\n" +
            "        }\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "mapper<safejs-\n" +
            "if(!(data && data.withAuth && data.withAuth.user && data.withAuth.user.student\n" +
            "&& data.withAuth.user.student.optimumCoupon)){\n" +
            "  return {data:null};\n" +
            "}\n" +
            "data.optimumCoupon = data.withAuth.user.student.optimumCoupon;\n" +
            "delete data.withAuth\n" +
            "-js>"


    /**
     * Page size for both paged flows: it is sent as the limit, it is the step added to offset, and
     * a page shorter than it ends paging.
     */
    @JvmField
    var pageSize: Int = 20
    /**
     * Offset of the next page for both upcoming live classes and coupons; it only grows after a
     * page comes back with a full pageSize of items.
     */
    @JvmField
    var offset = 0
    /**
     * Whether another page may exist; it starts true, becomes false after a short page and returns
     * to true through resetPaging.
     */
    @JvmField
    var hasMore = true
    /**
     * Set true when a paged request starts; nothing in this class lowers it except setLoading.
     */
    @JvmField
    var loading = false
    /**
     * Live class type used by deleteLiveClass; -1 until setLiveClassType is called, and compared
     * with AGORA.liveClassType to pick the delete endpoint.
     */
    @JvmField
    var liveClassType: Int = -1

    /**
     * set the live class type
     * @param [liveClassType]liveClassType
     */
    override fun setLiveClassType(liveClassType: Int) {
        this.liveClassType = liveClassType
    }

    /**
     * delete a live class
     * @param [id]id
     */
    override fun deleteLiveClass(id: Int) {
        mvpView.showLoading()
        // Agora classes use their own delete call; every other type goes to deleteLiveClass with a
        // body whose isAgora field carries the raw type, so {"isAgora": -1} is sent if
        // setLiveClassType was never called.
        val observable = if (liveClassType == AGORA.liveClassType)
            dataManager.deleteAgoraLiveClass(dataManager.getAccessToken(), id)
        else
            dataManager.deleteLiveClass(dataManager.getAccessToken(), id, buildIsAgoraParams(liveClassType))
        compositeDisposable.add(observable
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(object : Consumer<BaseResponseModel> {
                @Throws(Throwable::class)
                override fun accept(baseResponseModel: BaseResponseModel) {
                    // When the view has detached, the result is dropped and the loader shown above
                    // is never hidden by this callback.
                    if (!isViewAttached) {
                        return
                    }
                    mvpView.hideLoading()
                    mvpView.onLiveClassDeleted()
                    // The view is told the class was deleted first; the server message is only
                    // toasted when it is not empty.
                    if (baseResponseModel.message.isNotNullOrEmpty()) {
                        mvpView.showToast(baseResponseModel.message)
                    }

                }
            }, object : Consumer<Throwable> {
                @Throws(Throwable::class)
                override fun accept(throwable: Throwable) {
                    if (!isViewAttached) {
                        return
                    }
                    // Errors that are not a RetrofitException, or that carry no message, only hide
                    // the loader.
                    mvpView.hideLoading()
                    (throwable as? RetrofitException)?.errorMessage?.let {
                        mvpView.showToast(it)
                    }
                }
            }))
    }

    /**
     * get upcoming live classes of a course
     * @param [loadMore]loadMore
     * @param [courseId]courseId
     * @param [keepCourseRunning]keepCourseRunning
     */
    override fun loadUpcomingLiveClasses(loadMore: Boolean, courseId: Int, keepCourseRunning: Boolean?) {
        if (!isViewAttached) {
            return
        }
        // With loadMore true, the current offset is sent, so a later page is requested only after
        // an earlier full page advanced offset.
        loading = true
        // When `loadMore` is false, paging restarts at offset 0 before the request is built, so the
        // first page is fetched.
        if (!loadMore) {
            resetPaging()
        }
        // keepCourseRunning may be null and is turned into a non-null Boolean before the request.
        compositeDisposable.add(dataManager.getUpcomingLiveClasses(dataManager.getAccessToken(), courseId,
            keepCourseRunning.toNotNullBoolean(), pageSize, offset)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ data: UpcomingListResponseModel? ->
                if (!isViewAttached) {
                    return@subscribe
                }
                // When the response, its data model or its list is null, neither paging state nor
                // the view is updated.
                data?.upcomingDataModel?.let { upcomingDataModel ->
                    upcomingDataModel.upcomingLiveModelList?.let {
                        // With pageSize 20 and offset 0, a page of 20 items keeps hasMore true and
                        // moves offset to 20; a following page of 7 sets hasMore false and leaves
                        // offset at 20.
                        if (it.size < pageSize) {
                            hasMore = false
                        } else {
                            hasMore = true
                            offset += pageSize
                        }
                        mvpView.onUpcomingLiveClassesLoaded(loadMore, it)
                    }
                }
            }, { throwable: Throwable ->
                if (!isViewAttached) {
                    return@subscribe
                }
                val error = throwable as? RetrofitException
                // An error without a Retrofit message still reaches showError, as an empty string.
                mvpView.showError(error?.errorMessage ?: "")
            }))
    }

    /**
     * get the coupon details of a course
     * @param [courseId]courseId
     */
    override fun loadCourseCoupons(courseId: Int) {
        if (!isViewAttached) return
        // The request is built from courseCouponQuery with buildOverviewVariables, so this call is
        // not paged and leaves offset and hasMore untouched.
        compositeDisposable.add(dataManager.getCourseCoupons(buildCourseCouponRequest(courseId))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ couponResponse: CourseCouponsModel? ->
                if (!isViewAttached) return@subscribe
                // A non-null errors list means the response carries errors; only the first error's
                // message is considered, and the coupons are not delivered to the view.
                val errors = couponResponse?.errors
                if (errors != null) {
                    // an error message reading "null" is not shown
                    val error = errors[0].message ?: "null"
                    if (!error.equals("null", ignoreCase = true)) {
                        mvpView.showToast(error)
                    }
                } else {
                    mvpView.onCourseCouponsLoaded(couponResponse)
                }
            }, {
                if (!isViewAttached) return@subscribe
                val error = it as? RetrofitException
                error?.errorMessage?.let { message -> mvpView.showToast(message) }
            }))
    }

    /**
     * get the optimum/maximum discounted coupon available for  a course
     * @param [courseId]courseId
     */
    override fun loadMaxDiscountCoupon(courseId: Int) {
        if (!isViewAttached) return
        // Failures are ignored, and a null result is still passed to onMaxDiscountCouponLoaded.
        compositeDisposable.add(dataManager.getMaxDiscountCoupon(buildOptimumCouponRequest(courseId))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ data: CourseMaxDiscountCouponModel? ->
                if (isViewAttached) mvpView.onMaxDiscountCouponLoaded(data)
            }, {}))
    }

    /**
     * add a course to the library
     * @param [courseId]courseId
     */
    override fun addCourseToLibrary(courseId: Int) {
        // There is no attach check before the request; the body carries the course id and
        // AttendanceStatus.YES.value. On failure the course id is bundled under PARAM_COURSE_ID
        // with the tag API_ADD_COURSE_TO_LIBRARY, the key and tag that onRetry reads.
        compositeDisposable.add(dataManager.addCourseToLibrary(dataManager.getAccessToken(), buildAddToLibraryParams(courseId))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) {
                    return@subscribe
                }
                mvpView.onCourseAddedToLibrary()
            }, { throwable: Throwable ->
                if (!isViewAttached) {
                    return@subscribe
                }
                mvpView.hideLoading()
                val e = throwable as? RetrofitException
                val data = Bundle()
                data.putInt("PARAM_COURSE_ID", courseId)
                handleError(e, data, "API_ADD_COURSE_TO_LIBRARY")
            }))
    }

    /**
     * params must not be null for either known tag, and other tags are ignored. PARAM_OCVM_ID is
     * read back as null when the failed loadOverview had no ocvmId, because that key is only
     * stored when ocvmId is non-null.
     */
    override fun onRetry(params: Bundle?, apiTag: String?) {
        // Only the two tags bundled by this class are retried, with the arguments that their
        // failures put in the bundle.
        when (apiTag) {
            "API_GET_OVERVIEW" -> loadOverview(params!!.getInt("PARAM_COURSE_ID"), params.getBoolean("PARAM_TO_STORE_EVENT", false), params.get("PARAM_OCVM_ID") as Int?)
            "API_ADD_COURSE_TO_LIBRARY" -> addCourseToLibrary(params!!.getInt("PARAM_COURSE_ID"))
        }
    }

    /**
     * storeEvent and ocvmId are passed to getCourseOverview unchanged, and they are also saved in
     * the retry bundle if the call fails.
     */
    override fun loadOverview(courseId: Int, storeEvent: Boolean, ocvmId: Int?) {
        if (!isViewAttached) {
            return
        }
        mvpView.showLoading()
        compositeDisposable.add(dataManager.getCourseOverview(dataManager.getAccessToken(), courseId, storeEvent, ocvmId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ getOverviewModel: GetOverviewModel ->
                if (!isViewAttached) {
                    return@subscribe
                }
                mvpView.hideLoading()
                // The overview states are read from DataManager on the ui thread when the result
                // arrives and are handed to the view together with the overview model.
                val states = dataManager.getOverviewStates()
                mvpView.onOverviewLoaded(getOverviewModel.overviewModel, states)

            }, { throwable: Throwable ->
                if (!isViewAttached) {
                    return@subscribe
                }
                mvpView.hideLoading()
                val e = throwable as? RetrofitException
                // 406 is passed to the view instead of the generic error handling
                if (e?.statusCode == 406)
                    // Because of the safe call, a null error never counts as 406 and falls through
                    // to handleError with null.
                    mvpView.onOverviewNotAcceptable(e.errorMessage)
                else {
                    // These bundle keys must match the keys that onRetry reads for
                    // API_GET_OVERVIEW.
                    val data = Bundle()
                    data.putInt("PARAM_COURSE_ID", courseId)
                    data.putBoolean("PARAM_TO_STORE_EVENT", storeEvent)
                    ocvmId?.let { data.putInt("PARAM_OCVM_ID", it) }
                    handleError(e, data, "API_GET_OVERVIEW")
                }
            }))
    }

    override fun getHasMore(): Boolean {
        return hasMore
    }

    override fun getLoading(): Boolean {
        return loading
    }

    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Not part of the contract overrides; resetPaging uses it to reopen paging.
     */
    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * showLoader doubles as the first-page flag: when true, paging restarts at offset 0 before the
     * variables are built, and the same flag is passed to the view callback.
     */
    override fun loadCoupons(showLoader: Boolean, courseId: Int, isPointer: Boolean, ocvmId: Int, primaryCourseId: Int?) {
        if (!isViewAttached) {
            return
        }
        loading = true
        if (showLoader) {
            resetPaging()
        }
        compositeDisposable.add(dataManager.getCourseCoupons(buildCouponsRequest(courseId, ocvmId, primaryCourseId))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ couponResponse: CourseCouponsModel? ->
                if (!isViewAttached) {
                    return@subscribe
                }
                val errors = couponResponse?.errors
                // Like loadCourseCoupons, only the first error is looked at; the paging state is
                // only advanced on a response without errors.
                if (errors != null) {
                    // an error message reading "null" is not shown
                    val error = errors[0].message ?: "null"
                    if (!error.equals("null", ignoreCase = true)) {
                        mvpView.showToast(error)
                    }
                } else {
                    // The same short-page rule as the live class list applies, over the same
                    // offset and hasMore fields.
                    couponResponse?.let { data ->
                        data.data?.couponsList?.let { couponsList ->
                            if (couponsList.size < pageSize) {
                                hasMore = false
                            } else {
                                hasMore = true
                                offset += pageSize
                            }
                        }
                    }
                    // ocvmId -1 means none: for example, ocvmId 5 sends "ocvmId": 5 and goes to
                    // onOcvmCouponsLoaded, while -1 omits the variable and goes to onCouponsLoaded
                    // together with isPointer.
                    if (ocvmId != -1) {
                        mvpView.onOcvmCouponsLoaded(showLoader, couponResponse, ocvmId)
                    } else {
                        mvpView.onCouponsLoaded(showLoader, couponResponse, isPointer)
                    }
                }
            }, {
                if (!isViewAttached) {
                    return@subscribe
                }
                // Every failure shows the same generic string resource, whatever its type.
                mvpView.showError(ValmeraApplication.context.getString(R.string.something_went_wrong))
            }))
    }

    /**
     * tabPosition is only echoed back so the view knows which tab the list belongs to; failures
     * are ignored.
     */
    override fun loadCourseList(tabPosition: Int, url: String) {
        compositeDisposable.add(dataManager.getCourseList(dataManager.getAccessToken(), url)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ response: CourseListModel ->
                if (!isViewAttached) {
                    return@subscribe
                }
                mvpView.onCourseListLoaded(tabPosition, response.courseList)
            }, {
                if (!isViewAttached) {
                    return@subscribe
                }
            }))
    }

    /**
     * A non-blank redeemId goes into the mutation variables; a null or blank one is left out.
     */
    override fun applyCoupon(code: String, courseId: Int, redeemId: String?) {
        if (!isViewAttached) return
        mvpView.showLoading()
        compositeDisposable.add(dataManager.postCouponMutation(buildCouponApplyRequest(courseId, code, redeemId))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ applyCouponResponse: CourseCouponApplyModel? ->
                if (!isViewAttached) {
                    return@subscribe
                }
                mvpView.hideLoading()
                // Only the first error message is shown. With no errors the coupon counts as
                // applied, even if data is null, and the view then gets a null id.
                val errorMessage = applyCouponResponse?.errors?.get(0)?.message
                if (errorMessage != null) {
                    mvpView.showToast(errorMessage)
                } else {
                    mvpView.onCouponApplied(code, applyCouponResponse?.data?.id)
                }

            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                val error = it as? RetrofitException
                error?.errorMessage?.let { message ->
                    mvpView.showToast(message)
                }
            }))
    }

    /**
     * Same flow as applyCoupon, but with the reverse mutation; on success the view gets the code
     * and the id of the reversal result.
     */
    override fun reverseRedemption(code: String, redeemId: String) {
        if (!isViewAttached) return
        mvpView.showLoading()
        compositeDisposable.add(dataManager.postCouponMutation(buildReverseRequest(redeemId, code))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ reverseResponse: CourseCouponApplyModel? ->
                if (!isViewAttached) {
                    return@subscribe
                }
                mvpView.hideLoading()
                val errorMessage = reverseResponse?.errors?.get(0)?.message
                if (errorMessage != null) {
                    mvpView.showToast(errorMessage)
                } else {
                    mvpView.onCouponReversed(code, reverseResponse?.data?.id)
                }

            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                val error = it as? RetrofitException
                error?.errorMessage?.let { message ->
                    mvpView.showToast(message)
                }
            }))
    }

    /**
     * courseName becomes the ContentItem sub-folder, so any non-null course name also marks the
     * saved item as DOCUMENT in mapToContentItem.
     */
    override fun saveContent(contentBaseModel: ContentBaseModel, orderIndex: Int, courseName: String?) {
        dataManager.saveContentItem(mapToContentItem(contentBaseModel, orderIndex, courseName))
    }

    override fun getContentStatus(id: String): Int {
        return dataManager.getContentStatus(id)
    }

    /**
     * Called before a first page is built, so the limit/offset variables start at 0 and hasMore is
     * true again.
     */
    fun resetPaging() {
        offset = 0
        setHasMore(true)
    }

    // tutors and students use different coupon queries with the same variables
    fun buildCouponsRequest(courseId: Int, ocvmId: Int, primaryCourseId: Int?): JsonObject {
        val query = JsonObject()
        // When the user is neither tutor nor student, the request carries no "query" property,
        // only variables.
        if (isTutor()) {
            query.addProperty("query", overviewQuery)
        } else if (isStudent()) {
            query.addProperty("query", studentCouponsQuery)
        }
        query.add("variables", buildCouponsVariables(courseId, ocvmId, primaryCourseId))
        return query
    }

    /**
     * Pairs redeemMutation with variables from buildCouponApplyVariables.
     */
    fun buildCouponApplyRequest(courseId: Int, code: String?, redeemId: String?): JsonObject {
        val query = JsonObject()
        query.addProperty("query", redeemMutation)
        query.add("variables", buildCouponApplyVariables(courseId, code, redeemId))
        return query
    }

    fun buildReverseRequest(redeemId: String, code: String): JsonObject {
        val query = JsonObject()
        query.addProperty("query", reverseMutation)
        query.add("variables", buildRedeemVariables(redeemId, code))
        return query
    }

    /**
     * Pairs courseCouponQuery with variables from buildOverviewVariables.
     */
    fun buildCourseCouponRequest(courseId: Int): JsonObject {
        val query = JsonObject()
        query.addProperty("query", courseCouponQuery)
        query.add("variables", buildOverviewVariables(courseId))
        return query
    }

    fun buildOptimumCouponRequest(courseId: Int): JsonObject {
        val query = JsonObject()
        // Only students get the optimum coupon query; for other users the object holds only
        // variables.
        if (isStudent()) {
            query.addProperty("query", optimumCouponQuery)
        }
        query.add("variables", buildOptimumCouponVariables(courseId))
        return query
    }

    /**
     * Body for addCourseToLibrary: the numeric course id plus the YES attendance status value.
     */
    fun buildAddToLibraryParams(courseId: Int): JsonObject {
        val jsonBody = JsonObject()
        jsonBody.addProperty("courseId", courseId)
        jsonBody.addProperty("status", AttendanceStatus.YES.value)
        return jsonBody
    }

    /**
     * limit and offset are read from the current paging fields, so this must run after any
     * resetPaging for the page to start at 0; courseId is sent as text, for example 42 becomes
     * "42".
     */
    fun buildCouponsVariables(courseId: Int, ocvmId: Int, primaryCourseId: Int?): JsonObject {
        val query = JsonObject()
        query.addProperty("token", dataManager.getAccessToken())
        query.addProperty("limit", pageSize)
        query.addProperty("offset", offset)
        query.addProperty("courseId", Integer.toString(courseId))
        // -1 stands for no ocvmId, and the variable is then left out.
        ocvmId.let { if (it != -1) query.addProperty("ocvmId", it) else return@let }
        // primaryCourseId is sent as bundlingId unless it equals -1.
        primaryCourseId.let { if (it != -1) query.addProperty("bundlingId", primaryCourseId) else return@let }
        return query
    }

    /**
     * For course 42 this gives courseId "42", primaryCourseId "42" and isBundlingCourse false,
     * matching the variables declared by courseCouponQuery.
     */
    fun buildOverviewVariables(courseId: Int): JsonObject {
        val query = JsonObject()
        query.addProperty("token", dataManager.getAccessToken())
        query.addProperty("courseId", Integer.toString(courseId))
        query.addProperty("primaryCourseId", Integer.toString(courseId))
        query.addProperty("isBundlingCourse", false)
        return query
    }

    /**
     * The isAgora field carries the integer passed in, which deleteLiveClass gives as
     * liveClassType.
     */
    fun buildIsAgoraParams(isAgora: Int?): JsonObject {
        val jsonBody = JsonObject()
        jsonBody.addProperty("isAgora", isAgora)
        return jsonBody
    }

    /**
     * code may be null, in which case Gson stores a JSON null for it.
     */
    fun buildCouponApplyVariables(courseId: Int, code: String?, redeemId: String?): JsonObject {
        val query = JsonObject()
        query.addProperty("token", dataManager.getAccessToken())
        query.addProperty("courseId", Integer.toString(courseId))
        query.addProperty("code", code)
        redeemId?.let {
            // A redeemId of only whitespace, such as "  ", counts as absent and is not sent.
            if (!redeemId.trim().isEmpty()) query.addProperty("redeemId", redeemId) else return@let
        }
        return query
    }

    /**
     * The query expects a list of string ids, so course 42 becomes ["42"].
     */
    fun buildOptimumCouponVariables(courseId: Int): JsonObject {
        val query = JsonObject()
        query.addProperty("token", dataManager.getAccessToken())
        val courseIds = JsonArray()
        courseIds.add(courseId.toString())
        query.add("courseIds", courseIds)
        return query
    }

    /**
     * Content views are reported with the device model; both the result and any failure are
     * ignored.
     */
    override fun logContentView(courseId: Int, itemId: Int, contentType: Int) {
        val jsonBody = JsonObject()
        jsonBody.addProperty("courseId", courseId)
        jsonBody.addProperty("contentId", itemId)
        jsonBody.addProperty("deviceName", Build.MODEL)
        jsonBody.addProperty("contentType", contentType)
        compositeDisposable.add(dataManager.postContentView(dataManager.getAccessToken(), jsonBody)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
            }, {
            }))
    }

    /**
     * Variables for reverseMutation; redeemId goes out under the name redemptionId that the
     * mutation declares.
     */
    fun buildRedeemVariables(redeemId: String, code: String): JsonObject {
        val query = JsonObject()
        query.addProperty("token", dataManager.getAccessToken())
        query.addProperty("redemptionId", redeemId)
        query.addProperty("code", code)
        return query
    }

    override fun setSelectedId(id: String) = dataManager.setSelectedId(id)

    /**
     * On success the server message is toasted, and the view gets the new like status only when
     * the response has data; failures are ignored.
     */
    override fun likeCourse(courseId: Int, status: Int) {
        if (!isViewAttached) return
        compositeDisposable.add(dataManager.likeCourse(dataManager.getAccessToken(), buildLikeParams(courseId, status))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ response: LikeResponseModel ->
                if (!isViewAttached) return@subscribe
                mvpView.showToast(response.message)
                response.data?.let { mvpView.onLikeStatusChanged(it.status) }
            }, {
                if (!isViewAttached) return@subscribe
            }))
    }

    /**
     * Body for likeCourse; status is passed through unchanged.
     */
    fun buildLikeParams(courseId: Int, status: Int): JsonObject {
        val jsonBody = JsonObject()
        jsonBody.addProperty("courseId", courseId)
        jsonBody.addProperty("status", status)
        return jsonBody
    }

    /**
     * Builds a VIDEO ContentItem with download state and all folder, section, topic and subject
     * ids at -1. When subFolder is non-null, the item is retyped as DOCUMENT and takes the
     * sub-folder and the outside-app PDF download flag.
     */
    fun mapToContentItem(model: ContentBaseModel, orderIndex: Int, subFolder: String?): ContentItem {
        var durationInMillis: Long
        // When parseDuration throws on the model's duration text, the model's millisecond field is
        // used instead.
        durationInMillis = try {
            DurationUtils.parseDuration(model.duration)
        } catch (ex: Exception) {
            model.durationInMiliSecond
        }
        // A null status is stored as -1.
        val contentItem = ContentItem(model.id.toString(), model.name, model.description, model.status
                ?: -1, VIDEO.value.toString(), model.url, orderIndex, model.vidKey, durationInMillis, model.courseName, model.expiryDate, 0, 0, model.originalCourseId)
        contentItem.setHost(model.host)
        contentItem.setLastSeek(model.lastSeek)
        contentItem.setVideoCountAvailable(model.videoCountAvailable ?: -1)
        contentItem.setVideoDurationAvailable(model.videoDurationAvailable)
        contentItem.setVideoMaxDuration(model.videoMaxDuration)
        contentItem.setVideoMaxCount(model.videoMaxCount)
        // -1 means no limit
        contentItem.setVideoCountLimited(if ((model.videoMaxCount != -1)) 1 else 0)
        contentItem.setVideoDurationLimited(if ((model.videoMaxDuration) != -1L) 1 else 0)
        contentItem.setSecuredDownloads(model.securedDownloads)
        contentItem.setDownloadState(-1)
        contentItem.setDownloadId(-1)
        contentItem.setFolderId("-1")
        contentItem.setSectionId("-1")
        contentItem.setTopicId("-1")
        contentItem.setSubjectId("-1")
        // The sub-folder value is also what switches the stored content type from VIDEO to
        // DOCUMENT.
        subFolder?.let {
            contentItem.setSubFolder(it)
            contentItem.setContentType(DOCUMENT.value.toString())
            contentItem.setAllowOutsideAppPdfDownload(model.isAllowOutSideAppPdfDownload)
        }
        return contentItem
    }

    companion object
}
