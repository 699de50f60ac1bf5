/*
 * Declares the Dagger component that fills the injectable members of screens and other objects,
 * one overload of inject per concrete type, from the bindings in AppModule and DataModule plus
 * whatever AppComponent2 exposes. Dagger generates the implementation at build time and resolves
 * each overload separately from its parameter type, so the methods share no code and can be called
 * in any order. Objects injected from the same component instance share any scoped bindings that
 * instance holds. The student-side BatchesFragment is written with its full package path because
 * the tutor-side class of the same simple name is imported.
 */
package app.di

import co.valmera.app.ValmeraBuildInfo
import co.valmera.app.ui.antmedia.ui.session.activities.LiveSessionActivity
import co.valmera.app.ui.antmedia.ui.session.activities.SessionPreviewActivity
import co.valmera.app.ui.antmedia.ui.session.fragments.LiveSessionRoomFragment
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.aboutus.CommonRefreshWebViewActivity
import co.valmera.app.ui.common.aboutus.CommonWebViewActivity
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity
import co.valmera.app.ui.common.chat.chatwindow.ShowAllFiltersActivity
import co.valmera.app.ui.common.chat.contacts.ChatContactsActivity
import co.valmera.app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity
import co.valmera.app.ui.common.chatV2.createGroup.CreateGroupActivity
import co.valmera.app.ui.common.chatV2.options.CategoryActivity
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity
import co.valmera.app.ui.common.checkUser.CheckUserActivity
import co.valmera.app.ui.common.counselling.CounsellingActivity
import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity
import co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity
import co.valmera.app.ui.common.customgrading.CustomGradingActivity
import co.valmera.app.ui.common.deeplink.DeepLinkActivity
import co.valmera.app.ui.common.deeplink.NotificationLandingActivity
import co.valmera.app.ui.common.dynamicStore.DynamicStoreFragment
import co.valmera.app.ui.common.dynamiccard.DynamicCardsFragment
import co.valmera.app.ui.common.dynamicscreen.DynamicScreenActivity
import co.valmera.app.ui.common.edituserprofile.EditUserProfile
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity
import co.valmera.app.ui.common.freeresources.freetest.FreeTestFragment
import co.valmera.app.ui.common.freeresources.freetest.addtests.ImportSelectionTestFragment
import co.valmera.app.ui.common.freeresources.freetest.addtests.ImportTestTimelineActivity
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity
import co.valmera.app.ui.common.leaderboard.LeaderBoardFragment
import co.valmera.app.ui.common.liveClasses.AgoraLiveClassesActivity
import co.valmera.app.ui.common.liveClasses.GlobalFolderActivity
import co.valmera.app.ui.common.liveClasses.GlobalFolderStructureFragment
import co.valmera.app.ui.common.liveClasses.courseList.CourseListLiveActivity
import co.valmera.app.ui.common.liveStream.LiveStreamContentFragment
import co.valmera.app.ui.common.loginV2.LastLoginDetailsFragment
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity
import co.valmera.app.ui.common.loginV2.LoginSignupFragment
import co.valmera.app.ui.common.loginV2.OtpFragment
import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity
import co.valmera.app.ui.common.notifications.create.notificationRecipients.NotificationRecipientsActivity
import co.valmera.app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails.RecipientDetailsActivity
import co.valmera.app.ui.common.notifications.details.NotificationDetailActivity
import co.valmera.app.ui.common.notifications.landing.LandingActivity
import co.valmera.app.ui.common.notifications.recieve.NotificationPanelActivity
import co.valmera.app.ui.common.notifications.recieve.NotificationPanelFragment
import co.valmera.app.ui.common.offline.download.OfflineDownloadActivity
import co.valmera.app.ui.common.offline.download.OfflineDownloadFilesActivity
import co.valmera.app.ui.common.offline.player.OnlineExoPlayerActivity
import co.valmera.app.ui.common.otp.OtpActivity
import co.valmera.app.ui.common.profile.EditProfileActivity
import co.valmera.app.ui.common.recommendcourse.RecommendBundleCourseActivity
import co.valmera.app.ui.common.registrationtutor.AfterTutorSignupActivity
import co.valmera.app.ui.common.selectcontacts.SelectContactsFragment
import co.valmera.app.ui.common.settings.SettingsActivity
import co.valmera.app.ui.common.signup.SignUpActivityV2
import co.valmera.app.ui.common.signup.SignupActivity
import co.valmera.app.ui.common.signupType.SignUpTypeActivity
import co.valmera.app.ui.common.splash.KSplashActivity
import co.valmera.app.ui.common.userprofile.UserProfileActivity
import co.valmera.app.ui.common.userprofile.UserProfileFragment
import co.valmera.app.ui.common.userprofile.assignmentfragment.AssignmentFragment
import co.valmera.app.ui.common.userprofile.batchprogress.BatchProgressFragment
import co.valmera.app.ui.common.userprofile.coursesfragment.CoursesFragment
import co.valmera.app.ui.common.userprofile.editparent.AddEditParentActivity
import co.valmera.app.ui.common.userprofile.infofragment.InfoFragment
import co.valmera.app.ui.common.userprofile.paymentsfragment.PaymentsFragment
import co.valmera.app.ui.common.userprofile.paymentsfragment.paymentslisting.PaymentsListingActivity
import co.valmera.app.ui.common.userprofile.performancefragment.childfragment.PerformanceChildFragment
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import co.valmera.app.ui.common.videostore.VideoStoreFragment
import co.valmera.app.ui.common.videostore.batchdetail.ContentActivity
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import co.valmera.app.ui.common.videostore.batchdetail.content.ContentFragment
import co.valmera.app.ui.common.videostore.batchdetail.courseupdates.CourseUpdatesFragment
import co.valmera.app.ui.common.videostore.batchdetail.faculties.StoreFacultiesActivity
import co.valmera.app.ui.common.videostore.batchdetail.overview.OnlineOverviewFragment
import co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity
import co.valmera.app.ui.common.videostore.batchdetail.settings.OnlineBatchSettingsActivity
import co.valmera.app.ui.common.videostore.categoryListing.CategoryListingActivity
import co.valmera.app.ui.common.videostore.courseListing.CourseListingActivity
import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity
import co.valmera.app.ui.common.videostore.coursestab.CoursesTabFragment
import co.valmera.app.ui.common.videostore.editCourse.EditCourseActivity
import co.valmera.app.ui.common.videostore.editCourse.subcategorySelection.MultiItemSelectActivity
import co.valmera.app.ui.common.videostore.genericfilters.allfilters.AllFiltersActivity
import co.valmera.app.ui.common.videostore.recommendCourse.RecommendCourseActivity
import co.valmera.app.ui.common.videostore.recommendCourse.selectReceipt.RecommendReceiptActivity
import co.valmera.app.ui.common.videostore.subjectiveTest.UploadAnswerSheetActivity
import co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity
import co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewActivity
import co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewFragment
import co.valmera.app.ui.common.zoom.ZoomWebViewActivity
import co.valmera.app.ui.parent.home.ParentHomeActivity
import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity
import co.valmera.app.ui.student.attendance.StudentAttendanceFragment
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity
import co.valmera.app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity
import co.valmera.app.ui.student.cms.question.SingleQuesFragment
import co.valmera.app.ui.student.cms.report.TestReportActivity
import co.valmera.app.ui.student.cms.solutions.SolutionsActivity
import co.valmera.app.ui.student.cms.taketest.TestTakingActivity
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity
import co.valmera.app.ui.student.dashboard.StudentDashboardFragment
import co.valmera.app.ui.student.home.StudentHomeActivity
import co.valmera.app.ui.student.onboardingKyc.StudentKycActivity
import co.valmera.app.ui.student.payfee.PayFeeActivity
import co.valmera.app.ui.student.peerchallenge.PeerChallengeWebViewActivity
import co.valmera.app.ui.student.testdetails.StudentTestPerformanceActivity
import co.valmera.app.ui.tutor.attendance.AttendanceActivity
import co.valmera.app.ui.tutor.attendance.viewmark.AttendanceFragment
import co.valmera.app.ui.tutor.batchTimings.BatchTimingActivity
import co.valmera.app.ui.tutor.batchTimings.BatchTimingFragment
import co.valmera.app.ui.tutor.batchTimings.batchTimingsWithCalender.BatchTimingsWithCalender
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity
import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment
import co.valmera.app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity
import co.valmera.app.ui.tutor.batchdetails.attendance.TutorAttendanceFragment
import co.valmera.app.ui.tutor.batchdetails.homework.HomeworkFragment
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.EditHomeworkActivity
import co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity
import co.valmera.app.ui.tutor.batchdetails.homework.selectStudent.SelectHomeworkStudentActivity
import co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity
import co.valmera.app.ui.tutor.batchdetails.overview.OverviewFragment
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity
import co.valmera.app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity
import co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsActivity
import co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity
import co.valmera.app.ui.tutor.batchdetails.students.BatchStudentFragment
import co.valmera.app.ui.tutor.batchdetails.students.RequestedStudentsActivity
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity
import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment
import co.valmera.app.ui.tutor.callnhelp.CallBackRequestBottomSheet
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity
import co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails
import co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType
import co.valmera.app.ui.tutor.couponManagement.couponHelp.CouponHelp
import co.valmera.app.ui.tutor.couponManagement.couponHistory.CouponHistory
import co.valmera.app.ui.tutor.couponManagement.couponListing.CouponListing
import co.valmera.app.ui.tutor.couponManagement.couponSelectedCourses.CouponSelectedCourses
import co.valmera.app.ui.tutor.couponManagement.couponShare.CouponShare
import co.valmera.app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails
import co.valmera.app.ui.tutor.couponManagement.couponStudentSelection.CouponStudentSelection
import co.valmera.app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails
import co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails
import co.valmera.app.ui.tutor.couponManagement.createCoupon.CreateCoupon
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity
import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment
import co.valmera.app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity
import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity
import co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment
import co.valmera.app.ui.tutor.createclass.CreateClassActivity
import co.valmera.app.ui.tutor.createclass.UpdateClassActivity
import co.valmera.app.ui.tutor.createtest.CreateTestActivity
import co.valmera.app.ui.tutor.createtest.assignTest.AssignTestToStudentsActivity
import co.valmera.app.ui.tutor.createtest.practiceTest.PracticeTestQuestionUploadFragment
import co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment
import co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment
import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment
import co.valmera.app.ui.tutor.createtest.testtype.TestTypeFragment
import co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity
import co.valmera.app.ui.tutor.editstudentparent.EditStudentParentActivity
import co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity
import co.valmera.app.ui.tutor.enquiry.create.AssignLeadActivity
import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity
import co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity
import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity
import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity
import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity
import co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity
import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity
import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity
import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment
import co.valmera.app.ui.tutor.feemanagement.recordpayment.RecordPaymentActivity
import co.valmera.app.ui.tutor.feemanagement.settings.PaymentSettingsActivity
import co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakerSettingsActivity
import co.valmera.app.ui.tutor.feemanagement.settings.notifications.PaymentNotificationsActivity
import co.valmera.app.ui.tutor.feemanagement.settings.structures.StructuresSettingsActivity
import co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity
import co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity
import co.valmera.app.ui.tutor.feemanagement.structure.installments.EditInstallmentActivity
import co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity
import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment
import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity
import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment
import co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment
import co.valmera.app.ui.tutor.grow.common.PostersFragment
import co.valmera.app.ui.tutor.grow.common.VideoTemplatesFragment
import co.valmera.app.ui.tutor.grow.videos.GrowVideoPlayActivity
import co.valmera.app.ui.tutor.grow.videos.MyVideosActivity
import co.valmera.app.ui.tutor.home.HomeActivity
import co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment
import co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment
import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment
import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment
import co.valmera.app.ui.tutor.referearn.ReferEarnActivity
import co.valmera.app.ui.tutor.signups.SignUpsActivity
import co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity
import co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity
import co.valmera.app.ui.tutor.studentDetails.addparent.AddParentFromContactsActivity
import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity
import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment
import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment
import co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment
import co.valmera.app.ui.tutor.wallet.TransactionsHistoryActivity
import co.valmera.app.ui.tutor.wallet.WalletActivity
import addcategory.AddCategoryActivity
import category.SubCategoryActivity
import app.sharing.AppSharingActivity
import dagger.Component
import modules.AppModule
import modules.DataModule

/**
 * When PerActivity is a scope annotation, module bindings carrying it are built once per instance
 * of this component and handed to every inject call made on that instance, while unscoped bindings
 * are built anew for each member. Dagger rejects a scoped component that depends on a component
 * with the same scope. Only bindings that AppComponent2 exposes through its provision methods can
 * satisfy injections here, and an AppComponent2 instance has to be supplied when this component is
 * built. Bindings inside AppComponent2's own modules stay out of reach unless it exposes them.
 */
@PerActivity
@Component(modules = [AppModule::class, DataModule::class], dependencies = [AppComponent2::class])
interface AppComponent {

    // activities

    fun inject(addCategoryActivity: AddCategoryActivity)

    /**
     * Dagger chooses the bindings from the declared parameter type, and Kotlin picks the overload
     * from the static type at the call site. A call written as inject(this) inside a listed class
     * therefore resolves to that class's own overload rather than to one for a supertype.
     */
    fun inject(subCategoryActivity: SubCategoryActivity)
    /**
     * A call to inject with an argument type that has no overload here does not compile. A class
     * that declares injected members therefore needs its own line in this interface, plus the
     * import above, before those members can be filled.
     */
    fun inject(appSharingActivity: AppSharingActivity)

    /**
     * At build time Dagger checks that every injectable member of the listed type has a binding. A
     * missing binding fails the build and the error names this component, so it never surfaces as
     * a runtime failure.
     */
    fun inject(checkUserActivity: CheckUserActivity)

    /**
     * OtpActivity here and OtpFragment further down are separate types with separate overloads.
     * Injecting one never touches the members of the other, even where both declare the same
     * dependency.
     */
    fun inject(otpActivity: OtpActivity)

    /**
     * A subclass passed with BaseActivity as its static type runs this overload. That fills only
     * the members declared in BaseActivity and its supertypes. Members that a subclass declares
     * itself are filled only through that subclass's own overload.
     */
    fun inject(baseActivity: BaseActivity)

    fun inject(counsellingActivity: CounsellingActivity)

    fun inject(myVideosActivity: MyVideosActivity)

    /**
     * Members are assigned only during the call. Any code in the instance that reads an injected
     * member before inject runs still sees that member's initial value, so the call has to come
     * before the first use.
     */
    fun inject(peerChallengeWebViewActivity: PeerChallengeWebViewActivity)

    fun inject(customGradingActivity: CustomGradingActivity)

    fun inject(zoomWebViewActivity: ZoomWebViewActivity)

    /**
     * Calling inject a second time on the same instance assigns every member again. Unscoped
     * bindings then produce fresh objects, while scoped bindings return the objects this component
     * instance already holds.
     */
    fun inject(onlineExoPlayerActivity: OnlineExoPlayerActivity)

    fun inject(dynamicScreenActivity: DynamicScreenActivity)

    fun inject(walletActivity: WalletActivity)
    /**
     * The order in which overloads are declared has no effect on which bindings are used or on
     * what each call injects. Neighbouring lines such as these two need not be related.
     */
    fun inject(transactionsHistoryActivity: TransactionsHistoryActivity)

    fun inject(smsRechargeActivity: SmsRechargeActivity)

    fun inject(creditManagementActivity: CreditManagementActivity)

    fun inject(creditInfoActivity: CreditInfoActivity)

    /**
     * Members injection is not limited to screens. Any class with injectable members can be listed
     * here. Its instance has to be created elsewhere and passed in, because this method fills
     * members and never constructs the object.
     */
    fun inject(valmeraBuildInfo: ValmeraBuildInfo)

    /**
     * Following JSR-330 order, Dagger fills supertype members before subtype members, and within
     * one class it fills fields before it calls injectable methods. An injected method can
     * therefore rely on the fields of its own class and of its supertypes already being set.
     */
    fun inject(splashActivity: KSplashActivity)

    fun inject(deepLinkActivity: DeepLinkActivity)

    fun inject(notificationLandingActivity: NotificationLandingActivity)

    fun inject(signupActivity: SignupActivity)

    /**
     * SignupActivity and SignUpActivityV2 are distinct types with one overload each. Changing the
     * injected members of one leaves the generated injector of the other unchanged.
     */
    fun inject(signupActivityV2: SignUpActivityV2)

    fun inject(signUpTypeActivity: SignUpTypeActivity)

    fun inject(afterTutorSignupActivity: AfterTutorSignupActivity)

    fun inject(loginBottomSheetActivity: LoginBottomSheetActivity)

    /**
     * Dagger cannot assign private fields. Any member of the listed type that is to be filled here
     * must be visible to the generated injector in the same package.
     */
    fun inject(storeCommonWebViewActivity: StoreCommonWebViewActivity)

    fun inject(studentKycActivity: StudentKycActivity)

    fun inject(allFiltersActivity: AllFiltersActivity)

    fun inject(showAllFiltersActivity: ShowAllFiltersActivity)

    fun inject(commonOnlinePayActivity: CommonOnlinePayActivity)

    fun inject(payFeeActivity: PayFeeActivity)

    /**
     * HomeActivity, StudentHomeActivity and ParentHomeActivity each have their own overload. Their
     * injected members are resolved independently against the same module and dependency bindings.
     */
    fun inject(homeActivity: HomeActivity)

    fun inject(createMessageActivity: CreateMessageActivity)

    fun inject(courseDetailActivity: CourseDetailActivity)

    /**
     * A member that asks for a qualified type receives the binding carrying the same qualifier. An
     * unqualified request of that type cannot be satisfied by a qualified binding.
     */
    fun inject(courseResellPermissionsActivity: CourseResellPermissionsActivity)

    fun inject(enquiriesActivity: EnquiriesActivity)

    fun inject(addEnquiryActivity: AddEnquiryActivity)

    fun inject(enquiryFilterActivity: EnquiryFilterActivity)

    fun inject(enquiryDetailsActivity: EnquiryDetailsActivity)

    fun inject(assignLeadActivity: AssignLeadActivity)

    fun inject(enquiryHistoryActivity: EnquiryHistoryActivity)

    fun inject(editEnquiryActivity: EditEnquiryActivity)

    fun inject(batchDetailsActivity: BatchDetailsActivity)

    /**
     * BatchDetailsActivity and StudentBatchDetailsActivity come from different packages. Each is
     * injected only through its own overload, so neither receives the other's members.
     */
    fun inject(studentBatchDetailsActivity: StudentBatchDetailsActivity)

    fun inject(createBatchActivity: CreateBatchActivity)

    fun inject(updateBatchActivity: UpdateBatchActivity)

    fun inject(editUserProfile: EditUserProfile)

    fun inject(allBatchesActivity: AllBatchesActivity)

    fun inject(paymentsActivity: PaymentsActivity)

    fun inject(feeStructureActivity: FeeStructureActivity)

    fun inject(ytPlayerActivity: YTPlayerActivity)

    fun inject(playVideoActivity: PlayVideoActivity)

    fun inject(freeResourcesActivity: FreeResourcesActivity)

    fun inject(selectTagsActivity: SelectTagsActivity)

    fun inject(batchSettingsActivity: BatchSettingsActivity)

    fun inject(recommendCourseActivity: RecommendCourseActivity)

    fun inject(recommendReceiptActivity: RecommendReceiptActivity)

    fun inject(requestedStudentsActivity: RequestedStudentsActivity)

    fun inject(createTestActivity: CreateTestActivity)

    fun inject(testPerformanceActivity: TestPerformanceActivity)

    fun inject(instructionsActivity: InstructionsActivity)

    /**
     * Only the parameter type TestTakingActivity decides what is injected. The parameter name has
     * no effect on the generated code.
     */
    fun inject(taketestActivity: TestTakingActivity)

    fun inject(testReportActivity: TestReportActivity)

    fun inject(solutionsActivity: SolutionsActivity)

    fun inject(createClassActivity: CreateClassActivity)

    fun inject(updateClassActivity: UpdateClassActivity)

    /**
     * When a member is typed as a Provider or Lazy of some dependency, it receives a handle
     * instead of the object. The object is then created when the handle is first asked for, not
     * during this call.
     */
    fun inject(cmsWebviewActivity: CMSWebviewActivity)

    fun inject(batchTimingActivity: BatchTimingActivity)

    fun inject(attendanceActivity: AttendanceActivity)

    fun inject(paymentsListingActivity: PaymentsListingActivity)

    fun inject(offlineDownloadActivity: OfflineDownloadActivity)

    fun inject(offlineDownloadFilesActivity: OfflineDownloadFilesActivity)

    fun inject(deleteUserActivity: DeleteUserActivity)

    /**
     * The parameter type alone decides what is injected, whatever that class derives from. The
     * overloads need no common base type, so widgets, screens and plain classes can sit side by
     * side here.
     */
    fun inject(callBackRequestBottomSheet: CallBackRequestBottomSheet)

    fun inject(addStudentActivity: AddStudentsActivity)

    fun inject(referEarnActivity: ReferEarnActivity)

    fun inject(signUpsActivity: SignUpsActivity)

    fun inject(studentDetailsActivity: StudentDetailsActivity)

    fun inject(landingActivity: LandingActivity)

    /**
     * The parameter name notificationDetails does not affect injection. The overload is chosen by
     * its type, NotificationDetailActivity.
     */
    fun inject(notificationDetails: NotificationDetailActivity)

    fun inject(addHomeworkActivity: AddHomeworkActivity)

    fun inject(editHomeworkActivity: EditHomeworkActivity)

    fun inject(homeworkDetailActivity: HomeworkDetailActivity)

    /**
     * Although its parameter is named tutorHomeworkDetailsActivity, this overload is bound to
     * StudentHwActivity, and it fills that class's injectable members.
     */
    fun inject(tutorHomeworkDetailsActivity: StudentHwActivity)

    fun inject(studentHomeworkDetailActivity: StudentHomeworkDetailActivity)

    fun inject(selectHomeworkStudentActivity: SelectHomeworkStudentActivity)

    /**
     * Fragments get the same bindings as activities. A fragment and its host injected from one
     * component instance receive the same objects for any scoped binding.
     */
    fun inject(dynamicStoreFragment: DynamicStoreFragment)

    fun inject(editStudentParentActivity: EditStudentParentActivity)

    fun inject(addParentActivity: AddParentFromContactsActivity)

    // student dashboard

    fun inject(studentDashboardFragment: StudentDashboardFragment)

    // notifications

    fun inject(importSelectionTestFragment: ImportSelectionTestFragment)

    /**
     * ImportTestTimelineActivity and ImportSelectionTestFragment come from neighbouring packages
     * but are injected separately. Each call fills only its own argument.
     */
    fun inject(importTestTimelineActivity: ImportTestTimelineActivity)

    fun inject(notificationPanelActivity: NotificationPanelActivity)

    fun inject(recipientDetailsActivity: RecipientDetailsActivity)

    fun inject(createNotificationsActivity: CreateNotificationsActivity)

    fun inject(notificationRecipientsActivity: NotificationRecipientsActivity)
    /**
     * Two Kotlin functions in one interface with the same name and the same parameter type would
     * clash. Each type can therefore appear at most once in this list.
     */
    fun inject(paymentNotificationsActivity: PaymentNotificationsActivity)

    // free resources

    fun inject(freeTestsFragment: FreeTestFragment)

    /**
     * A listed type that declares no injectable members still compiles. Calling inject on it then
     * changes nothing.
     */
    fun inject(studyMaterialFragment: StudyMaterialFragment)

    fun inject(videoStoreFragment: VideoStoreFragment)

    fun inject(leaderBoardFragment: LeaderBoardFragment)

    // faculties

    fun inject(faculties: StoreFacultiesActivity)

    /**
     * CreateBroadcastActivity and CreateGroupActivity resolve their members separately. A binding
     * one of them needs must still exist in the modules or in AppComponent2 for the build to
     * succeed.
     */
    fun inject(createBroadcastActivity: CreateBroadcastActivity)
    fun inject(editCourseActivity: EditCourseActivity)

    // contacts

    fun inject(selectContactsFragment: SelectContactsFragment)

    /**
     * SelectRecipientActivity and SelectContactsFragment each run only their own injector, even
     * when they are used in the same flow.
     */
    fun inject(selectRecipientActivity: SelectRecipientActivity)

    fun inject(recommendBundleCourseActivity: RecommendBundleCourseActivity)

    fun inject(chatContactsActivity: ChatContactsActivity)

    fun inject(createGroupActivity: CreateGroupActivity)

    fun inject(categoryActivity: CategoryActivity)

    fun inject(chatWindowActivity: ChatWindowActivity)

    fun inject(commonWebViewActivity: CommonWebViewActivity)

    fun inject(commonRefreshWebViewActivity: CommonRefreshWebViewActivity)

    // generic

    fun inject(selectActivity: SelectActivity)

    /**
     * MultiItemSelectActivity and SelectActivity are unrelated overloads. Passing an instance of
     * one never runs the injector of the other.
     */
    fun inject(multiItemSelectActivity: MultiItemSelectActivity)

    // fragments

    fun inject(chatsListFragment: ChatsListFragment)

    /**
     * The parameter name dynamicFragment has no effect. The overload is chosen by its type,
     * DynamicCardsFragment.
     */
    fun inject(dynamicFragment: DynamicCardsFragment)

    fun inject(dashboardFragment: DashboardFragment)

    fun inject(upgradeProTutorFragment: UpgradeProTutorFragment)

    fun inject(timeTableFragment: TimeTableFragment)

    fun inject(selectChapterFragment: SelectChapterFragment)

    fun inject(selectTopicFragment: SelectTopicFragment)

    fun inject(testTypeFragment: TestTypeFragment)

    fun inject(practiceTestQuestionUploadFragment: PracticeTestQuestionUploadFragment)


    /**
     * Each fragment in this run is injected on its own call. Its injected members are not filled
     * just because a containing activity was injected.
     */
    fun inject(batchInfoFragment: BatchInfoFragment)

    fun inject(batchTimingFragment: BatchTimingFragment)

    fun inject(selectStudentsFragment: SelectStudentsFragment)

    fun inject(testTimingFragment: TestTimingsFragment)

    fun inject(overviewFragment: OverviewFragment)

    fun inject(enquiryDetailsFragment: EnquiryDetailsFragment)

    fun inject(paidFragment: PaidFragment)

    fun inject(upcomingFragment: UpcomingFragment)

    fun inject(unpaidFragment: UnpaidFragment)

    fun inject(paymentStudentsFragment: PaymentStudentsFragment)

    fun inject(announcementHistoryFragment: AnnouncementHistoryFragment)

    fun inject(tutorAttendanceFragment: TutorAttendanceFragment)

    /**
     * BatchTimingsWithCalender is the parameter type that selects this overload, and it is
     * distinct from BatchTimingFragment and BatchTimingActivity listed elsewhere.
     */
    fun inject(batchTimingCalender: BatchTimingsWithCalender)

    fun inject(assignmentFragment: AssignmentFragment)

    fun inject(coursesFragment: CoursesFragment)

    fun inject(batchStudentsFragment: BatchStudentFragment)

    fun inject(notificationPanelFragment: NotificationPanelFragment)

    fun inject(globalFolderStructureFragment: GlobalFolderStructureFragment)

    fun inject(loginSignupFragment: LoginSignupFragment)

    fun inject(userProfileFragment: UserProfileFragment)

    fun inject(otpFragment: OtpFragment)

    fun inject(coursesTabFragment: CoursesTabFragment)

    fun inject(studentAttendanceFragment: StudentAttendanceFragment)
    fun inject(resourcesFragment: ResourcesFragment)
    /**
     * The bare name BatchesFragment here resolves to the imported tutor-side class. The
     * student-side class with the same simple name is declared further down with its full package
     * path, and the two overloads do not collide because their parameter types differ.
     */
    fun inject(batchesFragment: BatchesFragment)

    /**
     * Several overloads reuse the parameter name fragment. Overloads differ only by parameter
     * type, so the repeated name causes no conflict.
     */
    fun inject(fragment: LastLoginDetailsFragment)

    fun inject(createEventActivity: CreateEventActivity)

    fun inject(ezCreditSchemesActivity: EzCreditSchemesActivity)
    /**
     * LiveStreamContentFragment is resolved against the same bindings as every other type here. A
     * dependency it needs that neither module provides must be exposed by AppComponent2.
     */
    fun inject(liveStreamContentFragment: LiveStreamContentFragment)

    fun inject(fragment: OnlineOverviewFragment)

    fun inject(fragment: ContentFragment)

    fun inject(fragment: CourseUpdatesFragment)

    fun inject(fragment: StoreCommonWebViewFragment)

    /**
     * EditTestMarksFragment and TestStatsFragment are injected through separate overloads. A
     * screen hosting both has to inject each one.
     */
    fun inject(fragment: EditTestMarksFragment)

    fun inject(fragment: TestStatsFragment)

    fun inject(fragment: PerformanceChildFragment)

    fun inject(fragment: HomeworkFragment)

    fun inject(fragment: AttendanceFragment)
    fun inject(fragment: BatchDetailsTestsFragment)
    /**
     * HomeworkCreateUpdateFragment has its own overload, separate from AddHomeworkActivity and
     * EditHomeworkActivity. Its members are filled only when it is passed here itself.
     */
    fun inject(fragment: HomeworkCreateUpdateFragment)

    fun inject(fragment: InfoFragment)
    fun inject(folderDetailActivity: FolderDetailActivity)
    /**
     * GlobalFolderActivity and GlobalFolderStructureFragment are different types. Injecting the
     * activity leaves the fragment's members unset until the fragment is passed to its own
     * overload.
     */
    fun inject(globalFolderActivity: GlobalFolderActivity)

    fun inject(fragment: BatchProgressFragment)
    fun inject(announcementPreviewActivity: AnnouncementPreviewActivity)

    fun inject(singleQuesFragment: SingleQuesFragment)

    /**
     * PaymentsInstallmentsActivity, EditInstallmentActivity and StructureInstallmentsActivity each
     * need their own line. Passing one never runs another's injector.
     */
    fun inject(paymentsInstallmentsActivity: PaymentsInstallmentsActivity)

    fun inject(editInstallmentActivity: EditInstallmentActivity)

    fun inject(structureInstallmentsActivity: StructureInstallmentsActivity)

    fun inject(caretakerSettingsActivity: CaretakerSettingsActivity)

    fun inject(contentActivity: ContentActivity)

    fun inject(batchTabsSettingsActivity: BatchTabsSettingsActivity)

    fun inject(onlineBatchDetailActivity: OnlineBatchDetailActivity)

    fun inject(onlineBatchSettingsActivity: OnlineBatchSettingsActivity)

    fun inject(feeRecordActivity: FeeRecordActivity)

    /**
     * AddContactManuallyActivity and AddStudentFromContactsActivity get separate generated
     * injectors, even where their injected members overlap.
     */
    fun inject(addContactManuallyActivity: AddContactManuallyActivity)

    fun inject(addStudentFromContactsActivity: AddStudentFromContactsActivity)

    fun inject(studentListActivity: StudentListActivity)

    fun inject(addEditParentActivity: AddEditParentActivity)

    fun inject(fragment: StudentsFragment)

    fun inject(taxDetailsActivity: TaxDetailsActivity)

    fun inject(cownerDetailsActivity: CownerDetailsActivity)

    fun inject(paymentSettingsActivity: PaymentSettingsActivity)

    fun inject(structureSettingsActivity: StructuresSettingsActivity)

    fun inject(settingsActivity: SettingsActivity)

    /**
     * Although its parameter is named baseActivity, this overload is chosen for
     * RecordPaymentActivity. It fills that class's own injectable members as well as those it
     * inherits.
     */
    fun inject(baseActivity: RecordPaymentActivity)

    /**
     * The same applies to StudentPaymentDetailsActivity: the parameter name does not narrow
     * injection to a base type, because only the declared type counts.
     */
    fun inject(baseActivity: StudentPaymentDetailsActivity)

    fun inject(editProfileActivity: EditProfileActivity)

    fun inject(fragment: VideoTemplatesFragment)

    fun inject(fragment: PostersFragment)

    fun inject(studentHomeActivity: StudentHomeActivity)

    /**
     * SessionPreviewActivity selects this overload through its type. Its parameter name does not
     * limit which members are filled.
     */
    fun inject(baseActivity: SessionPreviewActivity)

    fun inject(liveSessionActivity: LiveSessionActivity)

    /**
     * LiveSessionRoomFragment is injected separately from LiveSessionActivity. Each has to be
     * passed to its own overload for its members to be set.
     */
    fun inject(liveSessionRoomFragment: LiveSessionRoomFragment)

    /**
     * UserProfileActivity and UserProfileFragment are distinct overloads. The baseActivity
     * parameter name here does not affect which members are injected.
     */
    fun inject(baseActivity: UserProfileActivity)

    //batches module
    fun inject(batchesFragment: co.valmera.app.ui.student.home.batcheslist.BatchesFragment)

    fun inject(assignTestToStudentsActivity: AssignTestToStudentsActivity)

    /**
     * The parameter name answerSheetActivity does not matter. UploadAnswerSheetActivity is the
     * type that selects this injector.
     */
    fun inject(answerSheetActivity: UploadAnswerSheetActivity)

    fun inject(parentHomeActivity: ParentHomeActivity)

    fun inject(searchStudentActivity: SearchStudentActivity)

    fun inject(studentPerformanceActivity: StudentTestPerformanceActivity)

    fun inject(updateTestActivity: UpdateTestActivity)

    fun inject(liveClassesActivity: AgoraLiveClassesActivity)

    fun inject(coursesListActivity: CourseListLiveActivity)

    fun inject(categoryListingActivity: CategoryListingActivity)

    fun inject(courseListingActivity: CourseListingActivity)

    /**
     * The generic parameter name activity is harmless. Overloads are told apart only by their
     * types, so StoreTestStatsActivity stays unique in this list.
     */
    fun inject(activity: StoreTestStatsActivity)

    /**
     * PaymentsFragment under the user profile and PaymentsActivity under fee management share a
     * stem but are different types with separate injectors.
     */
    fun inject(paymentsFragment: PaymentsFragment)

    // coupon

    fun inject(couponCreateDiscountType: CouponCreateDiscountType)

    /**
     * Each coupon screen below has its own overload. None of them receives another's members, even
     * when they are opened in sequence.
     */
    fun inject(couponSelectedCourses: CouponSelectedCourses)

    fun inject(couponCourseDetails: CouponCourseDetails)

    fun inject(createCoupon: CreateCoupon)

    fun inject(couponHistory: CouponHistory)

    fun inject(couponHelp: CouponHelp)

    fun inject(couponDetails: CouponDetails)

    fun inject(couponShare: CouponShare)

    fun inject(couponListing: CouponListing)

    fun inject(couponStudentDetails: CouponStudentDetails)

    fun inject(couponStudentSelection: CouponStudentSelection)

    fun inject(couponUsageDetails: CouponUsageDetails)

    /**
     * After a type is added or its injected members change, Dagger regenerates this component on
     * the next build. Any member without a binding then fails the build here, not at runtime.
     */
    fun inject(growVideoPlayActivity: GrowVideoPlayActivity)
}
