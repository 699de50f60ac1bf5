/*
 * Connects activities and fragments to the objects they depend on, through javax.inject.Provider
 * fields held by the nested AppComponentImpl. initialize fills those providers from an AppModule
 * and an AppComponent2. It builds the shared inputs first (data manager, scheduler provider,
 * application, composite disposable, base presenter), then the view-model and presenter factories
 * that take them as inputs. Each AppComponent inject override forwards to an injectX helper that
 * writes into the instance it is given, usually setting base-class members first and then a
 * screen-specific presenter read with .get(). The DataManager, scheduler provider and similar
 * values are not taken from providers but fetched from appComponent and activityModule on every
 * injection. Presenter providers are only read at injection time, so initialize must have assigned
 * them before the matching inject call runs.
 */
package di;

import banners.BannersPresenter;

import couponlist.CouponListViewModel;

import onboarding.OnboardingViewModel;
import co.valmera.app.ui.common.aboutus.CommonWebViewActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowPresenterImpl;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowPresenterImpl_Factory;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowView;
import co.valmera.app.ui.common.counselling.CounsellingActivity;
import co.valmera.app.ui.common.edituserprofile.EditUserProfile;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;
import co.valmera.app.ui.common.liveStream.LiveStreamContentFragment;
import co.valmera.app.ui.common.loginV2.OtpFragment;
import co.valmera.app.ui.common.notifications.details.NotificationDetailActivity;
import co.valmera.app.ui.common.registrationtutor.AfterTutorSignupActivity;
import co.valmera.app.ui.common.userprofile.performancefragment.childfragment.PerformanceChildFragment;
import co.valmera.app.ui.common.utils.dialogs.DatePickerDialogFragment;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;
import co.valmera.app.ui.common.videostore.batchdetail.content.ContentFragment;
import co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity;
import co.valmera.app.ui.common.videostore.editCourse.EditCourseActivity;
import co.valmera.app.ui.common.videostore.editCourse.subcategorySelection.MultiItemSelectActivity;
import co.valmera.app.ui.student.cms.report.TestReportActivity;
import co.valmera.app.ui.student.cms.taketest.TestTakingActivity;
import co.valmera.app.ui.student.peerchallenge.PeerChallengeWebViewActivity;
import co.valmera.app.ui.tutor.batchTimings.BatchTimingActivity;
import co.valmera.app.ui.tutor.batchdetails.attendance.TutorAttendanceFragment;
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity;
import co.valmera.app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity;
import co.valmera.app.ui.tutor.batchdetails.students.BatchStudentFragment;
import co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails;
import co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType;
import co.valmera.app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails;
import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;
import co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity;
import co.valmera.app.ui.tutor.grow.common.PostersFragment;
import co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity;
import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity;
import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment;

import performancemvp.PerformanceChildPresenter;
import performancemvp.PerformanceChildView;

import gallery.GalleryViewModel;

import dashboard.DashboardViewModel;

import modules.AppModule;
import modules.AppModule_ProvideAnnouncementsPresenterFactory;
import modules.AppModule_ProvideChatWindowPresenterFactory;
import modules.AppModule_ProvideExamsPresenterFactory;
import modules.AppModule_ProvideFirebaseMessagingFactory;
import modules.AppModule_ProvideGroupsPresenterFactory;
import modules.AppModule_ProvideInvitesPresenterFactory;
import modules.AppModule_ProvideProfilePresenterFactory;
import modules.AppModule_ProvideSchedulerProviderFactory;
import modules.AppModule_ProvideSearchPresenterFactory;
import modules.AppModule_ProvideSignUpPresenterFactory;
import modules.AppModule_ProvideTestPerformancePresenterFactory;

import courses.CoursesViewModel;

import javax.inject.Provider;

import library.LibraryViewModel;

import resources.ResourcesViewModel;

import homework.HomeworkViewModel;
import homework.HomeworkViewModel_Factory;

import app.videostore.ContentPresenter;
import contentmvp.ContentView;

import basemvp.CommonViewModel_Factory;

import messaging.MessageThreadPresenter;
import messaging.MessagingView;

import groups.GroupsView;
import groups.GroupsPresenter;

import studentprofile.StudentProfileViewModel_Factory;

import students.StudentsViewModel;

import createtestmvp.CreateTestView;

/**
 * Container for AppComponentImpl; all wiring state and behaviour sit in the nested class.
 */
public final class DaggerAppComponent {

    /**
     * Implements AppComponent with one Provider field per injectable presenter or view model, plus
     * injectX helpers that fill a given screen in place and return that same instance. The public
     * inject overrides are the entry points and only delegate to the helpers. The two final fields
     * appComponent and activityModule are read by every helper for values that no provider caches,
     * so both must be set before any helper runs.
     */
    public static final class AppComponentImpl implements AppComponent {
        /**
         * Provider fields are plain mutable references. Each stays null until initialize assigns
         * it, so a read before initialize gets null, and calling .get() on it throws
         * NullPointerException.
         */
        public Provider<CouponListViewModel> couponListViewModelProvider;
        public Provider<GroupsPresenter<GroupsView>> groupsPresenterProvider;
        public Provider<GalleryViewModel> galleryViewModelProvider;
        /**
         * Implementation-typed half of a pair with createBatchPresenterProvider. The Impl factory
         * is stored here and then handed to the module's create-batch method, whose wrapped result
         * becomes the interface-typed provider.
         */
        public Provider<co.valmera.app.ui.tutor.createbatch.CreateBatchPresenterImpl<createbatchmvp.CreateBatchView>> createBatchPresenterImplProvider;
        public Provider<PerformanceChildPresenter<PerformanceChildView>> performanceChildPresenterProvider;
        public Provider<OnboardingViewModel> onboardingViewModelProvider;
        /**
         * Interface-typed provider for create-batch. Injectors read this field rather than the
         * Impl provider above, so swapping the implementation only touches the module method and
         * initialize.
         */
        public Provider<createbatchmvp.CreateBatchPresenter<createbatchmvp.CreateBatchView>> createBatchPresenterProvider;
        public Provider<ContentPresenter<ContentView>> contentPresenterProvider;
        public Provider<timeline.TimelinePresenter<timeline.TimelineView>> timelinePresenterProvider;
        /**
         * Assigned in initialize just before dashboardViewModelProvider, which takes it as an
         * input, so that assignment has to stay ahead of the dashboard factory.
         */
        public Provider<basemvp.BaseViewModel> baseViewModelProvider;
        public Provider<co.valmera.app.ui.tutor.createtest.CreateTestPresenterImpl<CreateTestView>> createTestPresenterImplProvider;
        public Provider<DashboardViewModel> dashboardViewModelProvider;
        public Provider<createtestmvp.CreateTestPresenter<CreateTestView>> createTestPresenterProvider;
        public Provider<certificates.CertificatesPresenter<certificates.CertificatesView>> certificatesPresenterProvider;
        public Provider<batches.BatchesViewModel> batchesViewModelProvider;
        public Provider<co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoPresenterImpl<batchinfomvp.BatchInfoView>> batchInfoPresenterImplProvider;
        public Provider<StudentsViewModel> studentsViewModelProvider;
        public Provider<batchinfomvp.BatchInfoPresenter<batchinfomvp.BatchInfoView>> batchInfoPresenterProvider;
        public Provider<BannersPresenter<banners.BannersView>> bannersPresenterProvider;
        public Provider<permissions.PermissionsPresenter<permissions.PermissionsView>> permissionsPresenterProvider;
        public Provider<ResourcesViewModel> resourcesViewModelProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordPresenterImpl<feerecordmvp.FeeRecordView>> feeRecordPresenterImplProvider;
        public Provider<CoursesViewModel> coursesViewModelProvider;
        public Provider<feerecordmvp.FeeRecordPresenter<feerecordmvp.FeeRecordView>> feeRecordPresenterProvider;
        public Provider<taxdetailsmvp.TaxDetailsPresenter<taxdetailsmvp.TaxDetailsView>> taxDetailsPresenterProvider;
        public Provider<catalog.CatalogViewModel> catalogViewModelProvider;
        public Provider<co.valmera.app.ui.tutor.home.chatslist.ChatsListPresenterImpl<chatslistmvp.ChatsListView>> chatsListPresenterImplProvider;
        public Provider<catalog.CatalogDetailViewModel> catalogDetailViewModelProvider;
        public Provider<chatslistmvp.ChatsListPresenter<chatslistmvp.ChatsListView>> chatsListPresenterProvider;
        public Provider<fees.FeesViewModel> feesViewModelProvider;
        public Provider<co.valmera.app.ui.tutor.attendance.AttendancePresenterImpl<attendancemvp.AttendanceView>> attendancePresenterImplProvider;
        public Provider<fees.FeeReminderViewModel> feeReminderViewModelProvider;
        public Provider<attendancemvp.AttendancePresenter<attendancemvp.AttendanceView>> attendancePresenterProvider;
        public Provider<fees.FeeSettingsViewModel> feeSettingsViewModelProvider;
        public Provider<ChatWindowPresenterImpl<ChatWindowView>> chatWindowPresenterImplProvider;
        /**
         * Uses Object as its view type parameter, as do alertsPresenterProvider and
         * testReportPresenterProvider, whereas most presenter providers name a concrete view
         * interface.
         */
        public Provider<streams.StreamsPresenter<Object>> streamsPresenterProvider;
        public Provider<payments.PaymentsViewModel> paymentsViewModelProvider;
        public Provider<co.valmera.app.ui.common.chat.chatwindow.ChatWindowPresenter<ChatWindowView>> chatWindowPresenterProvider;
        public Provider<LibraryViewModel> libraryViewModelProvider;
        public Provider<announcements.AnnouncementsPresenterImpl<announcements.AnnouncementsView>> announcementsPresenterImplProvider;
        public Provider<categories.CategoriesPresenter<categories.CategoriesView>> categoriesPresenterProvider;
        public Provider<alerts.AlertsPresenter<Object>> alertsPresenterProvider;
        public Provider<roster.RosterPresenter<roster.RosterView>> rosterPresenterProvider;
        public Provider<testperformancemvp.TestPerformancePresenter<testperformancemvp.TestPerformanceView>> testPerformancePresenterProvider;
        public Provider<counsellingmvp.CounsellingPresenter<app.counselling.CounsellingView>> counsellingPresenterProvider;
        /**
         * Backed in initialize by a GetDataManagerProvider over the AppComponent2 argument. It is
         * assigned first because most later factories take it as an input.
         */
        public Provider<data.DataManager> dataManagerProvider;
        public Provider<marks.MarksPresenter<marks.MarksView>> marksPresenterProvider;
        public Provider<feestructuremvp.FeeStructurePresenter<feestructuremvp.FeeStructureView>> feeStructurePresenterProvider;
        public Provider<curriculum.CurriculumPresenter<curriculum.CurriculumView>> curriculumPresenterProvider;
        public Provider<userdetails.UserDetailsPresenter<userdetails.UserDetailsView>> userDetailsPresenterProvider;
        public Provider<leads.LeadsPresenter<leads.LeadsView>> leadsPresenterProvider;
        public Provider<webpage.WebPagePresenter<webpage.WebPageView>> webPagePresenterProvider;
        public Provider<couponcoursemvp.CouponCourseDetailsPresenter<couponcoursemvp.CouponCourseDetailsView>> couponCourseDetailsPresenterProvider;
        public Provider<notice.NoticeViewModel> noticeViewModelProvider;
        public Provider<settings.AccountViewModel> accountViewModelProvider;
        public Provider<syllabus.SyllabusPresenter<syllabus.SyllabusView>> syllabusPresenterProvider;
        public Provider<transactions.TransactionsPresenter<transactions.TransactionsView>> transactionsPresenterProvider;
        public Provider<testtakingmvp.TestTakingPresenter<testtakingmvp.TestTakingView>> testTakingPresenterProvider;
        public Provider<MessageThreadPresenter<MessagingView>> messageThreadPresenterProvider;
        public Provider<structures.StructurePresenter<structures.StructureView>> structurePresenterProvider;
        public Provider<store.StoreViewModel> storeViewModelProvider;
        public Provider<co.valmera.app.ui.tutor.createbatch.batchupdate.BatchUpdatePresenterImpl<batchupdatemvp.BatchUpdateView>> batchUpdatePresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidPresenterImpl<unpaidmvp.UnpaidView>> unpaidPresenterImplProvider;
        public Provider<co.valmera.app.ui.student.cms.instructions.InstructionsPresenterImpl<instructionsmvp.InstructionsView>> instructionsPresenterImplProvider;
        public Provider<messaging.MessageListPresenter<MessagingView>> messageListPresenterProvider;
        public Provider<structures.StructureListPresenter<structures.StructureView>> structureListPresenterProvider;
        public Provider<HomeworkViewModel> homeworkViewModelProvider;
        public Provider<feedback.FeedbackPresenter<feedback.FeedbackView>> feedbackPresenterProvider;
        public Provider<batchupdatemvp.BatchUpdatePresenter<batchupdatemvp.BatchUpdateView>> batchUpdatePresenterProvider;
        public Provider<unpaidmvp.UnpaidPresenter<unpaidmvp.UnpaidView>> unpaidPresenterProvider;
        public Provider<instructionsmvp.InstructionsPresenter<instructionsmvp.InstructionsView>> instructionsPresenterProvider;
        public Provider<contacts.ContactsPresenter<contacts.ContactsView>> contactsPresenterProvider;
        public Provider<staff.StaffPresenter<staff.StaffView>> staffPresenterProvider;
        public Provider<live.LiveViewModel> liveViewModelProvider;
        public Provider<co.valmera.app.ui.common.signup.SignUpPresenterImpl<signupmvp.SignUpView>> signUpPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.attendance.viewmark.ViewMarkPresenterImpl<viewmarkmvp.ViewMarkView>> viewMarkPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.feerecord.installments.InstallmentsPresenterImpl<installmentsmvp.InstallmentsView>> installmentsPresenterImplProvider;
        public Provider<testreportmvp.TestReportPresenter<Object>> testReportPresenterProvider;
        public Provider<teststats.TestStatsPresenter<teststats.TestStatsView>> testStatsPresenterProvider;
        /**
         * Parent component read directly by the helpers: each injection calls getDataManager on
         * it, and basePresenter also calls getApplication, instead of going through the provider
         * fields.
         */
        public final AppComponent2 appComponent;
        /**
         * Module whose provide methods the helpers and presenter builders call directly for the
         * scheduler provider, composite disposable and Firebase messaging instances on every
         * injection or build.
         */
        public final AppModule activityModule;

        /**
         * Fills a TaxDetailsActivity in place and returns the same object. It sets the
         * base-activity members (DataManager, scheduler provider, view-model factory), then the
         * presenter from taxDetailsPresenterProvider, which must already hold a value because
         * .get() is called on it here.
         */
        public final TaxDetailsActivity injectTaxDetailsActivity(TaxDetailsActivity activity) {
            // The DataManager is appComponent.getDataManager() passed through wt.b_2.c. Every
            // helper and presenter builder in this class that needs a DataManager uses this same
            // expression.
            basemvp.BaseActivity_MembersInjector.injectDataManager(activity, wt.b_2.c(appComponent.getDataManager()));
            // The scheduler provider comes from calling the module method directly, not from
            // schedulerProviderProvider, so each injection makes its own call.
            basemvp.BaseActivity_MembersInjector.injectSchedulerProvider(activity, AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule));
            // viewModelFactory() is called once per injection, and its result goes straight to the
            // base injector.
            basemvp.BaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            taxdetailsmvp.TaxDetailsActivity_MembersInjector.injectPresenter(activity, taxDetailsPresenterProvider.get());
            return activity;
        }

        /**
         * AppComponent entry point. It forwards to the helper and drops the return value, because
         * the helper changes the passed activity itself.
         */
        @Override
        public void inject(CourseResellPermissionsActivity activity) {
            injectCourseResellPermissionsActivity(activity);
        }

        /**
         * Entry point that forwards to the matching helper; the returned reference is the argument
         * itself and is not needed.
         */
        @Override
        public void inject(AfterTutorSignupActivity activity) {
            injectAfterTutorSignupActivity(activity);
        }

        /**
         * Forwards to injectCommonWebViewActivity; the caller sees the effects on the activity it
         * passed in.
         */
        @Override
        public void inject(CommonWebViewActivity activity) {
            injectCommonWebViewActivity(activity);
        }

        /**
         * Delegating entry point for OnlineBatchDetailActivity, with the same in-place contract as
         * the other overrides.
         */
        @Override
        public void inject(OnlineBatchDetailActivity activity) {
            injectOnlineBatchDetailActivity(activity);
        }

        /**
         * Builds a fresh co.valmera.app.ui.base.BasePresenter on every call, so callers never
         * share an instance. The five inputs are the DataManager and Application from appComponent
         * (each through wt.b_2.c) and the scheduler provider, Firebase messaging and composite
         * disposable from the module. This is a different type from basemvp.BasePresenter, which
         * initialize reaches through BasePresenter_Factory, so changing one constructor does not
         * affect the other.
         */
        public final co.valmera.app.ui.base.BasePresenter basePresenter() {
            return new co.valmera.app.ui.base.BasePresenter(wt.b_2.c(appComponent.getDataManager()), AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule), wt.b_2.c(appComponent.getApplication()), AppModule_ProvideFirebaseMessagingFactory.provideFirebaseMessaging(activityModule),
                    modules.AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(activityModule));
        }

        /**
         * Fragments get only the view-model factory from the base-fragment injector, with no
         * DataManager or scheduler provider, and then their presenter from
         * contentPresenterProvider.
         */
        public final ContentFragment injectContentFragment(ContentFragment fragment) {
            basemvp.BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            contentmvp.ContentFragment_MembersInjector.injectPresenter(fragment, contentPresenterProvider.get());
            return fragment;
        }

        /**
         * Sets the base-activity members, then passes a DataManager, composite disposable and
         * scheduler provider again through the activity's own injector, and sets no presenter.
         * Each value comes from a separate call, so the subclass injector gets the result of a
         * second getDataManager and a second module call, not the exact objects handed to the base
         * injector.
         */
        public final EzCreditSchemesActivity injectEzCreditSchemesActivity(EzCreditSchemesActivity activity) {
            basemvp.BaseActivity_MembersInjector.injectDataManager(activity, wt.b_2.c(appComponent.getDataManager()));
            basemvp.BaseActivity_MembersInjector.injectSchedulerProvider(activity, AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule));
            basemvp.BaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            ezcredit.EzCreditSchemesActivity_MembersInjector.injectDataManager(activity, wt.b_2.c(appComponent.getDataManager()));
            ezcredit.EzCreditSchemesActivity_MembersInjector.injectCompositeDisposable(activity, modules.AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(activityModule));
            ezcredit.EzCreditSchemesActivity_MembersInjector.injectSchedulerProvider(activity, AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule));
            return activity;
        }

        /**
         * Same shape as injectEzCreditSchemesActivity: base members first, then a DataManager,
         * composite disposable and scheduler provider through the screen's own injector, each from
         * its own call.
         */
        public final PeerChallengeWebViewActivity injectPeerChallengeWebViewActivity(PeerChallengeWebViewActivity activity) {
            basemvp.BaseActivity_MembersInjector.injectDataManager(activity, wt.b_2.c(appComponent.getDataManager()));
            basemvp.BaseActivity_MembersInjector.injectSchedulerProvider(activity, AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule));
            basemvp.BaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            peerchallenge.PeerChallengeWebViewActivity_MembersInjector.injectDataManager(activity, wt.b_2.c(appComponent.getDataManager()));
            peerchallenge.PeerChallengeWebViewActivity_MembersInjector.injectCompositeDisposable(activity, modules.AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(activityModule));
            peerchallenge.PeerChallengeWebViewActivity_MembersInjector.injectSchedulerProvider(activity, AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule));
            return activity;
        }

        /**
         * testPerformancePresenterProvider is assigned in initialize from the module's
         * test-performance method wrapped by wt.a_2.a, so this helper works only after initialize
         * has run.
         */
        public final TestPerformanceActivity injectTestPerformanceActivity(TestPerformanceActivity activity) {
            basemvp.BaseActivity_MembersInjector.injectDataManager(activity, wt.b_2.c(appComponent.getDataManager()));
            basemvp.BaseActivity_MembersInjector.injectSchedulerProvider(activity, AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule));
            basemvp.BaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            testperformancemvp.TestPerformanceActivity_MembersInjector.injectPresenter(activity, testPerformancePresenterProvider.get());
            return activity;
        }

        /**
         * Entry point for BatchStudentFragment; it delegates and discards the returned fragment.
         */
        @Override
        public void inject(BatchStudentFragment fragment) {
            injectBatchStudentFragment(fragment);
        }

        /**
         * Forwards AllBatchesActivity to its helper, which fills the activity in place.
         */
        @Override
        public void inject(AllBatchesActivity activity) {
            injectAllBatchesActivity(activity);
        }

        /**
         * Entry point for EnquiryDetailsFragment, forwarding without further work.
         */
        @Override
        public void inject(EnquiryDetailsFragment fragment) {
            injectEnquiryDetailsFragment(fragment);
        }

        /**
         * Forwards YTPlayerActivity to its helper; nothing is returned to the caller.
         */
        @Override
        public void inject(YTPlayerActivity activity) {
            injectYTPlayerActivity(activity);
        }

        /**
         * Returns a new StorePresenter on every call, built from the DataManager and the module's
         * scheduler provider and composite disposable. Nothing caches it, unlike
         * storeViewModelProvider, which initialize assigns.
         */
        public final store.StorePresenter<store.StoreView> storePresenter() {
            return new store.StorePresenter<>(wt.b_2.c(appComponent.getDataManager()), AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule), modules.AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(activityModule));
        }

        /**
         * Base-activity members first, then the presenter from counsellingPresenterProvider; the
         * helper returns the same activity it received.
         */
        public final CounsellingActivity injectCounsellingActivity(CounsellingActivity activity) {
            basemvp.BaseActivity_MembersInjector.injectDataManager(activity, wt.b_2.c(appComponent.getDataManager()));
            basemvp.BaseActivity_MembersInjector.injectSchedulerProvider(activity, AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule));
            basemvp.BaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            counsellingmvp.CounsellingActivity_MembersInjector.injectPresenter(activity, counsellingPresenterProvider.get());
            return activity;
        }

        /**
         * Base members, then the presenter from feeRecordPresenterProvider, which initialize
         * builds from FeeRecordPresenterImpl_Factory through the module's fee-record method.
         */
        public final FeeRecordActivity injectFeeRecordActivity(FeeRecordActivity activity) {
            basemvp.BaseActivity_MembersInjector.injectDataManager(activity, wt.b_2.c(appComponent.getDataManager()));
            basemvp.BaseActivity_MembersInjector.injectSchedulerProvider(activity, AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule));
            basemvp.BaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            feerecordmvp.FeeRecordActivity_MembersInjector.injectPresenter(activity, feeRecordPresenterProvider.get());
            return activity;
        }

        /**
         * Fragment pattern: the view-model factory from the base-fragment injector, then the
         * presenter from performanceChildPresenterProvider.
         */
        public final PerformanceChildFragment injectPerformanceChildFragment(PerformanceChildFragment fragment) {
            basemvp.BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            performancemvp.PerformanceChildFragment_MembersInjector.injectPresenter(fragment, performanceChildPresenterProvider.get());
            return fragment;
        }

        /**
         * Base members, then the presenter from testReportPresenterProvider, whose view type
         * parameter is Object.
         */
        public final TestReportActivity injectTestReportActivity(TestReportActivity activity) {
            basemvp.BaseActivity_MembersInjector.injectDataManager(activity, wt.b_2.c(appComponent.getDataManager()));
            basemvp.BaseActivity_MembersInjector.injectSchedulerProvider(activity, AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule));
            basemvp.BaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            testreportmvp.TestReportActivity_MembersInjector.injectPresenter(activity, testReportPresenterProvider.get());
            return activity;
        }

        /**
         * Entry point for EditUserProfile, delegating to the helper that mutates the passed
         * profile.
         */
        @Override
        public void inject(EditUserProfile profile) {
            injectEditUserProfile(profile);
        }

        /**
         * Forwards OtpFragment to its helper; the return value is not used.
         */
        @Override
        public void inject(OtpFragment fragment) {
            injectOtpFragment(fragment);
        }

        /**
         * Delegates NotificationDetailActivity injection to its helper.
         */
        @Override
        public void inject(NotificationDetailActivity activity) {
            injectNotificationDetailActivity(activity);
        }

        /**
         * Forwards LiveStreamContentFragment; like the other overrides, it relies on in-place
         * mutation.
         */
        @Override
        public void inject(LiveStreamContentFragment fragment) {
            injectLiveStreamContentFragment(fragment);
        }

        /**
         * Creates a new CommentsPresenter on every call from the same three inputs as
         * storePresenter; no provider field holds it.
         */
        public final comments.CommentsPresenter<comments.CommentsView> commentsPresenter() {
            return new comments.CommentsPresenter<>(wt.b_2.c(appComponent.getDataManager()), AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule), modules.AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(activityModule));
        }

        /**
         * Same base-then-presenter order as the activity helpers, applied to CouponCourseDetails;
         * the presenter comes from couponCourseDetailsPresenterProvider.
         */
        public final CouponCourseDetails injectCouponCourseDetails(CouponCourseDetails details) {
            basemvp.BaseActivity_MembersInjector.injectDataManager(details, wt.b_2.c(appComponent.getDataManager()));
            basemvp.BaseActivity_MembersInjector.injectSchedulerProvider(details, AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule));
            basemvp.BaseActivity_MembersInjector.injectViewModelFactory(details, viewModelFactory());
            couponcoursemvp.CouponCourseDetails_MembersInjector.injectPresenter(details, couponCourseDetailsPresenterProvider.get());
            return details;
        }

        /**
         * Base members, then the presenter from feeStructurePresenterProvider.
         */
        public final FeeStructureActivity injectFeeStructureActivity(FeeStructureActivity activity) {
            basemvp.BaseActivity_MembersInjector.injectDataManager(activity, wt.b_2.c(appComponent.getDataManager()));
            basemvp.BaseActivity_MembersInjector.injectSchedulerProvider(activity, AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule));
            basemvp.BaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            feestructuremvp.FeeStructureActivity_MembersInjector.injectPresenter(activity, feeStructurePresenterProvider.get());
            return activity;
        }

        /**
         * Skips the base-activity injector and sets only a DataManager through the activity's own
         * injector, so no scheduler provider or view-model factory is supplied to this screen
         * here.
         */
        public final PlayVideoActivity injectPlayVideoActivity(PlayVideoActivity activity) {
            playvideo.PlayVideoActivity_MembersInjector.injectDataManager(activity, wt.b_2.c(appComponent.getDataManager()));
            return activity;
        }

        /**
         * Fragment pattern: the view-model factory, then the presenter from
         * testStatsPresenterProvider, which must already be assigned when this runs.
         */
        public final TestStatsFragment injectTestStatsFragment(TestStatsFragment fragment) {
            basemvp.BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            teststatsui.TestStatsFragment_MembersInjector.injectPresenter(fragment, testStatsPresenterProvider.get());
            return fragment;
        }

        /**
         * Entry point for CouponUsageDetails that forwards to its helper.
         */
        @Override
        public void inject(CouponUsageDetails details) {
            injectCouponUsageDetails(details);
        }

        /**
         * Forwards TutorAttendanceFragment to its helper and drops the result.
         */
        @Override
        public void inject(TutorAttendanceFragment fragment) {
            injectTutorAttendanceFragment(fragment);
        }

        /**
         * Delegating entry point for EditCourseActivity.
         */
        @Override
        public void inject(EditCourseActivity activity) {
            injectEditCourseActivity(activity);
        }

        /**
         * Entry point for MultiItemSelectActivity, forwarding to the in-place helper.
         */
        @Override
        public void inject(MultiItemSelectActivity activity) {
            injectMultiItemSelectActivity(activity);
        }

        // Builds the provider graph that the injectors of this component draw from.
        public final void initialize(AppModule activityModule, AppComponent2 appComponent) {
            // The parameters shadow the fields with the same names, so this body wires from the
            // arguments while the helpers later read the fields. The DataManager provider is
            // assigned first because most factories below take it as an input.
            dataManagerProvider = new GetDataManagerProvider(appComponent);
            // Provider form of the scheduler provider, used only as a factory input. The helpers
            // call provideSchedulerProvider directly instead.
            schedulerProviderProvider = AppModule_ProvideSchedulerProviderFactory.create(activityModule);
            // Wraps the AppComponent2 argument so factories that need the Application can take it
            // as a Provider.
            applicationProvider = new GetApplicationProvider(appComponent);
            // Firebase messaging provider from the module; only BasePresenter_Factory on the line
            // below uses it in this method.
            firebaseMessagingProvider = AppModule_ProvideFirebaseMessagingFactory.create(activityModule);
            // Stores the provider in its field and keeps the same object as a typed local through
            // a cast, so BasePresenter_Factory gets the concrete factory type. The cast would
            // throw ClassCastException if create returned a different Provider class.
            modules.AppModule_ProvideCompositeDisposableFactory compositeDisposableFactory = (modules.AppModule_ProvideCompositeDisposableFactory) (compositeDisposableProvider = modules.AppModule_ProvideCompositeDisposableFactory.create(activityModule));
            // basePresenterProvider is assigned inside this expression, before
            // SessionViewModel_Factory.create runs. Almost every factory below takes it, so any
            // use moved above this line would capture null.
            sessionViewModelProvider = session.SessionViewModel_Factory.create(basePresenterProvider = basemvp.BasePresenter_Factory.create(dataManagerProvider, schedulerProviderProvider, applicationProvider, firebaseMessagingProvider, compositeDisposableFactory), dataManagerProvider);
            // Referral view model takes the base presenter first, then the data manager; create
            // arguments are positional and must follow that order.
            referralViewModelProvider = referral.ReferralViewModel_Factory.create(basePresenterProvider, dataManagerProvider);
            // Leads view model gets the common four inputs: data manager, composite disposable,
            // scheduler provider, base presenter.
            leadsViewModelProvider = leads.LeadsViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            commonViewModelProvider = CommonViewModel_Factory.create(basePresenterProvider, applicationProvider, dataManagerProvider);
            signUpViewModelProvider = signupmvp.SignUpViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            prefs.PreferenceStore_Factory preferenceStoreFactory = (prefs.PreferenceStore_Factory) (preferenceStoreProvider = prefs.PreferenceStore_Factory.create(applicationProvider));
            // Doubts view model adds the preference store between the scheduler provider and the
            // base presenter.
            doubtsViewModelProvider = doubts.DoubtsViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, preferenceStoreFactory, basePresenterProvider);
            doubtDetailViewModelProvider = doubts.DoubtDetailViewModel_Factory.create(compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider, applicationProvider, dataManagerProvider, commonViewModelProvider);
            noticeViewModelProvider = notice.NoticeViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            storeViewModelProvider = store.StoreViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            // Homework adds the application provider after the usual four inputs.
            homeworkViewModelProvider = HomeworkViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider, applicationProvider);
            // Live view model takes only the data manager and base presenter.
            liveViewModelProvider = live.LiveViewModel_Factory.create(dataManagerProvider, basePresenterProvider);
            // Downloads puts the base presenter first and takes no composite disposable.
            downloadsViewModelProvider = downloads.DownloadsViewModel_Factory.create(basePresenterProvider, dataManagerProvider, schedulerProviderProvider, applicationProvider);
            paymentHistoryViewModelProvider = payments.PaymentHistoryViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            paymentSummaryViewModelProvider = payments.PaymentSummaryViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            paymentDetailsViewModelProvider = payments.PaymentDetailsViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            studentProfileViewModelProvider = StudentProfileViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider, applicationProvider);
            quizViewModelProvider = quiz.QuizViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            couponListViewModelProvider = couponlist.CouponListViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            galleryViewModelProvider = gallery.GalleryViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            onboardingViewModelProvider = onboarding.OnboardingViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider, preferenceStoreProvider);
            // Same store-and-cast pattern again. The typed local goes to the dashboard factory on
            // the next line, while the field stays available for the injectors.
            basemvp.BaseViewModel_Factory baseViewModelFactory = (basemvp.BaseViewModel_Factory) (baseViewModelProvider = basemvp.BaseViewModel_Factory.create(dataManagerProvider, basePresenterProvider));
            // Dashboard takes the BaseViewModel factory built just above, the only view model here
            // that depends on baseViewModelProvider.
            dashboardViewModelProvider = dashboard.DashboardViewModel_Factory.create(dataManagerProvider, basePresenterProvider, baseViewModelFactory);
            batchesViewModelProvider = batches.BatchesViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider, applicationProvider);
            studentsViewModelProvider = students.StudentsViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            resourcesViewModelProvider = resources.ResourcesViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider, applicationProvider);
            coursesViewModelProvider = courses.CoursesViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            catalogViewModelProvider = catalog.CatalogViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            catalogDetailViewModelProvider = catalog.CatalogDetailViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            feesViewModelProvider = fees.FeesViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            feeReminderViewModelProvider = fees.FeeReminderViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            feeSettingsViewModelProvider = fees.FeeSettingsViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            paymentsViewModelProvider = payments.PaymentsViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            libraryViewModelProvider = library.LibraryViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            timetableViewModelProvider = timetable.TimetableViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            chatViewModelProvider = chat.ChatViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            // Home puts the application provider first, ahead of the usual four inputs.
            homeViewModelProvider = home.HomeViewModel_Factory.create(applicationProvider, dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            // Home cards takes three inputs and neither a scheduler provider nor a composite
            // disposable.
            homeCardsViewModelProvider = home.HomeCardsViewModel_Factory.create(applicationProvider, dataManagerProvider, basePresenterProvider);
            homeFeedViewModelProvider = home.HomeFeedViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            // Reports passes the scheduler provider before the composite disposable, the reverse
            // of its neighbours; the order must match this factory's own create signature.
            reportsViewModelProvider = reports.ReportsViewModel_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider, basePresenterProvider);
            growViewModelProvider = grow.GrowViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider, applicationProvider);
            testsViewModelProvider = tests.TestsViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            videosViewModelProvider = videos.VideosViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            scheduleViewModelProvider = schedule.ScheduleViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            peerChallengeViewModelProvider = peerchallenge.PeerChallengeViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            webinarViewModelProvider = webinar.WebinarViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            webinarListViewModelProvider = webinar.WebinarListViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            webinarDetailViewModelProvider = webinar.WebinarDetailViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            practiceViewModelProvider = practice.PracticeViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            loginViewModelProvider = login.LoginViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider, applicationProvider);
            homeBannerViewModelProvider = home.HomeBannerViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            leadDetailViewModelProvider = leads.LeadDetailViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider, applicationProvider);
            notesViewModelProvider = notes.NotesViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            liveClassViewModelProvider = liveclass.LiveClassViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            uploadsViewModelProvider = uploads.UploadsViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider, applicationProvider);
            uploadDetailViewModelProvider = uploads.UploadDetailViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider, applicationProvider);
            batchDetailViewModelProvider = batchdetail.BatchDetailViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider, applicationProvider);
            admissionsViewModelProvider = admissions.AdmissionsViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider, applicationProvider);
            assignmentsViewModelProvider = assignments.AssignmentsViewModel_Factory.create(dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider, basePresenterProvider);
            // Settings and account view models take the base presenter first, followed by data
            // manager, composite disposable and scheduler provider.
            settingsViewModelProvider = settings.SettingsViewModel_Factory.create(basePresenterProvider, dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider);
            accountViewModelProvider = settings.AccountViewModel_Factory.create(basePresenterProvider, dataManagerProvider, compositeDisposableProvider, schedulerProviderProvider);
            // Presenters use a two-step chain. The Impl factory is built from the data manager,
            // scheduler provider and composite disposable and stored in its own field. It is then
            // passed with activityModule to the module's provide factory, and that result, wrapped
            // by wt.a_2.a, becomes the interface-typed field the helpers call .get() on.
            feedbackPresenterProvider = wt.a_2.a(modules.AppModule_ProvideFeedbackPresenterFactory.create(activityModule, feedbackPresenterImplProvider = feedback.FeedbackPresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            // Sign-up presenter follows the same chain; signUpPresenterImplProvider keeps the
            // unwrapped Impl factory.
            signUpPresenterProvider = wt.a_2.a(AppModule_ProvideSignUpPresenterFactory.create(activityModule, signUpPresenterImplProvider = signupmvp.SignUpPresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            profilePresenterProvider = wt.a_2.a(AppModule_ProvideProfilePresenterFactory.create(activityModule, profilePresenterImplProvider = profile.ProfilePresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            searchPresenterProvider = wt.a_2.a(AppModule_ProvideSearchPresenterFactory.create(activityModule, searchPresenterImplProvider = search.SearchPresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            // Groups presenter chain. groupsPresenterProvider is the field typed
            // GroupsPresenter<GroupsView>.
            groupsPresenterProvider = wt.a_2.a(AppModule_ProvideGroupsPresenterFactory.create(activityModule, groupsPresenterImplProvider = groups.GroupsPresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            // Create-batch chain feeding the pair of fields declared near the top of the class.
            createBatchPresenterProvider = wt.a_2.a(modules.AppModule_ProvideCreateBatchPresenterFactory.create(activityModule, createBatchPresenterImplProvider = createbatchmvp.CreateBatchPresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            createTestPresenterProvider = wt.a_2.a(modules.AppModule_ProvideCreateTestPresenterFactory.create(activityModule, createTestPresenterImplProvider = createtestmvp.CreateTestPresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            batchInfoPresenterProvider = wt.a_2.a(modules.AppModule_ProvideBatchInfoPresenterFactory.create(activityModule, batchInfoPresenterImplProvider = batchinfomvp.BatchInfoPresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            // Fee-record chain; injectFeeRecordActivity reads the resulting provider.
            feeRecordPresenterProvider = wt.a_2.a(modules.AppModule_ProvideFeeRecordPresenterFactory.create(activityModule, feeRecordPresenterImplProvider = feerecordmvp.FeeRecordPresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            chatsListPresenterProvider = wt.a_2.a(modules.AppModule_ProvideChatsListPresenterFactory.create(activityModule, chatsListPresenterImplProvider = chatslistmvp.ChatsListPresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            attendancePresenterProvider = wt.a_2.a(modules.AppModule_ProvideAttendancePresenterFactory.create(activityModule, attendancePresenterImplProvider = attendancemvp.AttendancePresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            // Chat-window chain. The Impl factory here is ChatWindowPresenterImpl_Factory from the
            // chat window package.
            chatWindowPresenterProvider = wt.a_2.a(AppModule_ProvideChatWindowPresenterFactory.create(activityModule, chatWindowPresenterImplProvider = ChatWindowPresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            announcementsPresenterProvider = wt.a_2.a(AppModule_ProvideAnnouncementsPresenterFactory.create(activityModule, announcementsPresenterImplProvider = announcements.AnnouncementsPresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            examsPresenterProvider = wt.a_2.a(AppModule_ProvideExamsPresenterFactory.create(activityModule, examsPresenterImplProvider = exams.ExamsPresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            invitesPresenterProvider = wt.a_2.a(AppModule_ProvideInvitesPresenterFactory.create(activityModule, invitesPresenterImplProvider = invites.InvitesPresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            // Test-performance chain; injectTestPerformanceActivity depends on this assignment.
            testPerformancePresenterProvider = wt.a_2.a(AppModule_ProvideTestPerformancePresenterFactory.create(activityModule, testPerformancePresenterImplProvider = testperformancemvp.TestPerformancePresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider)));
            // Only the Impl factory is kept for the tutor home presenter. Unlike the lines above,
            // it is not passed to a module method or wrapped.
            tutorHomePresenterImplProvider = tutorhome.TutorHomePresenterImpl_Factory.create(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
        }

        /**
         * Base members, then the presenter from couponDiscountPresenterProvider and a date-picker
         * dialog.
         */
        public final CouponCreateDiscountType injectCouponCreateDiscountType(CouponCreateDiscountType type) {
            basemvp.BaseActivity_MembersInjector.injectDataManager(type, wt.b_2.c(appComponent.getDataManager()));
            basemvp.BaseActivity_MembersInjector.injectSchedulerProvider(type, AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule));
            basemvp.BaseActivity_MembersInjector.injectViewModelFactory(type, viewModelFactory());
            coupondiscount.CouponCreateDiscountType_MembersInjector.injectPresenter(type, couponDiscountPresenterProvider.get());
            // The dialog is constructed here, so each injection gives the screen a new
            // DatePickerDialogFragment rather than a shared one.
            coupondiscount.CouponCreateDiscountType_MembersInjector.injectDatePickerDialogFragment(type, new DatePickerDialogFragment());
            return type;
        }

        /**
         * Base members, then the presenter from folderDetailPresenterProvider.
         */
        public final FolderDetailActivity injectFolderDetailActivity(FolderDetailActivity activity) {
            basemvp.BaseActivity_MembersInjector.injectDataManager(activity, wt.b_2.c(appComponent.getDataManager()));
            basemvp.BaseActivity_MembersInjector.injectSchedulerProvider(activity, AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule));
            basemvp.BaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            folderdetail.FolderDetailActivity_MembersInjector.injectPresenter(activity, folderDetailPresenterProvider.get());
            return activity;
        }

        /**
         * Sets only the view-model factory; no presenter or other member is injected into this
         * fragment.
         */
        public final PostersFragment injectPostersFragment(PostersFragment fragment) {
            basemvp.BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        /**
         * Base members, then the presenter from testTakingPresenterProvider, which must be
         * assigned before this helper runs.
         */
        public final TestTakingActivity injectTestTakingActivity(TestTakingActivity activity) {
            basemvp.BaseActivity_MembersInjector.injectDataManager(activity, wt.b_2.c(appComponent.getDataManager()));
            basemvp.BaseActivity_MembersInjector.injectSchedulerProvider(activity, AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule));
            basemvp.BaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            testtakingmvp.TestTakingActivity_MembersInjector.injectPresenter(activity, testTakingPresenterProvider.get());
            return activity;
        }

        /**
         * Entry point for PostersFragment, delegating to the helper that sets only the view-model
         * factory.
         */
        @Override
        public void inject(PostersFragment fragment) {
            injectPostersFragment(fragment);
        }

        /**
         * Forwards BatchTimingActivity to its helper; the override returns nothing.
         */
        @Override
        public void inject(BatchTimingActivity activity) {
            injectBatchTimingActivity(activity);
        }
    }
}
