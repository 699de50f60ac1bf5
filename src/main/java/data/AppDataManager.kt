package data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.prefs.SharedPrefsStore
import co.valmera.app.data.model.antmedia.StudentPollResultsModel
import co.valmera.app.data.model.callnhelp.CallbackRequestData
import co.valmera.app.data.model.callnhelp.PremiumTutorsList
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.ValmeraBuildInfo
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.freeresources.CmsUrlModel
import co.valmera.app.data.model.freeresources.TagListModel
import co.valmera.app.data.model.freeresources.TestFolderListResponse
import co.valmera.app.data.model.base.ForceUpdateModel
import co.valmera.app.data.model.chat.ChatContactsResponse
import co.valmera.app.data.model.chat.CreateConversationResponse
import co.valmera.app.data.model.chatV2.ChatUsersResponse
import co.valmera.app.data.model.chatV2.ParticipantsResponseModel
import co.valmera.app.data.model.chatV2.filters.FiltersData
import co.valmera.app.data.model.base.NameIdModel
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import co.valmera.app.data.model.videostore.content.GetBatchContentModel
import co.valmera.app.data.model.login_signup_otp.GenerateOtpResponseModel
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.safetynet.SafetynetData
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.videostore.categories.GetCategoriesModel
import co.valmera.app.utils.AppConstants
import co.valmera.app.data.model.base.UserBaseModel
import com.google.gson.JsonObject
import f5.ApiResponse
import io.reactivex.Single
import offline.ContentItem
import retrofit2.Response
import io.reactivex.schedulers.Schedulers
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

    /** The content items kept for offline use, by id. */
    private val downloads = HashMap<String, ContentItem>()

    private var selectedId: String? = null

    override fun getAccessToken(): String = prefs.accessToken.orEmpty()

    override fun getRequestSource(): String = "android"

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

    override fun saveContentItem(item: ContentItem) = addDownload(item)

    override fun getContentStatus(id: String): Int = getDownloadState(id)

    override fun setSelectedId(id: String) {
        selectedId = id
    }

    override fun getBundleCourses(token: String, courseId: String?) = api.getBundleCourses(token, courseId)

    override fun createCartOrder(token: String, body: JsonObject) = api.createCartOrder(token, body)

    override fun subscribeCart(token: String, body: JsonObject) = api.subscribeCart(token, body)

    override fun postRecommendation(token: String, body: JsonObject?) = api.postRecommendation(token, body)

    override fun getSelectedUserId() = prefs.currentParentViewingStudentId

    override fun getBatchFullPermission() = prefs.isBatchFullPermission

    override fun getBatchList(token: String, permission: String, contentMode: Int, tutorId: Int?) =
        api.getBatchList(token, permission, contentMode, tutorId)

    override fun addStudentToBatches(token: String, body: JsonObject) = api.addStudentToBatches(token, body)

    override fun getSelectedTutorId() = prefs.enquiryCaretakerTutorId

    override fun removeEnquiry(token: String, enquiryId: Int, tutorId: Int?) = api.removeEnquiry(token, enquiryId, tutorId)

    override fun fetchEnquiryActivities(token: String, enquiryId: Int, tutorId: Int?) =
        api.fetchEnquiryActivities(token, enquiryId, tutorId)

    override fun postEnquiryActivity(token: String, enquiryId: Int, body: JsonObject, tutorId: Int?) =
        api.postEnquiryActivity(token, enquiryId, body, tutorId)

    override fun putEnquiryStatus(token: String, enquiryId: Int, body: JsonObject, tutorId: Int?) =
        api.putEnquiryStatus(token, enquiryId, body, tutorId)

    override fun putEnquiryActivity(token: String, enquiryId: Int, activityId: Int, body: JsonObject, tutorId: Int?) =
        api.putEnquiryActivity(token, enquiryId, activityId, body, tutorId)

    override fun postEnquiryStudent(token: String, body: JsonObject) = api.postEnquiryStudent(token, body)

    override fun getFeeSettings(token: String) = api.getFeeSettings(token)

    override fun getCounselling(token: String) = api.getCounselling(token)

    override fun getTutorBankDetails(token: String) = api.getTutorBankDetails(token)

    override fun getStudentBatchProgress(token: String, studentId: Int, batchCode: Int) =
        api.getStudentBatchProgress(token, studentId, batchCode)

    override fun deleteStudentFromBatch(token: String, studentId: Int, batchCode: String) =
        api.deleteStudentFromBatch(token, batchCode, studentId)

    override fun updateStudentActiveStatus(token: String, body: JsonObject) = api.updateStudentActiveStatus(token, body)

    override fun sendBatchRequest(token: String, batchCode: String?, id: Int) = api.sendBatchRequest(token, batchCode, id)

    override fun postBatchCode(token: String, batchCode: String) = api.postBatchCode(token, batchCode)

    override fun getBatchTabSettings(token: String, batchCode: String) = api.getBatchTabSettings(token, batchCode)

    override fun getBatchDetail(token: String, batchCode: String, userId: Int?) = api.getBatchDetail(token, batchCode, userId)

    override fun getResourceStatus(token: String, youtubeVideoId: String, batchCode: String) =
        api.getResourceStatus(token, batchCode, youtubeVideoId)

    override fun getStudentPollResults(): StudentPollResultsModel? = prefs.studentPollResults

    override fun setStudentPollResults(results: StudentPollResultsModel?) {
        prefs.studentPollResults = results
    }

    override fun getDefaultLanguage(): String? = prefs.defaultLanguage

    override fun setDefaultLanguage(language: String?) {
        prefs.defaultLanguage = language
    }

    override fun updateZoomUrl(token: String, body: JsonObject): Single<BaseResponseModel> = api.updateZoomUrl(token, body)

    override fun getCurrentUserName(): String = prefs.currentUserName.orEmpty()

    override fun getCurrentUserMobile(): String? = prefs.currentUserMobile

    override fun getCurrentUserEmail(): String? = prefs.currentUserEmail

    override fun getLoggedInOrgId(): Int = ValmeraBuildInfo.orgId

    override fun saveSelectedState(key: String?, state: String) = prefs.setSelectedState(key, state)

    override fun getBatchContent(token: String, folderId: Int?, limit: Int, offset: Int, search: String?, courseId: Int?, isFree: Int?):
        Single<GetBatchContentModel> = api.getBatchContent(token, folderId, limit, offset, search, courseId, isFree)

    override fun postCoursePurchase(token: String, body: JsonObject): Single<BaseResponseModel> = api.postCoursePurchase(token, body)

    override fun postCourseEvent(token: String, courseId: Int, body: JsonObject): Single<BaseResponseModel> =
        api.postCourseEvent(token, courseId, body)

    override fun postContentView(token: String, body: JsonObject): Single<BaseResponseModel> = api.postContentView(token, body)

    override suspend fun checkTestAccess(orgId: Int, testId: Int, typeId: Int, contentId: Int): Response<BaseResponseModel> =
        api.checkTestAccess(getAccessToken(), orgId, testId, typeId, contentId)

    override fun addDownload(item: ContentItem) {
        downloads[item.id] = item
    }

    override fun removeDownload(id: String) {
        downloads.remove(id)
    }

    override fun getDownloadState(id: String): Int = downloads[id]?.status ?: -1

    override fun getUserId(): Int = prefs.currentUserId

    override fun primaryFlag(): Int = prefs.isDiySubAdmin

    override fun secondaryFlag(): Int = prefs.isFreeStudyMaterialPermission

    override fun getTutorFreeTests(token: String, folderId: String, limit: Int, offset: Int, search: String, sortBy: String?):
        Single<TestFolderListResponse> = api.getFreeTests(token, "tutor", folderId, limit, offset, search, sortBy)

    override fun getStudentFreeTests(token: String, folderId: String, limit: Int, offset: Int, search: String, sortBy: String?):
        Single<TestFolderListResponse> = api.getFreeTests(token, "student", folderId, limit, offset, search, sortBy)

    override fun deleteFreeTest(token: String, id: String?): Single<BaseResponseModel> = api.deleteFreeTest(token, id)

    override fun deleteFreeTestFolder(token: String, id: String): Single<BaseResponseModel> = api.deleteFreeTestFolder(token, id)

    override fun getSharedTestUrl(token: String, sharedTestId: String): Single<CmsUrlModel> = api.getSharedTestUrl(token, sharedTestId)

    override fun getFreeTestFolders(token: String, search: String, limit: Int, offset: Int, folderId: String?, isFree: Int, testType: Int?):
        Single<TestFolderListResponse> = api.getTestBankFolders(token, search, limit, offset, folderId, isFree, testType)

    override fun getFreeTestList(token: String, search: String, limit: Int, offset: Int, folderId: String?): Single<TestFolderListResponse> =
        api.getTestBankTests(token, search, limit, offset, folderId)

    override fun saveFreeTest(token: String, body: JsonObject): Single<BaseResponseModel> = api.saveFreeTest(token, body)

    override fun editFreeTest(token: String, id: String?, body: JsonObject): Single<BaseResponseModel> = api.editFreeTest(token, id, body)

    override fun renameFreeTestFolder(token: String, id: String?, body: JsonObject): Single<BaseResponseModel> =
        api.renameFreeTestFolder(token, id, body)

    override fun getResourceStatus(userId: Int, youtubeKey: String?, type: String, orgId: Int): Single<ResourceStatusResponseModel> =
        api.getResourceStatus(getAccessToken(), userId, youtubeKey, type, orgId)

    override fun getTags(userId: Int, isFree: Int, limit: Int?, offset: Int?): Single<TagListModel> =
        api.getTags(getAccessToken(), userId, isFree, limit, offset)

    override suspend fun sendSafetyNetData(token: String, data: SafetynetData) = api.sendSafetyNetData(token, data)

    override suspend fun fetchAttestation(token: String, deviceId: String) = api.fetchAttestation(token, deviceId)

    override fun savePendingAttestation(data: String?) {
        prefs.attestData = data
    }

    override fun getPendingAttestation(): String? = prefs.attestData

    override fun getOrgId(): Int = ValmeraBuildInfo.orgId

    override fun getClassEvents(token: String, batchId: Int, date: String?, batchCode: String, pageSize: Int,
                                offset: Int, search: String?) =
        api.getClassEvents(token, batchId, date, batchCode, pageSize, offset, search)

    override fun getFacultyBatchListApi(orgId: Int, batchId: String, offset: Int) =
        api.getBatchFaculties(getAccessToken(), orgId, batchId, offset)

    override fun getBatchSubjectList(orgId: Int, offset: Int, batchId: Int) =
        api.getBatchSubjects(getAccessToken(), orgId, batchId, offset)

    override fun addClass(orgId: Int, body: JsonObject) = api.addClass(getAccessToken(), orgId, body)

    override fun updateClass(orgId: Int, body: JsonObject) = api.updateClass(getAccessToken(), orgId, body)

    override fun getOrgSettings(countryCode: String, timeZone: String, orgId: Int, orgCode: String) =
        api.getOrgSettings(orgId, countryCode, timeZone, orgCode)

    override fun fetchOrgSettings(countryCode: String, timeZone: String, orgId: Int, orgCode: String): LiveData<ApiResponse<OrgSettingsResponse>> =
        MutableLiveData<ApiResponse<OrgSettingsResponse>>().also { answer ->
            getOrgSettings(countryCode, timeZone, orgId, orgCode).subscribeOn(Schedulers.io())
                .subscribe({ answer.postValue(ApiResponse(it, null)) }, { answer.postValue(ApiResponse(null, it)) })
        }

    override fun saveOrgSettings(settings: OrgSettingsResponse) {
        prefs.orgSettings = settings
    }

    override fun getCachedOrgSettings(): OrgSettingsResponse? = prefs.orgSettings

    override fun setDateTimeStamp(format: String) {
        prefs.appDateFormat = format
    }

    override fun setTimeFormat(format: String) {
        prefs.appTimeFormat = format
    }

    override fun checkForceUpdate(orgCode: String?, appVersion: String?): Single<ForceUpdateModel> =
        api.checkForceUpdate(orgCode, appVersion)

    override fun generateOtp(body: JsonObject) = api.generateOtp(body)

    override fun resendOtp(body: JsonObject) = api.resendOtp(body)

    override fun verifyOtpLogin(body: JsonObject) = api.verifyOtpLogin(body)

    override fun registerUser(body: JsonObject) = api.registerUser(body)

    override fun checkUser(body: JsonObject) = api.checkUser(body)

    override fun loginUser(body: JsonObject) = api.loginUser(body)

    override fun fetchUserDetails(body: JsonObject) = api.fetchUserDetails(body)

    override fun saveLoginDetails(details: UserLoginDetails) {
        prefs.accessToken = details.token
        prefs.setUserLoggedInMode(AppConstants.LoginMode.MODE_LOGGED_IN)
    }

    override fun saveUserDetails(details: UserLoginDetails) {
        prefs.currentUserId = details.user.id
        prefs.currentUserName = details.user.name
        prefs.currentUserEmail = details.user.email
        prefs.currentUserMobile = details.user.mobile
        prefs.currentUserType = details.user.type
        prefs.loggedInDeviceCount = details.user.loggedInDevices
    }

    override fun getLoginMode(): Int = prefs.userLoggedInMode

    override fun getUserType(): Int = prefs.currentUserType

    override fun getGuestToken(): String? =
        prefs.accessToken.takeIf { prefs.currentUserType == AppConstants.UserType.GUEST.value }

    override fun getSupportDetails(): String? = prefs.orgSettings?.data?.supportDetails

    override fun getPremiumTutorsList(): Single<PremiumTutorsList> = api.getPremiumTutorsList(getAccessToken())

    override fun requestCallback(mobile: String?): Single<CallbackRequestData> =
        api.requestCallback(getAccessToken(), JsonObject().apply { addProperty("mobile", mobile) })
    override fun getChatContacts(userId: Int): Single<ChatContactsResponse> = api.getChatContacts(getAccessToken(), userId)

    override fun getChatUsers(token: String, search: String?, filterText: String?, batchIds: String?, courseIds: String?,
                              appDownloads: String?, userTypes: String?, pageSize: Int, offset: Int, isSearch: Int, userId: Int?,
                              requestSource: String): Single<ChatUsersResponse> =
        api.getChatUsers(token, search, filterText, batchIds, courseIds, appDownloads, userTypes, pageSize, offset, isSearch, userId, requestSource)

    override fun getChatFilters(token: String, search: String?, filterText: String?, pageSize: Int?, offset: Int?, userId: Int?,
                                requestSource: String): Single<FiltersData> =
        api.getChatFilters(token, search, filterText, pageSize, offset, userId, requestSource)

    override fun createChatGroup(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel> =
        api.createChatGroup(token, body, userId, requestSource)

    override fun getParticipants(token: String, conversationId: String, query: String, pageSize: Int, offset: Int, userId: Int?,
                                 requestSource: String): Single<ParticipantsResponseModel> =
        api.getParticipants(token, conversationId, query, pageSize, offset, userId, requestSource)

    override fun removeParticipants(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel> =
        api.updateConversation(token, body, userId, requestSource)

    override fun updateReplyStatus(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel> =
        api.updateConversation(token, body, userId, requestSource)

    override fun updateConversation(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel> =
        api.updateConversation(token, body, userId, requestSource)

    override fun createConversation(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<CreateConversationResponse> =
        api.createConversation(token, body, userId, requestSource)

    override fun createConversation(token: String, body: JsonObject, organizationId: Int?, userType: Int): Single<CreateConversationResponse> =
        api.createConversation(token, body, organizationId, userType)

    override fun createSubCategory(token: String, body: JsonObject?): Single<NameIdModel> = api.createSubCategory(token, body)

    override fun getCategories(token: String, type: Int, ids: String?): Single<GetCategoriesModel> = api.getCategories(token, type, ids)

    override fun getCategoryChoices(token: String, parentId: String?) = api.getCategoryChoices(token, parentId)

    override fun submitCategoryChoices(token: String, body: JsonObject) = api.submitCategoryChoices(token, body)

    override fun createNotification(token: String, body: JsonObject) = api.createNotification(token, body)

    override fun editNotification(token: String, notificationId: String?, body: JsonObject) =
        api.editNotification(token, notificationId, body)

    override fun getSmsCount(token: String, body: JsonObject) = api.getSmsCount(token, body)

    override fun getNotificationRecipients(token: String, type: String) = api.getNotificationRecipients(token, type)

    override fun getEditTemplateForm(token: String, templateId: String, itemId: String?, categoryId: String?) =
        api.getEditTemplateForm(token, templateId, itemId, categoryId)

    override fun getLoggedInDeviceCount(): Int = prefs.loggedInDeviceCount

    override fun saveEmailPreference(isOn: Boolean) {
        prefs.emailPreference = isOn
    }

    override fun getEmailPreference(): Boolean = prefs.emailPreference

    override fun saveGroupStudyPreference(isOn: Boolean) {
        prefs.groupStudyPreference = isOn
    }

    override fun getGroupStudyPreference(): Boolean = prefs.groupStudyPreference

    override fun getEmailSetting(): Int = prefs.userSettingsEmail

    override fun setEmailSetting(value: Int) {
        prefs.userSettingsEmail = value
    }

    override fun getSmsSetting(): Int = prefs.userSettingsSms

    override fun setSmsSetting(value: Int) {
        prefs.userSettingsSms = value
    }

    override fun setGroupStudySetting(value: Int) {
        prefs.isGroupStudyEnabled = value
    }

    override fun getDeviceToken(): String? = prefs.deviceId

    override fun saveDeviceToken(token: String) {
        prefs.deviceId = token
    }

    override fun updateDeviceToken(token: String, body: JsonObject) = api.updateDeviceToken(token, body)

    override fun updateNotificationSettings(token: String, body: JsonObject) = api.updateNotificationSettings(token, body)

    override fun getNoticeHistory(token: String, batchCode: String) = api.getNoticeHistory(token, batchCode)

    override fun answerNotice(token: String, noticeId: Int, status: Int) =
        api.answerNotice(token, noticeId, JsonObject().apply { addProperty("status", status) })

    override fun getPosterFilterTags() = api.getPosterFilterTags(getAccessToken())

    override fun getPosters(tagId: Int, page: Int, limit: Int) = api.getPosters(getAccessToken(), tagId, page, limit)

    override fun getVideoFilters() = api.getVideoFilters(getAccessToken())

    override fun getVideoTemplates(category: String?, page: Int, limit: Int) =
        api.getVideoTemplates(getAccessToken(), category, page, limit)

    override fun getAppSharingData() = api.getAppSharingData(getAccessToken())

    override val studentId: Int
        get() = prefs.currentStudentId

    override var selectedHomeworkId = -1

    override var selectedBatchId = -1

    override fun getOwnerId(): Int = prefs.caretakerTutorId

    /** The batch that the user works in is their own. */
    override fun getOwnBatchId(): Int = selectedBatchId

    override fun getHelpVideos() = prefs.helpVideos

    override fun setProfileImageUrl(url: String) {
        prefs.currentUserImgUrl = url
    }

    override fun getStudentAttendanceForMonth(token: String, batchId: Int, studentId: Int, month: Int?, year: Int?,
                                              limit: Int, offset: Int) =
        api.getStudentAttendanceForMonth(token, batchId, studentId, month, year, limit, offset)

    override fun getAttendanceForMonth(token: String, batchId: Int, studentId: Int, month: Int?, year: Int?,
                                       limit: Int, offset: Int) =
        api.getAttendanceForMonth(token, batchId, studentId, month, year, limit, offset)

    override fun submitStudentFeedback(token: String, body: JsonObject) = api.submitStudentFeedback(token, body)

    override fun getTimetableEvents(token: String, startDate: String?, organizationId: Int?, limit: Int, offset: Int,
                                    scheduleId: String?, batchIds: String?, initialBatchId: Int) =
        api.getTimetableEvents(token, startDate, organizationId, limit, offset, scheduleId, batchIds, initialBatchId)

    override fun deleteTimetableEvent(token: String, eventId: Int) = api.deleteTimetableEvent(token, eventId)

    override fun getTestLink(token: String, batchTestId: Int?) = api.getTestLink(token, batchTestId)

    override fun getRennoLix(token: String, batchCode: String?, studentId: Int?) = api.getRennoLix(token, batchCode, studentId)

    override fun getStudentDashboard(token: String, studentId: Int?) = api.getStudentDashboard(token, studentId)

    override fun getHomeworks(token: String, batchId: Int, size: Int, offset: Int, keyword: String?, subject: String?) =
        api.getHomeworks(token, batchId, size, offset, keyword, subject)

    override fun getHomeworksByBatch(token: String, batchId: Int, size: Int, offset: Int, keyword: String?, userId: Int,
                                     subject: String?) =
        api.getHomeworksByBatch(token, batchId, userId, size, offset, keyword, subject)

    override fun getHomeworkDetails(token: String, homeworkId: Int, studentId: Int?) =
        api.getHomeworkDetails(token, homeworkId, studentId)

    override fun submitHomework(token: String, homeworkId: Int, body: JsonObject) = api.submitHomework(token, homeworkId, body)

    override fun updateHomeworkAttachments(token: String, homeworkId: Int, body: JsonObject) =
        api.updateHomeworkAttachments(token, homeworkId, body)

    override fun getStudentTabs(token: String, studentId: Int) = api.getStudentTabs(token, studentId)

    override fun updateStudentImage(token: String, body: JsonObject, studentId: Int) =
        api.updateStudentImage(token, body, studentId)

    override fun deleteStudent(token: String, studentId: String) = api.deleteStudent(token, studentId)

    override fun updateStudentStatus(token: String, studentId: Int, isActive: Int) =
        api.updateStudentStatus(token, studentId, isActive)

    override fun getTopics(token: String, subjectId: Int?) = api.getTopics(token, subjectId)

    override fun getSmsDetails(orgId: Int) = api.getSmsDetails(getAccessToken(), orgId)

    override fun getSmsDetails(token: String) = api.getSmsDetails(token, getOrgId())

    override fun getLiveStreamDetails(orgId: Int) = api.getLiveStreamDetails(getAccessToken(), orgId)

    override fun getLiveStreamDetails(token: String) = api.getLiveStreamDetails(token, getOrgId())

    override fun rechargeLiveCredits(orgId: Int, body: JsonObject) = api.rechargeLiveCredits(getAccessToken(), orgId, body)

    override fun rechargeSmsCredits(orgId: Int, body: JsonObject) = api.rechargeSmsCredits(getAccessToken(), orgId, body)

    override fun getEmailRechargeDetails(token: String) = api.getEmailRechargeDetails(token, getOrgId())

    override fun getRechargeHeader(token: String) = api.getRechargeHeader(token)

    override fun postSmsRecharge(token: String, body: JsonObject) = api.postRecharge(token, getOrgId(), "sms", body)

    override fun postLiveVideoRecharge(token: String, body: JsonObject) = api.postRecharge(token, getOrgId(), "live", body)

    override fun postDiyCoins(token: String, body: JsonObject) = api.postRecharge(token, getOrgId(), "email", body)

    override val userBaseModel: UserBaseModel?
        get() = if (getLoginMode() == AppConstants.LoginMode.MODE_LOGGED_IN.type) UserBaseModel(getUserType()) else null

    override fun getWalletBalance(token: String) = api.getWalletBalance(token)

    override fun getWalletTransactions(token: String, limit: Int, offset: Int, fromDate: String?, toDate: String?) =
        api.getWalletTransactions(token, limit, offset, fromDate, toDate)

    override fun rechargeWithWallet(token: String, body: JsonObject) = api.rechargeWithWallet(token, body)

    override fun rechargeWithGateway(token: String, body: JsonObject) = api.rechargeWithGateway(token, body)

    override suspend fun getOrderStatus(token: String, orderId: String) = api.getOrderStatus(token, orderId)

    override fun createOrder(token: String, body: JsonObject) = api.createOrder(token, body)

    override fun getSignedPayload(token: String, body: JsonObject) = api.getSignedPayload(token, body)

    override fun getPaymentGateways(token: String, courseId: Int?, couponCode: String?) =
        api.getPaymentGateways(token, courseId, couponCode)

    override fun updateCourseStatus(token: String, body: JsonObject) = api.updateCourseStatus(token, body)

    override fun deleteCourse(token: String, courseId: Int) = api.deleteCourse(token, courseId)

    override fun updateActiveInstallment(token: String, body: JsonObject) = api.updateActiveInstallment(token, body)

    override fun getBatchTabs(token: String, courseId: Int) = api.getBatchTabs(token, courseId)

    override fun markCourseFeatured(token: String, body: JsonObject) = api.markCourseFeatured(token, body)

    override fun updateSharedPermissions(token: String, courseId: Int, body: JsonObject) =
        api.updateSharedPermissions(token, courseId, body)

    override fun getTaxConfig(token: String) = api.getTaxConfig(token)

    override fun editCourse(token: String, body: JsonObject) = api.editCourse(token, body)

    override fun getStudentInstallments(token: String, studentId: Int) = api.getStudentInstallments(token, studentId)
}
