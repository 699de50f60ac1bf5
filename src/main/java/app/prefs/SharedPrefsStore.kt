/*
 * Keeps the session and profile values, permission flags and cached server responses in two
 * Android SharedPreferences files, and exposes each entry as a property or setter of
 * SessionPreferences. The user file is the one clearUserPrefs wipes in a single call, and the app
 * file is left alone by that call. Numbers, flags and strings map straight to get and put calls,
 * each with a fixed default for a missing key. Model objects, sets, lists and maps are stored as
 * JSON text through one lazily built Gson and parsed again on every read. Every write except
 * contactUsDeeplink uses apply, which updates the in-memory map at once and saves to disk in the
 * background.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.text.TextUtils
import app.logging.ExceptionLogger.logException
import e9.ValidationUtils.isNotEmpty
import co.valmera.app.data.model.antmedia.StudentPollResultsModel
import co.valmera.app.data.model.dynamiccards.cards.FetchCardsResponseModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.utm.UtmModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.utils.AppConstants.AttendanceStatus
import co.valmera.app.utils.AppConstants.LoginMode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance is shared per injection scope, and the two file names come from the injector. Both
 * files are opened in private mode when the object is built, so each accessor reads and writes the
 * live preferences instead of a copy held in a field.
 */
@Singleton
class SharedPrefsStore @Inject constructor(
    context: Context,
    userPrefsName: String,
    appPrefsName: String
): SessionPreferences {
    /**
     * Boolean flags read false when the key has never been written. Getters keep no cache, so each
     * read goes to the preferences' in-memory map.
     */
    override var isDiyOrg: Boolean
        get() = _userPrefs.getBoolean(PREF_KEY_IS_DIY_ORG, false)
        set(value) = _userPrefs.edit().putBoolean(PREF_KEY_IS_DIY_ORG, value).apply()
    /**
     * Reads the cached card response back from its JSON text. Only text that passes isNotEmpty is
     * parsed; a parse failure is logged and, like text that fails the check, gives null instead of
     * an exception.
     */
    override var homeCards: FetchCardsResponseModel?
        get() {
            val modelJson = _userPrefs.getString(PREF_CACHED_HOME_CARDS, "")
            try {
                if (isNotEmpty(modelJson))
                    return gson.fromJson(modelJson, FetchCardsResponseModel::class.java)
            }catch (e: Exception){
                logException(e)
            }
            return null
        }
        set(value) = _userPrefs.edit().putString(PREF_CACHED_HOME_CARDS, gson.toJson(value)).apply()
    /**
     * Passing null to putString removes the key, so a null assignment reads back as the null
     * default and not as a stored value; every nullable string setter in this class works the same
     * way.
     */
    override var currentUserMobile: String?
        get() = _userPrefs.getString(PREF_KEY_CURRENT_USER_MOBILE, null)
        set(value) = _userPrefs.edit().putString(PREF_KEY_CURRENT_USER_MOBILE, value).apply()
    /**
     * Sync flag; reads false until true is stored, and clearUserPrefs resets it to that default.
     */
    override var isUtmDataSync: Boolean
        get() = _userPrefs.getBoolean(PREF_KEY_UTM_DATA_SYNC,false)
        set(value) = _userPrefs.edit().putBoolean(PREF_KEY_UTM_DATA_SYNC, value).apply()
    /**
     * Kept apart from isUtmDataSync under its own key, so the two flags can differ.
     */
    override var isUtmParamsSentOnSignup: Boolean
        get() = _userPrefs.getBoolean(PREF_KEY_UTM_PARAMS_SENT_ON_SIGNUP,false)
        set(value) = _userPrefs.edit().putBoolean(PREF_KEY_UTM_PARAMS_SENT_ON_SIGNUP, value).apply()
    /**
     * Defaults to AttendanceStatus.NO.value, so an unset flag reads the same as one explicitly
     * stored as NO.
     */
    override var voiceNoteFlag: Int
        get() = _userPrefs.getInt(PREF_KEY_VOICE_NOTE_FLAG, AttendanceStatus.NO.value)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_VOICE_NOTE_FLAG, value).apply()
    /**
     * Missing strings here read as an empty string and not null, so callers get "" both for a
     * value never set and for a key removed by a null write.
     */
    override var youtubeHtmlScript: String?
        get() = _userPrefs.getString(PREF_KEY_YOUTUBE_HTML_SCRIPT, "")
        set(value) = _userPrefs.edit().putString(PREF_KEY_YOUTUBE_HTML_SCRIPT, value).apply()
    override var lastUsedEmailAddress: String?
        get() = _userPrefs.getString(PREF_KEY_LAST_USED_EMAIL_ADDRESS, "")
        set(value) = _userPrefs.edit().putString(PREF_KEY_LAST_USED_EMAIL_ADDRESS, value).apply()
    /**
     * Same empty-string default as lastUsedEmailAddress, in the user file, so it is lost on
     * clearUserPrefs unless copied with saveBackupUserDetails.
     */
    override var lastUsedMobileNumber: String?
        get() = _userPrefs.getString(PREF_KEY_LAST_USED_MOBILE_NUMBER, "")
        set(value) = _userPrefs.edit().putString(PREF_KEY_LAST_USED_MOBILE_NUMBER, value).apply()
    /**
     * Stored in the app file, so it survives clearUserPrefs; -1 is what an absent key reads as,
     * which tells it apart from a stored 0.
     */
    override var webStoreEnabled: Int
        get() = _appPrefs.getInt(PREF_KEY_IS_WEB_STORE_ENABLED, -1)
        set(value) = _appPrefs.edit().putInt(PREF_KEY_IS_WEB_STORE_ENABLED, value).apply()
    /**
     * Null until a URL is stored in the app file; the text is returned exactly as written.
     */
    override var webStoreUrl: String?
        get() = _appPrefs.getString(PREF_KEY_WEB_STORE_URL, null)
        set(value) = _appPrefs.edit().putString(PREF_KEY_WEB_STORE_URL, value).apply()
    /**
     * Read as 0 when unset; kept in the app file under PREF_KEY_INTERNATIONAL_FORMAT despite the
     * property's spelling.
     */
    override var inetrnationalFormat: Int
        get() = _appPrefs.getInt(PREF_KEY_INTERNATIONAL_FORMAT, 0)
        set(value) = _appPrefs.edit().putInt(PREF_KEY_INTERNATIONAL_FORMAT, value).apply()
    /**
     * Falls back to "IN" until a code is written; writing null removes the key and brings that
     * fallback back.
     */
    override var countryCode: String?
        get() = _appPrefs.getString(PREF_KEY_COUNTRY_CODE, "IN")
        set(value) = _appPrefs.edit().putString(PREF_KEY_COUNTRY_CODE, value).apply()
    /**
     * App-file Int with -1 as its unset marker.
     */
    override var isNewLoader: Int
        get() = _appPrefs.getInt(PREF_KEY_IS_NEW_LOADER, -1)
        set(value) = _appPrefs.edit().putInt(PREF_KEY_IS_NEW_LOADER, value).apply()
    /**
     * The set is kept as a JSON array. A missing key gives "", which Gson parses to null, so
     * callers get null and not an empty set before anything is stored; malformed text is not
     * caught here and surfaces as Gson's parse exception.
     */
    override var isAlreadyShownDialogs: HashSet<String>?
        get() {
            // The anonymous TypeToken subclass keeps the HashSet<String> type at runtime, so Gson
            // builds a set of strings instead of a raw collection.
            val listType = object : TypeToken<HashSet<String>>() {}.type
            return gson.fromJson(_userPrefs.getString(PREF_KEY_ALREADY_SHOWN_DIALOGS_LIST, ""), listType)
        }
        set(set) {
            // A null or empty set is ignored and the old value stays, so this setter cannot clear
            // the record; only a non-empty replacement or clearUserPrefs changes it.
            if (set != null && !set.isEmpty())
                _userPrefs.edit()
                    .putString(PREF_KEY_ALREADY_SHOWN_DIALOGS_LIST, gson.toJson(set)).apply()
        }
    /**
     * Permission results are a JSON object of name to flag in the app file. Empty text parses to
     * null, and the setter skips null, so the previous map stays.
     */
    override var appPermissionsStatus: Map<String, Boolean>?
        get() {
            val mapType = object : TypeToken<Map<String, Boolean>>() {}.type
            return gson.fromJson(_appPrefs.getString(PREF_KEY_APP_PERMISSIONS_STATUS, ""), mapType)
        }
        set(map) {
            if (map != null)
                _appPrefs.edit().putString(PREF_KEY_APP_PERMISSIONS_STATUS, gson.toJson(map)).apply()
        }
    /**
     * Null means no date has been stored yet.
     */
    override var tooltipDate: String?
        get() = _userPrefs.getString(PREF_KEY_TOOLTIP_DATE, null)
        set(value) = _userPrefs.edit().putString(PREF_KEY_TOOLTIP_DATE, value).apply()
    /**
     * Starts at 0 when absent, so a first increment by a caller yields 1.
     */
    override var tooltipCount: Int
        get() = _userPrefs.getInt(PREF_KEY_TOOLTIP_COUNT, 0)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_TOOLTIP_COUNT, value).apply()
    /**
     * -1 is the unset marker here, as for the other id fields of this class.
     */
    override var caretakerTutorId: Int
        get() = _userPrefs.getInt(CARETAKER_TUTOR_ID, -1)
        set(value) = _userPrefs.edit().putInt(CARETAKER_TUTOR_ID, value).apply()
    /**
     * Separate key from caretakerTutorId, so the two ids are stored and cleared independently.
     */
    override var enquiryCaretakerTutorId: Int
        get() = _userPrefs.getInt(ENQUIRY_CARETAKER_TUTOR_ID, -1)
        set(value) = _userPrefs.edit().putInt(ENQUIRY_CARETAKER_TUTOR_ID, value).apply()
    /**
     * Write-only in this class: no getter for this key is defined here.
     */
    override fun setCurrentFacebookClientToken(value: String?) {
        _userPrefs.edit().putString(PREF_KEY_CURRENT_FACEBOOK_CLIENT_TOKEN, value).apply()
    }
    /**
     * Write-only as well; a null value removes the key.
     */
    override fun setCurrentFacebookAppId(value: String?) {
        _userPrefs.edit().putString(PREF_KEY_CURRENT_FACEBOOK_APP_ID, value).apply()
    }
    /**
     * -1 while unset, so it can be told apart from a stored 0.
     */
    override var currentUserWatermarkActive: Int
        get() = _userPrefs.getInt(PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE, value).apply()
    /**
     * Same JSON pattern as isAlreadyShownDialogs: empty or missing text reads as null, and null or
     * empty lists are not written, so the last non-empty list stays until clearUserPrefs.
     */
    override var helpVideos: java.util.ArrayList<HelpVideoData>?
        get() {
            // The TypeToken keeps the element type, so Gson builds HelpVideoData items and not
            // generic maps.
            val listType = object : TypeToken<java.util.ArrayList<HelpVideoData>>() {}.type
            return gson.fromJson(_userPrefs.getString(PREF_KEY_HELP_VIDEOS, ""), listType)
        }
        set(list) {
            if (list != null && !list.isEmpty())
                _userPrefs.edit().putString(PREF_KEY_HELP_VIDEOS, gson.toJson(list)).apply()
        }
    /**
     * Defaults to AttendanceStatus.NO.value, like the other permission-style Int flags below.
     */
    override var isDiySubAdmin: Int
        get() = _userPrefs.getInt(PREF_KEY_IS_DIY_SUB_ADMIN, AttendanceStatus.NO.value)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_IS_DIY_SUB_ADMIN, value).apply()
    override var isDiy: Int
        get() = _userPrefs.getInt(PREF_KEY_IS_DIY, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_IS_DIY, value).apply()
    /**
     * -1 when no status has been stored.
     */
    override var currentUserRenewalStatus: Int
        get() = _userPrefs.getInt(PREF_KEY_CURRENT_USER_RENEWAL_STATUS, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_CURRENT_USER_RENEWAL_STATUS, value).apply()
    /**
     * Null until the app file holds a value.
     */
    override var courseMaxCoupon: String?
        get() = _appPrefs.getString(PREF_KEY_COURSE_MAX_COUPON, null)
        set(value) = _appPrefs.edit().putString(PREF_KEY_COURSE_MAX_COUPON, value).apply()
    /**
     * Empty string until an icon value is stored; app file, so it outlives clearUserPrefs.
     */
    override var appIcon: String?
        get() = _appPrefs.getString(PREF_KEY_APP_ICON, "")
        set(value) = _appPrefs.edit().putString(PREF_KEY_APP_ICON, value).apply()
    override var imgMarketing: String?
        get() = _appPrefs.getString(PREF_KEY_IMG_MARKETING, "")
        set(value) = _appPrefs.edit().putString(PREF_KEY_IMG_MARKETING, value).apply()
    override var contactUsDeeplink: String?
        get() = _appPrefs.getString(PREF_KEY_CONTACT_US_DEEPLINK, null)
        set(value) {
            // This is the only setter that calls commit, which writes to disk on the calling
            // thread before returning; its Boolean result is not used.
            _appPrefs.edit().putString(PREF_KEY_CONTACT_US_DEEPLINK, value).commit()
        }
    /**
     * Empty string until a symbol is stored, so callers that concatenate it get no prefix by
     * default.
     */
    override var currencySymbol: String?
        get() = _appPrefs.getString(PREF_KEY_CURRENCY_SYMBOL, "")
        set(value) = _appPrefs.edit().putString(PREF_KEY_CURRENCY_SYMBOL, value).apply()
    override var isHandRaise: Boolean
        get() = _userPrefs.getBoolean(PREF_KEY_HAND_RAISE,false)
        set(value) = _userPrefs.edit().putBoolean(PREF_KEY_HAND_RAISE, value).apply()
    /**
     * The default is a date pattern for formatters; stored text replaces it verbatim with no
     * validation, and appTimeFormat works the same with its own pattern.
     */
    override var appDateFormat: String?
        get() = _appPrefs.getString(PREF_KEY_APP_DATE_FORMAT, "dd MMM yyyy")
        set(value) = _appPrefs.edit().putString(PREF_KEY_APP_DATE_FORMAT, value).apply()
    override var appTimeFormat: String?
        get() = _appPrefs.getString(PREF_KEY_APP_TIME_FORMAT, "hh:mm aa")
        set(value) = _appPrefs.edit().putString(PREF_KEY_APP_TIME_FORMAT, value).apply()
    /**
     * -1 when unset, kept in the app file.
     */
    override var appReviewer: Int
        get() = _appPrefs.getInt(PREF_KEY_IS_APP_REVIEWER, -1)
        set(value) = _appPrefs.edit().putInt(PREF_KEY_IS_APP_REVIEWER, value).apply()
    override var isGenericShare: Int
        get() = _appPrefs.getInt(PREF_KEY_IS_GENERIC_SHARE, 0)
        set(value) {
            _appPrefs.edit().putInt(PREF_KEY_IS_GENERIC_SHARE, value).apply()
        }
    /**
     * Stored as plain text; no JSON conversion happens here, so any structure in the string is up
     * to the caller.
     */
    override var yourScheduleHashMap: String?
        get() = _appPrefs.getString(PREF_KEY_YOUR_SCHEDULE_DOT_HASH_MAP, "")
        set(value) = _appPrefs.edit().putString(PREF_KEY_YOUR_SCHEDULE_DOT_HASH_MAP, value).apply()
    /**
     * Write-only here; the date is kept as the string given.
     */
    override fun setAppUsageStartDate(value: String?) {
        _userPrefs.edit().putString(PREF_KEY_APP_USAGE_START_DATE, value).apply()
    }
    /**
     * Starts at 0; because apply updates the in-memory map first, the next read sees the new count
     * even before the disk write ends.
     */
    override var newNotiCount: Int
        get() = _userPrefs.getInt(PREF_KEY_NEW_NOTI_COUNT,0)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_NEW_NOTI_COUNT, value).apply()
    /**
     * -1 when unset; stored in the app file.
     */
    override var allowExceedingCapabilitiesExo: Int
        get() = _appPrefs.getInt(PREF_KEY_IS_ALLOW_EXCEEDING_CAPABILITIES_EXO, -1)
        set(value) {
            _appPrefs.edit().putInt(PREF_KEY_IS_ALLOW_EXCEEDING_CAPABILITIES_EXO, value).apply()
        }
    override var caretakerChatPermission: Int
        get() = _userPrefs.getInt(PREF_KEY_CARETAKER_CHAT_PERMISSION, -1)
        set(value) {
            _userPrefs.edit().putInt(PREF_KEY_CARETAKER_CHAT_PERMISSION, value).apply()
        }
    /**
     * -1 while unset, which differs from any stored 0.
     */
    override var isCaretaker: Int
        get() = _userPrefs.getInt(PREF_KEY_IS_CARETAKER, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_IS_CARETAKER, value).apply()
    /**
     * Sound defaults to true, so notifications sound until false is stored; isVibrateEnabled below
     * has the same default.
     */
    override var isNotificationsSoundEnabled: Boolean
        get() = _userPrefs.getBoolean(PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND, true)
        set(value) {
            _userPrefs.edit().putBoolean(PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND, value).apply()
        }
    override var isVibrateEnabled: Boolean
        get() = _userPrefs.getBoolean(PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE, true)
        set(value) {
            _userPrefs.edit().putBoolean(PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE, value).apply()
        }
    /**
     * Reads true until false is stored.
     */
    override var isInfoHintShown: Boolean
        get() = _userPrefs.getBoolean(PREF_KEY_TO_SHOW_INFO_HINT, true)!!
        set(value) = _userPrefs.edit().putBoolean(PREF_KEY_TO_SHOW_INFO_HINT, value).apply()

    /**
     * App-file string with a null default; it is not touched by clearUserPrefs.
     */
    override var amsSessionId: String?
        get() = _appPrefs.getString(PREF_KEY_AMS_SESSION_ID, null)
        set(value) = _appPrefs.edit().putString(PREF_KEY_AMS_SESSION_ID, value).apply()

    /**
     * Defaults to true; saveSubscriberData both sets and removes this key, so after a removal it
     * reads true again.
     */
    override var isSubscriberData: Boolean
        get() = _userPrefs.getBoolean(PREF_KEY_IS_SUBSCRIBER_DATA, true)
        set(value) = _userPrefs.edit().putBoolean(PREF_KEY_IS_SUBSCRIBER_DATA, value).apply()

    /**
     * Defaults to AttendanceStatus.YES.value, so it reads as enabled until a value is stored;
     * isBatchesEnabled and webSocketEnableInt share that default.
     */
    override var isEnquiryEnabled: Int
        get() = _userPrefs.getInt(PREF_KEY_IS_ENQUIRY_ENABLED, AttendanceStatus.YES.value)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_IS_ENQUIRY_ENABLED, value).apply()

    /**
     * Language falls back to "en"; kept in the app file, so it survives clearUserPrefs.
     */
    override var defaultLanguage: String?
        get() = _appPrefs.getString(PREF_KEY_DEFAULT_lANGUAGE, "en")
        set(value) = _appPrefs.edit().putString(PREF_KEY_DEFAULT_lANGUAGE, value).apply()

    /**
     * Defaults to AttendanceStatus.NO.value; isGroupStudyEnabled below uses the same default.
     */
    override var isStoreEnabled: Int
        get() = _userPrefs.getInt(PREF_KEY_IS_STORE_ENABLED, AttendanceStatus.NO.value)
    set(value) {
        _userPrefs.edit().putInt(PREF_KEY_IS_STORE_ENABLED, value).apply()
    }

    override var isGroupStudyEnabled: Int
        get() = _userPrefs.getInt(PREF_KEY_IS_GROUP_STUDY_ENABLED, AttendanceStatus.NO.value)
    set(value) {
        _userPrefs.edit().putInt(PREF_KEY_IS_GROUP_STUDY_ENABLED, value).apply()
    }

    override var isBatchesEnabled: Int
        get() = _userPrefs.getInt(PREF_KEY_IS_BATCHES_ENABLED, AttendanceStatus.YES.value)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_IS_BATCHES_ENABLED, value).apply()

    /**
     * -1 while no user id is stored, which includes the state right after clearUserPrefs wipes the
     * user file.
     */
    override var currentUserId: Int
        get() = _userPrefs.getInt(PREF_KEY_CURRENT_USER_ID, -1)
        set(currentUserId) = _userPrefs.edit().putInt(PREF_KEY_CURRENT_USER_ID, currentUserId).apply()


    /**
     * Null until a name is stored; a null assignment removes the key.
     */
    override var currentUserName: String?
        get() = _userPrefs.getString(PREF_KEY_CURRENT_USER_NAME, null)
        set(currentUserName) = _userPrefs.edit().putString(PREF_KEY_CURRENT_USER_NAME, currentUserName).apply()

    override var currentUserEmail: String?
        get() = _userPrefs.getString(PREF_KEY_CURRENT_USER_EMAIL, null)
        set(currentUserEmail) = _userPrefs.edit().putString(PREF_KEY_CURRENT_USER_EMAIL, currentUserEmail).apply()

    /**
     * The default 24 * 60 * 60 * 1000 is computed as an Int, 86,400,000, which fits below
     * Int.MAX_VALUE and is widened to Long for getLong; it equals the milliseconds in one day,
     * while a stored value keeps whatever unit the caller passes.
     */
    override var offlineDeletionDays: Long
        get() = _userPrefs.getLong(PREF_KEY_OFFLINE_DELETION_DAYS, 24 * 60 * 60 * 1000)
        set(days) = _userPrefs.edit().putLong(PREF_KEY_OFFLINE_DELETION_DAYS, days).apply()

    override var currentUserImgUrl: String?
        get() = _userPrefs.getString(PREF_KEY_CURRENT_USER_IMG_URL, null)
        set(currentUserImgUrl) = _userPrefs.edit().putString(PREF_KEY_CURRENT_USER_IMG_URL, currentUserImgUrl).apply()

    /**
     * -1 while no type is stored.
     */
    override var currentUserType: Int
        get() = _userPrefs.getInt(PREF_KEY_CURRENT_USER_TYPE, -1)
        set(currentUserType) = _userPrefs.edit().putInt(PREF_KEY_CURRENT_USER_TYPE, currentUserType).apply()

    override var currentUserBio: String?
        get() = _userPrefs.getString(PREF_KEY_CURRENT_USER_BIO, null)
        set(currentUserBio) = _userPrefs.edit().putString(PREF_KEY_CURRENT_USER_BIO, currentUserBio).apply()

    /**
     * Kept as the caller's string with no date parsing.
     */
    override var currentUserDob: String?
        get() = _userPrefs.getString(PREF_KEY_CURRENT_USER_DOB, null)
        set(currentUserDob) = _userPrefs.edit().putString(PREF_KEY_CURRENT_USER_DOB, currentUserDob).apply()

    /**
     * -1 while no guest id is stored.
     */
    override var guestId: Int
        get() = _userPrefs.getInt(PREF_KEY_GUEST_ID, -1)
        set(id) = _userPrefs.edit().putInt(PREF_KEY_GUEST_ID, id).apply()

    /**
     * Kept as a string, not a number, so no conversion happens on read or write.
     */
    override var guestTotalOrgStudents: String?
        get() = _userPrefs.getString(PREF_KEY_GUEST_TOTAL_ORG_STUDENTS, null)
        set(students) = _userPrefs.edit().putString(PREF_KEY_GUEST_TOTAL_ORG_STUDENTS, students).apply()

    override var removedGuestToken: String?
        get() = _userPrefs.getString(PREF_KEY_REMOVED_GUEST_TOKEN, null)
        set(token) = _userPrefs.edit().putString(PREF_KEY_REMOVED_GUEST_TOKEN, token).apply()

    /**
     * Reads false until a visit is recorded.
     */
    override var isVisitedLiveClassChats: Boolean
        get() = _userPrefs.getBoolean(PREF_VISITED_LIVE_CLASS_CHATS, false)
        set(visited) = _userPrefs.edit().putBoolean(PREF_VISITED_LIVE_CLASS_CHATS, visited).apply()

    /**
     * -1 while unset.
     */
    override var courseMultipleValidityEnabled: Int
        get() = _userPrefs.getInt(PREF_KEY_IS_COURSE_MULTIPLE_VALIDITY_ENABLED, -1)
        set(enabled) = _userPrefs.edit().putInt(PREF_KEY_IS_COURSE_MULTIPLE_VALIDITY_ENABLED, enabled).apply()

    /**
     * Reads true until false is stored.
     */
    override var isPipEnabled: Boolean
        get() = _userPrefs.getBoolean(PREF_KEY_PIP, true)
        set(enabled) = _userPrefs.edit().putBoolean(PREF_KEY_PIP, enabled).apply()

    /**
     * Empty string until a value is stored.
     */
    override var defaultSelectedState: String?
        get() = _userPrefs.getString(PREF_KEY_DEFAULT_SELECTED_STATE, "")
        set(values) = _userPrefs.edit().putString(PREF_KEY_DEFAULT_SELECTED_STATE, values).apply()

    /**
     * Read as 0 when unset; kept in the app file.
     */
    override var restrictScreenCast: Int
        get() = _appPrefs.getInt(PREF_KEY_RESTRICT_SCREEN_CAST, 0)
        set(restrict) = _appPrefs.edit().putInt(PREF_KEY_RESTRICT_SCREEN_CAST, restrict).apply()

    /**
     * Defaults to AttendanceStatus.NO.value.
     */
    override var notificationFlag: Int
        get() = _userPrefs.getInt(PREF_KEY_NOTIFICATION_FLAG, AttendanceStatus.NO.value)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_NOTIFICATION_FLAG, value).apply()

    override var isSubAdminSettingsEnabled: Int
        get() = _userPrefs.getInt(PREF_KEY_IS_SUB_ADMIN_SETTINGS_ENABLED, AttendanceStatus.NO.value)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_IS_SUB_ADMIN_SETTINGS_ENABLED, value).apply()

    override var isCourseFullPermission: Int
        get() = _userPrefs.getInt(PREF_KEY_IS_COURSE_FULL_PERMISSION, AttendanceStatus.NO.value)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_IS_COURSE_FULL_PERMISSION, value).apply()

    override var isFreeStudyMaterialPermission: Int
        get() = _userPrefs.getInt(
            PREF_KEY_IS_FREE_STUDY_MATERIAL_PERMISSION,
            AttendanceStatus.NO.value
        )
        set(value) = _userPrefs.edit()
            .putInt(PREF_KEY_IS_FREE_STUDY_MATERIAL_PERMISSION, value).apply()

    /**
     * Write-only here; no getter for this count exists in this class.
     */
    override fun setFreeStudyMaterialCount(value: Int) {
        _userPrefs.edit().putInt(PREF_KEY_FREE_STUDY_MATERIAL_COUNT, value).apply()
    }

    override var isBatchFullPermission: Int
        get() = _userPrefs.getInt(PREF_KEY_IS_BATCH_FULL_PERMISSION, AttendanceStatus.NO.value)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_IS_BATCH_FULL_PERMISSION, value).apply()

    /**
     * -1 while unset, unlike the NO default of the permission flags just above.
     */
    override var canAssignLiveClass: Int
        get() = _userPrefs.getInt(PREF_KEY_CAN_ASSIGN_LIVE_CLASS, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_CAN_ASSIGN_LIVE_CLASS, value).apply()

    override var isHandRaiseNotification: Boolean
        get() = _userPrefs.getBoolean(PREF_KEY_HAND_RAISE_NOTIFICATION,false)
        set(value) = _userPrefs.edit().putBoolean(PREF_KEY_HAND_RAISE_NOTIFICATION, value).apply()

    /**
     * Empty string until a quality is stored; a null write removes the key and brings "" back.
     */
    override var lastSelectedQuality: String?
        get() = _userPrefs.getString(PREF_LAST_SELECTED_QUALITY,"")
        set(value) {
            _userPrefs.edit().putString(PREF_LAST_SELECTED_QUALITY, value).apply()
        }
    /**
     * Same guarded parse as homeCards: text that passes isNotEmpty is parsed as
     * StudentPollResultsModel, parse errors are logged, and every other path returns null.
     */
    override var studentPollResults: StudentPollResultsModel?
        get() {
            val resultsJson = _userPrefs.getString(PREF_KEY_STUDENT_POLL_RESULTS, "")
            try {
                if (isNotEmpty(resultsJson))
                    return gson.fromJson(resultsJson, StudentPollResultsModel::class.java)
            }catch (e: Exception){
                logException(e)
            }
            return null
        }
        set(model) = _userPrefs.edit().putString(PREF_KEY_STUDENT_POLL_RESULTS, gson.toJson(model)).apply()

    override var isUpdateSubscriberLoading: Boolean
        get() = _userPrefs.getBoolean(PREF_KEY_IS_UPDATE_SUBSCRIBER_LOADING, false)
        set(value) = _userPrefs.edit().putBoolean(PREF_KEY_IS_UPDATE_SUBSCRIBER_LOADING, value).apply()

    /**
     * The -1f default marks an absent amount, and getFloat throws ClassCastException if the key
     * holds a value of another type.
     */
    override var tutorTaxAmount: Float
        get() = _userPrefs.getFloat(PREF_KEY_TUTOR_TAX_AMOUNT, -1f)
        set(value) = _userPrefs.edit().putFloat(PREF_KEY_TUTOR_TAX_AMOUNT, value).apply()

    /**
     * -1 while no tutor id is stored.
     */
    override var currentTutorId: Int
        get() = _userPrefs.getInt(PREF_KEY_CURRENT_TUTOR_ID, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_CURRENT_TUTOR_ID, value).apply()

    override var currentTutorPremiumStatus: Int
        get() = _userPrefs.getInt(PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS, value).apply()

    /**
     * Empty string by default, unlike currentTutorUpgradeToPro below, which defaults to null.
     */
    override var currentTutorPremiumType: String?
        get() = _userPrefs.getString(PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE, "")
        set(type) = _userPrefs.edit().putString(PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE, type).apply()

    override var currentTutorUpgradeToPro: String?
        get() = _userPrefs.getString(PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO, null)
        set(type) = _userPrefs.edit().putString(PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO, type).apply()

    override var isDiySubAdminPremiumStatus: Int
        get() = _userPrefs.getInt(
            PREF_KEY_IS_DIY_SUB_ADMIN_PREMIUM_STATUS,
            AttendanceStatus.NO.value
        )
        set(status) = _userPrefs.edit()
            .putInt(PREF_KEY_IS_DIY_SUB_ADMIN_PREMIUM_STATUS, status).apply()

    // A value stored under this key as a String is removed and read as 0
    override var currentTutorPremiumExpiry: Long?
        get() = if(_userPrefs.all[PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY] is String){
            // getLong would throw ClassCastException on a String entry, so the stray String is
            // removed first and 0 is returned; the next call finds no entry and reads the 0
            // default through getLong.
            _userPrefs.edit().remove(PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY).apply()
            0L
        } else {
            _userPrefs.getLong(PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY, 0L)
        }
        set(value) {
            // The remove and the put are two separate applied edits that reach the in-memory map
            // in call order, so the put wins; the non-null assertion throws on a null assignment
            // after the remove has taken effect, leaving the key absent.
            _userPrefs.edit().remove(PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY).apply()
            _userPrefs.edit().putLong(PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY, value!!).apply()
        }

    /**
     * -1L marks that no start time has been recorded.
     */
    override var offlineDeletionStartTime: Long
        get() = _userPrefs.getLong(PREF_KEY_OFFLINE_DELETION_START_TIME, -1L)
        set(value) = _userPrefs.edit().putLong(PREF_KEY_OFFLINE_DELETION_START_TIME, value).apply()

    /**
     * -1 while unset.
     */
    override var offlineDeletionOnLogout: Int
        get() = _userPrefs.getInt(PREF_KEY_OFFLINE_DELETION_ON_LOGOUT, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_OFFLINE_DELETION_ON_LOGOUT, value).apply()

    /**
     * App file, so the id survives clearUserPrefs.
     */
    override var purchaseCanceledCourseId: Int
        get() = _appPrefs.getInt(PREF_KEY_PURCHASE_CANCELED_COURSE_ID, -1)
        set(value) = _appPrefs.edit().putInt(PREF_KEY_PURCHASE_CANCELED_COURSE_ID, value).apply()

    /**
     * Kept in the app file, so after clearUserPrefs it still holds the id written before the wipe.
     */
    override var offlineDownloadPrevUserId: Int
        get() = _appPrefs.getInt(PREF_KEY_OFFLINE_DOWNLOAD_PREV_USER_ID, -1)
        set(value) = _appPrefs.edit().putInt(PREF_KEY_OFFLINE_DOWNLOAD_PREV_USER_ID, value).apply()

    /**
     * Read-only here; this class never writes the key, so it reads -1 unless the entry is already
     * in the file.
     */
    override val isGuestNotifEnabled: Int
        get() = _userPrefs.getInt(PREF_KEY_GUEST_NOTIF_ENABLED, -1)

    /**
     * Reads false until acceptance is stored.
     */
    override var isUserPermissionAccepted: Boolean
        get() = _userPrefs.getBoolean(PREF_KEY_USER_PERMISSION_ACCEPTED, false)
        set(value) = _userPrefs.edit().putBoolean(PREF_KEY_USER_PERMISSION_ACCEPTED, value).apply()

    override var currentParentId: Int
        get() = _userPrefs.getInt(PREF_KEY_CURRENT_PARENT_ID, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_CURRENT_PARENT_ID, value).apply()

    /**
     * The children list is kept as one string; no parsing happens here.
     */
    override var currentParentChildren: String?
        get() = _userPrefs.getString(PREF_KEY_CURRENT_PARENT_CHILDREN, null)
        set(value) = _userPrefs.edit().putString(PREF_KEY_CURRENT_PARENT_CHILDREN, value).apply()

    override var currentParentViewingStudentId: Int
        get() = _userPrefs.getInt(PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID, value).apply()

    /**
     * Same opaque string storage as currentParentChildren.
     */
    override var currentStudentParents: String?
        get() = _userPrefs.getString(PREF_KEY_CURRENT_STUDENT_PARENTS, null)
        set(value) = _userPrefs.edit().putString(PREF_KEY_CURRENT_STUDENT_PARENTS, value).apply()

    override var webSocketEnableInt: Int
        get() = _userPrefs.getInt(PREF_KEY_WEB_SOCKET_ENABLE, AttendanceStatus.YES.value)
        set(isEnabled) = _userPrefs.edit().putInt(PREF_KEY_WEB_SOCKET_ENABLE, isEnabled).apply()

    /**
     * Read-only view of the mode; writes go through setUserLoggedInMode, which stores the enum's
     * type code. A missing key reads as LoginMode.MODE_LOGGED_OUT.type, so after clearUserPrefs
     * the user reads as logged out.
     */
    override val userLoggedInMode: Int
        get() = _userPrefs.getInt(PREF_KEY_USER_LOGGED_IN_MODE, LoginMode.MODE_LOGGED_OUT.type)

    override fun setUserLoggedInMode(mode: LoginMode) {
        _userPrefs.edit().putInt(PREF_KEY_USER_LOGGED_IN_MODE, mode.type).apply()
    }

    /**
     * App-file string with an empty default.
     */
    override var webEngageLuidKey: String?
        get() = _appPrefs.getString(PREF_KEY_WEB_ENGAGE_LUID, "")
        set(luid) = _appPrefs.edit().putString(PREF_KEY_WEB_ENGAGE_LUID, luid).apply()

    /**
     * Write-only here; the expiry time is kept as the string given.
     */
    override fun setTokenExpiryTime(time: String?) {
        _userPrefs.edit().putString(PREF_KEY_TOKEN_EXPIRY_TIME, time).apply()
    }

    /**
     * Null until stored; it lives in the user file, so clearUserPrefs removes it together with
     * accessToken.
     */
    override var refreshToken: String?
        get() = _userPrefs.getString(PREF_KEY_REFRESH_TOKEN, null)
        set(token) = _userPrefs.edit().putString(PREF_KEY_REFRESH_TOKEN, token).apply()

    /**
     * Parses the stored JSON on every read with no try/catch: missing text gives "", which Gson
     * turns into null, while malformed text passes Gson's exception to the caller.
     */
    override val utmData: UtmModel?
        get() = gson.fromJson(_userPrefs.getString(PREF_KEY_UTM_DATA, ""), UtmModel::class.java)

    override val utmStr: String?
        get() = _userPrefs.getString(PREF_KEY_UTM_STR, "")

    /**
     * Both keys go into one editor and one apply, so the model JSON and the raw string become
     * visible together; a null model is stored as Gson's "null" text, which utmData reads back as
     * null.
     */
    override fun saveUtmData(model: UtmModel?, utmStr: String?) {
        _userPrefs.edit().putString(PREF_KEY_UTM_DATA, gson.toJson(model))
            .putString(PREF_KEY_UTM_STR, utmStr).apply()
    }

    /**
     * App-file string under PREF_KEY_SESSION_TOKEN with a null default, so clearUserPrefs leaves
     * it in place.
     */
    override var midSession: String?
        get() = _appPrefs.getString(PREF_KEY_SESSION_TOKEN, null)
        set(value) = _appPrefs.edit().putString(PREF_KEY_SESSION_TOKEN, value).apply()

    override var isUserSignup: Boolean
        get() = _userPrefs.getBoolean(PREF_KEY_IS_USER_SIGNUP, false)
        set(value) = _userPrefs.edit().putBoolean(PREF_KEY_IS_USER_SIGNUP, value).apply()

    /**
     * Write-only here; no getter for this key exists in this class.
     */
    override fun setActiveSubscriber(value: Int) {
        _userPrefs.edit().putInt(PREF_KEY_IS_ACTIVE_SUBSCRIBER, value).apply()
    }

    /**
     * Null until stored; it lives in the user file.
     */
    override var attestData: String?
        get() = _userPrefs.getString(ATTESTATION_DATA, null)
        set(value) = _userPrefs.edit().putString(ATTESTATION_DATA, value).apply()

    /**
     * Key and name are written through two separate editors, each applied on its own;
     * getSelectedState reads them back as a pair.
     */
    override fun setSelectedState(key: String?, name: String?) {
        _userPrefs.edit().putString(PREF_KEY_STATE_KEY, key).apply()
        _userPrefs.edit().putString(PREF_KEY_STATE_NAME, name).apply()
    }

    /**
     * Builds a new States on each call; a missing key reads as "", so the assertions find a
     * non-null string and an unset state comes back with empty key and name.
     */
    override fun getSelectedState(): GetOverviewModel.States {
        val states = GetOverviewModel.States()
        states.key = _userPrefs.getString(PREF_KEY_STATE_KEY, "")!!
        states.name = _userPrefs.getString(PREF_KEY_STATE_NAME, "")!!
        return states
    }

    /**
     * Write-only here; the date is kept as the string given.
     */
    override fun setUserSignupDate(value: String?) {
        _userPrefs.edit().putString(PREF_KEY_USER_CREATED_DATE, value).apply()
    }

    /**
     * The default "" covers a missing key, including after saveSubscriberData removes it, so the
     * assertion does not fail for that case.
     */
    override val subscriberDataStr: String
        get() = _userPrefs.getString(PREF_KEY_SUBSCRIBER_DATA, "")!!

    // An empty value removes both subscriber entries
    override fun saveSubscriberData(subscriberData: String?, isSubscriber: Boolean) {
        // The assertion makes a null argument throw before anything is written. Example:
        // saveSubscriberData("", false) removes both keys, after which subscriberDataStr reads ""
        // and isSubscriberData reads its true default.
        if (subscriberData!!.isNotEmpty()) {
            _userPrefs.edit().putString(PREF_KEY_SUBSCRIBER_DATA, subscriberData).apply()
            _userPrefs.edit().putBoolean(PREF_KEY_IS_SUBSCRIBER_DATA, isSubscriber).apply()
        } else {
            _userPrefs.edit().remove(PREF_KEY_SUBSCRIBER_DATA).apply()
            _userPrefs.edit().remove(PREF_KEY_IS_SUBSCRIBER_DATA).apply()
        }
    }

    /**
     * Read as 0 when unset; kept in the app file.
     */
    override var postfix: Int
        get() = _appPrefs.getInt(PREF_KEY_IS_POSTFIX, 0)
        set(value) {
            _appPrefs.edit().putInt(PREF_KEY_IS_POSTFIX, value).apply()
        }

    /**
     * Write-only here; the name goes to the app file.
     */
    override fun setOrgName(name: String?) {
        _appPrefs.edit().putString(PREF_KEY_ORG_NAME, name).apply()
    }

    /**
     * These backup copies are read-only here and are written together through
     * saveBackupUserDetails; each reads null until then.
     */
    override val backupCurrentUserName: String?
        get() = _userPrefs.getString(PREF_KEY_BACKUP_CURRENT_USER_NAME, null)

    override val backupCurrentUserLastUsedNumber: String?
        get() = _userPrefs.getString(PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER, null)

    override val backupCurrentUserLastUsedEmail: String?
        get() = _userPrefs.getString(PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_EMAIL, null)

    /**
     * Three separate editors, each applied at once; a null argument removes only that one backup
     * key.
     */
    override fun saveBackupUserDetails(currentUserName: String?, lastUsedEmail: String?, lastUsedMobileNumber: String?) {
        _userPrefs.edit()
            .putString(PREF_KEY_BACKUP_CURRENT_USER_NAME, currentUserName).apply()
        _userPrefs.edit()
            .putString(PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_EMAIL, lastUsedEmail).apply()
        _userPrefs.edit()
            .putString(PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER, lastUsedMobileNumber)
            .apply()
    }

    /**
     * Null until a device id is stored; clearUserPrefs removes it.
     */
    override var deviceId: String?
        get() = _userPrefs.getString(PREF_KEY_FCM_DEVICE_ID, null)
        set(value) {
            _userPrefs.edit().putString(PREF_KEY_FCM_DEVICE_ID, value).apply()
        }

    /**
     * -1 while unset, as with viewTutorId and currentStudentId below.
     */
    override var viewUserId: Int
        get() = _userPrefs.getInt(PREF_KEY_VIEW_USER_ID, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_VIEW_USER_ID, value).apply()

    override var viewTutorId: Int
        get() = _userPrefs.getInt(PREF_KEY_VIEW_TUTOR_ID, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_VIEW_TUTOR_ID, value).apply()

    /**
     * Null until a name is stored.
     */
    override var viewTutorName: String?
        get() = _userPrefs.getString(PREF_KEY_VIEW_TUTOR_NAME, null)
        set(value) = _userPrefs.edit().putString(PREF_KEY_VIEW_TUTOR_NAME, value).apply()

    override var currentStudentId: Int
        get() = _userPrefs.getInt(PREF_KEY_CURRENT_STUDENT_ID, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_CURRENT_STUDENT_ID, value).apply()

    override var viewImageUrl: String?
        get() = _userPrefs.getString(PREF_KEY_VIEW_IMAGE_URL, null)
        set(value) = _userPrefs.edit().putString(PREF_KEY_VIEW_IMAGE_URL, value).apply()

    /**
     * Write-only here; no getter for this count exists in this class.
     */
    override fun setSignedUpCount(value: Int) {
        _userPrefs.edit().putInt(PREF_KEY_SIGNED_UP_COUNT, value).apply()
    }

    /**
     * -1 when unset; kept in the app file.
     */
    override var sendSmsEnabled: Int
        get() = _appPrefs.getInt(PREF_KEY_SEND_SMS_ENABLED_STATUS, -1)
        set(value) = _appPrefs.edit().putInt(PREF_KEY_SEND_SMS_ENABLED_STATUS,value).apply()


    /**
     * Declared after the accessors but still set up in the constructor; the accessors have no
     * backing fields and touch this handle only when called, so the order of declarations does not
     * matter. The annotation silences the lint check that flags edit() calls lacking commit or
     * apply.
     */
    @SuppressLint("CommitPrefEdits")
    private val _userPrefs = context.getSharedPreferences(userPrefsName, MODE_PRIVATE)

    /**
     * Second file, holding the entries that clearUserPrefs leaves in place.
     */
    @SuppressLint("CommitPrefEdits")
    private val _appPrefs = context.getSharedPreferences(appPrefsName, MODE_PRIVATE)
    /**
     * Created on the first JSON read or write and reused after that; one Gson instance can be
     * shared across threads.
     */
    private val gson by lazy { Gson() }


    /**
     * Empty string until a colour is stored; kept in the app file.
     */
    override var orgColor: String?
        get() = _appPrefs.getString(PREF_KEY_ORG_COLOR, "")
        set(value) = _appPrefs.edit().putString(PREF_KEY_ORG_COLOR, value).apply()

    /**
     * Null until stored; kept in the user file.
     */
    override var orgDrawerData: String?
        get() = _userPrefs.getString(PREF_KEY_ORG_DRAWER_DATA_V2, null)
        set(value) = _userPrefs.edit().putString(PREF_KEY_ORG_DRAWER_DATA_V2, value).apply()

    // Returns an empty map when nothing is stored yet
    override var roadblockDataMap: Map<Long, String>
        get() {
            // Gson turns the JSON object's keys, which are always strings in JSON, into Long
            // because the TypeToken names HashMap<Long, String>; for example {"42":"x"} reads back
            // as 42L mapped to "x".
            val mapType = object : TypeToken<HashMap<Long, String>>() {}.type
            // The text is fetched twice, once for the emptiness check and once to parse, and both
            // reads come from the same in-memory map; an empty map written by the setter is stored
            // as {} and reads back as an empty HashMap.
            return if (_appPrefs.getString(PREF_KEY_ROADBLOCK_DATA_MAP, "").isNullOrEmpty()) {
                HashMap()
            } else {
                gson.fromJson(_appPrefs.getString(PREF_KEY_ROADBLOCK_DATA_MAP, ""), mapType)
            }
        }
        set(value) = _appPrefs.edit().putString(PREF_KEY_ROADBLOCK_DATA_MAP, gson.toJson(value)).apply()

    /**
     * -1 while unset.
     */
    override var isSubAdmin: Int
        get() = _userPrefs.getInt(PREF_KEY_IS_SUB_ADMIN, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_IS_SUB_ADMIN, value).apply()

    /**
     * Null until stored; clearUserPrefs removes it together with refreshToken.
     */
    override var accessToken: String?
        get() = _userPrefs.getString(PREF_KEY_ACCESS_TOKEN, null)
        set(value) = _userPrefs.edit().putString(PREF_KEY_ACCESS_TOKEN, value).apply()

    /**
     * -1 while unset; userSettingsEmail below uses the same marker.
     */
    override var userSettingsSms: Int
        get() = _userPrefs.getInt(PREF_KEY_USER_SETTINGS_SMS, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_USER_SETTINGS_SMS, value).apply()

    override var userSettingsEmail: Int
        get() = _userPrefs.getInt(PREF_KEY_USER_SETTINGS_EMAIL, -1)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_USER_SETTINGS_EMAIL, value).apply()

    /**
     * Not marked override, so this property and the next two can be reached only through the
     * concrete class, not through SessionPreferences.
     */
    var emailPreference: Boolean
        get() = _userPrefs.getBoolean(PREF_KEY_EMAIL_PREFERENCE, false)
        set(value) = _userPrefs.edit().putBoolean(PREF_KEY_EMAIL_PREFERENCE, value).apply()

    var groupStudyPreference: Boolean
        get() = _userPrefs.getBoolean(PREF_KEY_GROUP_STUDY_PREFERENCE, false)
        set(value) = _userPrefs.edit().putBoolean(PREF_KEY_GROUP_STUDY_PREFERENCE, value).apply()

    /**
     * Read as 0 when no count is stored.
     */
    var loggedInDeviceCount: Int
        get() = _userPrefs.getInt(PREF_KEY_LOGGED_IN_DEVICE_COUNT, 0)
        set(value) = _userPrefs.edit().putInt(PREF_KEY_LOGGED_IN_DEVICE_COUNT, value).apply()

    /**
     * Write-only here; no getter for this key exists in this class.
     */
    override fun setUserSettingsNotifications(value: Int) {
        _userPrefs.edit().putInt(PREF_KEY_USER_SETTINGS_NOTIFICATIONS, value).apply()
    }

    /**
     * A missing key reads as 0L, so the nullable type never yields null here; assigning null is
     * ignored and keeps the stored date.
     */
    override var orgCreatedDate: Long?
        get() = _userPrefs.getLong(PREF_KEY_ORG_CREATED_DATE_V2, 0L)
        set(value) {
            if (value != null)
                _userPrefs.edit().putLong(PREF_KEY_ORG_CREATED_DATE_V2, value).apply()
        }

    /**
     * -1 when unset; kept in the app file.
     */
    override var newLiveServiceEnabled: Int
        get() = _appPrefs.getInt(PREF_KEY_NEW_LIVE_SERVICE_ENABLED, -1)
        set(value) = _appPrefs.edit().putInt(PREF_KEY_NEW_LIVE_SERVICE_ENABLED, value).apply()

    /**
     * Another guarded JSON read: the org settings are parsed from the user file, so they vanish
     * with clearUserPrefs and read as null until stored again.
     */
    override var orgSettings: OrgSettingsResponse?
        get() {
            val settingsJson = _userPrefs.getString(CACHED_ORG_DETAILS, "")
            try {
                if (isNotEmpty(settingsJson))
                    return gson.fromJson(settingsJson, OrgSettingsResponse::class.java)
            }catch (e: Exception){
                logException(e)
            }
            return null
        }
        set(value) = _userPrefs.edit().putString(CACHED_ORG_DETAILS, gson.toJson(value)).apply()

    /**
     * -1 when unset; kept in the app file.
     */
    override var isNewStoreUi: Int
        get() = _appPrefs.getInt(PREF_KEY_IS_NEW_STORE_UI, -1)
        set(value) = _appPrefs.edit().putInt(PREF_KEY_IS_NEW_STORE_UI, value).apply()

    // Empty values are not stored
    override fun setGoogleApi(value: String?) {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the editor and the
        // previous value stays.
        if (!TextUtils.isEmpty(value)) {
            _userPrefs.edit().putString(PREF_KEY_GOOGLE_API, value).apply()
        }
    }

    // Values kept under the video id as key
    override fun getVideoValue(videoId: String): Int = _userPrefs.getInt(videoId, 0)

    /**
     * The raw video id is the key, so it shares the user file's key space with the fixed keys
     * below; an id equal to one of those constants would overwrite that entry, and a non-Int entry
     * under the same name makes getInt throw.
     */
    override fun putVideoValue(videoId: String, value: Int) {
        _userPrefs.edit().putInt(videoId, value).apply()
    }

    // Values kept under the id's decimal text as key
    override fun getValueForId(id: Int): Int = _userPrefs.getInt(id.toString(), 0)

    /**
     * Example: putValueForId(7, 3) writes 3 under the key "7"; getValueForId(7) then returns 3,
     * and an id that was never written returns 0.
     */
    override fun putValueForId(id: Int, value: Int) {
        _userPrefs.edit().putInt(id.toString(), value).apply()
    }

    /**
     * Wipes every key in the user file in one apply, including the per-video and per-id values;
     * app-file entries such as midSession and webStoreUrl stay untouched.
     */
    override fun clearUserPrefs() {
        _userPrefs.edit().clear().apply()
    }

    /**
     * Key names for both files; each constant equals its own name, and the accessor decides which
     * file a key lives in. Changing a string changes the stored key, so values saved under the old
     * text are no longer found.
     */
    companion object {
        private const val PREF_KEY_PIP = "PREF_KEY_PIP"
        private const val PREF_KEY_DEFAULT_SELECTED_STATE = "PREF_KEY_DEFAULT_SELECTED_STATE"
        private const val PREF_KEY_HELP_VIDEOS = "PREF_KEY_HELP_VIDEOS"
        private const val PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND = "PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND"
        private const val PREF_KEY_CURRENT_USER_TYPE = "PREF_KEY_CURRENT_USER_TYPE"
        private const val PREF_KEY_VIEW_IMAGE_URL = "PREF_KEY_VIEW_IMAGE_URL"
        private const val PREF_KEY_CURRENT_PARENT_CHILDREN = "PREF_KEY_CURRENT_PARENT_CHILDREN"
        private const val PREF_KEY_SEND_SMS_ENABLED_STATUS = "PREF_KEY_SEND_SMS_ENABLED_STATUS"
        private const val PREF_KEY_VOICE_NOTE_FLAG = "PREF_KEY_VOICE_NOTE_FLAG"
        private const val PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID = "PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID"
        private const val PREF_KEY_RESTRICT_SCREEN_CAST = "PREF_KEY_RESTRICT_SCREEN_CAST"
        private const val PREF_KEY_IS_NEW_LOADER = "PREF_KEY_IS_NEW_LOADER"
        private const val PREF_KEY_APP_DATE_FORMAT = "PREF_KEY_APP_DATE_FORMAT"
        private const val PREF_KEY_CURRENT_USER_IMG_URL = "PREF_KEY_CURRENT_USER_IMG_URL"
        private const val PREF_KEY_VIEW_TUTOR_NAME = "PREF_KEY_VIEW_TUTOR_NAME"
        private const val PREF_KEY_CURRENT_STUDENT_ID = "PREF_KEY_CURRENT_STUDENT_ID"
        private const val PREF_KEY_REMOVED_GUEST_TOKEN = "PREF_KEY_REMOVED_GUEST_TOKEN"
        private const val PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE = "PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE"
        private const val PREF_KEY_ORG_COLOR = "PREF_KEY_ORG_COLOR"
        private const val PREF_KEY_CURRENT_FACEBOOK_APP_ID = "PREF_KEY_CURRENT_FACEBOOK_APP_ID"
        private const val PREF_KEY_IS_DIY = "PREF_KEY_IS_DIY"
        private const val PREF_KEY_UTM_STR = "PREF_KEY_UTM_STR"
        private const val PREF_KEY_GUEST_TOTAL_ORG_STUDENTS = "PREF_KEY_GUEST_TOTAL_ORG_STUDENTS"
        private const val PREF_KEY_CARETAKER_CHAT_PERMISSION = "PREF_KEY_CARETAKER_CHAT_PERMISSION"
        private const val PREF_KEY_USER_SETTINGS_NOTIFICATIONS = "PREF_KEY_USER_SETTINGS_NOTIFICATIONS"
        private const val ATTESTATION_DATA = "ATTESTATION_DATA"
        private const val PREF_KEY_SUBSCRIBER_DATA = "PREF_KEY_SUBSCRIBER_DATA"
        private const val PREF_KEY_IS_ENQUIRY_ENABLED = "PREF_KEY_IS_ENQUIRY_ENABLED"
        private const val PREF_KEY_LAST_USED_MOBILE_NUMBER = "PREF_KEY_LAST_USED_MOBILE_NUMBER"
        private const val PREF_KEY_OFFLINE_DELETION_DAYS = "PREF_KEY_OFFLINE_DELETION_DAYS"
        private const val PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE = "PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE"
        private const val PREF_KEY_CURRENCY_SYMBOL = "PREF_KEY_CURRENCY_SYMBOL"
        private const val PREF_KEY_YOUR_SCHEDULE_DOT_HASH_MAP = "PREF_KEY_YOUR_SCHEDULE_DOT_HASH_MAP"
        private const val PREF_KEY_IS_STORE_ENABLED = "PREF_KEY_IS_STORE_ENABLED"
        private const val PREF_KEY_NOTIFICATION_FLAG = "PREF_KEY_NOTIFICATION_FLAG"
        private const val PREF_KEY_IS_SUBSCRIBER_DATA = "PREF_KEY_IS_SUBSCRIBER_DATA"
        private const val PREF_KEY_IS_GROUP_STUDY_ENABLED = "PREF_KEY_IS_GROUP_STUDY_ENABLED"
        private const val PREF_KEY_IS_GENERIC_SHARE = "PREF_KEY_IS_GENERIC_SHARE"
        private const val PREF_KEY_VIEW_TUTOR_ID = "PREF_KEY_VIEW_TUTOR_ID"
        private const val PREF_KEY_IMG_MARKETING = "PREF_KEY_IMG_MARKETING"
        private const val PREF_KEY_ORG_DRAWER_DATA_V2 = "PREF_KEY_ORG_DRAWER_DATA_V2"
        private const val PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE = "PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE"
        private const val PREF_KEY_IS_APP_REVIEWER = "PREF_KEY_IS_APP_REVIEWER"
        private const val PREF_KEY_WEB_STORE_URL = "PREF_KEY_WEB_STORE_URL"
        private const val PREF_VISITED_LIVE_CLASS_CHATS = "PREF_VISITED_LIVE_CLASS_CHATS"
        private const val PREF_KEY_IS_SUB_ADMIN_SETTINGS_ENABLED = "PREF_KEY_IS_SUB_ADMIN_SETTINGS_ENABLED"
        private const val PREF_KEY_IS_COURSE_FULL_PERMISSION = "PREF_KEY_IS_COURSE_FULL_PERMISSION"
        private const val PREF_KEY_ROADBLOCK_DATA_MAP = "PREF_KEY_ROADBLOCK_DATA_MAP"
        private const val PREF_KEY_IS_SUB_ADMIN = "PREF_KEY_IS_SUB_ADMIN"
        private const val PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO = "PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO"
        private const val PREF_KEY_CURRENT_STUDENT_PARENTS = "PREF_KEY_CURRENT_STUDENT_PARENTS"
        private const val PREF_KEY_COURSE_MAX_COUPON = "PREF_KEY_COURSE_MAX_COUPON"
        private const val PREF_KEY_APP_TIME_FORMAT = "PREF_KEY_APP_TIME_FORMAT"
        private const val ENQUIRY_CARETAKER_TUTOR_ID = "ENQUIRY_CARETAKER_TUTOR_ID"
        private const val PREF_KEY_NEW_NOTI_COUNT = "PREF_KEY_NEW_NOTI_COUNT"
        private const val PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN"
        private const val PREF_KEY_USER_SETTINGS_SMS = "PREF_KEY_USER_SETTINGS_SMS"
        private const val PREF_KEY_USER_LOGGED_IN_MODE = "PREF_KEY_USER_LOGGED_IN_MODE"
        private const val PREF_KEY_TUTOR_TAX_AMOUNT = "PREF_KEY_TUTOR_TAX_AMOUNT"
        private const val PREF_KEY_CURRENT_USER_RENEWAL_STATUS = "PREF_KEY_CURRENT_USER_RENEWAL_STATUS"
        private const val PREF_KEY_HAND_RAISE = "PREF_KEY_HAND_RAISE"
        private const val PREF_KEY_VIEW_USER_ID = "PREF_KEY_VIEW_USER_ID"
        private const val PREF_KEY_CURRENT_PARENT_ID = "PREF_KEY_CURRENT_PARENT_ID"
        private const val PREF_KEY_TO_SHOW_INFO_HINT = "PREF_KEY_TO_SHOW_INFO_HINT"
        private const val PREF_KEY_ALREADY_SHOWN_DIALOGS_LIST = "PREF_KEY_ALREADY_SHOWN_DIALOGS_LIST"
        private const val PREF_KEY_ORG_NAME = "PREF_KEY_ORG_NAME"
        private const val PREF_KEY_IS_WEB_STORE_ENABLED = "PREF_KEY_IS_WEB_STORE_ENABLED"
        private const val PREF_KEY_ORG_CREATED_DATE_V2 = "PREF_KEY_ORG_CREATED_DATE_V2"
        private const val PREF_KEY_GUEST_NOTIF_ENABLED = "PREF_KEY_GUEST_NOTIF_ENABLED"
        private const val PREF_KEY_CONTACT_US_DEEPLINK = "PREF_KEY_CONTACT_US_DEEPLINK"
        private const val PREF_KEY_WEB_SOCKET_ENABLE = "PREF_KEY_WEB_SOCKET_ENABLE"
        private const val PREF_KEY_APP_ICON = "PREF_KEY_APP_ICON"
        private const val PREF_KEY_CURRENT_USER_NAME = "PREF_KEY_CURRENT_USER_NAME"
        private const val PREF_KEY_BACKUP_CURRENT_USER_NAME = "PREF_KEY_BACKUP_CURRENT_USER_NAME"
        private const val PREF_KEY_WEB_ENGAGE_LUID = "PREF_KEY_WEB_ENGAGE_LUID"
        private const val PREF_KEY_CURRENT_USER_BIO = "PREF_KEY_CURRENT_USER_BIO"
        private const val PREF_KEY_USER_PERMISSION_ACCEPTED = "PREF_KEY_USER_PERMISSION_ACCEPTED"
        private const val PREF_KEY_DEFAULT_lANGUAGE = "PREF_KEY_DEFAULT_lANGUAGE"
        private const val PREF_KEY_APP_PERMISSIONS_STATUS = "PREF_KEY_APP_PERMISSIONS_STATUS"
        private const val PREF_KEY_IS_UPDATE_SUBSCRIBER_LOADING = "PREF_KEY_IS_UPDATE_SUBSCRIBER_LOADING"
        private const val PREF_KEY_STUDENT_POLL_RESULTS = "PREF_KEY_STUDENT_POLL_RESULTS"
        private const val PREF_KEY_IS_BATCH_FULL_PERMISSION = "PREF_KEY_IS_BATCH_FULL_PERMISSION"
        private const val PREF_KEY_NEW_LIVE_SERVICE_ENABLED = "PREF_KEY_NEW_LIVE_SERVICE_ENABLED"
        private const val PREF_KEY_INTERNATIONAL_FORMAT = "PREF_KEY_INTERNATIONAL_FORMAT"
        private const val PREF_KEY_IS_FREE_STUDY_MATERIAL_PERMISSION = "PREF_KEY_IS_FREE_STUDY_MATERIAL_PERMISSION"
        private const val PREF_KEY_CAN_ASSIGN_LIVE_CLASS = "PREF_KEY_CAN_ASSIGN_LIVE_CLASS"
        private const val PREF_KEY_IS_BATCHES_ENABLED = "PREF_KEY_IS_BATCHES_ENABLED"
        private const val PREF_KEY_CURRENT_USER_DOB = "PREF_KEY_CURRENT_USER_DOB"
        private const val PREF_KEY_UTM_PARAMS_SENT_ON_SIGNUP = "PREF_KEY_UTM_PARAMS_SENT_ON_SIGNUP"
        private const val PREF_KEY_APP_USAGE_START_DATE = "PREF_KEY_APP_USAGE_START_DATE"
        private const val PREF_KEY_LAST_USED_EMAIL_ADDRESS = "PREF_KEY_LAST_USED_EMAIL_ADDRESS"
        private const val CARETAKER_TUTOR_ID = "CARETAKER_TUTOR_ID"
        private const val PREF_KEY_PURCHASE_CANCELED_COURSE_ID = "PREF_KEY_PURCHASE_CANCELED_COURSE_ID"
        private const val PREF_KEY_UTM_DATA_SYNC = "PREF_KEY_UTM_DATA_SYNC"
        private const val PREF_KEY_IS_CARETAKER = "PREF_KEY_IS_CARETAKER"
        private const val PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER = "PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER"
        private const val PREF_KEY_UTM_DATA = "PREF_KEY_UTM_DATA"
        private const val PREF_KEY_CURRENT_USER_MOBILE = "PREF_KEY_CURRENT_USER_MOBILE"
        private const val PREF_CACHED_HOME_CARDS = "PREF_CACHED_HOME_CARDS"
        private const val PREF_KEY_TOOLTIP_COUNT = "PREF_KEY_TOOLTIP_COUNT"
        private const val PREF_KEY_SIGNED_UP_COUNT = "PREF_KEY_SIGNED_UP_COUNT"
        private const val PREF_KEY_CURRENT_TUTOR_ID = "PREF_KEY_CURRENT_TUTOR_ID"
        private const val PREF_KEY_SESSION_TOKEN = "PREF_KEY_SESSION_TOKEN"
        private const val PREF_KEY_GUEST_ID = "PREF_KEY_GUEST_ID"
        private const val PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_EMAIL = "PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_EMAIL"
        private const val PREF_KEY_FREE_STUDY_MATERIAL_COUNT = "PREF_KEY_FREE_STUDY_MATERIAL_COUNT"
        private const val PREF_KEY_IS_DIY_SUB_ADMIN = "PREF_KEY_IS_DIY_SUB_ADMIN"
        private const val PREF_KEY_USER_CREATED_DATE = "PREF_KEY_USER_CREATED_DATE"
        private const val PREF_KEY_IS_POSTFIX = "PREF_KEY_IS_POSTFIX"
        private const val PREF_KEY_IS_USER_SIGNUP = "PREF_KEY_IS_USER_SIGNUP"
        private const val PREF_KEY_OFFLINE_DELETION_START_TIME = "PREF_KEY_OFFLINE_DELETION_START_TIME"
        private const val PREF_KEY_CURRENT_FACEBOOK_CLIENT_TOKEN = "PREF_KEY_CURRENT_FACEBOOK_CLIENT_TOKEN"
        private const val PREF_KEY_OFFLINE_DOWNLOAD_PREV_USER_ID = "PREF_KEY_OFFLINE_DOWNLOAD_PREV_USER_ID"
        private const val PREF_KEY_AMS_SESSION_ID = "PREF_KEY_AMS_SESSION_ID"
        private const val CACHED_ORG_DETAILS = "CACHED_ORG_DETAILS"
        private const val PREF_KEY_IS_NEW_STORE_UI = "PREF_KEY_IS_NEW_STORE_UI"
        private const val PREF_KEY_GOOGLE_API = "PREF_KEY_GOOGLE_API"
        private const val PREF_KEY_TOOLTIP_DATE = "PREF_KEY_TOOLTIP_DATE"
        private const val PREF_KEY_YOUTUBE_HTML_SCRIPT = "PREF_KEY_YOUTUBE_HTML_SCRIPT"
        private const val PREF_LAST_SELECTED_QUALITY = "PREF_LAST_SELECTED_QUALITY"
        private const val PREF_KEY_COUNTRY_CODE = "PREF_KEY_COUNTRY_CODE"
        private const val PREF_KEY_STATE_KEY = "PREF_KEY_STATE_KEY"
        private const val PREF_KEY_STATE_NAME = "PREF_KEY_STATE_NAME"
        private const val PREF_KEY_CURRENT_USER_EMAIL = "PREF_KEY_CURRENT_USER_EMAIL"
        private const val PREF_KEY_OFFLINE_DELETION_ON_LOGOUT = "PREF_KEY_OFFLINE_DELETION_ON_LOGOUT"
        private const val PREF_KEY_IS_DIY_ORG = "PREF_KEY_IS_DIY_ORG"
        private const val PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY = "PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY"
        private const val PREF_KEY_USER_SETTINGS_EMAIL = "PREF_KEY_USER_SETTINGS_EMAIL"
        private const val PREF_KEY_TOKEN_EXPIRY_TIME = "PREF_KEY_TOKEN_EXPIRY_TIME"
        private const val PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS = "PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS"
        private const val PREF_KEY_FCM_DEVICE_ID = "PREF_KEY_FCM_DEVICE_ID"
        private const val PREF_KEY_CURRENT_USER_ID = "PREF_KEY_CURRENT_USER_ID"
        private const val PREF_KEY_IS_ALLOW_EXCEEDING_CAPABILITIES_EXO = "PREF_KEY_IS_ALLOW_EXCEEDING_CAPABILITIES_EXO"
        private const val PREF_KEY_HAND_RAISE_NOTIFICATION = "PREF_KEY_HAND_RAISE_NOTIFICATION"
        private const val PREF_KEY_IS_DIY_SUB_ADMIN_PREMIUM_STATUS = "PREF_KEY_IS_DIY_SUB_ADMIN_PREMIUM_STATUS"
        private const val PREF_KEY_REFRESH_TOKEN = "PREF_KEY_REFRESH_TOKEN"
        private const val PREF_KEY_IS_COURSE_MULTIPLE_VALIDITY_ENABLED = "PREF_KEY_IS_COURSE_MULTIPLE_VALIDITY_ENABLED"
        private const val PREF_KEY_IS_ACTIVE_SUBSCRIBER = "PREF_KEY_IS_ACTIVE_SUBSCRIBER"
        private const val PREF_KEY_EMAIL_PREFERENCE = "PREF_KEY_EMAIL_PREFERENCE"
        private const val PREF_KEY_GROUP_STUDY_PREFERENCE = "PREF_KEY_GROUP_STUDY_PREFERENCE"
        private const val PREF_KEY_LOGGED_IN_DEVICE_COUNT = "PREF_KEY_LOGGED_IN_DEVICE_COUNT"
    }
}
