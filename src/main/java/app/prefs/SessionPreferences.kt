package app.prefs

import co.valmera.app.data.model.antmedia.StudentPollResultsModel
import co.valmera.app.data.model.dynamiccards.cards.FetchCardsResponseModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.utm.UtmModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.utils.AppConstants

/**
 * Contract for persisted per-user session values. Getters typed nullable may return null when
 * nothing is stored, and callers must handle that case. Primitive getters always return a value,
 * so an unset entry cannot be told apart from a stored default.
 */
interface SessionPreferences {

    /**
     * Only reports the lock state; nothing in this contract sets it.
     */
    fun isAppLocked(): Boolean

    /**
     * Takes a non-null token, so "no token" cannot be written here; clearSessionData is the way to
     * remove session values.
     */
    fun setAccessToken(token: String)

    /**
     * Null and an empty list are distinct results; callers must check for null before iterating.
     */
    fun getHelpVideos(): ArrayList<HelpVideoData>?

    fun setOnboardingDone(done: Boolean)

    fun setUserRoleId(roleId: Int)

    fun setUserEmail(email: String?)

    fun getUserName(): String?

    fun getBatchId(): Int

    fun setStudentId(id: Int)

    fun setCenterId(id: Int)

    fun getCenterId(): Int

    fun setOrgId(id: Int)

    fun setUserPhone(phone: String?)

    fun setUserAvatar(url: String?)

    fun getUserAvatar(): String?

    fun isLoggedIn(): Boolean

    fun getLanguageId(): Int

    fun setDeviceToken(deviceToken: String)

    fun setFcmToken(fcmToken: String)

    /**
     * Non-null return, unlike most string getters here, so callers get a string even before
     * setDeviceToken has run.
     */
    fun getDeviceToken(): String

    fun setSchoolName(name: String)

    fun getUserType(): Int

    fun getUserPhoneCode(): String

    fun getCountryCode(): String

    fun setMaxLimit(limit: Int)

    /**
     * The key is an Int, so counters are looked up by numeric id rather than by name.
     */
    fun getCounterFor(key: Int): Int

    fun setSomeFlagInt(value: Int)

    fun getAppVersion(): String?

    fun getAppName(): String?

    fun setPollId(id: Int)

    fun setLastSyncTime(value: String)

    /**
     * Returns epoch-style milliseconds as a Long, while setLastSyncTime takes a String; the two
     * are not symmetric in this contract.
     */
    fun getLastSyncMillis(): Long

    fun setNotificationsEnabled(value: Boolean)

    fun getRefreshToken(): String?

    fun getSessionKey(): String?

    fun getUserStatus(): Int

    fun setSelectedTabId(id: Int)

    fun setFirstRun(firstRun: Boolean)

    fun getOrgType(): Int

    fun setOrgType(orgType: Int)

    fun getCourseId(): Int

    fun getCourseName(): String?

    fun getProfileImage(): String?

    fun getVideoQuality(): Int

    fun setLocale(locale: String)

    fun setSearchHistory(value: String)

    fun setFeedbackCount(count: Int)

    fun setInviteCode(code: String)

    fun setLoginType(value: String)

    fun isDarkMode(): Boolean

    fun setTimeZoneOffset(offset: Int)

    fun setDownloadState(state: Int)

    fun getGroupNames(): Map<Long, String>?

    fun getReferralCode(): String?

    fun getRetryCount(): Int

    fun setCartId(id: String)

    fun setCouponCode(code: String)

    fun getTimeZone(): String?

    fun getGrade(): String?

    fun getDomain(): String?

    fun setSessionCount(count: Int)

    fun setPageIndex(index: Int)

    fun getUserId(): String?

    fun isFirstLaunch(): Boolean

    fun setUnreadCount(count: Int)

    fun getUnreadCount(): Int

    fun setLastSeenTime(time: Long)

    fun getPlayerSpeed(): Float

    fun setRating(rating: Int)

    fun isPremium(): Boolean

    fun getMaxRetries(): Int

    fun getLastPageId(): Int

    fun setBatchCount(count: Int)

    fun setRegion(region: String)

    fun isNotificationsOn(): Boolean

    fun setMinAge(age: Int)

    /**
     * Non-null return; an empty set stands for "nothing selected".
     */
    fun getSelectedIds(): HashSet<String>

    fun setSortOrder(value: String)

    fun setPosition(position: Int)

    fun getPriority(): Int

    fun setSearchQuery(query: String)

    fun setDebugMode(value: Boolean)

    /**
     * Nullable Long, so "no course" is null rather than a sentinel such as zero or -1.
     */
    fun getLastCourseId(): Long?

    fun getSchoolCode(): String?

    fun getGradeLevel(): Int

    fun getCurrency(): String?

    fun setTheme(themeId: Int)

    fun getStreakCount(): Int

    fun setCallsEnabled(value: Boolean)

    fun getWalkthroughStep(): Int

    /**
     * Accepts null, which lets callers store "no last login" explicitly.
     */
    fun setLastLoginId(value: Long?)

    fun setWalletToken(token: String)

    fun getSyncCount(): Int

    fun getCity(): String?

    fun getAddress(): String?

    fun getPincode(): String?

    fun setState(state: String)

    /**
     * The index selects which draft slot the text goes to. The valid range is decided by the
     * implementation.
     */
    fun setDraftText(text: String, index: Int)

    fun setBio(bio: String)

    fun setTipsShown(value: Boolean)

    fun setHelpUrl(url: String)

    fun getFeatureFlags(): Map<String, Boolean>?

    fun isVerified(): Boolean

    fun getPollResults(): StudentPollResultsModel?

    fun getTotalPolls(): Int

    fun getPageSize(): Int

    fun setUiMode(mode: Int)

    fun setDeviceCount(count: Int)

    fun setSubscriptionLevel(level: Int)

    fun getTimezoneId(): String?

    fun setRetrySeconds(seconds: Int)

    fun getDraftCount(): Int

    fun getEmail(): String?

    fun setLastVersionCode(code: Int)

    fun setBadgeCount(count: Int)

    fun setAutoPlay(value: Boolean)

    fun setLanguage(language: String)

    fun setCoinCount(count: Int)

    fun setVolume(volume: Float)

    /**
     * Non-null, unlike getPreferredLanguage, so the implementation must supply some locale even
     * when none was saved.
     */
    fun getLocalePref(): String

    fun setAnalyticsEnabled(value: Boolean)

    fun getInstituteName(): String?

    fun getInstituteId(): Int

    fun setInstituteId(id: Int)

    fun isCameraAllowed(): Boolean

    fun getSelectedTabPosition(): Int

    fun getBannerUrl(): String?

    fun setUtm(model: UtmModel?, key: String)

    fun setReferrer(referrer: String)

    fun setOnlineMode(value: Boolean)

    /**
     * Passing null is allowed, and is how cached cards can be cleared through this setter.
     */
    fun setDynamicCards(model: FetchCardsResponseModel?)

    fun setLastBadgeIndex(index: Int)

    /**
     * Start and end are set together so the two bounds are never stored out of step; the contract
     * itself does not enforce start <= end.
     */
    fun setRange(start: Int, end: Int)

    fun setUserGroup(value: String)

    fun setFontSize(size: Int)

    fun setNoteCount(count: Int)

    fun getAppVersionCode(): Int

    fun setTermsAccepted(value: Boolean)

    fun setProfileId(id: String)

    fun getAttemptCount(): Int

    fun setScrollPosition(position: Int)

    fun isTrialActive(): Boolean

    fun setMobile(mobile: String)

    fun setLastTabIndex(index: Int)

    /**
     * User, password and token are written in one call so the three values stay consistent.
     */
    fun setCredentials(user: String, pass: String, token: String)

    fun setAvatarUrl(url: String)

    fun setLoginSource(value: AppConstants.LoginSource)

    fun setMinVersion(version: Int)

    fun getRankIndex(): Int

    fun setDomainName(name: String)

    fun getAnswerCount(): Int

    fun isBiometricEnabled(): Boolean

    fun getLastSyncTime(): Long

    fun setGroupNames(map: Map<Long, String>)

    fun getFirebaseToken(): String?

    fun setSecondaryToken(token: String)

    fun getOtpCode(): String?

    fun getOtpAttempts(): Int

    fun getQuizScore(): Int

    fun setCountryName(country: String)

    fun setMessageCount(count: Int)

    fun setNotificationCount(count: Int)

    fun getPreferredLanguage(): String?

    fun getSubdomain(): String?

    fun setOrgSettings(orgSettings: OrgSettingsResponse)

    fun getOrgSettingsVersion(): Int

    fun getLastAppOpenCount(): Int

    fun getUserPhotoUrl(): String?

    fun setLastSelectedIndex(index: Int)

    fun setCourseCount(count: Int)

    fun getSlotCount(): Int

    fun setSignature(value: String)

    fun setDeepLink(link: String)

    fun getReviewCount(): Int

    fun getStartupCount(): Int

    fun setClientId(id: String)

    fun getClientSecret(): String?

    fun getOrgSettings(): OrgSettingsResponse?

    fun isSmsEnabled(): Boolean

    fun setMaxUploads(count: Int)

    fun getUploadCount(): Int

    fun setVideoKey(key: String)

    fun setPushEnabled(value: Boolean)

    /**
     * A generic boolean store; setFlag and the typed setters are separate keys unless the
     * implementation maps them.
     */
    fun setFlag(key: String, value: Boolean)

    fun getVersionCode(): Int

    fun getDeviceId(): String?

    fun getEventCount(): Int

    fun getSessionId(): String?

    fun getLastErrorCode(): Int

    fun getBatteryLevel(): Int

    fun setPreviewUrl(url: String)

    fun setPair(key: String, value: String)

    fun setCartCount(count: Int)

    fun getHashKey(): String?

    fun getWidgetId(): String?

    fun getRetries(): Int

    fun getLastErrorMessage(): String?

    fun setLastMessage(message: String)

    fun setUnseenCount(count: Int)

    fun getLanguageIndex(): Int

    fun setDismissCount(count: Int)

    fun setFeatureEnabled(enabled: Boolean)

    fun getProgress(): Int

    fun getLastOpenedId(): Long?

    fun getFailedCount(): Int

    /**
     * Replaces the stored selection as a whole; there is no add or remove-one operation.
     */
    fun setSelectedIds(ids: HashSet<String>)

    fun getLastScreen(): String?

    fun setBadgeLimit(limit: Int)

    fun setSyncInterval(minutes: Int)

    fun setLastKnownPath(path: String)

    fun setTabCount(count: Int)

    fun getNextPage(): Int

    fun setRetryDelay(delay: Int)

    fun getAppToken(): String?

    fun getIndexOf(key: String): Int

    fun setFeatureFlags(flags: Map<String, Boolean>)

    fun getOverviewState(): GetOverviewModel.States?

    fun getPageCount(): Int

    fun setDisplayName(name: String)

    fun setLastSyncTimestamp(value: Long)

    fun setHomeRoute(route: String)

    fun setSortIndex(index: Int)

    fun setRatingCount(count: Int)

    fun getCertificateUrl(): String?

    fun setStudyTime(minutes: Int)

    fun getIntervalMinutes(): Int

    fun setCompactView(value: Boolean)

    fun setLockedLayout(value: Boolean)

    fun setStreamKey(key: String)

    fun getSeekPosition(): Int

    fun isOfflineMode(): Boolean

    fun getUtm(): UtmModel?

    fun setSeekPosition(position: Int)

    fun setTopic(topic: String)

    fun getFilterTag(): String?

    fun setFilterTag(tag: String)

    /**
     * Nullable, so passing null records "no folder".
     */
    fun setLastFolderId(value: Long?)

    fun getTagCount(): Int

    fun isSyncEnabled(): Boolean

    fun getPlaybackUrl(): String?

    fun setPollResults(results: StudentPollResultsModel?)

    fun getSlotIndex(): Int

    fun setSubject(subject: String)

    fun getSectionCount(): Int

    fun setSearchText(text: String)

    fun setHelpVideos(list: ArrayList<HelpVideoData>)

    fun getTestCount(): Int

    fun setQrCode(code: String)

    fun setChapter(chapter: String)

    fun isRecordingEnabled(): Boolean

    fun getDescription(): String?

    fun getDynamicCards(): FetchCardsResponseModel?

    fun setColorIndex(index: Int)

    fun getCategory(): String?

    fun getLocationName(): String?

    fun clearSessionData()

    fun setLastTopic(value: String)

    fun setAlertCount(count: Int)

    fun getGroupId(): Int

    fun setRowCount(count: Int)

    fun getWindowSize(): Int

    fun getBannerIndex(): Int

    fun setNetworkStatus(status: Int)

    fun setDelaySeconds(seconds: Int)

}
