/*
 * Wires screens to their dependencies by hand. AppComponent3 only hosts AppComponentImpl, which
 * holds one javax.inject Provider per presenter or helper and satisfies AppComponent's inject
 * methods for activities, fragments and a bottom sheet. Each override hands the screen to a typed
 * helper, which writes fields through that screen's injector classes and returns the same
 * instance. Activity helpers always run in this order: shared dependency from appComponent, module
 * value from ContextModule.provide(appModule), baseDependencies(), then the screen's presenter if
 * it has one. Fragment helpers start from baseDependencies(). Every provider a helper reads must
 * be assigned before that screen is first injected, because get() runs during injection.
 */
package app.di;

import android.app.Application;

import loginsignup.LoginSignupPresenter;

import credits.CreditsPresenter;

import app.ui.validity.ValidityPlanPresenterApi;

import co.valmera.app.ui.antmedia.ui.session.fragments.LiveSessionRoomFragment;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivityInjector;
import co.valmera.app.ui.common.chat.contacts.ChatContactsActivity;
import co.valmera.app.ui.common.chatV2.options.CategoryActivity;
import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity;
import co.valmera.app.ui.common.dynamicStore.DynamicStoreFragment;
import co.valmera.app.ui.common.dynamiccard.DynamicCardsFragment;
import co.valmera.app.ui.common.dynamicscreen.DynamicScreenActivity;
import co.valmera.app.ui.common.freeresources.freetest.FreeTestFragment;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;
import co.valmera.app.ui.common.liveClasses.AgoraLiveClassesActivity;
import co.valmera.app.ui.common.loginV2.LoginSignupFragment;
import co.valmera.app.ui.common.loginV2.OtpFragment;
import co.valmera.app.ui.common.notifications.landing.LandingActivity;
import co.valmera.app.ui.common.offline.player.OnlineExoPlayerActivity;
import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.profile.EditProfileActivity;
import co.valmera.app.ui.common.userprofile.UserProfileFragment;
import co.valmera.app.ui.common.userprofile.coursesfragment.CoursesFragment;
import co.valmera.app.ui.common.videostore.VideoStoreFragment;
import co.valmera.app.ui.common.videostore.batchdetail.overview.OnlineOverviewFragment;
import co.valmera.app.ui.common.videostore.categoryListing.CategoryListingActivity;
import co.valmera.app.ui.common.videostore.editCourse.EditCourseActivity;
import co.valmera.app.ui.common.zoom.ZoomWebViewActivity;
import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.student.attendance.StudentAttendanceFragment;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity;
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity;
import co.valmera.app.ui.student.dashboard.StudentDashboardFragment;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.batchTimings.batchTimingsWithCalender.BatchTimingsWithCalender;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.EditHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.selectStudent.SelectHomeworkStudentActivity;
import co.valmera.app.ui.tutor.batchdetails.overview.OverviewFragment;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity;
import co.valmera.app.ui.tutor.callnhelp.CallBackRequestBottomSheet;
import co.valmera.app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails;
import co.valmera.app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity;
import co.valmera.app.ui.tutor.createtest.CreateTestActivity;
import co.valmera.app.ui.tutor.createtest.testtype.TestTypeFragment;
import co.valmera.app.ui.tutor.enquiry.create.AssignLeadActivity;
import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity;
import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment;
import co.valmera.app.ui.tutor.feemanagement.recordpayment.RecordPaymentActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakerSettingsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.notifications.PaymentNotificationsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.structures.StructuresSettingsActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.installments.EditInstallmentActivity;
import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity;
import co.valmera.app.ui.tutor.grow.common.VideoTemplatesFragment;
import co.valmera.app.ui.tutor.signups.SignUpsActivity;
import co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity;
import co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity;
import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment;
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment;

import com.google.firebase.messaging.FirebaseMessaging;

import coupons.CouponsPresenter;
import coupons.CouponsView;

import attendance.AttendancePresenterContract;

import studentdetails.StudentDetailsView;

import modules.ContextModule;

import javax.inject.Provider;

import app.checkout.CheckoutView;
import app.checkout.OrderPresenter;
import storage.StorageHelper;

import recordpayment.RecordPaymentPresenter;
import recordpayment.RecordPaymentView;
import onlineoverview.OnlineOverviewFragmentInjector;
import onlineoverview.OnlineOverviewPresenter;
import app.checkout.OnlineOverviewView;

import landing.LandingView;

import paid.PaidView;

/**
 * Outer holder whose only member is the nested implementation, so callers reach the component as
 * AppComponent3.AppComponentImpl.
 */
public final class AppComponent3 {

    // Component implementation that wires presenters and base dependencies into screens.
    public static final class AppComponentImpl implements AppComponent {
        /**
         * Each presenter provider is typed by both presenter and view generics. A screen's
         * injector therefore receives a presenter already bound to that screen's view type, and
         * mismatches fail at compile time rather than at runtime. This provider feeds PaidFragment
         * through paid.PaidFragmentInjector.
         */
        public Provider<paid.PaidPresenter<PaidView>> paidPresenterProvider;
        /**
         * Read only by the OnlineOverviewFragment helper, where the presenter is injected before
         * that fragment's shared dependency.
         */
        public Provider<OnlineOverviewPresenter<OnlineOverviewView>> onlineOverviewPresenterProvider;
        public Provider<CouponsPresenter<CouponsView>> couponsPresenterProvider;
        public Provider<RecordPaymentPresenter<RecordPaymentView>> recordPaymentPresenterProvider;
        public Provider<app.chat.ChatContactsPresenter<app.chat.ChatContactsView>> chatContactsPresenterProvider;
        public Provider<liveclasses.LiveClassesPresenter<liveclasses.LiveClassesView>> liveClassesPresenterProvider;
        public Provider<studentdetails.StudentDetailsPresenter<StudentDetailsView>> studentDetailsPresenterProvider;
        public Provider<CreditsPresenter<credits.CreditsView>> creditsPresenterProvider;
        public Provider<structuressettings.StructuresSettingsPresenter<structuressettings.StructuresSettingsView>> structuresSettingsPresenterProvider;
        /**
         * Typed to the AttendancePresenterContract interface rather than a concrete class, so
         * StudentAttendanceFragment sees only the contract's methods.
         */
        public Provider<AttendancePresenterContract<attendance.AttendanceView>> attendancePresenterProvider;
        public Provider<landing.LandingPresenter<LandingView>> landingPresenterProvider;
        public Provider<notifications.NotificationsPresenter<notifications.NotificationsView>> notificationsPresenterProvider;
        public Provider<OrderPresenter<CheckoutView>> orderPresenterProvider;
        public Provider<LoginSignupPresenter<loginsignup.LoginSignupView>> loginSignupPresenterProvider;
        public Provider<studentbatch.StudentBatchDetailsPresenter<studentbatch.StudentBatchDetailsView>> studentBatchDetailsPresenterProvider;
        /**
         * The view parameter is Object, so this presenter is not tied to a specific view interface
         * at compile time.
         */
        public Provider<templates.TemplatesPresenter<Object>> templatesPresenterProvider;
        public Provider<studentdashboard.StudentDashboardPresenter<studentdashboard.StudentDashboardView>> studentDashboardPresenterProvider;
        public Provider<player.ExoPlayerPresenter<player.ExoPlayerView>> exoPlayerPresenterProvider;
        /**
         * Despite its validity-plan name, this provider's presenter goes to EditCourseActivity
         * through validity.EditCourseActivityInjector.
         */
        public Provider<ValidityPlanPresenterApi<app.ui.validity.ValidityPlanView>> validityPlanPresenterProvider;
        public Provider<category.CategoryPresenter<category.CategoryView>> categoryPresenterProvider;
        public Provider<edithomework.EditHomeworkPresenter<edithomework.EditHomeworkView>> editHomeworkPresenterProvider;
        public Provider<createtest.CreateTestPresenter<createtest.CreateTestView>> createTestPresenterProvider;
        public Provider<smsrecharge.SmsRechargePresenter<smsrecharge.SmsRechargeView>> smsRechargePresenterProvider;
        public Provider<editenquiry.EditEnquiryPresenter<editenquiry.EditEnquiryView>> editEnquiryPresenterProvider;
        public Provider<zoom.ZoomPresenter<zoom.ZoomView>> zoomPresenterProvider;
        public Provider<categorylisting.CategoryListingPresenter<categorylisting.CategoryListingView>> categoryListingPresenterProvider;
        /**
         * Its presenter is injected into EditProfileActivity through
         * profile.EditProfileActivityInjector, paired with TutorBankView.
         */
        public Provider<profile.TutorBankPresenter<app.bank.contract.TutorBankView>> tutorBankPresenterProvider;
        /**
         * Several screens have two providers, one typed to the implementation class and one to the
         * interface, as payment does here and at the field further down. The caretaker settings
         * and CMS web helpers shown below read the interface-typed one.
         */
        public Provider<checkout.PaymentPresenterImpl<checkout.PaymentView>> paymentPresenterImplProvider;
        public Provider<students.StudentListPresenterImpl<students.StudentListView>> studentListPresenterImplProvider;
        /**
         * Implementation-typed caretaker provider; injectCaretakerSettingsActivity uses
         * caretakerSettingsPresenterProvider instead, so changing this binding alone does not
         * change what that activity receives.
         */
        public Provider<co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakerSettingsPresenterImpl<caretakersettings.CaretakerSettingsView>> caretakerSettingsPresenterImplProvider;
        public Provider<videostore.VideoStorePresenter<videostore.VideoStoreView>> videoStorePresenterProvider;
        public Provider<checkout.PaymentPresenter<checkout.PaymentView>> paymentPresenterProvider;
        public Provider<data.DataManager> dataManagerProvider;
        public Provider<analytics.AnalyticsHelper> analyticsHelperProvider;
        public Provider<upgrade.UpgradePresenter<upgrade.UpgradeView>> upgradePresenterProvider;
        public Provider<students.StudentListPresenter<students.StudentListView>> studentListPresenterProvider;
        public Provider<caretakersettings.CaretakerSettingsPresenter<caretakersettings.CaretakerSettingsView>> caretakerSettingsPresenterProvider;
        public Provider<cmsweb.CmsWebPresenterImpl<Object>> cmsWebPresenterImplProvider;
        public Provider<courses.CoursesPresenterImpl<courses.CoursesView>> coursesPresenterImplProvider;
        public Provider<schedulers.SchedulerProvider> schedulerProvider;
        public Provider<analytics.AnalyticsTracker> analyticsTrackerProvider;
        public Provider<co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsPresenterImpl<batchsettings.BatchSettingsView>> batchSettingsPresenterImplProvider;
        public Provider<leads.LeadsPresenterImpl<leads.LeadsView>> leadsPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsPresenterImpl<selectstudents.SelectStudentsView>> selectStudentsPresenterImplProvider;
        /**
         * Interface-typed CMS web provider with an Object view; this is the one
         * injectCMSWebviewActivity calls.
         */
        public Provider<cmsweb.CmsWebPresenter<Object>> cmsWebPresenterProvider;
        public Provider<courses.CoursesPresenter<courses.CoursesView>> coursesPresenterProvider;
        public Provider<Application> applicationProvider;
        public Provider<downloads.DownloadHelper> downloadHelperProvider;
        public Provider<batchsettings.BatchSettingsPresenter<batchsettings.BatchSettingsView>> batchSettingsPresenterProvider;
        public Provider<leads.LeadsPresenter<leads.LeadsView>> leadsPresenterProvider;
        public Provider<selectstudents.SelectStudentsPresenter<selectstudents.SelectStudentsView>> selectStudentsPresenterProvider;
        public Provider<co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterPresenterImpl<enquiryfilter.EnquiryFilterView>> enquiryFilterPresenterImplProvider;
        public Provider<FirebaseMessaging> firebaseMessagingProvider;
        public Provider<media.MediaHelper> mediaHelperProvider;
        public Provider<co.valmera.app.ui.tutor.createtest.testtype.TestTypePresenterImpl<testtype.TestTypeView>> testTypePresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.signups.SignUpsPresenterImpl<signups.SignUpsView>> signUpsPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.deleteuser.DeleteUserPresenterImpl<deleteuser.DeleteUserView>> deleteUserPresenterImplProvider;
        public Provider<enquiryfilter.EnquiryFilterPresenter<enquiryfilter.EnquiryFilterView>> enquiryFilterPresenterProvider;
        public Provider<studymaterial.StudyMaterialPresenter<studymaterial.StudyMaterialView>> studyMaterialPresenterProvider;
        public Provider<disposables.DisposableContainer> disposableContainerProvider;
        public Provider<network.NetworkHelper> networkHelperProvider;
        public Provider<testtype.TestTypePresenter<testtype.TestTypeView>> testTypePresenterProvider;
        public Provider<signups.SignUpsPresenter<signups.SignUpsView>> signUpsPresenterProvider;
        public Provider<deleteuser.DeleteUserPresenter<deleteuser.DeleteUserView>> deleteUserPresenterProvider;
        public Provider<offline.OfflinePresenterImpl<offline.OfflineView>> offlinePresenterImplProvider;
        public Provider<batch.BatchTimingPresenterImpl<batch.BatchTimingView>> batchTimingPresenterImplProvider;
        public Provider<co.valmera.app.ui.base.BaseHelper> baseHelperProvider;
        public Provider<StorageHelper> storageHelperProvider;
        public Provider<co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterPresenter<selectchapter.SelectChapterView>> selectChapterPresenterProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.structure.FeeStructurePresenter<feestructure.FeeStructureView>> feeStructurePresenterProvider;
        public Provider<coowner.CoownerPresenter<coowner.CoownerView>> coownerPresenterProvider;
        public Provider<offline.OfflinePresenter<offline.OfflineView>> offlinePresenterProvider;
        public Provider<batch.BatchTimingPresenter<batch.BatchTimingView>> batchTimingPresenterProvider;
        public Provider<testperformance.TestPerformancePresenter<testperformance.TestPerformanceView>> testPerformancePresenterProvider;
        public Provider<dynamicstore.DynamicStorePresenter<dynamicstore.DynamicStoreView>> dynamicStorePresenterProvider;
        /**
         * Object-typed view like the CMS and templates presenters; read by
         * injectDynamicScreenActivity.
         */
        public Provider<dynamicscreen.DynamicScreenPresenter<Object>> dynamicScreenPresenterProvider;
        public Provider<otp.OtpPresenter<otp.OtpView>> otpPresenterProvider;
        /**
         * Final, so fixed for the component's lifetime. Every activity helper calls its
         * sharedDependencyProvider() and passes the result through wt.b_2.c, as do the
         * OnlineOverviewFragment helper and the second step in the EditHomeworkActivity helper.
         */
        public final AppComponent2 appComponent;
        /**
         * Final module instance handed to ContextModule.provide in every activity helper; the
         * provide call is evaluated again for each injection rather than cached.
         */
        public final modules.AppModule appModule;

        /**
         * Interface entry point; delegates to injectTestStatsFragment2 and ignores its return
         * value, since the caller already holds the fragment.
         */
        @Override
        public void inject(TestStatsFragment fragment) {
            injectTestStatsFragment2(fragment);
        }

        /**
         * Same delegation pattern: the override only forwards to the typed helper, which does the
         * field writes.
         */
        @Override
        public void inject(HomeworkCreateUpdateFragment fragment) {
            injectHomeworkCreateUpdateFragment(fragment);
        }

        /**
         * BatchesFragment receives only baseDependencies(); no presenter provider is read for it.
         */
        public final co.valmera.app.ui.student.home.batcheslist.BatchesFragment injectBatchesFragment(co.valmera.app.ui.student.home.batcheslist.BatchesFragment fragment) {
            base.BaseFragmentInjector.injectBaseDependencies(fragment, baseDependencies());
            return fragment;
        }

        /**
         * Reference shape for activity helpers. The three BaseActivityInjector calls fill fields
         * on the base activity and are identical in every activity helper here. Only the last
         * injection line, which fetches the DynamicScreen presenter, is specific to this screen.
         * The activity is returned so callers can chain.
         */
        public final DynamicScreenActivity injectDynamicScreenActivity(DynamicScreenActivity activity) {
            // sharedDependencyProvider() is called anew on each injection and the result goes
            // through wt.b_2.c before being written.
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            // Static provide call on appModule; its result fills the base activity's module value
            // field.
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            // baseDependencies() is called once per injected screen and its result handed to the
            // base injector.
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            // Calling get() here means the presenter is obtained when the activity is injected,
            // not when the component is built. Whether it is a new or shared instance depends on
            // how the provider was bound.
            dynamicscreen.DynamicScreenActivityInjector.injectPresenter(activity, dynamicScreenPresenterProvider.get());
            return activity;
        }

        /**
         * Same four steps; the presenter comes from exoPlayerPresenterProvider and is written
         * through player.OnlineExoPlayerActivityInjector.
         */
        public final OnlineExoPlayerActivity injectOnlineExoPlayerActivity(OnlineExoPlayerActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            player.OnlineExoPlayerActivityInjector.injectPresenter(activity, exoPlayerPresenterProvider.get());
            return activity;
        }

        /**
         * Helper carrying a 2 suffix; it follows the standard activity order and writes the
         * structures settings presenter last.
         */
        public final StructuresSettingsActivity injectStructuresSettingsActivity2(StructuresSettingsActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            structuressettings.StructuresSettingsActivityInjector.injectPresenter(activity, structuresSettingsPresenterProvider.get());
            return activity;
        }

        /**
         * Forwards StudentsFragment to its helper; the return value is unused.
         */
        @Override
        public void inject(StudentsFragment fragment) {
            injectStudentsFragment(fragment);
        }

        @Override
        public void inject(CoursesFragment fragment) {
            injectCoursesFragment(fragment);
        }

        @Override
        public void inject(SmsRechargeActivity activity) {
            injectSmsRechargeActivity(activity);
        }

        @Override
        public void inject(StudentPaymentDetailsActivity activity) {
            injectStudentPaymentDetailsActivity(activity);
        }

        /**
         * Forwards to injectCMSWebviewActivity, defined directly below.
         */
        @Override
        public void inject(CMSWebviewActivity activity) {
            injectCMSWebviewActivity(activity);
        }

        /**
         * Uses the interface-typed cmsWebPresenterProvider, not cmsWebPresenterImplProvider, so
         * rebinding the interface provider is what changes this screen's presenter.
         */
        public final CMSWebviewActivity injectCMSWebviewActivity(CMSWebviewActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            cmsweb.CmsWebviewActivityInjector.injectPresenter(activity, cmsWebPresenterProvider.get());
            return activity;
        }

        /**
         * Fragment helpers skip the shared-dependency and module-value steps that activities get.
         * Here only base dependencies are written, then the dynamic store presenter.
         */
        public final DynamicStoreFragment injectDynamicStoreFragment(DynamicStoreFragment fragment) {
            base.BaseFragmentInjector.injectBaseDependencies(fragment, baseDependencies());
            dynamicstore.DynamicStoreFragmentInjector.injectPresenter(fragment, dynamicStorePresenterProvider.get());
            return fragment;
        }

        /**
         * Unlike the other fragment helpers, OnlineOverviewFragment also gets the shared
         * dependency. It arrives through the fragment's own injector because BaseFragmentInjector
         * here only takes base dependencies, and it is written after the presenter.
         */
        public final OnlineOverviewFragment injectOnlineOverviewFragment(OnlineOverviewFragment fragment) {
            base.BaseFragmentInjector.injectBaseDependencies(fragment, baseDependencies());
            OnlineOverviewFragmentInjector.injectPresenter(fragment, onlineOverviewPresenterProvider.get());
            // Same wt.b_2.c wrapping of appComponent.sharedDependencyProvider() as the activity
            // helpers use, but targeted at a field owned by OnlineOverviewFragmentInjector.
            OnlineOverviewFragmentInjector.injectSharedDependency(fragment, wt.b_2.c(appComponent.sharedDependencyProvider()));
            return fragment;
        }

        /**
         * Base dependencies first, then the attendance presenter typed to its contract interface.
         */
        public final StudentAttendanceFragment injectStudentAttendanceFragment(StudentAttendanceFragment fragment) {
            base.BaseFragmentInjector.injectBaseDependencies(fragment, baseDependencies());
            attendance.StudentAttendanceFragmentInjector.injectPresenter(fragment, attendancePresenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(EditHomeworkActivity activity) {
            injectEditHomeworkActivity(activity);
        }

        /**
         * LiveSessionRoomFragment is forwarded to its helper like every other override.
         */
        @Override
        public void inject(LiveSessionRoomFragment fragment) {
            injectLiveSessionRoomFragment(fragment);
        }

        @Override
        public void inject(TestTypeFragment fragment) {
            injectTestTypeFragment(fragment);
        }

        @Override
        public void inject(RecordPaymentActivity activity) {
            injectRecordPaymentActivity(activity);
        }

        @Override
        public void inject(PaymentNotificationsActivity activity) {
            injectPaymentNotificationsActivity(activity);
        }

        /**
         * The only bottom sheet here. It goes through BaseBottomSheetInjector, gets base
         * dependencies alone, and its helper name carries a 2 suffix.
         */
        public final CallBackRequestBottomSheet injectCallBackRequestBottomSheet2(CallBackRequestBottomSheet sheet) {
            base.BaseBottomSheetInjector.injectBaseDependencies(sheet, baseDependencies());
            return sheet;
        }

        /**
         * EditCourseActivity's presenter type is ValidityPlanPresenterApi<ValidityPlanView>. If
         * either the provider's generics or validity.EditCourseActivityInjector's parameter
         * changes, the other must match or this call stops compiling.
         */
        public final EditCourseActivity injectEditCourseActivity(EditCourseActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            validity.EditCourseActivityInjector.injectPresenter(activity, validityPlanPresenterProvider.get());
            return activity;
        }

        /**
         * OTP activity with its presenter; the OtpFragment helper further down writes base
         * dependencies only and reads no presenter provider.
         */
        public final OtpActivity injectOtpActivity(OtpActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            otp.OtpActivityInjector.injectPresenter(activity, otpPresenterProvider.get());
            return activity;
        }

        /**
         * Student-side batch details screen. Its presenter comes from
         * studentBatchDetailsPresenterProvider, typed to StudentBatchDetailsView.
         */
        public final StudentBatchDetailsActivity injectStudentBatchDetailsActivity(StudentBatchDetailsActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            studentbatch.StudentBatchDetailsActivityInjector.injectPresenter(activity, studentBatchDetailsPresenterProvider.get());
            return activity;
        }

        @Override
        public void inject(LandingActivity activity) {
            injectLandingActivity(activity);
        }

        @Override
        public void inject(AddStudentsActivity activity) {
            injectAddStudentsActivity(activity);
        }

        @Override
        public void inject(UpdateBatchActivity activity) {
            injectUpdateBatchActivity(activity);
        }

        @Override
        public void inject(AssignLeadActivity activity) {
            injectAssignLeadActivity(activity);
        }

        @Override
        public void inject(CreditManagementActivity activity) {
            injectCreditManagementActivity(activity);
        }

        /**
         * Reads the interface-typed caretakerSettingsPresenterProvider even though
         * caretakerSettingsPresenterImplProvider also exists.
         */
        public final CaretakerSettingsActivity injectCaretakerSettingsActivity(CaretakerSettingsActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            caretakersettings.CaretakerSettingsActivityInjector.injectPresenter(activity, caretakerSettingsPresenterProvider.get());
            return activity;
        }

        /**
         * Standard activity order; the edit enquiry presenter is injected last through
         * editenquiry.EditEnquiryActivityInjector.
         */
        public final EditEnquiryActivity injectEditEnquiryActivity(EditEnquiryActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            editenquiry.EditEnquiryActivityInjector.injectPresenter(activity, editEnquiryPresenterProvider.get());
            return activity;
        }

        /**
         * OtpFragment gets only base dependencies, with no presenter and no shared dependency.
         */
        public final OtpFragment injectOtpFragment(OtpFragment fragment) {
            base.BaseFragmentInjector.injectBaseDependencies(fragment, baseDependencies());
            return fragment;
        }

        /**
         * Base dependencies, then the student dashboard presenter through its fragment injector.
         */
        public final StudentDashboardFragment injectStudentDashboardFragment(StudentDashboardFragment fragment) {
            base.BaseFragmentInjector.injectBaseDependencies(fragment, baseDependencies());
            studentdashboard.StudentDashboardFragmentInjector.injectPresenter(fragment, studentDashboardPresenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(AgoraLiveClassesActivity activity) {
            injectAgoraLiveClassesActivity(activity);
        }

        @Override
        public void inject(SelectHomeworkStudentActivity activity) {
            injectSelectHomeworkStudentActivity(activity);
        }

        @Override
        public void inject(LoginSignupFragment fragment) {
            injectLoginSignupFragment(fragment);
        }

        /**
         * The parameter is named calender, matching the type name BatchTimingsWithCalender;
         * forwarded unchanged to its helper.
         */
        @Override
        public void inject(BatchTimingsWithCalender calender) {
            injectBatchTimingsWithCalender(calender);
        }

        @Override
        public void inject(StudentDetailsActivity activity) {
            injectStudentDetailsActivity(activity);
        }

        /**
         * Category screen from the chatV2 options package. Its presenter comes from
         * categoryPresenterProvider through category.CategoryActivityInjector.
         */
        public final CategoryActivity injectCategoryActivity(CategoryActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            category.CategoryActivityInjector.injectPresenter(activity, categoryPresenterProvider.get());
            return activity;
        }

        /**
         * This helper writes the shared dependency twice: once into the base activity through
         * BaseActivityInjector, and again after the presenter through
         * EditHomeworkActivityInjector. Each write makes its own call to
         * appComponent.sharedDependencyProvider().
         */
        public final EditHomeworkActivity injectEditHomeworkActivity(EditHomeworkActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            edithomework.EditHomeworkActivityInjector.injectPresenter(activity, editHomeworkPresenterProvider.get());
            // Second shared-dependency write, this time into the field
            // EditHomeworkActivityInjector manages. It is wrapped with wt.b_2.c exactly as in the
            // first step.
            edithomework.EditHomeworkActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            return activity;
        }

        /**
         * Tutor batch OverviewFragment gets base dependencies only, unlike OnlineOverviewFragment
         * above, which also receives a presenter and a shared dependency.
         */
        public final OverviewFragment injectOverviewFragment(OverviewFragment fragment) {
            base.BaseFragmentInjector.injectBaseDependencies(fragment, baseDependencies());
            return fragment;
        }

        /**
         * Standard activity order, with the student details presenter written last.
         */
        public final StudentDetailsActivity injectStudentDetailsActivity(StudentDetailsActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            studentdetails.StudentDetailsActivityInjector.injectPresenter(activity, studentDetailsPresenterProvider.get());
            return activity;
        }

        @Override
        public void inject(DynamicCardsFragment fragment) {
            injectDynamicCardsFragment(fragment);
        }

        @Override
        public void inject(UserProfileFragment fragment) {
            injectUserProfileFragment(fragment);
        }

        @Override
        public void inject(CownerDetailsActivity activity) {
            injectCownerDetailsActivity(activity);
        }

        @Override
        public void inject(CouponStudentDetails details) {
            injectCouponStudentDetails(details);
        }

        @Override
        public void inject(StudyMaterialFragment fragment) {
            injectStudyMaterialFragment(fragment);
        }

        /**
         * Category listing presenter is written after the three base steps.
         */
        public final CategoryListingActivity injectCategoryListingActivity(CategoryListingActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            categorylisting.CategoryListingActivityInjector.injectPresenter(activity, categoryListingPresenterProvider.get());
            return activity;
        }

        /**
         * EditInstallmentActivity receives the three base steps and no presenter.
         */
        public final EditInstallmentActivity injectEditInstallmentActivity(EditInstallmentActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            return activity;
        }

        /**
         * Base dependencies, then the paid presenter from paidPresenterProvider.
         */
        public final PaidFragment injectPaidFragment(PaidFragment fragment) {
            base.BaseFragmentInjector.injectBaseDependencies(fragment, baseDependencies());
            paid.PaidFragmentInjector.injectPresenter(fragment, paidPresenterProvider.get());
            return fragment;
        }

        /**
         * StudentHomeActivity gets only the base activity fields; no presenter provider is read.
         */
        public final StudentHomeActivity injectStudentHomeActivity(StudentHomeActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            return activity;
        }

        @Override
        public void inject(UpgradeProTutorFragment fragment) {
            injectUpgradeProTutorFragment(fragment);
        }

        /**
         * Unlike every other override here, this one forwards to populateSignUpsActivity rather
         * than an inject-prefixed helper, so search for that name when tracing SignUpsActivity.
         */
        @Override
        public void inject(SignUpsActivity activity) {
            populateSignUpsActivity(activity);
        }

        @Override
        public void inject(VideoStoreFragment fragment) {
            injectVideoStoreFragment(fragment);
        }

        @Override
        public void inject(CreateTestActivity activity) {
            injectCreateTestActivity(activity);
        }

        /**
         * Forwards ZoomWebViewActivity to its helper like the other overrides.
         */
        @Override
        public void inject(ZoomWebViewActivity activity) {
            injectZoomWebViewActivity(activity);
        }

        /**
         * Chat contacts presenter goes through chatcontacts.ChatContactsActivityInjector after the
         * base steps.
         */
        public final ChatContactsActivity injectChatContactsActivity(ChatContactsActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            chatcontacts.ChatContactsActivityInjector.injectPresenter(activity, chatContactsPresenterProvider.get());
            return activity;
        }

        /**
         * EditProfileActivity's presenter is the tutor bank presenter, so profile editing and bank
         * details share one presenter type on this screen.
         */
        public final EditProfileActivity injectEditProfileActivity(EditProfileActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            profile.EditProfileActivityInjector.injectPresenter(activity, tutorBankPresenterProvider.get());
            return activity;
        }

        /**
         * ParentHomeActivity gets base fields only; the override further down reaches this helper.
         */
        public final ParentHomeActivity injectParentHomeActivity(ParentHomeActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            return activity;
        }

        /**
         * Standard order, ending with the homework detail presenter through
         * homework.StudentHomeworkDetailActivityInjector.
         */
        public final StudentHomeworkDetailActivity injectStudentHomeworkDetailActivity(StudentHomeworkDetailActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            homework.StudentHomeworkDetailActivityInjector.injectPresenter(activity, studentHomeworkDetailPresenterProvider.get());
            return activity;
        }

        @Override
        public void inject(VideoTemplatesFragment fragment) {
            injectVideoTemplatesFragment(fragment);
        }

        /**
         * Forwards to injectOnlineExoPlayerActivity, defined near the top of the class.
         */
        @Override
        public void inject(OnlineExoPlayerActivity activity) {
            injectOnlineExoPlayerActivity(activity);
        }

        @Override
        public void inject(ParentHomeActivity activity) {
            injectParentHomeActivity(activity);
        }

        @Override
        public void inject(AddContactManuallyActivity activity) {
            injectAddContactManuallyActivity(activity);
        }

        @Override
        public void inject(FreeTestFragment fragment) {
            injectFreeTestFragment(fragment);
        }

        /**
         * Same activity order; the last step uses the directly imported ChatWindowActivityInjector
         * with chatWindowPresenterProvider's presenter.
         */
        public final ChatWindowActivity injectChatWindowActivity(ChatWindowActivity activity) {
            base.BaseActivityInjector.injectSharedDependency(activity, wt.b_2.c(appComponent.sharedDependencyProvider()));
            base.BaseActivityInjector.injectModuleValue(activity, ContextModule.provide(appModule));
            base.BaseActivityInjector.injectBaseDependencies(activity, baseDependencies());
            ChatWindowActivityInjector.injectPresenter(activity, chatWindowPresenterProvider.get());
            return activity;
        }
    }
}
