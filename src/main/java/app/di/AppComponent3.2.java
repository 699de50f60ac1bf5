/*
 * Supplies Android activities and fragments with their dependencies by implementing the
 * AppComponent injection interface. Each public inject override hands its screen to a matching
 * injectX helper. Activity helpers store a data manager, a context and a ViewModelFactory through
 * core.BaseActivityInjector, and fragment helpers store only the factory through
 * core.BaseFragmentInjector. Either kind may then receive a presenter taken from one of the
 * provider fields. Every factory wraps a freshly built map from ViewModel class to provider. The
 * provider fields, appComponent and activityModule are the shared state, and the providers must be
 * assigned before the first injection runs.
 */
package app.di;

import batch.BatchViewModel;

import batchstudents.StudentListPresenter;
import batchstudents.StudentSearchPresenter;

import tests.TestsViewModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.chat.chatwindow.ShowAllFiltersActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowPresenter;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowView;
import co.valmera.app.ui.common.chat.chatwindow.ShowAllFiltersActivityInjector;
import co.valmera.app.ui.common.chatV2.createGroup.CreateGroupActivity;
import co.valmera.app.ui.common.counselling.CounsellingActivity;
import co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity;
import co.valmera.app.ui.common.liveClasses.GlobalFolderStructureFragment;
import co.valmera.app.ui.common.liveStream.LiveStreamContentFragment;
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity;
import co.valmera.app.ui.common.loginV2.LoginSignupFragment;
import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity;
import co.valmera.app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails.RecipientDetailsActivity;
import co.valmera.app.ui.common.notifications.details.NotificationDetailActivity;
import co.valmera.app.ui.common.offline.download.OfflineDownloadActivity;
import co.valmera.app.ui.common.settings.SettingsActivity;
import co.valmera.app.ui.common.signup.SignUpActivityV2;
import co.valmera.app.ui.common.signup.SignupActivity;
import co.valmera.app.ui.common.signupType.SignUpTypeActivity;
import co.valmera.app.ui.common.userprofile.batchprogress.BatchProgressFragment;
import co.valmera.app.ui.common.userprofile.infofragment.InfoFragment;
import co.valmera.app.ui.common.videostore.batchdetail.courseupdates.CourseUpdatesFragment;
import co.valmera.app.ui.common.videostore.batchdetail.overview.OnlineOverviewFragment;
import co.valmera.app.ui.common.videostore.editCourse.subcategorySelection.MultiItemSelectActivity;
import co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewFragment;
import co.valmera.app.ui.student.attendance.StudentAttendanceFragment;
import co.valmera.app.ui.student.cms.report.TestReportActivity;
import co.valmera.app.ui.tutor.attendance.AttendanceActivity;
import co.valmera.app.ui.tutor.attendance.viewmark.AttendanceFragment;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.couponManagement.couponHelp.CouponHelp;
import co.valmera.app.ui.tutor.couponManagement.couponShare.CouponShare;
import co.valmera.app.ui.tutor.couponManagement.createCoupon.CreateCoupon;
import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;
import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;
import co.valmera.app.ui.tutor.createclass.CreateClassActivity;
import co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment;
import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment;
import co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment;
import co.valmera.app.ui.tutor.grow.videos.MyVideosActivity;
import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity;
import co.valmera.app.ui.tutor.signups.SignUpsActivity;

import schedule.SchedulePresenter;

import homework.HomeworkViewModel;

import occupation.OccupationViewModel;

import freetest.FreeTestViewModel;

import modules.ContextModule;

import offline.OfflineViewModel;

import java.util.Map;

import javax.inject.Provider;

import studenthomework.StudentHomeworkListPresenter;

import downloads.DownloadsViewModel;

import notifications.NotificationsHelper;

import app.settings.SettingsView;
import app.settings.SettingsPresenter;

import studentprofile.StudentProfileViewModel;

import conversation.ConversationViewModel;
import conversation.ConversationListViewModel;

import core.ViewModelFactory;
import core.GuestLoginViewModel;

import feerecords.FeeRecordsViewModel;

import students.StudentsViewModel;

/**
 * Acts only as an enclosing holder for AppComponentImpl and declares no members of its own.
 */
public final class AppComponent3 {

    /**
     * Holds the providers and the two collaborators that every injection and factory method reads.
     * The inject overrides are the entry points, and the public injectX and createX helpers return
     * or build the objects they fill. None of these methods stores anything new on this object, so
     * repeated calls with the same screen simply overwrite that screen's fields again.
     */
    public static final class AppComponentImpl implements AppComponent {
        /**
         * ViewModel providers like this one are read only inside createViewModelMap, where each is
         * registered under its own class. They are public and not final, so they must be assigned
         * after construction and before any factory is built. A provider that is still null makes
         * the ImmutableMap builder throw a NullPointerException the moment createViewModelMap
         * runs.
         */
        public Provider<BatchViewModel> batchViewModelProvider;
        public Provider<HomeworkViewModel> homeworkViewModelProvider;
        public Provider<TestsViewModel> testsViewModelProvider;
        /**
         * Registered in the ViewModel map under core.CommonViewModel.class, so any screen that
         * asks its factory for that class reaches this provider.
         */
        public Provider<core.CommonViewModel> commonViewModelProvider;
        /**
         * Despite its name, this holds a provider of OccupationViewModel and is registered in the
         * ViewModel map under OccupationViewModel.class.
         */
        public Provider<OccupationViewModel> occupationRepo;
        public Provider<addcontent.ContentViewModel> contentViewModelProvider;
        public Provider<StudentsViewModel> studentsViewModelProvider;
        /**
         * Read by injectSettingsActivity, which calls get() on it for each SettingsActivity it
         * fills. Whether two screens share one presenter depends on how this provider is bound.
         */
        public Provider<SettingsPresenter<SettingsView>> settingsPresenterProvider;
        /**
         * Registered in the ViewModel map under NotificationsHelper.class, alongside the ViewModel
         * providers, through the same raw Provider cast.
         */
        public Provider<NotificationsHelper> notificationsHelper;
        public Provider<OfflineViewModel> offlineViewModelProvider;
        public Provider<liveclasses.LiveClassesViewModel> liveClassesViewModelProvider;
        public Provider<liveclasses.LiveClassesFolderViewModel> liveClassesFolderViewModelProvider;
        public Provider<grow.GrowViewModel> growViewModelProvider;
        public Provider<grow.PromotionViewModel> promotionViewModelProvider;
        /**
         * Read by injectAttendanceActivity. It is a different presenter type from
         * markAttendancePresenterProvider, which serves AttendanceFragment.
         */
        public Provider<attendance.AttendancePresenter<attendance.AttendanceView>> attendancePresenterProvider;
        public Provider<grow.PaymentAuthViewModel> paymentAuth;
        /**
         * Presenter providers like this one never enter the ViewModel map. Where an injectX helper
         * uses one, it calls get() and passes the result straight to that screen's own injector.
         */
        public Provider<ChatWindowPresenter<ChatWindowView>> chatWindowPresenterProvider;
        public Provider<reviews.ReviewPresenter<reviews.ReviewView>> reviewPresenterProvider;
        public Provider<co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailPresenter<homeworkdetail.HomeworkDetailView>> homeworkDetailPresenterProvider;
        public Provider<referral.ReferralHelper> referralHelperProvider;
        public Provider<doubts.DoubtPresenter<doubts.DoubtView>> doubtPresenterProvider;
        public Provider<counselling.CounsellingPresenter<Object>> counsellingPresenterProvider;
        public Provider<course.CoursePurchaseViewModel> coursePurchaseViewModelProvider;
        public Provider<co.valmera.app.ui.common.chat.chatwindow.ChatMessagesPresenter<ChatWindowView>> chatMessagesPresenterProvider;
        public Provider<reviews.ReviewListPresenter<reviews.ReviewView>> reviewListPresenterProvider;
        public Provider<homeworkdetail.HomeworkSubmissionPresenter<homeworkdetail.HomeworkDetailView>> homeworkSubmissionPresenterProvider;
        public Provider<SchedulePresenter<schedule.ScheduleView>> schedulePresenterProvider;
        public Provider<StudentListPresenter<batchstudents.StudentListView>> studentListPresenterProvider;
        public Provider<installments.InstallmentsPresenter<installments.InstallmentsView>> installmentsProvider;
        public Provider<DownloadsViewModel> downloadsViewModelProvider;
        public Provider<groups.GroupPresenter<groups.GroupView>> groupPresenterProvider;
        public Provider<ratings.RatingPresenter<ratings.RatingView>> ratingPresenterProvider;
        public Provider<co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHomeworkPresenter<studenthomework.StudentHomeworkView>> studentHomeworkPresenterProvider;
        public Provider<schedule.ScheduleListPresenter<schedule.ScheduleView>> scheduleListPresenterProvider;
        public Provider<StudentSearchPresenter<batchstudents.StudentListView>> studentSearchPresenterProvider;
        public Provider<installments.InstallmentEditPresenter<installments.InstallmentsView>> installmentEditPresenterProvider;
        public Provider<announcements.AnnouncementViewModel> announcementViewModelProvider;
        public Provider<groups.GroupMembersPresenter<groups.GroupView>> groupMembersPresenterProvider;
        public Provider<ratings.RatingListPresenter<ratings.RatingView>> ratingListPresenterProvider;
        public Provider<StudentHomeworkListPresenter<studenthomework.StudentHomeworkView>> studentHomeworkListPresenterProvider;
        public Provider<multiselect.ItemSelectionPresenter<multiselect.MultiItemSelectView>> itemSelectionPresenterProvider;
        public Provider<credits.CreditViewModel> creditViewModelProvider;
        public Provider<app.login.LoginViewModel> loginViewModelProvider;
        public Provider<login.OtpViewModel> otpViewModelProvider;
        public Provider<login.RegistrationViewModel> registrationViewModelProvider;
        public Provider<leads.LeadPresenter<leads.LeadView>> leadPresenterProvider;
        public Provider<reports.ReportViewModel> reportViewModelProvider;
        public Provider<groupchat.GroupChatViewModel> groupChatViewModelProvider;
        public Provider<assignments.AssignmentViewModel> assignmentViewModelProvider;
        public Provider<uploads.UploadPresenter<Object>> uploadPresenterProvider;
        /**
         * Despite its name, this holds a provider of structures.StructureViewModel and is
         * registered in the ViewModel map under that class.
         */
        public Provider<structures.StructureViewModel> structureRepo;
        /**
         * Despite its name, this holds a provider of sms.SmsViewModel and is registered in the
         * ViewModel map under that class.
         */
        public Provider<sms.SmsViewModel> smsRepo;
        public Provider<support.SupportViewModel> supportViewModelProvider;
        public Provider<feestructure.FeeReminderViewModel> feeReminderViewModelProvider;
        public Provider<tracking.EventTracker> eventTrackerProvider;
        public Provider<feestructure.FeeSummaryViewModel> feeSummaryViewModelProvider;
        public Provider<createevent.CreateEventPresenter<createevent.CreateEventView>> createEventPresenterProvider;
        /**
         * Despite its name, this holds a provider of feestructure.FeeStructureViewModel and is
         * registered in the ViewModel map under that class.
         */
        public Provider<feestructure.FeeStructureViewModel> feeStructureRepo;
        public Provider<campaigns.CampaignViewModel> campaignViewModelProvider;
        public Provider<batchcontent.BatchContentViewModel> batchContentViewModelProvider;
        public Provider<createclass.CreateClassPresenter<createclass.CreateClassView>> createClassPresenterProvider;
        public Provider<login.LoginOptionsViewModel> loginOptionsViewModelProvider;
        /**
         * Registered as the first entry of the ViewModel map, under
         * co.valmera.app.ui.base.BaseView.class.
         */
        public Provider<co.valmera.app.ui.base.BaseView> baseProvider;
        public Provider<ConversationListViewModel> conversationListViewModelProvider;
        public Provider<home.HomeViewModel> homeViewModelProvider;
        public Provider<diary.DiaryViewModel> diaryViewModelProvider;
        public Provider<feedback.FeedbackPresenter<feedback.FeedbackView>> feedbackPresenterProvider;
        public Provider<batchlist.BatchListViewModel> batchListViewModelProvider;
        public Provider<FreeTestViewModel> freeTestViewModelProvider;
        public Provider<ConversationViewModel> conversationViewModelProvider;
        public Provider<library.LibraryViewModel> libraryViewModelProvider;
        public Provider<GuestLoginViewModel> guestLoginProvider;
        public Provider<library.LibraryFolderViewModel> libraryFolderViewModelProvider;
        /**
         * Despite its name, this holds a FiltersPresenter provider. injectShowAllFiltersActivity
         * reads it to fill ShowAllFiltersActivity.
         */
        public Provider<filters.FiltersPresenter<filters.FiltersView>> popertiesRepo;
        public Provider<livestream.LiveStreamContentPresenter<livestream.LiveStreamContentView>> liveStreamContentPresenterProvider;
        public Provider<signup.SignupViewModel> signupViewModelProvider;
        public Provider<schedule.ScheduleViewModel> scheduleViewModelProvider;
        public Provider<leaderboard.LeaderboardViewModel> leaderboardViewModelProvider;
        public Provider<live.LiveClassViewModel> liveClassViewModelProvider;
        public Provider<inbox.InboxViewModel> inboxViewModelProvider;
        public Provider<app.lifecycle.LiveSessionViewModel> liveSessionViewModelProvider;
        public Provider<profile.ProfileEditViewModel> profileEditViewModelProvider;
        public Provider<enquiry.EnquiryViewModel> enquiryViewModelProvider;
        public Provider<profile.ProfileViewModel> profileViewModelProvider;
        public Provider<testseries.TestSeriesPresenter<testseries.TestSeriesView>> testSeriesPresenterProvider;
        public Provider<fees.FeeViewModel> feeViewModelProvider;
        public Provider<StudentProfileViewModel> studentProfileViewModelProvider;
        public Provider<coupons.CouponPresenter<coupons.CouponView>> couponPresenterProvider;
        public Provider<storefront.StoreViewModel> storeViewModelProvider;
        public Provider<coupons.CreateCouponPresenter<coupons.CouponView>> createCouponPresenterProvider;
        public Provider<launcher.LauncherViewModel> launcherViewModelProvider;
        /**
         * Read by injectAttendanceFragment, so the fragment gets a markattendance presenter rather
         * than the attendance one used by AttendanceActivity.
         */
        public Provider<markattendance.MarkAttendancePresenter<markattendance.MarkAttendanceView>> markAttendancePresenterProvider;
        public Provider<course.CourseListViewModel> courseListViewModelProvider;
        public Provider<course.CourseDetailViewModel> courseDetailViewModelProvider;
        public Provider<course.CourseViewModel> courseViewModelProvider;
        public Provider<parents.ParentPresenter<parents.ParentView>> parentPresenterProvider;
        /**
         * Despite its name, this holds a provider of FeeRecordsViewModel and is registered in the
         * ViewModel map under FeeRecordsViewModel.class.
         */
        public Provider<FeeRecordsViewModel> feeRepo;
        public Provider<messaging.MessagingViewModel> messagingViewModelProvider;
        public Provider<polls.PollPresenter<polls.PollView>> pollPresenterProvider;
        /**
         * Source of the data manager given to activities and profile ViewModels, and of the
         * Application passed to PhoneUtil. Each injection asks it again rather than caching the
         * result here.
         */
        public final AppComponent2 appComponent;
        /**
         * Passed to ContextModule.provide for every context this class hands out and to
         * SchedulerModule.provide for the profile ViewModels. Those static calls are how
         * module-provided values reach screens.
         */
        public final modules.AppModule activityModule;

        /**
         * Like the other inject overrides, this only forwards to its injectX helper and discards
         * the returned instance. The screen is therefore filled in place, and the caller keeps
         * using the object it passed in.
         */
        @Override
        public void inject(StudentAttendanceFragment fragment) {
            injectStudentAttendanceFragment(fragment);
        }

        @Override
        public void inject(PaymentsInstallmentsActivity activity) {
            injectPaymentsInstallmentsActivity(activity);
        }

        @Override
        public void inject(AttendanceFragment fragment) {
            injectAttendanceFragment(fragment);
        }

        /**
         * Activity helpers follow one fixed sequence: data manager, then context, then a new
         * ViewModelFactory through core.BaseActivityInjector, then a screen-specific presenter if
         * the screen has one. The same instance is returned so that a caller can chain on it.
         */
        public final AttendanceActivity injectAttendanceActivity(AttendanceActivity activity) {
            // The data manager is fetched from appComponent on each injection and routed through
            // internal.Checks.checkNotNull before it is stored on the activity.
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            // The context comes from the activity module on each call, so the activity receives
            // whatever ContextModule.provide returns for activityModule at that moment.
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            // Each activity gets its own factory. Building it rebuilds the 61-entry map, while the
            // providers inside the map remain the shared fields of this component.
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            // get() is called during injection, so the presenter exists before the activity uses
            // it. A null attendancePresenterProvider throws NullPointerException here, after the
            // three base fields have already been set.
            attendance.AttendanceActivityInjector.injectPresenter(activity, attendancePresenterProvider.get());
            return activity;
        }

        /**
         * Uses the standard activity sequence and ends by storing a CreateClassPresenter taken
         * from createClassPresenterProvider.
         */
        public final CreateClassActivity injectCreateClassActivity(CreateClassActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            createclass.CreateClassActivityInjector.injectPresenter(activity, createClassPresenterProvider.get());
            return activity;
        }

        /**
         * Fragment helpers set only the ViewModelFactory and, where needed, a presenter. They
         * store no data manager or context, unlike the activity helpers.
         */
        public final LiveStreamContentFragment injectLiveStreamContentFragment(LiveStreamContentFragment fragment) {
            core.BaseFragmentInjector.injectViewModelFactory(fragment, createViewModelFactory());
            // Stores a LiveStreamContentPresenter from liveStreamContentPresenterProvider once the
            // factory is set.
            livestream.LiveStreamContentFragmentInjector.injectPresenter(fragment, liveStreamContentPresenterProvider.get());
            return fragment;
        }

        /**
         * Uses the standard activity sequence and then stores a SettingsPresenter from
         * settingsPresenterProvider.
         */
        public final SettingsActivity injectSettingsActivity(SettingsActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            settings.SettingsActivityInjector.injectPresenter(activity, settingsPresenterProvider.get());
            return activity;
        }

        // Maps each ViewModel class to the provider that ViewModelFactory uses to create it.
        @SuppressWarnings({"unchecked", "rawtypes"})
        public final Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> createViewModelMap() {
            // Counting the put calls gives 61 entries, which matches the expected size hint, so
            // the builder should not need to grow. Each (Provider) raw cast is needed because Java
            // generics are invariant: a Provider<HomeViewModel> is not a Provider<ViewModel>, and
            // the unchecked suppression covers that. Guava's builder rejects null keys or values,
            // and build() rejects a class put twice, so adding an entry means choosing a class
            // that is not already present.
            return com.google.common.collect.ImmutableMap.<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>>builderWithExpectedSize(61)
                    .put(co.valmera.app.ui.base.BaseView.class, (Provider) baseProvider).put(home.HomeViewModel.class, (Provider) homeViewModelProvider).put(batchlist.BatchListViewModel.class, (Provider) batchListViewModelProvider).put(ConversationViewModel.class, (Provider) conversationViewModelProvider)
                    .put(GuestLoginViewModel.class, (Provider) guestLoginProvider).put(signup.SignupViewModel.class, (Provider) signupViewModelProvider).put(live.LiveClassViewModel.class, (Provider) liveClassViewModelProvider).put(app.lifecycle.LiveSessionViewModel.class, (Provider) liveSessionViewModelProvider).put(enquiry.EnquiryViewModel.class, (Provider) enquiryViewModelProvider)
                    .put(fees.FeeViewModel.class, (Provider) feeViewModelProvider).put(StudentProfileViewModel.class, (Provider) studentProfileViewModelProvider).put(storefront.StoreViewModel.class, (Provider) storeViewModelProvider).put(launcher.LauncherViewModel.class, (Provider) launcherViewModelProvider).put(course.CourseListViewModel.class, (Provider) courseListViewModelProvider)
                    .put(course.CourseDetailViewModel.class, (Provider) courseDetailViewModelProvider).put(course.CourseViewModel.class, (Provider) courseViewModelProvider).put(FeeRecordsViewModel.class, (Provider) feeRepo).put(messaging.MessagingViewModel.class, (Provider) messagingViewModelProvider).put(BatchViewModel.class, (Provider) batchViewModelProvider)
                    .put(HomeworkViewModel.class, (Provider) homeworkViewModelProvider).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(core.CommonViewModel.class, (Provider) commonViewModelProvider).put(OccupationViewModel.class, (Provider) occupationRepo).put(addcontent.ContentViewModel.class, (Provider) contentViewModelProvider)
                    .put(StudentsViewModel.class, (Provider) studentsViewModelProvider).put(NotificationsHelper.class, (Provider) notificationsHelper).put(OfflineViewModel.class, (Provider) offlineViewModelProvider).put(liveclasses.LiveClassesViewModel.class, (Provider) liveClassesViewModelProvider).put(liveclasses.LiveClassesFolderViewModel.class, (Provider) liveClassesFolderViewModelProvider)
                    .put(grow.GrowViewModel.class, (Provider) growViewModelProvider).put(grow.PromotionViewModel.class, (Provider) promotionViewModelProvider).put(grow.PaymentAuthViewModel.class, (Provider) paymentAuth).put(course.CoursePurchaseViewModel.class, (Provider) coursePurchaseViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider)
                    .put(announcements.AnnouncementViewModel.class, (Provider) announcementViewModelProvider).put(credits.CreditViewModel.class, (Provider) creditViewModelProvider).put(app.login.LoginViewModel.class, (Provider) loginViewModelProvider).put(login.OtpViewModel.class, (Provider) otpViewModelProvider).put(login.RegistrationViewModel.class, (Provider) registrationViewModelProvider)
                    .put(reports.ReportViewModel.class, (Provider) reportViewModelProvider).put(groupchat.GroupChatViewModel.class, (Provider) groupChatViewModelProvider).put(assignments.AssignmentViewModel.class, (Provider) assignmentViewModelProvider).put(structures.StructureViewModel.class, (Provider) structureRepo).put(sms.SmsViewModel.class, (Provider) smsRepo)
                    .put(support.SupportViewModel.class, (Provider) supportViewModelProvider).put(feestructure.FeeReminderViewModel.class, (Provider) feeReminderViewModelProvider).put(feestructure.FeeSummaryViewModel.class, (Provider) feeSummaryViewModelProvider).put(feestructure.FeeStructureViewModel.class, (Provider) feeStructureRepo).put(campaigns.CampaignViewModel.class, (Provider) campaignViewModelProvider)
                    .put(batchcontent.BatchContentViewModel.class, (Provider) batchContentViewModelProvider).put(login.LoginOptionsViewModel.class, (Provider) loginOptionsViewModelProvider).put(ConversationListViewModel.class, (Provider) conversationListViewModelProvider).put(diary.DiaryViewModel.class, (Provider) diaryViewModelProvider).put(FreeTestViewModel.class, (Provider) freeTestViewModelProvider)
                    .put(library.LibraryViewModel.class, (Provider) libraryViewModelProvider).put(library.LibraryFolderViewModel.class, (Provider) libraryFolderViewModelProvider).put(schedule.ScheduleViewModel.class, (Provider) scheduleViewModelProvider).put(leaderboard.LeaderboardViewModel.class, (Provider) leaderboardViewModelProvider)
                    .put(inbox.InboxViewModel.class, (Provider) inboxViewModelProvider).put(profile.ProfileEditViewModel.class, (Provider) profileEditViewModelProvider).put(profile.ProfileViewModel.class, (Provider) profileViewModelProvider).build();
        }

        /**
         * Forwards to injectStructureInstallmentsActivity; the filled activity is not returned to
         * the caller.
         */
        @Override
        public void inject(StructureInstallmentsActivity activity) {
            injectStructureInstallmentsActivity(activity);
        }

        @Override
        public void inject(UnpaidFragment fragment) {
            injectUnpaidFragment(fragment);
        }

        /**
         * Forwards to injectRecipientDetailsActivity and ignores the returned reference.
         */
        @Override
        public void inject(RecipientDetailsActivity activity) {
            injectRecipientDetailsActivity(activity);
        }

        @Override
        public void inject(PaymentStudentsFragment fragment) {
            injectPaymentStudentsFragment(fragment);
        }

        /**
         * Sets the fragment's factory first, then its MarkAttendancePresenter, taken from
         * markAttendancePresenterProvider.
         */
        public final AttendanceFragment injectAttendanceFragment(AttendanceFragment fragment) {
            core.BaseFragmentInjector.injectViewModelFactory(fragment, createViewModelFactory());
            markattendance.AttendanceFragmentInjector.injectPresenter(fragment, markAttendancePresenterProvider.get());
            return fragment;
        }

        /**
         * CreateCoupon goes through core.BaseActivityInjector like the activities, so it receives
         * the data manager, context and factory before its CreateCouponPresenter.
         */
        public final CreateCoupon injectCreateCoupon(CreateCoupon coupon) {
            core.BaseActivityInjector.injectDataManager(coupon, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(coupon, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(coupon, createViewModelFactory());
            coupons.CreateCouponInjector.injectPresenter(coupon, createCouponPresenterProvider.get());
            return coupon;
        }

        /**
         * Receives only the three base activity fields and no presenter.
         */
        public final LoginBottomSheetActivity injectLoginBottomSheetActivity(LoginBottomSheetActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            return activity;
        }

        /**
         * Uses the standard activity sequence, then stores the FiltersPresenter obtained from
         * popertiesRepo through ShowAllFiltersActivityInjector.
         */
        public final ShowAllFiltersActivity injectShowAllFiltersActivity(ShowAllFiltersActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            ShowAllFiltersActivityInjector.injectPresenter(activity, popertiesRepo.get());
            return activity;
        }

        /**
         * Builds a new PhoneUtil on every call from the Application held by appComponent, which
         * passes through internal.Checks.checkNotNull first. No instance is kept on this
         * component.
         */
        public final app.utils.PhoneUtil createHelperInstance() {
            return new app.utils.PhoneUtil(internal.Checks.checkNotNull(appComponent.getApplication()));
        }

        @Override
        public void inject(OfflineDownloadActivity activity) {
            injectOfflineDownloadActivity(activity);
        }

        @Override
        public void inject(GlobalFolderStructureFragment fragment) {
            injectGlobalFolderStructureFragment(fragment);
        }

        @Override
        public void inject(FeeStructureActivity activity) {
            injectFeeStructureActivity(activity);
        }

        @Override
        public void inject(SelectActivity activity) {
            injectSelectActivity(activity);
        }

        /**
         * Fills any BaseActivity with only the three shared fields, the same first three steps
         * that every activity helper here performs.
         */
        public final BaseActivity injectBaseActivity(BaseActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            return activity;
        }

        /**
         * Uses the standard activity sequence and ends with a CreateEventPresenter from
         * createEventPresenterProvider.
         */
        public final CreateEventActivity injectCreateEventActivity(CreateEventActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            createevent.CreateEventActivityInjector.injectPresenter(activity, createEventPresenterProvider.get());
            return activity;
        }

        /**
         * Gives the fragment only its ViewModelFactory; it receives no presenter.
         */
        public final LoginSignupFragment injectLoginSignupFragment(LoginSignupFragment fragment) {
            core.BaseFragmentInjector.injectViewModelFactory(fragment, createViewModelFactory());
            return fragment;
        }

        /**
         * Unlike injectSignupActivity, this helper for the V2 sign-up screen stores no presenter
         * and sets only the three base activity fields.
         */
        public final SignUpActivityV2 injectSignUpActivityV2(SignUpActivityV2 v) {
            core.BaseActivityInjector.injectDataManager(v, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(v, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(v, createViewModelFactory());
            return v;
        }

        /**
         * Constructs a new ProfileViewModel on each call rather than going through
         * profileViewModelProvider. It takes its arguments in this order:
         * createBaseActivityComponent(), the data manager, a scheduler from SchedulerModule and a
         * context from ContextModule.
         */
        public final profile.ProfileViewModel createProfileViewModel() {
            return new profile.ProfileViewModel(createBaseActivityComponent(), internal.Checks.checkNotNull(appComponent.getDataManager()), modules.SchedulerModule.provide(activityModule), ContextModule.provide(activityModule));
        }

        /**
         * Forwards to injectCreateGroupActivity, which also sets a group-creation presenter.
         */
        @Override
        public void inject(CreateGroupActivity activity) {
            injectCreateGroupActivity(activity);
        }

        @Override
        public void inject(CreditInfoActivity activity) {
            injectCreditInfoActivity(activity);
        }

        /**
         * Forwards to injectCouponShare; the coupon screens are filled through the same helper
         * style as the activities.
         */
        @Override
        public void inject(CouponShare share) {
            injectCouponShare(share);
        }

        @Override
        public void inject(SignupActivity activity) {
            injectSignupActivity(activity);
        }

        /**
         * Sets only the three base activity fields, so BatchDetailsActivity obtains its ViewModels
         * through the injected factory rather than through a presenter.
         */
        public final BatchDetailsActivity injectBatchDetailsActivity(BatchDetailsActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            return activity;
        }

        /**
         * Uses the standard activity sequence, then stores the presenter from
         * createGroupPresenterProvider.
         */
        public final CreateGroupActivity injectCreateGroupActivity(CreateGroupActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            creategroup.CreateGroupActivityInjector.injectPresenter(activity, createGroupPresenterProvider.get());
            return activity;
        }

        /**
         * Uses the standard activity sequence, then stores the presenter from
         * multiItemSelectPresenterProvider.
         */
        public final MultiItemSelectActivity injectMultiItemSelectActivity(MultiItemSelectActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            multiselect.MultiItemSelectActivityInjector.injectPresenter(activity, multiItemSelectPresenterProvider.get());
            return activity;
        }

        /**
         * Uses the standard activity sequence, then stores the presenter from
         * signUpTypePresenterProvider.
         */
        public final SignUpTypeActivity injectSignUpTypeActivity(SignUpTypeActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            signuptype.SignUpTypeActivityInjector.injectPresenter(activity, signUpTypePresenterProvider.get());
            return activity;
        }

        /**
         * Wraps a newly built map on every call, so two screens injected one after the other hold
         * different factory objects backed by the same provider fields. For example, injecting an
         * AttendanceActivity builds one map with 61 entries.
         */
        public final ViewModelFactory createViewModelFactory() {
            return new ViewModelFactory(createViewModelMap());
        }

        /**
         * Forwards to injectCourseUpdatesFragment and ignores its return value.
         */
        @Override
        public void inject(CourseUpdatesFragment fragment) {
            injectCourseUpdatesFragment(fragment);
        }

        @Override
        public void inject(StoreCommonWebViewFragment fragment) {
            injectStoreCommonWebViewFragment(fragment);
        }

        @Override
        public void inject(AnnouncementPreviewActivity activity) {
            injectAnnouncementPreviewActivity(activity);
        }

        @Override
        public void inject(AddHomeworkActivity activity) {
            injectAddHomeworkActivity(activity);
        }

        /**
         * Sets only the factory, so this fragment gets its ViewModels from the map and receives no
         * presenter.
         */
        public final BatchDetailsTestsFragment injectBatchDetailsTestsFragment(BatchDetailsTestsFragment fragment) {
            core.BaseFragmentInjector.injectViewModelFactory(fragment, createViewModelFactory());
            return fragment;
        }

        /**
         * Uses the standard activity sequence, then stores the presenter from
         * createMessagePresenterProvider.
         */
        public final CreateMessageActivity injectCreateMessageActivity(CreateMessageActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            composemessage.CreateMessageActivityInjector.injectPresenter(activity, createMessagePresenterProvider.get());
            return activity;
        }

        /**
         * Receives the three base activity fields and no presenter.
         */
        public final MyVideosActivity injectMyVideosActivity(MyVideosActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            return activity;
        }

        /**
         * Uses the standard activity sequence, then stores the presenter from loginProvider
         * through signups.SignUpsActivityInjector.
         */
        public final SignUpsActivity injectSignUpsActivity(SignUpsActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            signups.SignUpsActivityInjector.injectPresenter(activity, loginProvider.get());
            return activity;
        }

        /**
         * Builds a new ProfileEditViewModel on each call, with the same four arguments in the same
         * order as createProfileViewModel.
         */
        public final profile.ProfileEditViewModel createProfileEditViewModel() {
            return new profile.ProfileEditViewModel(createBaseActivityComponent(), internal.Checks.checkNotNull(appComponent.getDataManager()), modules.SchedulerModule.provide(activityModule), ContextModule.provide(activityModule));
        }

        /**
         * Forwards to injectInfoFragment and ignores its return value.
         */
        @Override
        public void inject(InfoFragment fragment) {
            injectInfoFragment(fragment);
        }

        @Override
        public void inject(OnlineOverviewFragment fragment) {
            injectOnlineOverviewFragment(fragment);
        }

        @Override
        public void inject(AddStudentFromContactsActivity activity) {
            injectAddStudentFromContactsActivity(activity);
        }

        @Override
        public void inject(AddEnquiryActivity activity) {
            injectAddEnquiryActivity(activity);
        }

        /**
         * Sets the factory first and then the presenter from batchInfoPresenterProvider, matching
         * the fragment order used by injectAttendanceFragment.
         */
        public final BatchInfoFragment injectBatchInfoFragment(BatchInfoFragment fragment) {
            core.BaseFragmentInjector.injectViewModelFactory(fragment, createViewModelFactory());
            batchinfo.BatchInfoFragmentInjector.injectPresenter(fragment, batchInfoPresenterProvider.get());
            return fragment;
        }

        /**
         * Uses the standard activity sequence, then stores the presenter from
         * createNotificationsPresenterProvider.
         */
        public final CreateNotificationsActivity injectCreateNotificationsActivity(CreateNotificationsActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            createnotification.CreateNotificationsActivityInjector.injectPresenter(activity, createNotificationsPresenterProvider.get());
            return activity;
        }

        /**
         * Uses the standard activity sequence, then stores what batchesRepo.get() returns, passing
         * it as the presenter through notificationdetail.NotificationDetailActivityInjector.
         */
        public final NotificationDetailActivity injectNotificationDetailActivity(NotificationDetailActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            notificationdetail.NotificationDetailActivityInjector.injectPresenter(activity, batchesRepo.get());
            return activity;
        }

        /**
         * Unlike injectSignUpActivityV2, this helper adds a presenter from signupPresenterProvider
         * after the three base fields.
         */
        public final SignupActivity injectSignupActivity(SignupActivity activity) {
            core.BaseActivityInjector.injectDataManager(activity, internal.Checks.checkNotNull(appComponent.getDataManager()));
            core.BaseActivityInjector.injectContext(activity, ContextModule.provide(activityModule));
            core.BaseActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            signup.SignupActivityInjector.injectPresenter(activity, signupPresenterProvider.get());
            return activity;
        }

        /**
         * Forwards to injectCouponHelp and ignores its return value.
         */
        @Override
        public void inject(CouponHelp help) {
            injectCouponHelp(help);
        }

        @Override
        public void inject(UpcomingFragment fragment) {
            injectUpcomingFragment(fragment);
        }

        @Override
        public void inject(CounsellingActivity activity) {
            injectCounsellingActivity(activity);
        }

        /**
         * Forwards to injectTestReportActivity and ignores its return value.
         */
        @Override
        public void inject(TestReportActivity activity) {
            injectTestReportActivity(activity);
        }

        /**
         * Sets the factory and then the presenter from batchProgressPresenterProvider. Like the
         * other fragment helpers, it stores no data manager or context.
         */
        public final BatchProgressFragment injectBatchProgressFragment(BatchProgressFragment fragment) {
            core.BaseFragmentInjector.injectViewModelFactory(fragment, createViewModelFactory());
            batchprogress.BatchProgressFragmentInjector.injectPresenter(fragment, batchProgressPresenterProvider.get());
            return fragment;
        }
    }
}
