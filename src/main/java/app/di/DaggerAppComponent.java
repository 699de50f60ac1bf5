/*
 * Wires dependencies into Android activities and fragments. Each inject override on
 * AppComponentImpl forwards to a helper that fills the screen's members and returns the same
 * instance. Activity helpers first set three base members through base.BaseActivityInjector: a
 * common dependency from appGraph, a module dependency built from appModule, and a view-model
 * factory. Most then add screen-specific members, such as a presenter pulled from one of the
 * Provider fields. Fragment helpers set only the view-model factory, through
 * base.BaseFragmentInjector, before their own members. The shared state is the provider fields
 * plus the two final fields appGraph and appModule, and the helpers read them at call time rather
 * than caching results.
 */
package app.di;

import videos.VideosPresenterImpl;

import coursestab.CoursesTabPresenter;

import co.valmera.app.ui.antmedia.ui.session.activities.LiveSessionActivity;
import co.valmera.app.ui.antmedia.ui.session.activities.SessionPreviewActivity;
import co.valmera.app.ui.antmedia.ui.session.fragments.LiveSessionRoomFragment;
import co.valmera.app.ui.common.chat.chatwindow.ShowAllFiltersActivity;
import co.valmera.app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity;
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity;
import co.valmera.app.ui.common.customgrading.CustomGradingActivity;
import co.valmera.app.ui.common.freeresources.freetest.addtests.ImportTestTimelineActivity;
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;
import co.valmera.app.ui.common.leaderboard.LeaderBoardFragment;
import co.valmera.app.ui.common.loginV2.LastLoginDetailsFragment;
import co.valmera.app.ui.common.notifications.landing.LandingActivity;
import co.valmera.app.ui.common.notifications.recieve.NotificationPanelFragment;
import co.valmera.app.ui.common.selectcontacts.SelectContactsFragment;
import co.valmera.app.ui.common.signup.SignUpActivityV2;
import co.valmera.app.ui.common.signupType.SignUpTypeActivity;
import co.valmera.app.ui.common.splash.KSplashActivity;
import co.valmera.app.ui.common.userprofile.UserProfileActivity;
import co.valmera.app.ui.common.userprofile.UserProfileFragment;
import co.valmera.app.ui.common.userprofile.assignmentfragment.AssignmentFragment;
import co.valmera.app.ui.common.userprofile.coursesfragment.CoursesFragment;
import co.valmera.app.ui.common.videostore.VideoStoreFragment;
import co.valmera.app.ui.common.videostore.batchdetail.courseupdates.CourseUpdatesFragment;
import co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity;
import co.valmera.app.ui.common.videostore.categoryListing.CategoryListingActivity;
import co.valmera.app.ui.common.videostore.coursestab.CoursesTabFragment;
import co.valmera.app.ui.common.videostore.genericfilters.allfilters.AllFiltersActivity;
import co.valmera.app.ui.common.videostore.subjectiveTest.UploadAnswerSheetActivity;
import co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewActivity;
import co.valmera.app.ui.common.zoom.ZoomWebViewActivity;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity;
import co.valmera.app.ui.student.dashboard.StudentDashboardFragment;
import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment;
import co.valmera.app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.selectStudent.SelectHomeworkStudentActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity;
import co.valmera.app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails;
import co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails;
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity;
import co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment;
import co.valmera.app.ui.tutor.createtest.assignTest.AssignTestToStudentsActivity;
import co.valmera.app.ui.tutor.createtest.practiceTest.PracticeTestQuestionUploadFragment;
import co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment;
import co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment;
import co.valmera.app.ui.tutor.enquiry.create.AssignLeadActivity;
import co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.PaymentSettingsActivity;
import co.valmera.app.ui.tutor.grow.common.VideoTemplatesFragment;
import co.valmera.app.ui.tutor.grow.videos.MyVideosActivity;
import co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity;
import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment;
import co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity;
import co.valmera.app.ui.tutor.wallet.WalletActivity;

import attendance.AttendancePresenterContract;

import module.ModuleProvider;

import storefilters.FiltersViewModel;

import javax.inject.Provider;

import livesession.SessionPreviewActivityInjector;
import livesession.LiveSessionActivityInjector;

import resources.ResourcesViewModel;

import app.settings.SettingsView;
import app.settings.SettingsPresenter;
import checkout.CheckoutPresenter;
import app.checkout.CheckoutView;
import base.MvpPresenter;
import base.MvpView;

import assignment.AssignmentView;

/**
 * Callers reach the injection methods through the nested AppComponentImpl, which holds every field
 * and helper shown here.
 */
public final class DaggerAppComponent {

    /**
     * Component implementation: holds the presenter and view-model providers and
     * performs member injection for activities and fragments.
     */
    public static final class AppComponentImpl implements AppComponent {
        /**
         * Each Provider field is dereferenced with get() inside an injection method, so it has to
         * hold a provider before the first inject call for a screen that uses it; a null field
         * would make that call throw NullPointerException. The fields are public and not final, so
         * any holder of the component can swap a provider, and later injections then use the new
         * one. This one feeds injectCreateBatchActivity.
         */
        public Provider<createbatch.CreateBatchPresenter<createbatch.CreateBatchView>> createBatchPresenterProvider;
        /**
         * Read by injectVideoStoreFragment, which calls get() once per fragment injection, so
         * whether two fragments share a presenter depends on how this provider was built.
         */
        public Provider<videostore.VideoStorePresenter<videostore.VideoStoreView>> videoStorePresenterProvider;
        /**
         * The view parameter is Object rather than a view interface, so the compiler checks no
         * view type for this presenter.
         */
        public Provider<couponcourses.CouponCoursesPresenter<Object>> couponCoursesPresenterProvider;
        public Provider<batchschedule.BatchSchedulePresenter<batchschedule.BatchScheduleView>> batchSchedulePresenterProvider;
        public Provider<SettingsPresenter<SettingsView>> settingsPresenterProvider;
        public Provider<enquiry.EnquiryPresenter<enquiry.EnquiryView>> enquiryPresenterProvider;
        public Provider<CoursesTabPresenter<coursestab.CoursesTabView>> coursesTabPresenterProvider;
        /**
         * Several features have two fields: one typed by an implementation class, like this
         * FreeTestPresenterImpl, and one by the presenter type, like freeTestPresenterProvider
         * below. The injection methods in this class take presenters from the presenter-typed
         * field of a pair.
         */
        public Provider<freetest.FreeTestPresenterImpl<freetest.FreeTestView>> freeTestPresenterImplProvider;
        public Provider<couponcreate.CreateCouponPresenterImpl<couponcreate.CreateCouponView>> createCouponPresenterImplProvider;
        public Provider<ResourcesViewModel> resourcesViewModelProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordPresenterImpl<feerecord.FeeRecordView>> feeRecordPresenterImplProvider;
        public Provider<attendance.AttendancePresenter<attendance.AttendanceView>> attendancePresenterProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsPresenterImpl<taxdetails.TaxDetailsView>> taxDetailsPresenterImplProvider;
        public Provider<subjectivetest.SubjectiveTestPresenterImpl<subjectivetest.SubjectiveTestView>> subjectiveTestPresenterImplProvider;
        public Provider<freetest.FreeTestPresenter<freetest.FreeTestView>> freeTestPresenterProvider;
        public Provider<couponcreate.CreateCouponPresenter<couponcreate.CreateCouponView>> createCouponPresenterProvider;
        public Provider<FiltersViewModel> filtersViewModelProvider;
        public Provider<feerecord.FeeRecordPresenter<feerecord.FeeRecordView>> feeRecordPresenterProvider;
        /**
         * Typed by AttendancePresenterContract instead of AttendancePresenter, so it sits beside
         * attendancePresenterProvider as a second attendance entry with the same view type.
         */
        public Provider<AttendancePresenterContract<attendance.AttendanceView>> attendancePresenterContractProvider;
        public Provider<taxdetails.TaxDetailsPresenter<taxdetails.TaxDetailsView>> taxDetailsPresenterProvider;
        public Provider<subjectivetest.SubjectiveTestPresenter<subjectivetest.SubjectiveTestView>> subjectiveTestPresenterProvider;
        public Provider<assignment.AssignmentPresenterImpl<AssignmentView>> assignmentPresenterImplProvider;
        public Provider<coupondetails.CouponDetailsPresenterImpl<coupondetails.CouponDetailsView>> couponDetailsPresenterImplProvider;
        public Provider<coursedetail.CourseDetailViewModel> courseDetailViewModelProvider;
        public Provider<co.valmera.app.ui.tutor.home.chatslist.ChatsListPresenterImpl<chats.ChatsListView>> chatsListPresenterImplProvider;
        public Provider<coupons.CouponsPresenterImpl<coupons.CouponsView>> couponsPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.editstudentparent.EditStudentParentPresenterImpl<studentparent.EditStudentParentView>> editStudentParentPresenterImplProvider;
        public Provider<checkout.CheckoutPresenterImpl<CheckoutView>> checkoutPresenterImplProvider;
        public Provider<assignment.AssignmentPresenter<AssignmentView>> assignmentPresenterProvider;
        public Provider<coupondetails.CouponDetailsPresenter<coupondetails.CouponDetailsView>> couponDetailsPresenterProvider;
        public Provider<coursedetail.CourseOverviewViewModel> courseOverviewViewModelProvider;
        public Provider<chats.ChatsListPresenter<chats.ChatsListView>> chatsListPresenterProvider;
        public Provider<coupons.CouponsPresenter<coupons.CouponsView>> couponsPresenterProvider;
        public Provider<studentparent.EditStudentParentPresenter<studentparent.EditStudentParentView>> editStudentParentPresenterProvider;
        public Provider<CheckoutPresenter<CheckoutView>> checkoutPresenterProvider;
        public Provider<VideosPresenterImpl<videos.VideosView>> videosPresenterImplProvider;
        public Provider<payments.PaymentsPresenterImpl<payments.PaymentsView>> paymentsPresenterImplProvider;
        public Provider<templates.PostersViewModel> postersViewModelProvider;
        public Provider<co.valmera.app.ui.tutor.attendance.TutorAttendancePresenterImpl<tutorattendance.TutorAttendanceView>> tutorAttendancePresenterImplProvider;
        public Provider<studentbatch.StudentBatchPresenterImpl<studentbatch.StudentBatchView>> studentBatchPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.CreateHomeworkPresenterImpl<homework.CreateHomeworkView>> createHomeworkPresenterImplProvider;
        public Provider<categories.CategoryPresenterImpl<categories.CategoryView>> categoryPresenterImplProvider;
        public Provider<videos.VideosPresenter<videos.VideosView>> videosPresenterProvider;
        public Provider<payments.PaymentsPresenter<payments.PaymentsView>> paymentsPresenterProvider;
        public Provider<templates.VideoTemplatesViewModel> videoTemplatesViewModelProvider;
        public Provider<tutorattendance.TutorAttendancePresenter<tutorattendance.TutorAttendanceView>> tutorAttendancePresenterProvider;
        public Provider<studentbatch.StudentBatchPresenter<studentbatch.StudentBatchView>> studentBatchPresenterProvider;
        public Provider<homework.CreateHomeworkPresenter<homework.CreateHomeworkView>> createHomeworkPresenterProvider;
        public Provider<categories.CategoryPresenter<categories.CategoryView>> categoryPresenterProvider;
        public Provider<userdetails.UserDetailsPresenter<userdetails.UserDetailsView>> userDetailsPresenterProvider;
        public Provider<id.CouponListPresenter<Object>> couponListPresenterProvider;
        public Provider<templates.TemplatesViewModel> templatesViewModelProvider;
        public Provider<selecthomeworkstudent.SelectHomeworkStudentPresenter<selecthomeworkstudent.SelectHomeworkStudentView>> selectHomeworkStudentPresenterProvider;
        public Provider<announcementpreview.AnnouncementPreviewPresenter<announcementpreview.AnnouncementPreviewView>> announcementPreviewPresenterProvider;
        /**
         * Typed only by the base MvpPresenter and MvpView interfaces, so when this presenter
         * reaches SelectContactsFragment the compiler checks nothing beyond those base types.
         */
        public Provider<MvpPresenter<MvpView>> selectContactsPresenterProvider;
        public Provider<landing.LandingPresenter<landing.LandingView>> landingPresenterProvider;
        public Provider<common.CommonPresenter<Object>> commonPresenterProvider;
        public Provider<assignlead.AssignLeadPresenter<assignlead.AssignLeadView>> assignLeadPresenterProvider;
        public Provider<allfilters.AllFiltersPresenterImpl<allfilters.AllFiltersView>> allFiltersPresenterImplProvider;
        /**
         * Paired with allFiltersPresenterImplProvider above; injectAllFiltersActivity reads this
         * presenter-typed field.
         */
        public Provider<allfilters.AllFiltersPresenter<allfilters.AllFiltersView>> allFiltersPresenterProvider;
        public Provider<selecttags.SelectTagsPresenter<selecttags.SelectTagsView>> selectTagsPresenterProvider;
        public Provider<data.DataManager> dataManagerProvider;
        public Provider<selectstudents.SelectStudentsPresenter<selectstudents.SelectStudentsView>> selectStudentsPresenterProvider;
        public Provider<leaderboard.LeaderBoardPresenterImpl<leaderboard.LeaderBoardView>> leaderBoardPresenterImplProvider;
        public Provider<leaderboard.LeaderBoardPresenter<leaderboard.LeaderBoardView>> leaderBoardPresenterProvider;
        public Provider<notifications.NotificationsPresenter<notifications.NotificationsView>> notificationsPresenterProvider;
        public Provider<topics.TopicsPresenter<topics.TopicsView>> topicsPresenterProvider;
        public Provider<assigntest.AssignTestPresenter<assigntest.AssignTestView>> assignTestPresenterProvider;
        public Provider<chat.recipients.RecipientsPresenter<chat.recipients.RecipientsView>> recipientsPresenterProvider;
        public Provider<broadcast.BroadcastPresenter<broadcast.BroadcastView>> broadcastPresenterProvider;
        public Provider<coowner.CownerDetailsPresenter<coowner.CownerDetailsView>> cownerDetailsPresenterProvider;
        public Provider<couponselect.SelectCouponPresenter<couponselect.SelectCouponView>> selectCouponPresenterProvider;
        public Provider<co.valmera.app.ui.student.cms.instructions.InstructionsPresenterImpl<instructions.InstructionsView>> instructionsPresenterImplProvider;
        public Provider<instructions.InstructionsPresenter<instructions.InstructionsView>> instructionsPresenterProvider;
        public Provider<customgrading.CustomGradingPresenter<customgrading.CustomGradingView>> customGradingPresenterProvider;
        public Provider<freeresources.FreeResourcesPresenter<Object>> freeResourcesPresenterProvider;
        /**
         * Shared by injectUserProfileActivity and injectUserProfileFragment. Each calls get() on
         * its own, so the activity and its fragment hold the same presenter object only if this
         * provider returns a cached instance.
         */
        public Provider<student.StudentProfilePresenter<student.StudentProfileView>> studentProfilePresenterProvider;
        /**
         * Source of the common dependency. Every activity helper calls
         * appGraph.commonDependencyProvider() afresh and passes the result through wt.b_2.c before
         * injecting it, so this class keeps no copy between injections.
         */
        public final AppGraph appGraph;
        /**
         * Passed to ModuleProvider.provide for each activity's base module dependency, and to
         * module.ContextProvider.provide for the screens that also take a context. Because it is
         * final, every injection in the component's life builds from this same module.
         */
        public final module.AppModule appModule;

        /**
         * The overrides are the AppComponent entry points a screen calls with itself as argument.
         * Each throws away the helper's return value, since the helper changes the argument in
         * place.
         */
        @Override
        public void inject(CustomGradingActivity activity) {
            injectCustomGradingActivity2(activity);
        }

        @Override
        public void inject(UploadAnswerSheetActivity activity) {
            injectUploadAnswerSheetActivity(activity);
        }

        @Override
        public void inject(StoreCommonWebViewActivity activity) {
            injectStoreCommonWebViewActivity2(activity);
        }

        /**
         * Base members come first and the screen's own presenter last, the order every activity
         * helper here follows. A new activity helper should keep that order so the base fields are
         * set before any screen-specific injector runs.
         */
        public final AllBatchesActivity injectAllBatchesActivity(AllBatchesActivity activity) {
            // Looked up from appGraph on each call rather than held in a field, so this injection
            // gets whatever commonDependencyProvider() yields now, after wt.b_2.c is applied to
            // it.
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            // ModuleProvider.provide(appModule) is called per injection, so each activity receives
            // the value it returns at that moment.
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            // viewModelFactory() is also called per injection instead of being stored; fragments
            // and activities both take their factory from it.
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // The presenter comes from createPagedListComponent(), a factory method called once
            // per injection, instead of from one of the Provider fields used by most screens.
            allbatches.AllBatchesActivityInjector.injectPresenter(activity, createPagedListComponent());
            return activity;
        }

        /**
         * Only the three base members are injected; no presenter is set, so this activity's other
         * needs must be met from them.
         */
        public final CourseResellPermissionsActivity injectCourseResellPermissionsActivity(CourseResellPermissionsActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        public final InstructionsActivity injectInstructionsActivity(InstructionsActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // Uses the presenter-typed instructionsPresenterProvider rather than
            // instructionsPresenterImplProvider, following the pairing rule of the provider
            // fields.
            instructions.InstructionsActivityInjector.injectPresenter(activity, instructionsPresenterProvider.get());
            return activity;
        }

        /**
         * Fragments skip the common and module dependencies that activities get; the view-model
         * factory is shared, then a presenter and a helper are added.
         */
        public final SelectContactsFragment injectSelectContactsFragment(SelectContactsFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            selectcontacts.SelectContactsFragmentInjector.injectPresenter(fragment, selectContactsPresenterProvider.get());
            // createHelperInstance() is called on every injection, so each SelectContactsFragment
            // injection receives the helper from its own call.
            selectcontacts.SelectContactsFragmentInjector.injectHelper(fragment, createHelperInstance());
            return fragment;
        }

        public final UserProfileActivity injectUserProfileActivity(UserProfileActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // Same provider as injectUserProfileFragment; see studentProfilePresenterProvider for
            // when the two screens share one presenter.
            student.UserProfileActivityInjector.injectPresenter(activity, studentProfilePresenterProvider.get());
            return activity;
        }

        @Override
        public void inject(CouponDetails details) {
            // Forwards to injectCouponDetails; like the other overrides it relies on the helper to
            // change the argument in place.
            injectCouponDetails(details);
        }

        @Override
        public void inject(SelectContactsFragment fragment) {
            injectSelectContactsFragment(fragment);
        }

        @Override
        public void inject(StudentDashboardFragment fragment) {
            injectStudentDashboardFragment(fragment);
        }

        @Override
        public void inject(UpdateTestActivity activity) {
            injectUpdateTestActivity(activity);
        }

        public final AllFiltersActivity injectAllFiltersActivity(AllFiltersActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // Takes its presenter from the presenter-typed allFiltersPresenterProvider, so
            // replacing the implementation means changing that provider, not this helper.
            allfilters.AllFiltersActivityInjector.injectPresenter(activity, allFiltersPresenterProvider.get());
            return activity;
        }

        /**
         * Gets only the view-model factory; no presenter is injected for this fragment.
         */
        public final CourseUpdatesFragment injectCourseUpdatesFragment(CourseUpdatesFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        public final KSplashActivity injectKSplashActivity(KSplashActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // The common dependency is requested a second time for splash.KSplashActivityInjector,
            // with fresh calls to commonDependencyProvider() and wt.b_2.c. The base field and the
            // splash field hold one object only if those calls return the same one.
            splash.KSplashActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            return activity;
        }

        public final SelectHomeworkStudentActivity injectSelectHomeworkStudentActivity(SelectHomeworkStudentActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // The selecthomeworkstudent injector sets the presenter after the base members,
            // matching the order described for injectAllBatchesActivity.
            selecthomeworkstudent.SelectHomeworkStudentActivityInjector.injectPresenter(activity, selectHomeworkStudentPresenterProvider.get());
            return activity;
        }

        public final UserProfileFragment injectUserProfileFragment(UserProfileFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            // Fragment injection mirrors injectUserProfileActivity but without common or module
            // dependencies, since fragments receive only the factory from the base injector.
            student.UserProfileFragmentInjector.injectPresenter(fragment, studentProfilePresenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(AnnouncementHistoryFragment fragment) {
            injectAnnouncementHistoryFragment(fragment);
        }

        @Override
        public void inject(SignUpTypeActivity activity) {
            // Forwards to populateSignUpTypeActivity instead of an inject-named helper; the
            // contract is the same, the argument is filled in place.
            populateSignUpTypeActivity(activity);
        }

        @Override
        public void inject(CategoryListingActivity activity) {
            injectCategoryListingActivity(activity);
        }

        @Override
        public void inject(LeaderBoardFragment fragment) {
            injectLeaderBoardFragment(fragment);
        }

        /**
         * Only the view-model factory is set, so this fragment gets nothing else from the
         * component.
         */
        public final AnnouncementHistoryFragment injectAnnouncementHistoryFragment(AnnouncementHistoryFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        public final CoursesFragment injectCoursesFragment(CoursesFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            // The presenter is built by createCommentListComponent(), called once per injection,
            // rather than fetched from a Provider field.
            usercourses.CoursesFragmentInjector.injectPresenter(fragment, createCommentListComponent());
            return fragment;
        }

        public final LandingActivity injectLandingActivity(LandingActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // Uses landingPresenterProvider; each landing activity injection calls get() once.
            landing.LandingActivityInjector.injectPresenter(activity, landingPresenterProvider.get());
            return activity;
        }

        public final SelectRecipientActivity injectSelectRecipientActivity(SelectRecipientActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // The recipients presenter comes from the chat.recipients package, so the injector and
            // the provider type live side by side there.
            chat.recipients.SelectRecipientActivityInjector.injectPresenter(activity, recipientsPresenterProvider.get());
            return activity;
        }

        public final VideoStoreFragment injectVideoStoreFragment(VideoStoreFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            // Each fragment injection calls get() on videoStorePresenterProvider once.
            videostore.VideoStoreFragmentInjector.injectPresenter(fragment, videoStorePresenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(AllFiltersActivity activity) {
            // Forwards to injectAllFiltersActivity, which takes its presenter from the
            // presenter-typed provider of the allfilters pair.
            injectAllFiltersActivity(activity);
        }

        @Override
        public void inject(AssignTestToStudentsActivity activity) {
            injectAssignTestToStudentsActivity(activity);
        }

        @Override
        public void inject(SelectChapterFragment fragment) {
            injectSelectChapterFragment(fragment);
        }

        @Override
        public void inject(NotificationPanelFragment fragment) {
            injectNotificationPanelFragment(fragment);
        }

        public final AnnouncementPreviewActivity injectAnnouncementPreviewActivity(AnnouncementPreviewActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // The announcementpreview injector is applied last, after all three base members are
            // set.
            announcementpreview.AnnouncementPreviewActivityInjector.injectPresenter(activity, announcementPreviewPresenterProvider.get());
            return activity;
        }

        public final CoursesTabFragment injectCoursesTabFragment(CoursesTabFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            // Reads coursesTabPresenterProvider, typed with CoursesTabPresenter and
            // coursestab.CoursesTabView.
            coursestab.CoursesTabFragmentInjector.injectPresenter(fragment, coursesTabPresenterProvider.get());
            return fragment;
        }

        /**
         * Only the view-model factory is injected here.
         */
        public final LastLoginDetailsFragment injectLastLoginDetailsFragment(LastLoginDetailsFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        public final SelectStudentsFragment injectSelectStudentsFragment(SelectStudentsFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            // Each SelectStudentsFragment injection calls get() once on
            // selectStudentsPresenterProvider.
            selectstudents.SelectStudentsFragmentInjector.injectPresenter(fragment, selectStudentsPresenterProvider.get());
            return fragment;
        }

        /**
         * Only the view-model factory is set; whatever view models this fragment uses must come
         * through that factory.
         */
        public final VideoTemplatesFragment injectVideoTemplatesFragment(VideoTemplatesFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        @Override
        public void inject(ShowAllFiltersActivity activity) {
            // Forwards to populateShowAllFiltersActivity, a populate-named helper with the same
            // in-place contract as the inject helpers.
            populateShowAllFiltersActivity(activity);
        }

        @Override
        public void inject(StudentBatchDetailsActivity activity) {
            injectStudentBatchDetailsActivity(activity);
        }

        @Override
        public void inject(DashboardFragment fragment) {
            injectDashboardFragment(fragment);
        }

        @Override
        public void inject(SignUpActivityV2 v) {
            populateSignUpActivityV2(v);
        }

        public final AssignLeadActivity injectAssignLeadActivity(AssignLeadActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // assignLeadPresenterProvider supplies the presenter after the base members are in
            // place.
            assignlead.AssignLeadActivityInjector.injectPresenter(activity, assignLeadPresenterProvider.get());
            return activity;
        }

        public final CownerDetailsActivity injectCownerDetailsActivity(CownerDetailsActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // The coowner injector receives the presenter from cownerDetailsPresenterProvider;
            // names in this package keep the Cowner spelling of the activity.
            coowner.CownerDetailsActivityInjector.injectPresenter(activity, cownerDetailsPresenterProvider.get());
            return activity;
        }

        public final LeaderBoardFragment injectLeaderBoardFragment(LeaderBoardFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            // One get() per fragment injection on leaderBoardPresenterProvider.
            leaderboard.LeaderBoardFragmentInjector.injectPresenter(fragment, leaderBoardPresenterProvider.get());
            return fragment;
        }

        public final SelectTagsActivity injectSelectTagsActivity(SelectTagsActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // Presenter comes from selectTagsPresenterProvider once the base members are set.
            selecttags.SelectTagsActivityInjector.injectPresenter(activity, selectTagsPresenterProvider.get());
            return activity;
        }

        public final WalletActivity injectWalletActivity(WalletActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // Instead of a presenter, this activity gets a view model through
            // WalletActivityInjector.injectViewModel, built by createStudentAttendanceService() on
            // each injection.
            wallet.WalletActivityInjector.injectViewModel(activity, createStudentAttendanceService());
            return activity;
        }

        @Override
        public void inject(CouponCourseDetails details) {
            // Forwards to injectCouponCourseDetails and ignores its return value.
            injectCouponCourseDetails(details);
        }

        @Override
        public void inject(CoursesTabFragment fragment) {
            injectCoursesTabFragment(fragment);
        }

        @Override
        public void inject(SelectStudentsFragment fragment) {
            injectSelectStudentsFragment(fragment);
        }

        @Override
        public void inject(PracticeTestQuestionUploadFragment fragment) {
            injectPracticeTestQuestionUploadFragment(fragment);
        }

        public final AssignTestToStudentsActivity injectAssignTestToStudentsActivity(AssignTestToStudentsActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // The injector class is assigntest.AssignTestActivityInjector even though the activity
            // is AssignTestToStudentsActivity, so a search by activity name will not find it.
            assigntest.AssignTestActivityInjector.injectPresenter(activity, assignTestPresenterProvider.get());
            return activity;
        }

        public final CreateBatchActivity injectCreateBatchActivity(CreateBatchActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // createBatchPresenterProvider is the only provider this helper reads.
            createbatch.CreateBatchActivityInjector.injectPresenter(activity, createBatchPresenterProvider.get());
            return activity;
        }

        /**
         * After the base members, LiveSessionActivityInjector sets its own common, context and
         * module dependencies. So commonDependencyProvider() and ModuleProvider.provide(appModule)
         * each run twice per injection, once for the base fields and once for these.
         */
        public final LiveSessionActivity injectLiveSessionActivity(LiveSessionActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            LiveSessionActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            // Only this helper and injectZoomWebViewActivity call
            // module.ContextProvider.provide(appModule); both pass the same appModule field.
            LiveSessionActivityInjector.injectContextDependency(activity, module.ContextProvider.provide(appModule));
            LiveSessionActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            return activity;
        }

        public final SelectTopicFragment injectSelectTopicFragment(SelectTopicFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            // The topics package supplies both the presenter type and the injector for this
            // fragment.
            topics.SelectTopicFragmentInjector.injectPresenter(fragment, topicsPresenterProvider.get());
            return fragment;
        }

        /**
         * Like injectCourseResellPermissionsActivity, this sets only the three base members and no
         * presenter.
         */
        public final YTPlayerActivity injectYTPlayerActivity(YTPlayerActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        @Override
        public void inject(EzCreditSchemesActivity activity) {
            injectEzCreditSchemesActivity(activity);
        }

        @Override
        public void inject(PaymentSettingsActivity activity) {
            injectPaymentSettingsActivity(activity);
        }

        @Override
        public void inject(MyVideosActivity activity) {
            injectMyVideosActivity(activity);
        }

        @Override
        public void inject(ImportTestTimelineActivity activity) {
            // Forwards to injectImportTestTimelineActivity; the override itself adds nothing
            // beyond the call.
            injectImportTestTimelineActivity(activity);
        }

        public final AssignmentFragment injectAssignmentFragment(AssignmentFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            // Uses the presenter-typed assignmentPresenterProvider rather than
            // assignmentPresenterImplProvider.
            assignment.AssignmentFragmentInjector.injectPresenter(fragment, assignmentPresenterProvider.get());
            return fragment;
        }

        public final CreateBroadcastActivity injectCreateBroadcastActivity(CreateBroadcastActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // The broadcast injector sets the presenter last, after the base members.
            broadcast.CreateBroadcastActivityInjector.injectPresenter(activity, broadcastPresenterProvider.get());
            return activity;
        }

        /**
         * Only the view-model factory is set, so none of the extra common, context or module
         * fields that LiveSessionActivity receives reach this fragment.
         */
        public final LiveSessionRoomFragment injectLiveSessionRoomFragment(LiveSessionRoomFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        public final SessionPreviewActivity injectSessionPreviewActivity(SessionPreviewActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // SessionPreviewActivityInjector repeats the common-dependency lookup with fresh
            // calls, as injectKSplashActivity does, but adds no context or module dependency.
            SessionPreviewActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            return activity;
        }

        /**
         * Same shape as injectLiveSessionActivity: three base members, then the zoom injector's
         * own common, context and module dependencies, each requested afresh.
         */
        public final ZoomWebViewActivity injectZoomWebViewActivity(ZoomWebViewActivity activity) {
            base.BaseActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            base.BaseActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            base.BaseActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            zoom.ZoomWebViewActivityInjector.injectCommonDependency(activity, wt.b_2.c(appGraph.commonDependencyProvider()));
            zoom.ZoomWebViewActivityInjector.injectContextDependency(activity, module.ContextProvider.provide(appModule));
            zoom.ZoomWebViewActivityInjector.injectModuleDependency(activity, ModuleProvider.provide(appModule));
            return activity;
        }

        @Override
        public void inject(StudentHwActivity activity) {
            // Forwards to injectStudentHwActivity; as with every override here, the returned
            // instance is dropped because injection changes the argument in place.
            injectStudentHwActivity(activity);
        }
    }
}
