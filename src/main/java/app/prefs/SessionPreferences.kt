/*
 * Declares a store of typed values: some are plain mutable properties, some can only be written
 * through set functions, and some are read-only and written in groups by save functions. Several
 * yes/no values are typed as Int rather than Boolean, so callers compare numbers instead of
 * testing truth. Keyed get and put pairs hold integers per video id or per numeric id. A single
 * clearUserPrefs call is declared for clearing.
 */
package app.prefs

import co.valmera.app.data.model.antmedia.StudentPollResultsModel
import co.valmera.app.data.model.dynamiccards.cards.FetchCardsResponseModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.utm.UtmModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.utils.AppConstants

interface SessionPreferences {

    var isDiyOrg: Boolean

    /**
     * A whole response model is stored here, and the nullable type means readers must handle its
     * absence.
     */
    var homeCards: FetchCardsResponseModel?

    var currentUserMobile: String?

    var isUtmDataSync: Boolean

    var isUtmParamsSentOnSignup: Boolean

    var voiceNoteFlag: Int

    var youtubeHtmlScript: String?

    var lastUsedEmailAddress: String?

    var lastUsedMobileNumber: String?

    var webStoreEnabled: Int

    var webStoreUrl: String?

    var inetrnationalFormat: Int

    var countryCode: String?

    var isNewLoader: Int

    /**
     * Declared as a concrete, mutable HashSet. A caller can change the returned set, but whether
     * that change is kept without assigning the set back depends on the implementation.
     */
    var isAlreadyShownDialogs: HashSet<String>?

    var appPermissionsStatus: Map<String, Boolean>?

    var tooltipDate: String?

    var tooltipCount: Int

    var caretakerTutorId: Int

    var enquiryCaretakerTutorId: Int

    /**
     * Write-only: this interface declares no getter for the value, and the same holds for the
     * matching app id setter below.
     */
    fun setCurrentFacebookClientToken(value: String?)

    fun setCurrentFacebookAppId(value: String?)

    var currentUserWatermarkActive: Int

    var helpVideos: java.util.ArrayList<HelpVideoData>?

    var isDiySubAdmin: Int

    var isDiy: Int

    var currentUserRenewalStatus: Int

    var courseMaxCoupon: String?

    var appIcon: String?

    var imgMarketing: String?

    var contactUsDeeplink: String?

    var currencySymbol: String?

    var isHandRaise: Boolean

    var appDateFormat: String?

    var appTimeFormat: String?

    var appReviewer: Int

    var isGenericShare: Int

    var yourScheduleHashMap: String?

    fun setAppUsageStartDate(value: String?)

    var newNotiCount: Int

    var allowExceedingCapabilitiesExo: Int

    var caretakerChatPermission: Int

    var isCaretaker: Int

    var isNotificationsSoundEnabled: Boolean

    var isVibrateEnabled: Boolean

    var isInfoHintShown: Boolean

    var amsSessionId: String?

    var isSubscriberData: Boolean

    var isEnquiryEnabled: Int

    var defaultLanguage: String?

    var isStoreEnabled: Int

    var isGroupStudyEnabled: Int

    var isBatchesEnabled: Int

    var currentUserId: Int

    var currentUserName: String?

    var currentUserEmail: String?

    var offlineDeletionDays: Long

    var currentUserImgUrl: String?

    var currentUserType: Int

    var currentUserBio: String?

    var currentUserDob: String?

    var guestId: Int

    var guestTotalOrgStudents: String?

    var removedGuestToken: String?

    var isVisitedLiveClassChats: Boolean

    var courseMultipleValidityEnabled: Int

    var isPipEnabled: Boolean

    var defaultSelectedState: String?

    var restrictScreenCast: Int

    var notificationFlag: Int

    var isSubAdminSettingsEnabled: Int

    var isCourseFullPermission: Int

    var isFreeStudyMaterialPermission: Int

    fun setFreeStudyMaterialCount(value: Int)

    var isBatchFullPermission: Int

    var canAssignLiveClass: Int

    var isHandRaiseNotification: Boolean

    var lastSelectedQuality: String?

    var studentPollResults: StudentPollResultsModel?

    var isUpdateSubscriberLoading: Boolean

    var tutorTaxAmount: Float

    var currentTutorId: Int

    var currentTutorPremiumStatus: Int

    var currentTutorPremiumType: String?

    var currentTutorUpgradeToPro: String?

    var isDiySubAdminPremiumStatus: Int

    /**
     * Nullable, unlike the non-null Long offlineDeletionStartTime declared below, so readers must
     * handle a missing expiry.
     */
    var currentTutorPremiumExpiry: Long?

    var offlineDeletionStartTime: Long

    var offlineDeletionOnLogout: Int

    var purchaseCanceledCourseId: Int

    var offlineDownloadPrevUserId: Int

    /**
     * Read-only here, because no setter for this value is declared in the interface.
     */
    val isGuestNotifEnabled: Int

    var isUserPermissionAccepted: Boolean

    var currentParentId: Int

    var currentParentChildren: String?

    var currentParentViewingStudentId: Int

    var currentStudentParents: String?

    var webSocketEnableInt: Int

    /**
     * Read back as an Int but written through setUserLoggedInMode with a LoginMode value. The
     * implementation must therefore convert between the two types.
     */
    val userLoggedInMode: Int

    fun setUserLoggedInMode(mode: AppConstants.LoginMode)

    var webEngageLuidKey: String?

    fun setTokenExpiryTime(time: String?)

    var refreshToken: String?

    val utmData: UtmModel?

    val utmStr: String?

    fun saveUtmData(model: UtmModel?, utmStr: String?)

    var midSession: String?

    var isUserSignup: Boolean

    fun setActiveSubscriber(value: Int)

    var attestData: String?

    fun setSelectedState(key: String?, name: String?)

    /**
     * Returns a non-null States even before setSelectedState has stored a key and name. The
     * implementation must therefore build some value when nothing was saved.
     */
    fun getSelectedState(): GetOverviewModel.States

    fun setUserSignupDate(value: String?)

    /**
     * Non-null, although saveSubscriberData accepts a null string, so the implementation must
     * substitute a value when null was saved.
     */
    val subscriberDataStr: String

    fun saveSubscriberData(subscriberData: String?, isSubscriber: Boolean)

    var postfix: Int

    fun setOrgName(name: String?)

    /**
     * These three backup values are read-only and are written together by the single call
     * saveBackupUserDetails.
     */
    val backupCurrentUserName: String?

    val backupCurrentUserLastUsedNumber: String?

    val backupCurrentUserLastUsedEmail: String?

    fun saveBackupUserDetails(currentUserName: String?, lastUsedEmail: String?, lastUsedMobileNumber: String?)

    var deviceId: String?

    var viewUserId: Int

    var viewTutorId: Int

    var viewTutorName: String?

    var currentStudentId: Int

    var viewImageUrl: String?

    fun setSignedUpCount(value: Int)

    var sendSmsEnabled: Int

    var orgColor: String?

    var orgDrawerData: String?

    var roadblockDataMap: Map<Long, String>

    var isSubAdmin: Int

    var accessToken: String?

    var userSettingsSms: Int

    var userSettingsEmail: Int

    fun setUserSettingsNotifications(value: Int)

    var orgCreatedDate: Long?

    var newLiveServiceEnabled: Int

    var orgSettings: OrgSettingsResponse?

    var isNewStoreUi: Int

    fun setGoogleApi(value: String?)

    /**
     * Returns a non-null Int, so an id that was never stored with putVideoValue must still yield
     * some value from the implementation.
     */
    fun getVideoValue(videoId: String): Int

    fun putVideoValue(videoId: String, value: Int)

    /**
     * Same contract as getVideoValue, but keyed by an Int id and written by putValueForId.
     */
    fun getValueForId(id: Int): Int

    fun putValueForId(id: Int, value: Int)

    fun clearUserPrefs()
}
