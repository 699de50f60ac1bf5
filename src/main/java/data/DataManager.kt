/*
 * Declares one contract for both the device-side session and the app's backend requests: getters
 * and setters for ids, tokens, preferences, cached org settings and download states sit beside
 * remote calls for courses, batches, enquiries, tests, chat, notices, recharges, the wallet and
 * payments. Most remote calls return an RxJava Single, which does nothing until subscribed and
 * then ends in one success or one error. A few are suspend functions returning a Retrofit
 * Response, and one answers through LiveData. Most remote calls take the token as an argument
 * instead of reading it, so a caller gets it from getAccessToken or getGuestToken and passes it
 * in. The selected ids are plain Ints while the matching request parameters are often nullable
 * Ints, so callers map between the two.
 */
package data

import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadResponse
import co.valmera.app.data.model.videostore.overview.PublishUnpublishResponseModel
import co.valmera.app.data.model.base.TaxGstResponseModel
import co.valmera.app.data.model.attendance.StudentAttendanceModel
import co.valmera.app.data.model.antmedia.StudentPollResultsModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.callnhelp.CallbackRequestData
import co.valmera.app.data.model.callnhelp.PremiumTutorsList
import co.valmera.app.data.model.batch.list.BatchBaseListModel
import co.valmera.app.data.model.counselling.CounsellingModel
import co.valmera.app.data.model.enquiry.EnquiryListActivityModel
import co.valmera.app.data.model.payments.TutorBankDetailsModel
import co.valmera.app.data.model.payments.settings.FeeSettings
import co.valmera.app.data.model.payments.transactions.StudentInstallmentsModel
import co.valmera.app.data.model.batch.list.GetBatchDetailModel
import co.valmera.app.data.model.homework.AssignmentStudentDetailModel
import co.valmera.app.data.model.homework.HomeworkListModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.student.TestLinkModel
import co.valmera.app.data.model.student.dashboard.StudentBatchTestModel
import co.valmera.app.data.model.student.dashboard.StudentDashboardModel
import co.valmera.app.data.model.studentprofile.TabsResponseModel
import co.valmera.app.data.model.tests.TopicsModel
import co.valmera.app.data.model.timetable.TimetableEventModel
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.data.model.freeresources.CmsUrlModel
import co.valmera.app.data.model.freeresources.TagListModel
import co.valmera.app.data.model.freeresources.TestFolderListResponse
import co.valmera.app.data.model.base.NameIdListModel
import co.valmera.app.data.model.batch.batchtiming.BatchTimingModel
import co.valmera.app.data.model.bundlerecommendation.BaseBundleModel
import co.valmera.app.data.model.bundlerecommendation.CartResponseModel
import co.valmera.app.data.model.base.ForceUpdateModel
import co.valmera.app.data.model.chat.ChatContactsResponse
import co.valmera.app.data.model.chat.CreateConversationResponse
import co.valmera.app.data.model.chatV2.ChatUsersResponse
import co.valmera.app.data.model.chatV2.ParticipantsResponseModel
import co.valmera.app.data.model.chatV2.filters.FiltersData
import co.valmera.app.data.model.base.NameIdModel
import co.valmera.app.data.model.dynamiccards.courseIn.CategoryChoicesModel
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.studentprofile.TabListResponseDataModel
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import co.valmera.app.data.model.grow.videos.GrowVideoTemplateFormModel
import co.valmera.app.data.model.notifications.NotificationRecipientsModel
import co.valmera.app.data.model.sms.SmsCountResponseModel
import co.valmera.app.data.model.notices.history.NoticeHistoryModel
import co.valmera.app.data.model.videostore.content.GetBatchContentModel
import co.valmera.app.data.model.login_signup_otp.GenerateOtpResponseModel
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.safetynet.DeviceAttestationResponse
import co.valmera.app.data.model.safetynet.SafetynetData
import co.valmera.app.data.model.videostore.course.CourseListModel
import co.valmera.app.data.model.videostore.course.GetCourseDetailModel
import co.valmera.app.data.model.videostore.overview.CourseCouponApplyModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.data.model.videostore.overview.LikeResponseModel
import co.valmera.app.data.model.videostore.overview.SubscribeCartResponseModel
import co.valmera.app.data.model.videostore.overview.live.UpcomingListResponseModel
import co.valmera.app.data.model.videostore.categories.GetCategoriesModel
import co.valmera.app.data.model.grow.common.PosterFilterTagsResponseModel
import co.valmera.app.data.model.grow.posters.PostersModel
import co.valmera.app.data.model.grow.videos.VideoCollateralFiltersResponse
import co.valmera.app.data.model.grow.videos.VideoTemplatesModel
import co.valmera.app.ui.common.appSharability.data.AppSharingData
import androidx.lifecycle.LiveData
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.credit.RechargeHeaderData
import co.valmera.app.data.model.liveClasses.LiveStreamResponseModel
import co.valmera.app.data.model.sms.SmsDetailsModel
import co.valmera.app.data.model.wallet.WalletBalanceResponseModel
import co.valmera.app.data.model.wallet.WalletOrderStatusResponseModel
import co.valmera.app.data.model.wallet.WalletTransactionsResponseModel
import com.google.gson.JsonObject
import f5.ApiResponse
import io.reactivex.Single
import offline.ContentItem
import retrofit2.Response

/**
 * The one way to the session and the backend.
 */
interface DataManager {

    /**
     * A plain non-null Int; addTag, getResourceStatus and getTags take a userId of the same type,
     * so this value passes to them without conversion.
     */
    fun getUserId(): Int

    /**
     * The token-taking calls receive the token as an argument. A caller that copies it into a
     * field keeps sending that copy after the session changes, so read it again before each
     * request.
     */
    fun getAccessToken(): String

    /** Tells the backend which app a request comes from. */
    fun getRequestSource(): String

    /**
     * Sends the caller-built JsonObject with the userId and no token. The compiler does not check
     * the body's keys, so a misspelt key only shows up in the backend's answer. A Single that is
     * subscribed without an error handler hands its error to RxJava's global handler.
     */
    fun addTag(userId: Int, body: JsonObject): Single<NewAddedTagModel>

    /**
     * courseId is a non-null Int here, while getBundleCourses takes it as a nullable String, so an
     * id moving between the two calls has to be converted.
     */
    fun getCourseDetail(token: String, courseId: Int): Single<GetCourseDetailModel>

    /** The number of items in the user's cart, as the last course detail gave it. */
    val cartCount: Int

    /**
     * Emits SubscribeCartResponseModel, the same type subscribeCart emits, so one handler can read
     * the answer of either purchase path.
     */
    fun purchaseCourse(token: String, body: JsonObject): Single<SubscribeCartResponseModel>

    /**
     * ocvmId defaults to null in the interface itself. Kotlin forbids an override from restating a
     * default, so every implementation inherits this null, and callers through DataManager may
     * leave the argument out.
     */
    fun getCourseOverview(token: String, courseId: Int, storeEvent: Boolean, ocvmId: Int? = null): Single<GetOverviewModel>

    /**
     * Returns synchronously, with no Single or suspend to move the work off the caller, so it runs
     * on whatever thread calls it.
     */
    fun getOverviewStates(): GetOverviewModel.States

    /**
     * The three coupon calls take only a JsonObject and no token, unlike the other course calls,
     * so whatever course and user context they need can only travel in the body the caller builds.
     */
    fun getCourseCoupons(body: JsonObject): Single<CourseCouponsModel>

    fun getMaxDiscountCoupon(body: JsonObject): Single<CourseMaxDiscountCouponModel>

    fun postCouponMutation(body: JsonObject): Single<CourseCouponApplyModel>

    /**
     * limit and offset page the list. With limit 10 and offset counting items skipped, successive
     * pages ask for offsets 0, 10 and 20, each being the previous offset plus limit.
     */
    fun getUpcomingLiveClasses(token: String, courseId: Int, keepCourseRunning: Boolean, limit: Int, offset: Int): Single<UpcomingListResponseModel>

    /**
     * Takes only the id, while deleteLiveClass below also sends a body. They are separate
     * requests, so the choice between them decides which route removes the class.
     */
    fun deleteAgoraLiveClass(token: String, id: Int): Single<BaseResponseModel>

    fun deleteLiveClass(token: String, id: Int, body: JsonObject): Single<BaseResponseModel>

    fun addCourseToLibrary(token: String, body: JsonObject): Single<BaseResponseModel>

    fun likeCourse(token: String, body: JsonObject): Single<LikeResponseModel>

    /**
     * Takes a whole url instead of separate filter and paging arguments, so the caller builds the
     * query itself and nothing here checks it.
     */
    fun getCourseList(token: String, url: String): Single<CourseListModel>

    /**
     * saveContentItem and addDownload both take a ContentItem, and getContentStatus and
     * getDownloadState both look up by a String id and answer with an Int. Callers must use the
     * matching id string within each pair.
     */
    fun saveContentItem(item: ContentItem)

    fun getContentStatus(id: String): Int

    fun setSelectedId(id: String)

    /**
     * courseId is a nullable String here, so null may be sent, while the other course calls
     * require a non-null Int.
     */
    fun getBundleCourses(token: String, courseId: String?): Single<BaseBundleModel>

    fun createCartOrder(token: String, body: JsonObject): Single<CartResponseModel>

    fun subscribeCart(token: String, body: JsonObject): Single<SubscribeCartResponseModel>

    /**
     * Accepts a null body, as createSubCategory does; every other body parameter here is a
     * non-null JsonObject.
     */
    fun postRecommendation(token: String, body: JsonObject?): Single<BaseResponseModel>

    /** The child a parent is viewing, -1 for none. */
    fun getSelectedUserId(): Int

    /**
     * An Int, while getBatchList takes its permission as a String, so this value would need
     * converting, for example with toString, before it is passed there.
     */
    fun getBatchFullPermission(): Int

    /** The batches that the user, or the tutor [tutorId] they work for, manages. */
    fun getBatchList(token: String, permission: String, contentMode: Int, tutorId: Int? = null): Single<BatchBaseListModel>

    fun addStudentToBatches(token: String, body: JsonObject): Single<BaseResponseModel>

    /** The tutor whose enquiries a caretaker works on; -1 for none. */
    fun getSelectedTutorId(): Int

    /**
     * tutorId is a nullable Int in all five enquiry calls, while getSelectedTutorId returns a
     * plain Int. Passing that getter's result straight in sends its number, never null, so a
     * caller that means no tutor must pass null itself.
     */
    fun removeEnquiry(token: String, enquiryId: Int, tutorId: Int?): Single<BaseResponseModel>

    fun fetchEnquiryActivities(token: String, enquiryId: Int, tutorId: Int?): Single<EnquiryListActivityModel>

    fun postEnquiryActivity(token: String, enquiryId: Int, body: JsonObject, tutorId: Int?): Single<BaseResponseModel>

    fun putEnquiryStatus(token: String, enquiryId: Int, body: JsonObject, tutorId: Int?): Single<BaseResponseModel>

    fun putEnquiryActivity(token: String, enquiryId: Int, activityId: Int, body: JsonObject, tutorId: Int?): Single<BaseResponseModel>

    /** Adds an enquirer as a student to batches. */
    fun postEnquiryStudent(token: String, body: JsonObject): Single<BaseResponseModel>

    fun getFeeSettings(token: String): Single<FeeSettings>

    fun getCounselling(token: String): Single<CounsellingModel>

    fun getTutorBankDetails(token: String): Single<TutorBankDetailsModel>

    /**
     * batchCode is an Int here but a String in deleteStudentFromBatch, getBatchTabSettings and
     * getBatchDetail. A code held as a String must be parsed first, and toInt throws
     * NumberFormatException for any code that is not a number.
     */
    fun getStudentBatchProgress(token: String, studentId: Int, batchCode: Int): Single<TabListResponseDataModel<BatchProgressModel>>

    fun deleteStudentFromBatch(token: String, studentId: Int, batchCode: String): Single<BaseResponseModel>

    fun updateStudentActiveStatus(token: String, body: JsonObject): Single<BaseResponseModel>

    fun sendBatchRequest(token: String, batchCode: String?, id: Int): Single<BaseResponseModel>

    fun postBatchCode(token: String, batchCode: String): Single<BaseResponseModel>

    fun getBatchTabSettings(token: String, batchCode: String): Single<BatchTabsOrderSettings>

    fun getBatchDetail(token: String, batchCode: String, userId: Int?): Single<GetBatchDetailModel>

    /**
     * One of two getResourceStatus overloads. This one takes the token and two Strings; the other
     * takes a userId, a nullable key, a type and an orgId. Kotlin picks by argument types, so an
     * Int first argument selects the other one.
     */
    fun getResourceStatus(token: String, youtubeVideoId: String, batchCode: String): Single<ResourceStatusResponseModel>

    /**
     * May return null, and setStudentPollResults accepts null too, so callers check for null on
     * every read.
     */
    fun getStudentPollResults(): StudentPollResultsModel?

    fun setStudentPollResults(results: StudentPollResultsModel?)

    /**
     * Nullable in both directions, like the poll results pair: callers handle a null language on
     * read and may store null.
     */
    fun getDefaultLanguage(): String?

    fun setDefaultLanguage(language: String?)

    fun updateZoomUrl(token: String, body: JsonObject): Single<BaseResponseModel>

    fun getCurrentUserName(): String

    fun getCurrentUserMobile(): String?

    fun getCurrentUserEmail(): String?

    fun getLoggedInOrgId(): Int

    /**
     * key may be null but state may not. The state is a String, so any structured state has to be
     * turned into text by the caller first.
     */
    fun saveSelectedState(key: String?, state: String)

    /**
     * Only token, limit and offset are required; folderId, search, courseId and isFree may each be
     * null. isFree is an Int rather than a Boolean, so the caller chooses the number sent.
     */
    fun getBatchContent(token: String, folderId: Int?, limit: Int, offset: Int, search: String?, courseId: Int?, isFree: Int?): Single<GetBatchContentModel>

    fun postCoursePurchase(token: String, body: JsonObject): Single<BaseResponseModel>

    fun postCourseEvent(token: String, courseId: Int, body: JsonObject): Single<BaseResponseModel>

    fun postContentView(token: String, body: JsonObject): Single<BaseResponseModel>

    /**
     * A suspend call, so it runs only inside a coroutine. Because it returns a retrofit2 Response,
     * an HTTP error status arrives as a value, not an exception: callers check isSuccessful, and
     * body() may be null. Network failures can still throw.
     */
    suspend fun checkTestAccess(orgId: Int, testId: Int, typeId: Int, contentId: Int): Response<BaseResponseModel>

    fun addDownload(item: ContentItem)

    fun removeDownload(id: String)

    fun getDownloadState(id: String): Int

    fun primaryFlag(): Int

    fun secondaryFlag(): Int

    /**
     * Same parameters and result type as getStudentFreeTests. Only the method chosen decides the
     * request, so swapping the two still compiles.
     */
    fun getTutorFreeTests(token: String, folderId: String, limit: Int, offset: Int, search: String, sortBy: String?): Single<TestFolderListResponse>

    fun getStudentFreeTests(token: String, folderId: String, limit: Int, offset: Int, search: String, sortBy: String?): Single<TestFolderListResponse>

    fun deleteFreeTest(token: String, id: String?): Single<BaseResponseModel>

    fun deleteFreeTestFolder(token: String, id: String): Single<BaseResponseModel>

    fun getSharedTestUrl(token: String, sharedTestId: String): Single<CmsUrlModel>

    /**
     * Unlike getFreeTestList, this takes isFree as a required Int and testType as an optional Int;
     * folderId may be null in both.
     */
    fun getFreeTestFolders(token: String, search: String, limit: Int, offset: Int, folderId: String?, isFree: Int, testType: Int?): Single<TestFolderListResponse>

    fun getFreeTestList(token: String, search: String, limit: Int, offset: Int, folderId: String?): Single<TestFolderListResponse>

    fun saveFreeTest(token: String, body: JsonObject): Single<BaseResponseModel>

    fun editFreeTest(token: String, id: String?, body: JsonObject): Single<BaseResponseModel>

    fun renameFreeTestFolder(token: String, id: String?, body: JsonObject): Single<BaseResponseModel>

    /**
     * Overload of the token-based getResourceStatus. It takes no token but passes userId and orgId
     * explicitly, and its youtubeKey may be null.
     */
    fun getResourceStatus(userId: Int, youtubeKey: String?, type: String, orgId: Int): Single<ResourceStatusResponseModel>

    fun getTags(userId: Int, isFree: Int, limit: Int?, offset: Int?): Single<TagListModel>

    /**
     * Returns a retrofit2 Response, so a rejected upload comes back as a non-successful Response
     * rather than a thrown error; fetchAttestation below behaves the same way.
     */
    suspend fun sendSafetyNetData(token: String, data: SafetynetData): Response<DeviceAttestationResponse>

    suspend fun fetchAttestation(token: String, deviceId: String): Response<DeviceAttestationResponse>

    /** The attestation whose upload failed, as JSON, kept to be sent again; null when none. */
    fun savePendingAttestation(data: String?)

    /**
     * Returns the attestation as JSON text, while sendSafetyNetData takes a SafetynetData, so
     * sending it again through that call means parsing the text back into that type.
     */
    fun getPendingAttestation(): String?

    /** The organisation that this build of the app serves. */
    fun getOrgId(): Int

    /**
     * Takes both a numeric batchId and a String batchCode, plus an optional date and search;
     * paging uses pageSize and offset.
     */
    fun getClassEvents(token: String, batchId: Int, date: String?, batchCode: String, pageSize: Int, offset: Int,
                       search: String?): Single<BatchTimingModel>

    /**
     * batchId is a String here but an Int in getBatchSubjectList. Both page by offset alone, with
     * no limit argument.
     */
    fun getFacultyBatchListApi(orgId: Int, batchId: String, offset: Int): Single<NameIdListModel>

    fun getBatchSubjectList(orgId: Int, offset: Int, batchId: Int): Single<NameIdListModel>

    fun addClass(orgId: Int, body: JsonObject): Single<BaseResponseModel>

    fun updateClass(orgId: Int, body: JsonObject): Single<BaseResponseModel>

    /**
     * Needs no token, only the country code, time zone and org identifiers, so it can be called
     * before anyone logs in.
     */
    fun getOrgSettings(countryCode: String, timeZone: String, orgId: Int, orgCode: String): Single<OrgSettingsResponse>

    /** The same call as [getOrgSettings], answered once through LiveData. */
    fun fetchOrgSettings(countryCode: String, timeZone: String, orgId: Int, orgCode: String): LiveData<ApiResponse<OrgSettingsResponse>>

    /**
     * Takes the type that getOrgSettings emits. getCachedOrgSettings returns a nullable value, so
     * readers handle the case where nothing was saved.
     */
    fun saveOrgSettings(settings: OrgSettingsResponse)

    fun getCachedOrgSettings(): OrgSettingsResponse?

    fun setDateTimeStamp(format: String)

    fun setTimeFormat(format: String)

    /**
     * Both orgCode and appVersion may be null; the answer is a single ForceUpdateModel.
     */
    fun checkForceUpdate(orgCode: String?, appVersion: String?): Single<ForceUpdateModel>

    fun generateOtp(body: JsonObject): Single<GenerateOtpResponseModel>

    fun resendOtp(body: JsonObject): Single<GenerateOtpResponseModel>

    /**
     * Like the other login-side calls down to fetchUserDetails, this emits a raw Gson JsonObject
     * rather than a model. The caller reads fields by name, and get on a missing key returns null
     * instead of failing at compile time.
     */
    fun verifyOtpLogin(body: JsonObject): Single<JsonObject>

    fun registerUser(body: JsonObject): Single<JsonObject>

    fun checkUser(body: JsonObject): Single<JsonObject>

    fun loginUser(body: JsonObject): Single<JsonObject>

    fun fetchUserDetails(body: JsonObject): Single<JsonObject>

    /** Keeps the session that a login gives: its access token, and that someone is logged in. */
    fun saveLoginDetails(details: UserLoginDetails)

    /** Keeps who logged in. */
    fun saveUserDetails(details: UserLoginDetails)

    /**
     * Both are plain Ints; getUserType's result has the type of the userType parameter of the
     * second createConversation.
     */
    fun getLoginMode(): Int

    fun getUserType(): Int

    /** The access token of the guest who is logged in, if a guest is. */
    fun getGuestToken(): String?

    /** The org's support contact (text with its phone number), from its cached settings. */
    fun getSupportDetails(): String?

    fun getPremiumTutorsList(): Single<PremiumTutorsList>

    /** Asks for a callback on [mobile]. */
    fun requestCallback(mobile: String?): Single<CallbackRequestData>
    /**
     * Takes only a userId, while the chat calls below take a token, an optional userId and a
     * requestSource.
     */
    fun getChatContacts(userId: Int): Single<ChatContactsResponse>

    /**
     * Every filter is a nullable String and isSearch is an Int. requestSource is passed in rather
     * than read, and getRequestSource returns a value of that type.
     */
    fun getChatUsers(token: String, search: String?, filterText: String?, batchIds: String?, courseIds: String?, appDownloads: String?,
                     userTypes: String?, pageSize: Int, offset: Int, isSearch: Int, userId: Int?, requestSource: String): Single<ChatUsersResponse>

    /**
     * pageSize and offset are nullable here, while getChatUsers and getParticipants require them.
     */
    fun getChatFilters(token: String, search: String?, filterText: String?, pageSize: Int?, offset: Int?, userId: Int?,
                       requestSource: String): Single<FiltersData>

    fun createChatGroup(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel>

    fun getParticipants(token: String, conversationId: String, query: String, pageSize: Int, offset: Int, userId: Int?,
                        requestSource: String): Single<ParticipantsResponseModel>

    fun removeParticipants(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel>

    fun updateReplyStatus(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel>

    fun updateConversation(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel>

    fun createConversation(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<CreateConversationResponse>

    /**
     * Overload of createConversation whose last parameter is an Int userType instead of a String
     * requestSource. The first three parameter types match, so Kotlin picks the version by whether
     * the fourth argument is an Int or a String.
     */
    fun createConversation(token: String, body: JsonObject, organizationId: Int?, userType: Int): Single<CreateConversationResponse>

    /**
     * The body may be null, and the reply is a single NameIdModel rather than a base response.
     */
    fun createSubCategory(token: String, body: JsonObject?): Single<NameIdModel>

    fun getCategories(token: String, type: Int, ids: String?): Single<GetCategoriesModel>

    fun getCategoryChoices(token: String, parentId: String?): Single<CategoryChoicesModel>

    fun submitCategoryChoices(token: String, body: JsonObject): Single<BaseResponseModel>

    fun createNotification(token: String, body: JsonObject): Single<BaseResponseModel>

    fun editNotification(token: String, notificationId: String?, body: JsonObject): Single<BaseResponseModel>

    fun getSmsCount(token: String, body: JsonObject): Single<SmsCountResponseModel>

    fun getNotificationRecipients(token: String, type: String): Single<NotificationRecipientsModel>

    fun getEditTemplateForm(token: String, templateId: String, itemId: String?, categoryId: String?): Single<GrowVideoTemplateFormModel>

    /** How many devices the user is logged in on, as the login answer gave it. */
    fun getLoggedInDeviceCount(): Int

    /**
     * The Boolean preferences and the Int settings below are separate methods.
     * setGroupStudySetting writes an Int while getGroupStudyPreference reads a Boolean, so the two
     * are not interchangeable.
     */
    fun saveEmailPreference(isOn: Boolean)

    fun getEmailPreference(): Boolean

    fun saveGroupStudyPreference(isOn: Boolean)

    fun getGroupStudyPreference(): Boolean

    fun getEmailSetting(): Int

    fun setEmailSetting(value: Int)

    fun getSmsSetting(): Int

    fun setSmsSetting(value: Int)

    fun setGroupStudySetting(value: Int)

    /** This device's push token, if it has one. */
    fun getDeviceToken(): String?

    fun saveDeviceToken(token: String)

    fun updateDeviceToken(token: String, body: JsonObject): Single<BaseResponseModel>

    fun updateNotificationSettings(token: String, body: JsonObject): Single<BaseResponseModel>

    fun getNoticeHistory(token: String, batchCode: String): Single<NoticeHistoryModel>

    /** Accepts (status 1) or rejects (0) a notice that awaits the tutor's answer. */
    fun answerNotice(token: String, noticeId: Int, status: Int): Single<BaseResponseModel>

    /**
     * The poster and video calls take no token. getPosters and getVideoTemplates page by page and
     * limit rather than by offset.
     */
    fun getPosterFilterTags(): Single<PosterFilterTagsResponseModel>

    fun getPosters(tagId: Int, page: Int, limit: Int): Single<PostersModel>

    fun getVideoFilters(): Single<VideoCollateralFiltersResponse>

    fun getVideoTemplates(category: String?, page: Int, limit: Int): Single<VideoTemplatesModel>

    fun getAppSharingData(): Single<AppSharingData>

    /** The student whose data the user looks at (a tutor's or parent's choice); -1 for none. */
    val studentId: Int

    /** The homework that the user last opened. */
    var selectedHomeworkId: Int

    /** The batch that the user works in; -1 for none. */
    var selectedBatchId: Int

    /** The tutor who owns the account that a caretaker works in. */
    fun getOwnerId(): Int

    fun getOwnBatchId(): Int

    /**
     * Synchronous and nullable, so callers handle both null and an empty list.
     */
    fun getHelpVideos(): ArrayList<HelpVideoData>?

    /** Keeps the logged-in user's own photo. */
    fun setProfileImageUrl(url: String)

    /**
     * Same parameters and result type as getAttendanceForMonth. month and year may be null, and
     * only the method chosen decides which request is made.
     */
    fun getStudentAttendanceForMonth(token: String, batchId: Int, studentId: Int, month: Int?, year: Int?, limit: Int,
                                     offset: Int): Single<StudentAttendanceModel>

    fun getAttendanceForMonth(token: String, batchId: Int, studentId: Int, month: Int?, year: Int?, limit: Int,
                              offset: Int): Single<StudentAttendanceModel>

    fun submitStudentFeedback(token: String, body: JsonObject): Single<BaseResponseModel>

    /**
     * batchIds is an optional String while initialBatchId is a required Int, so an initialBatchId
     * is always passed even when batchIds is null.
     */
    fun getTimetableEvents(token: String, startDate: String?, organizationId: Int?, limit: Int, offset: Int,
                           scheduleId: String?, batchIds: String?, initialBatchId: Int): Single<TimetableEventModel>

    fun deleteTimetableEvent(token: String, eventId: Int): Single<BaseResponseModel>

    fun getTestLink(token: String, batchTestId: Int?): Single<TestLinkModel>

    fun getRennoLix(token: String, batchCode: String?, studentId: Int?): Single<StudentBatchTestModel>

    /**
     * studentId is nullable, but the studentId property is a plain Int, so handing it over
     * directly sends its number, never null.
     */
    fun getStudentDashboard(token: String, studentId: Int?): Single<StudentDashboardModel>

    fun getHomeworks(token: String, batchId: Int, size: Int, offset: Int, keyword: String?,
                     subject: String?): Single<HomeworkListModel>

    fun getHomeworksByBatch(token: String, batchId: Int, size: Int, offset: Int, keyword: String?, userId: Int,
                            subject: String?): Single<HomeworkListModel>

    fun getHomeworkDetails(token: String, homeworkId: Int, studentId: Int?): Single<AssignmentStudentDetailModel>

    fun submitHomework(token: String, homeworkId: Int, body: JsonObject): Single<BaseResponseModel>

    fun updateHomeworkAttachments(token: String, homeworkId: Int, body: JsonObject): Single<BaseResponseModel>

    fun getStudentTabs(token: String, studentId: Int): Single<TabsResponseModel>

    fun updateStudentImage(token: String, body: JsonObject, studentId: Int): Single<BaseResponseModel>

    /**
     * studentId is a String here but an Int in the other student calls, so an Int id must be
     * converted before deleting.
     */
    fun deleteStudent(token: String, studentId: String): Single<BaseResponseModel>

    fun updateStudentStatus(token: String, studentId: Int, isActive: Int): Single<BaseResponseModel>

    fun getTopics(token: String, subjectId: Int?): Single<TopicsModel>

    /**
     * getSmsDetails and getLiveStreamDetails each have an Int orgId overload and a String token
     * overload. Kotlin picks by argument type, so an org id written as a String selects the token
     * version.
     */
    fun getSmsDetails(orgId: Int): Single<SmsDetailsModel>

    fun getSmsDetails(token: String): Single<SmsDetailsModel>

    fun getLiveStreamDetails(orgId: Int): Single<LiveStreamResponseModel>

    fun getLiveStreamDetails(token: String): Single<LiveStreamResponseModel>

    /** Records live-stream credits bought with the payment the body names. */
    fun rechargeLiveCredits(orgId: Int, body: JsonObject): Single<BaseResponseModel>

    /** Records SMS credits bought with the payment the body names. */
    fun rechargeSmsCredits(orgId: Int, body: JsonObject): Single<BaseResponseModel>

    /**
     * Emits SmsDetailsModel, the same type the SMS details calls use, so one model and its
     * handling serve both.
     */
    fun getEmailRechargeDetails(token: String): Single<SmsDetailsModel>

    fun getRechargeHeader(token: String): Single<RechargeHeaderData>

    fun postSmsRecharge(token: String, body: JsonObject): Single<BaseResponseModel>

    fun postLiveVideoRecharge(token: String, body: JsonObject): Single<BaseResponseModel>

    /** The e-mail recharge. */
    fun postDiyCoins(token: String, body: JsonObject): Single<BaseResponseModel>

    /** The logged-in user, as the session keeps them; null when nobody is. */
    val userBaseModel: UserBaseModel?

    fun getWalletBalance(token: String): Single<WalletBalanceResponseModel>

    /**
     * fromDate and toDate are optional Strings, so the interface fixes no date format; paging uses
     * limit and offset.
     */
    fun getWalletTransactions(token: String, limit: Int, offset: Int, fromDate: String?, toDate: String?): Single<WalletTransactionsResponseModel>

    fun rechargeWithWallet(token: String, body: JsonObject): Single<BaseResponseModel>

    /** Makes the cart (gateway order) of a wallet recharge; it stays unpaid until the gateway is paid. */
    fun rechargeWithGateway(token: String, body: JsonObject): Single<CartResponseModel>

    /**
     * A suspend call returning a retrofit2 Response, so a failed status is a value to check rather
     * than an exception; orderId is a String.
     */
    suspend fun getOrderStatus(token: String, orderId: String): Response<WalletOrderStatusResponseModel>

    /**
     * createOrder, createCartOrder and rechargeWithGateway all emit CartResponseModel, so their
     * answers can share one handler.
     */
    fun createOrder(token: String, body: JsonObject): Single<CartResponseModel>

    fun getSignedPayload(token: String, body: JsonObject): Single<SignedPayloadResponse>

    fun getPaymentGateways(token: String, courseId: Int?, couponCode: String?): Single<GatewaysPayloadResponse>

    fun updateCourseStatus(token: String, body: JsonObject): Single<PublishUnpublishResponseModel>

    fun deleteCourse(token: String, courseId: Int): Single<BaseResponseModel>

    fun updateActiveInstallment(token: String, body: JsonObject): Single<BaseResponseModel>

    /**
     * Takes a courseId but emits BatchTabsOrderSettings, the same type getBatchTabSettings emits
     * for a batchCode.
     */
    fun getBatchTabs(token: String, courseId: Int): Single<BatchTabsOrderSettings>

    fun markCourseFeatured(token: String, body: JsonObject): Single<BaseResponseModel>

    fun updateSharedPermissions(token: String, courseId: Int, body: JsonObject): Single<BaseResponseModel>

    fun getTaxConfig(token: String): Single<TaxGstResponseModel>

    fun editCourse(token: String, body: JsonObject): Single<BaseResponseModel>

    fun getStudentInstallments(token: String, studentId: Int): Single<StudentInstallmentsModel>
}
