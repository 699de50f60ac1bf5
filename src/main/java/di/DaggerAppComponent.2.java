/*
 * Wires presenters into the app's screens: AppComponentImpl keeps one Provider field per
 * presenter, and its inject methods copy values out of those fields into activities and fragments.
 * initFirstProviders and initSecondProviders build each presenter factory from the same
 * apiService, authProvider and firebaseMessaging providers. Each method keeps that factory in an
 * Impl-typed field, passes it through an AppModule provision and wt.a_2.a, and stores the result
 * in an interface-typed field. The two init methods must run in that order, because the batch-list
 * factory made at the end of the first is wrapped at the start of the second. The inject helpers
 * ask ApplicationComponent for the data manager and take presenters from the stored providers, so
 * they rely on the init methods having run.
 */
package di;

import api.ApiService;

import attendance.AttendancePresenter;
import attendance.AttendancePresenterImpl;
import attendance.AttendancePresenterImpl_Factory;
import attendance.AttendanceView;

import auth.AuthProvider;

import background.BackgroundPresenter;
import background.BackgroundPresenterImpl;
import background.BackgroundView;

import base.BaseActivity_MembersInjector;
import base.BaseFragment_MembersInjector;
import base.BaseMvpPresenter;
import base.BaseMvpView;
import base.BasePresenter_Factory;

import app.batch.detail.BatchDetailPresenter;
import app.batch.detail.BatchDetailPresenterImpl;
import batchdetail.BatchDetailPresenterImpl_Factory;
import app.batch.detail.BatchDetailView;

import batchlist.BatchListPresenterImpl;
import batchlist.BatchListPresenterImpl_Factory;
import batchlist.BatchListView;

import batchsettings.BatchSettingsPresenter;
import batchsettings.BatchSettingsPresenterImpl_Factory;
import batchsettings.BatchSettingsView;

import batchstudents.BatchStudentsPresenterImpl_Factory;

import rennolix.RennoLixPresenterImpl_Factory;

import chatattachment.ChatAttachmentPresenter;
import chatattachment.ChatAttachmentPresenterImpl_Factory;
import chatattachment.ChatAttachmentView;

import chatbroadcast.ChatBroadcastPresenterImpl_Factory;

import app.chat.ChatContactsPresenter;
import app.chat.ChatContactsPresenterImpl;
import chatcontacts.ChatContactsPresenterImpl_Factory;
import app.chat.ChatContactsView;

import chatconversations.ChatConversationsPresenterImpl_Factory;

import chatforward.ChatForwardPresenterImpl_Factory;

import chatgroupinfo.ChatGroupInfoPresenterImpl_Factory;

import chatgroups.ChatGroupsPresenterImpl_Factory;

import chatinbox.ChatInboxPresenterImpl_Factory;

import chatinfo.ChatInfoPresenterImpl_Factory;

import chatmedia.ChatMediaPresenterImpl_Factory;

import chatmembers.ChatMembersPresenterImpl_Factory;

import chatmessages.ChatMessagesPresenterImpl_Factory;

import chatparticipants.ChatParticipantsPresenterImpl_Factory;

import chatpolls.ChatPollsPresenterImpl_Factory;

import chatsearch.ChatSearchPresenterImpl_Factory;

import chatsettings.ChatSettingsPresenterImpl_Factory;

import chatthreads.ChatThreadsPresenterImpl_Factory;

import chatwindow.ChatWindowPresenter;
import chatwindow.ChatWindowPresenterImpl;
import chatwindow.ChatWindowPresenterImpl_Factory;
import chatwindow.ChatWindowView;

import co.valmera.app.ui.base.BasePresenter;
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity;
import co.valmera.app.ui.common.liveClasses.GlobalFolderActivity;
import co.valmera.app.ui.common.profile.ProfilePresenterImpl;
import co.valmera.app.ui.common.userprofile.UserProfileActivity;
import co.valmera.app.ui.common.videostore.courseListing.CourseListingActivity;
import co.valmera.app.ui.parent.linkstudent.LinkStudentPresenterImpl;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.HomeworkCreatePresenterImpl;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.HomeworkUpdatePresenterImpl;
import co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailPresenterImpl;
import co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHomeworkPresenterImpl;
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsPresenterImpl;
import co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType;
import co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails;
import co.valmera.app.ui.tutor.createtest.practiceTest.PracticeTestQuestionUploadFragment;
import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;
import co.valmera.app.ui.tutor.createtest.testtype.TestTypePresenterImpl;
import co.valmera.app.ui.tutor.editstudentparent.EditStudentParentPresenterImpl;
import co.valmera.app.ui.tutor.enquiry.list.EnquiryListPresenterImpl;
import co.valmera.app.ui.tutor.feemanagement.settings.FeeSettingsPresenterImpl;
import co.valmera.app.ui.tutor.feemanagement.settings.notifications.FeeNotificationsPresenterImpl;
import co.valmera.app.ui.tutor.feemanagement.settings.structures.FeeStructuresPresenterImpl;
import co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsPresenterImpl;
import co.valmera.app.ui.tutor.signups.SignUpsPresenterImpl;
import co.valmera.app.ui.tutor.studentDetails.StudentDetailsPresenterImpl;
import co.valmera.app.ui.tutor.wallet.WalletActivity;

import comments.CommentsPresenterImpl_Factory;

import coupondetails.CouponDetails_MembersInjector;

import couponlisting.CouponListingPresenterImpl_Factory;

import couponselection.CouponSelectionPresenterImpl_Factory;

import couponstudents.CouponStudentsPresenterImpl_Factory;

import coursebatches.CourseBatchesPresenterImpl_Factory;

import coursecheckout.CourseCheckoutPresenterImpl_Factory;

import coursecontent.CourseContentPresenterImpl_Factory;

import coursedetails.CourseDetailsPresenterImpl_Factory;

import coursefolders.CourseFoldersPresenterImpl_Factory;

import courseoverview.CourseOverviewPresenterImpl_Factory;

import courseresources.CourseResourcesPresenterImpl_Factory;

import coursereviews.CourseReviewsPresenterImpl_Factory;

import courseselection.CourseSelectionPresenterImpl_Factory;

import coursestudents.CourseStudentsPresenterImpl_Factory;

import createtest.CreateTestPresenterImpl_Factory;

import app.rennolix.DashboardPresenter;
import dashboard.DashboardPresenterImpl_Factory;
import app.rennolix.DashboardView;

import documentviewer.DocumentViewerPresenterImpl_Factory;

import editmarks.EditMarksPresenterImpl_Factory;

import editstudentparent.EditStudentParentPresenter;
import editstudentparent.EditStudentParentPresenterImpl_Factory;
import editstudentparent.EditStudentParentView;

import enquiry.EnquiryPresenter;
import enquiry.EnquiryPresenterImpl;
import enquiry.EnquiryPresenterImpl_Factory;
import enquiry.EnquiryView;

import enquirydetails.EnquiryDetailsPresenter;
import enquirydetails.EnquiryDetailsPresenterImpl;
import enquirydetails.EnquiryDetailsPresenterImpl_Factory;
import enquirydetails.EnquiryDetailsView;

import enquiryfilter.EnquiryFilterPresenterImpl_Factory;

import enquiryfollowup.EnquiryFollowUpPresenterImpl_Factory;

import enquirylist.EnquiryListPresenter;
import enquirylist.EnquiryListPresenterImpl_Factory;
import enquirylist.EnquiryListView;

import feecollection.FeeCollectionPresenterImpl_Factory;

import feedback.FeedbackPresenter;
import feedback.FeedbackView;

import feedetails.FeeDetailsPresenterImpl_Factory;

import feehistory.FeeHistoryPresenterImpl_Factory;

import feenotifications.FeeNotificationsPresenter;
import feenotifications.FeeNotificationsPresenterImpl_Factory;
import feenotifications.FeeNotificationsView;

import feeoverview.FeeOverviewPresenterImpl_Factory;

import feepayments.FeePaymentsPresenterImpl_Factory;

import feerecords.FeeRecordsPresenterImpl_Factory;

import feesettings.FeeSettingsPresenter;
import feesettings.FeeSettingsPresenterImpl_Factory;

import feestructures.FeeStructuresPresenter;
import feestructures.FeeStructuresPresenterImpl_Factory;
import feestructures.FeeStructuresView;

import feestudents.FeeStudentsPresenterImpl_Factory;

import feetransactions.FeeTransactionsPresenterImpl_Factory;

import freeresources.FreeResourcesPresenterImpl_Factory;

import homeworkcreate.HomeworkCreatePresenter;
import homeworkcreate.HomeworkCreatePresenterImpl_Factory;
import homeworkcreate.HomeworkCreateView;

import homeworkdetail.HomeworkDetailPresenter;
import homeworkdetail.HomeworkDetailPresenterImpl_Factory;
import homeworkdetail.HomeworkDetailView;

import homeworksubmission.HomeworkSubmissionPresenter;
import homeworksubmission.HomeworkSubmissionPresenterImpl;
import homeworksubmission.HomeworkSubmissionPresenterImpl_Factory;
import homeworksubmission.HomeworkSubmissionView;

import homeworkupdate.HomeworkUpdatePresenter;
import homeworkupdate.HomeworkUpdatePresenterImpl_Factory;
import homeworkupdate.HomeworkUpdateView;

import installments.InstallmentsPresenter;
import installments.InstallmentsPresenterImpl;
import installments.InstallmentsPresenterImpl_Factory;
import installments.InstallmentsView;

import installmentstatus.InstallmentStatusPresenter;
import installmentstatus.InstallmentStatusPresenterImpl_Factory;
import installmentstatus.InstallmentStatusView;

import javax.inject.Provider;

import leaderboard.LeaderboardPresenter;
import leaderboard.LeaderboardPresenterImpl;
import leaderboard.LeaderboardPresenterImpl_Factory;
import leaderboard.LeaderboardView;

import linkstudent.LinkStudentPresenter;
import linkstudent.LinkStudentPresenterImpl_Factory;
import linkstudent.LinkStudentView;

import liveclasses.LiveClassesPresenterImpl_Factory;

import messages.MessageRepository_Factory;

import messaging.MessagingClient;

import module.AppModule;
import module.AppModule_ProvideActivityDependencyFactory;
import module.AppModule_ProvideAttendancePresenterFactory;
import module.AppModule_ProvideBackgroundPresenterFactory;
import module.AppModule_ProvideBaseMvpPresenterFactory;
import module.AppModule_ProvideBatchDetailPresenterFactory;
import module.AppModule_ProvideBatchListPresenterFactory;
import module.AppModule_ProvideBatchSettingsPresenterFactory;
import module.AppModule_ProvideBatchStudentsPresenterFactory;
import module.AppModule_ProvideBatchTestsPresenterFactory;
import module.AppModule_ProvideChatAttachmentPresenterFactory;
import module.AppModule_ProvideChatBroadcastPresenterFactory;
import module.AppModule_ProvideChatContactsPresenterFactory;
import module.AppModule_ProvideChatConversationsPresenterFactory;
import module.AppModule_ProvideChatForwardPresenterFactory;
import module.AppModule_ProvideChatGroupInfoPresenterFactory;
import module.AppModule_ProvideChatGroupsPresenterFactory;
import module.AppModule_ProvideChatInboxPresenterFactory;
import module.AppModule_ProvideChatInfoPresenterFactory;
import module.AppModule_ProvideChatMediaPresenterFactory;
import module.AppModule_ProvideChatMembersPresenterFactory;
import module.AppModule_ProvideChatMessagesPresenterFactory;
import module.AppModule_ProvideChatParticipantsPresenterFactory;
import module.AppModule_ProvideChatPollsPresenterFactory;
import module.AppModule_ProvideChatSearchPresenterFactory;
import module.AppModule_ProvideChatSettingsPresenterFactory;
import module.AppModule_ProvideChatThreadsPresenterFactory;
import module.AppModule_ProvideChatWindowPresenterFactory;
import module.AppModule_ProvideCommentsPresenterFactory;
import module.AppModule_ProvideCouponListingPresenterFactory;
import module.AppModule_ProvideCouponSelectionPresenterFactory;
import module.AppModule_ProvideCouponStudentsPresenterFactory;
import module.AppModule_ProvideCourseBatchesPresenterFactory;
import module.AppModule_ProvideCourseCheckoutPresenterFactory;
import module.AppModule_ProvideCourseContentPresenterFactory;
import module.AppModule_ProvideCourseDetailsPresenterFactory;
import module.AppModule_ProvideCourseFoldersPresenterFactory;
import module.AppModule_ProvideCourseOverviewPresenterFactory;
import module.AppModule_ProvideCourseResourcesPresenterFactory;
import module.AppModule_ProvideCourseReviewsPresenterFactory;
import module.AppModule_ProvideCourseSelectionPresenterFactory;
import module.AppModule_ProvideCourseStudentsPresenterFactory;
import module.AppModule_ProvideCreateTestPresenterFactory;
import module.AppModule_ProvideDashboardPresenterFactory;
import module.AppModule_ProvideDocumentViewerPresenterFactory;
import module.AppModule_ProvideEditMarksPresenterFactory;
import module.AppModule_ProvideEditStudentParentPresenterFactory;
import module.AppModule_ProvideEnquiryDetailsPresenterFactory;
import module.AppModule_ProvideEnquiryFilterPresenterFactory;
import module.AppModule_ProvideEnquiryFollowUpPresenterFactory;
import module.AppModule_ProvideEnquiryListPresenterFactory;
import module.AppModule_ProvideEnquiryPresenterFactory;
import module.AppModule_ProvideFeeCollectionPresenterFactory;
import module.AppModule_ProvideFeeDetailsPresenterFactory;
import module.AppModule_ProvideFeeHistoryPresenterFactory;
import module.AppModule_ProvideFeeNotificationsPresenterFactory;
import module.AppModule_ProvideFeeOverviewPresenterFactory;
import module.AppModule_ProvideFeePaymentsPresenterFactory;
import module.AppModule_ProvideFeeRecordsPresenterFactory;
import module.AppModule_ProvideFeeSettingsPresenterFactory;
import module.AppModule_ProvideFeeStructuresPresenterFactory;
import module.AppModule_ProvideFeeStudentsPresenterFactory;
import module.AppModule_ProvideFeeTransactionsPresenterFactory;
import module.AppModule_ProvideFreeResourcesPresenterFactory;
import module.AppModule_ProvideHomeworkCreatePresenterFactory;
import module.AppModule_ProvideHomeworkDetailPresenterFactory;
import module.AppModule_ProvideHomeworkSubmissionPresenterFactory;
import module.AppModule_ProvideHomeworkUpdatePresenterFactory;
import module.AppModule_ProvideInstallmentStatusPresenterFactory;
import module.AppModule_ProvideInstallmentsPresenterFactory;
import module.AppModule_ProvideLeaderboardPresenterFactory;
import module.AppModule_ProvideLinkStudentPresenterFactory;
import module.AppModule_ProvideLiveClassesPresenterFactory;
import module.AppModule_ProvideNotificationSettingsPresenterFactory;
import module.AppModule_ProvideNotificationsPresenterFactory;
import module.AppModule_ProvidePaidChatPresenterFactory;
import module.AppModule_ProvideParticipantsPresenterFactory;
import module.AppModule_ProvideProfilePresenterFactory;
import module.AppModule_ProvideProfileSettingsPresenterFactory;
import module.AppModule_ProvideReferralsPresenterFactory;
import module.AppModule_ProvideSectionPresenterFactory;
import module.AppModule_ProvideSignUpsPresenterFactory;
import module.AppModule_ProvideStoreCategoriesPresenterFactory;
import module.AppModule_ProvideStoreHomePresenterFactory;
import module.AppModule_ProvideStudentAttendancePresenterFactory;
import module.AppModule_ProvideStudentBatchesPresenterFactory;
import module.AppModule_ProvideStudentDetailsPresenterFactory;
import module.AppModule_ProvideStudentFeesPresenterFactory;
import module.AppModule_ProvideStudentHomeworkPresenterFactory;
import module.AppModule_ProvideStudentProfilePresenterFactory;
import module.AppModule_ProvideStudentResourcesPresenterFactory;
import module.AppModule_ProvideStudentTestsPresenterFactory;
import module.AppModule_ProvideStudentsListPresenterFactory;
import module.AppModule_ProvideTaxDetailsPresenterFactory;
import module.AppModule_ProvideTestCreationPresenterFactory;
import module.AppModule_ProvideTestQuestionsPresenterFactory;
import module.AppModule_ProvideTestResultsPresenterFactory;
import module.AppModule_ProvideTestTimingsPresenterFactory;
import module.AppModule_ProvideTestTypePresenterFactory;
import module.AppModule_ProvideTutorDashboardPresenterFactory;
import module.AppModule_ProvideUserProfilePresenterFactory;
import module.AppModule_ProvideVideoStorePresenterFactory;

import notifications.NotificationsPresenterImpl_Factory;

import app.settings.NotificationSettingsPresenter;
import notificationsettings.NotificationSettingsPresenterImpl;
import notificationsettings.NotificationSettingsPresenterImpl_Factory;
import notificationsettings.NotificationSettingsView;

import paidchat.PaidChatPresenter;
import paidchat.PaidChatPresenterImpl_Factory;
import paidchat.PaidChatView;

import participants.ParticipantsPresenter;
import participants.ParticipantsPresenterImpl;
import participants.ParticipantsPresenterImpl_Factory;
import participants.ParticipantsView;

import profile.ProfilePresenter;
import profile.ProfilePresenterImpl_Factory;
import profile.ProfileView;

import profilesettings.ProfileSettingsPresenterImpl_Factory;

import referrals.ReferralsPresenterImpl_Factory;

import section.SectionPresenter;
import section.SectionPresenterImpl;
import section.SectionPresenterImpl_Factory;
import section.SectionView;

import signups.SignUpsPresenterImpl_Factory;
import signups.SignUpsView;

import storecategories.StoreCategoriesPresenterImpl_Factory;

import storehome.StoreHomePresenterImpl_Factory;

import studentattendance.StudentAttendancePresenterImpl_Factory;

import studentbatches.StudentBatchesPresenterImpl_Factory;

import studentdetails.StudentDetailsPresenter;
import studentdetails.StudentDetailsPresenterImpl_Factory;
import studentdetails.StudentDetailsView;

import studentfees.StudentFeesPresenterImpl_Factory;

import studenthomework.StudentHomeworkPresenter;
import studenthomework.StudentHomeworkPresenterImpl_Factory;
import studenthomework.StudentHomeworkView;

import studentprofile.StudentProfilePresenterImpl_Factory;

import studentresources.StudentResourcesPresenterImpl_Factory;

import studentslist.StudentsListPresenterImpl_Factory;

import studenttests.StudentTestsPresenterImpl_Factory;

import taxdetails.TaxDetailsPresenter;
import taxdetails.TaxDetailsPresenterImpl_Factory;
import taxdetails.TaxDetailsView;

import testcreation.TestCreationPresenterImpl_Factory;

import testquestions.TestQuestionsPresenterImpl_Factory;

import testresults.TestResultsPresenterImpl_Factory;

import testtimings.TestTimingsFragment_MembersInjector;
import testtimings.TestTimingsPresenterImpl_Factory;

import testtype.TestTypePresenter;
import testtype.TestTypePresenterImpl_Factory;
import testtype.TestTypeView;

import tutordashboard.TutorDashboardPresenterImpl_Factory;

import userprofile.UserProfilePresenterImpl_Factory;

import videostore.VideoStorePresenterImpl_Factory;

/**
 * In the code here this outer class only holds AppComponentImpl; all state and wiring live in the
 * nested class.
 */
public final class DaggerAppComponent {

    /**
     * Implements AppComponent through public, non-final provider fields that the two init methods
     * fill. Each inject override hands its screen to an injectX helper, which reads those fields.
     * Fields with no initializer start as null, so every provider stays null until the init method
     * that assigns it has run.
     */
    public static final class AppComponentImpl implements AppComponent {
        /**
         * Interface-typed dashboard provider. initFirstProviders fills it by passing
         * dashboardPresenterImplProvider through AppModule's dashboard provision and wt.a_2.a. The
         * HomeworkDetail wrapper is in dashboardProvider, not here.
         */
        public Provider<DashboardPresenter<DashboardView>> dashboardFragmentTokenProvider;
        /**
         * Holds the PaidChatPresenter provider, which initFirstProviders builds from
         * paidChatPresenterImplProvider and the paid chat provision.
         */
        public Provider<PaidChatPresenter<PaidChatView>> chatPaidProvider;
        /**
         * Unwrapped ChatContacts factory typed on the Impl class. chatHelperProvider is built from
         * the object this field holds when initFirstProviders runs, so assigning a new factory
         * here later does not change what chatHelperProvider serves.
         */
        public Provider<ChatContactsPresenterImpl<ChatContactsView>> chatContactsPresenterImplProvider;
        /**
         * Impl-typed FeeSettings factory. Its view type is the general BaseMvpView rather than a
         * screen-specific view, and the interface-typed wrapper in caretakerSettingsProvider uses
         * the same view type.
         */
        public Provider<FeeSettingsPresenterImpl<BaseMvpView>> feeSettingsPresenterProvider;
        /**
         * Interface-typed ChatContacts provider, built by wrapping
         * chatContactsPresenterImplProvider with the chat contacts provision.
         */
        public Provider<ChatContactsPresenter<ChatContactsView>> chatHelperProvider;
        /**
         * Holds the FeeSettingsPresenter wrapper that initFirstProviders builds from
         * feeSettingsPresenterProvider. Screens that need fee settings read this field.
         */
        public Provider<FeeSettingsPresenter<BaseMvpView>> caretakerSettingsProvider;
        /**
         * Impl-typed StudentDetails factory. Its interface-typed wrapper is stored in
         * studentDetailsProvider.
         */
        public Provider<StudentDetailsPresenterImpl<StudentDetailsView>> studentDetailsPresenterProvider;
        /**
         * Impl-typed FeeNotifications factory. The fee notifications provision wraps it into
         * notificationSettingsProvider.
         */
        public Provider<FeeNotificationsPresenterImpl<FeeNotificationsView>> feeNotificationsPresenterProvider;
        /**
         * Interface-typed StudentDetails provider, built from studentDetailsPresenterProvider.
         */
        public Provider<StudentDetailsPresenter<StudentDetailsView>> studentDetailsProvider;
        /**
         * Holds the FeeNotificationsPresenter wrapper, not the notification settings one. The
         * NotificationSettingsPresenter wrapper is kept in settingsRepo, so code that needs it
         * must read that field.
         */
        public Provider<FeeNotificationsPresenter<FeeNotificationsView>> notificationSettingsProvider;
        /**
         * Impl-typed NotificationSettings factory. initFirstProviders wraps it into settingsRepo.
         */
        public Provider<NotificationSettingsPresenterImpl<NotificationSettingsView>> notificationSettingsPresenterProvider;
        /**
         * Impl-typed FeeStructures factory. Its wrapper is stored in feeStructureProvider.
         */
        public Provider<FeeStructuresPresenterImpl<FeeStructuresView>> feeStructuresPresenterProvider;
        /**
         * Holds the NotificationSettingsPresenter wrapper, built from
         * notificationSettingsPresenterProvider through the notification settings provision.
         */
        public Provider<NotificationSettingsPresenter<NotificationSettingsView>> settingsRepo;
        /**
         * Interface-typed FeeStructures provider, built from feeStructuresPresenterProvider.
         */
        public Provider<FeeStructuresPresenter<FeeStructuresView>> feeStructureProvider;
        /**
         * Although its name ends in Provider like the wrapped fields, this one holds the unwrapped
         * AttendancePresenterImpl factory. The wrapped attendance provider is attendanceProvider.
         */
        public Provider<AttendancePresenterImpl<AttendanceView>> attendancePresenterProvider;
        /**
         * Impl-typed TaxDetails factory. Its wrapper goes to feeSettingsProvider.
         */
        public Provider<TaxDetailsPresenterImpl<TaxDetailsView>> taxDetailsPresenterProvider;
        /**
         * Interface-typed attendance provider, built by wrapping attendancePresenterProvider.
         */
        public Provider<AttendancePresenter<AttendanceView>> attendanceProvider;
        /**
         * Holds the TaxDetailsPresenter wrapper. The FeeSettingsPresenter wrapper lives in
         * caretakerSettingsProvider, so the two fee-related names should not be swapped when
         * reading presenters.
         */
        public Provider<TaxDetailsPresenter<TaxDetailsView>> feeSettingsProvider;
        /**
         * Impl-typed ChatWindow factory. The interface-typed wrapper is
         * chatWindowPresenterProvider.
         */
        public Provider<ChatWindowPresenterImpl<ChatWindowView>> chatWindowProvider;
        /**
         * Impl-typed EditStudentParent factory. Its wrapper is stored in enquiryDetailsProvider.
         */
        public Provider<EditStudentParentPresenterImpl<EditStudentParentView>> editStudentParentPresenterProvider;
        /**
         * Interface-typed ChatWindow provider, built from chatWindowProvider.
         */
        public Provider<ChatWindowPresenter<ChatWindowView>> chatWindowPresenterProvider;
        /**
         * Holds the EditStudentParentPresenter wrapper. The EnquiryDetailsPresenter wrapper is in
         * enquiryDetailsActivityProvider.
         */
        public Provider<EditStudentParentPresenter<EditStudentParentView>> enquiryDetailsProvider;
        /**
         * Impl-typed BatchDetail factory. Its wrapper is batchDetailsProvider.
         */
        public Provider<BatchDetailPresenterImpl<BatchDetailView>> batchDetailPresenterImplProvider;
        /**
         * Impl-typed HomeworkCreate factory, wrapped into homeworkCreateProvider.
         */
        public Provider<HomeworkCreatePresenterImpl<HomeworkCreateView>> homeworkCreatePresenterProvider;
        /**
         * Interface-typed BatchDetail provider, built from batchDetailPresenterImplProvider.
         */
        public Provider<BatchDetailPresenter<BatchDetailView>> batchDetailsProvider;
        /**
         * Interface-typed HomeworkCreate provider, built from homeworkCreatePresenterProvider.
         */
        public Provider<HomeworkCreatePresenter<HomeworkCreateView>> homeworkCreateProvider;
        /**
         * A provider field, not an injection method: it holds the unwrapped
         * InstallmentsPresenterImpl factory that installmentsPresenterProvider wraps.
         */
        public Provider<InstallmentsPresenterImpl<InstallmentsView>> injectPaymentsInstallmentsActivity;
        /**
         * Impl-typed HomeworkDetail factory. Its wrapper is stored in dashboardProvider.
         */
        public Provider<HomeworkDetailPresenterImpl<HomeworkDetailView>> homeworkDetailPresenter;
        /**
         * Interface-typed Installments provider, built from injectPaymentsInstallmentsActivity.
         */
        public Provider<InstallmentsPresenter<InstallmentsView>> installmentsPresenterProvider;
        /**
         * Holds the HomeworkDetailPresenter wrapper, not a dashboard presenter. The
         * DashboardPresenter wrapper is dashboardFragmentTokenProvider.
         */
        public Provider<HomeworkDetailPresenter<HomeworkDetailView>> dashboardProvider;
        /**
         * Impl-typed HomeworkSubmission factory. Its wrapper is injectFeeStructureActivity.
         */
        public Provider<HomeworkSubmissionPresenterImpl<HomeworkSubmissionView>> homeworkSubmitter;
        /**
         * Impl-typed StudentHomework factory, wrapped into studentHomeworkPresenterProvider.
         */
        public Provider<StudentHomeworkPresenterImpl<StudentHomeworkView>> studentHomeworkPresenterImplProvider;
        /**
         * A provider field holding the HomeworkSubmissionPresenter wrapper that initFirstProviders
         * builds from homeworkSubmitter.
         */
        public Provider<HomeworkSubmissionPresenter<HomeworkSubmissionView>> injectFeeStructureActivity;
        /**
         * Interface-typed StudentHomework provider, built from
         * studentHomeworkPresenterImplProvider.
         */
        public Provider<StudentHomeworkPresenter<StudentHomeworkView>> studentHomeworkPresenterProvider;
        /**
         * Holds the unwrapped LinkStudentPresenterImpl factory. Its wrapper is homeworkMapper.
         */
        public Provider<LinkStudentPresenterImpl<LinkStudentView>> injectCouponShare;
        /**
         * Impl-typed HomeworkUpdate factory, wrapped into homeworkUpdatePresenterProvider.
         */
        public Provider<HomeworkUpdatePresenterImpl<HomeworkUpdateView>> homeworkUpdatePresenterImplProvider;
        /**
         * Holds the LinkStudentPresenter wrapper, built from injectCouponShare through the link
         * student provision.
         */
        public Provider<LinkStudentPresenter<LinkStudentView>> homeworkMapper;
        /**
         * Interface-typed HomeworkUpdate provider, built from homeworkUpdatePresenterImplProvider.
         */
        public Provider<HomeworkUpdatePresenter<HomeworkUpdateView>> homeworkUpdatePresenterProvider;
        /**
         * Holds the factory made by BasePresenter_Factory, typed on BasePresenter.
         * commonPayProvider wraps it as a BaseMvpPresenter.
         */
        public Provider<BasePresenter<BaseMvpView>> basePresenterProvider;
        /**
         * Unwrapped BatchList factory. It is assigned in the last step of initFirstProviders and
         * read in the first step of initSecondProviders. If the second method ran first, it would
         * wrap a null provider.
         */
        public Provider<BatchListPresenterImpl<BatchListView>> batchListPresenterImplProvider;
        /**
         * Holds the BaseMvpPresenter wrapper, built from basePresenterProvider through the base
         * MVP provision.
         */
        public Provider<BaseMvpPresenter<BaseMvpView>> commonPayProvider;
        /**
         * Impl-typed Participants factory, wrapped into participantsPresenterProvider.
         */
        public Provider<ParticipantsPresenterImpl<ParticipantsView>> participantsProvider;
        /**
         * Interface-typed Participants provider, built from participantsProvider.
         */
        public Provider<ParticipantsPresenter<ParticipantsView>> participantsPresenterProvider;
        /**
         * Unlike the other Impl-typed fields, no shown step assigns this one. initFirstProviders
         * reads it in its first step, so it has to hold its factory before that method is called.
         */
        public Provider<BackgroundPresenterImpl<BackgroundView>> backgroundPresenterImplProvider;
        /**
         * Impl-typed Enquiry factory, wrapped into enquiryProvider.
         */
        public Provider<EnquiryPresenterImpl<EnquiryView>> enquiryPresenterImplProvider;
        /**
         * Interface-typed Background provider. It is the only wrapper in initFirstProviders whose
         * input factory is read from a field instead of being created on the same line.
         */
        public Provider<BackgroundPresenter<BackgroundView>> backgroundPresenterProvider;
        /**
         * Interface-typed Enquiry provider, built from enquiryPresenterImplProvider.
         */
        public Provider<EnquiryPresenter<EnquiryView>> enquiryProvider;
        /**
         * Impl-typed factory for the ProfilePresenterImpl imported from the common profile
         * package. profileProvider wraps it.
         */
        public Provider<ProfilePresenterImpl<ProfileView>> commonProfileProvider;
        /**
         * Impl-typed EnquiryList factory. Its wrapper is enquiriesProvider.
         */
        public Provider<EnquiryListPresenterImpl<EnquiryListView>> enquiryListProvider;
        /**
         * Interface-typed Profile provider, built from commonProfileProvider.
         */
        public Provider<ProfilePresenter<ProfileView>> profileProvider;
        /**
         * Interface-typed EnquiryList provider, built from enquiryListProvider.
         */
        public Provider<EnquiryListPresenter<EnquiryListView>> enquiriesProvider;
        /**
         * Impl-typed Section factory. Its wrapper is enquiryDetailsFragmentProvider.
         */
        public Provider<SectionPresenterImpl<SectionView>> sectionProvider;
        /**
         * Holds the unwrapped EnquiryDetailsPresenterImpl factory, not a batch presenter. Its
         * wrapper is enquiryDetailsActivityProvider.
         */
        public Provider<EnquiryDetailsPresenterImpl<EnquiryDetailsView>> batchProvider;
        /**
         * First argument to every presenter factory the init methods create, and the only argument
         * to MessageRepository_Factory. Each factory receives the value this field holds at the
         * moment it is created, so the field must be set before initFirstProviders runs.
         */
        public Provider<ApiService> apiService;
        /**
         * Holds the SectionPresenter wrapper, built from sectionProvider.
         */
        public Provider<SectionPresenter<SectionView>> enquiryDetailsFragmentProvider;
        /**
         * Holds the EnquiryDetailsPresenter wrapper, built from batchProvider.
         */
        public Provider<EnquiryDetailsPresenter<EnquiryDetailsView>> enquiryDetailsActivityProvider;
        /**
         * Second argument to every presenter factory in both init methods. Like apiService, it is
         * read at creation time and must already hold its provider.
         */
        public Provider<AuthProvider> authProvider;
        /**
         * Impl-typed BatchSettings factory. Its wrapper is sheetProvider.
         */
        public Provider<BatchSettingsPresenterImpl<BatchSettingsView>> settingsProvider;
        /**
         * Impl-typed Leaderboard factory. Its wrapper is examProvider.
         */
        public Provider<LeaderboardPresenterImpl<LeaderboardView>> leaderboardProvider;
        /**
         * Holds the BatchSettingsPresenter wrapper, built from settingsProvider.
         */
        public Provider<BatchSettingsPresenter<BatchSettingsView>> sheetProvider;
        /**
         * Holds the LeaderboardPresenter wrapper, built from leaderboardProvider.
         */
        public Provider<LeaderboardPresenter<LeaderboardView>> examProvider;
        /**
         * Impl-typed TestType factory, wrapped into testTypePresenterProvider.
         */
        public Provider<TestTypePresenterImpl<TestTypeView>> testTypeProvider;
        /**
         * Unwrapped SignUps factory. The wrapped provider that initFirstProviders builds from it
         * is stored in signUpsPresenterProvider.
         */
        public Provider<SignUpsPresenterImpl<SignUpsView>> signUpsProvider;
        /**
         * Provider of the MessagingClient, passed as the third argument to every presenter
         * factory. It must be set before the init methods run, for the same reason as apiService.
         */
        public Provider<MessagingClient> firebaseMessaging;
        /**
         * Interface-typed TestType provider, built from testTypeProvider.
         */
        public Provider<TestTypePresenter<TestTypeView>> testTypePresenterProvider;
        public Provider<FeedbackPresenter<FeedbackView>> feedbackProvider;
        /**
         * Holds the ChatAttachmentPresenter wrapper, built from
         * chatAttachmentPresenterImplProvider through the chat attachment provision.
         */
        public Provider<ChatAttachmentPresenter<ChatAttachmentView>> chatAttachmentRepo;
        /**
         * Holds the InstallmentStatusPresenter wrapper, built from
         * installmentStatusPresenterImplProvider.
         */
        public Provider<InstallmentStatusPresenter<InstallmentStatusView>> installmentsStateProvider;
        /**
         * The inject helpers ask this ApplicationComponent for the data manager on every
         * injection. It is final, so it is fixed once the component exists.
         */
        public final ApplicationComponent appComponent;

        /**
         * Adds nothing besides the delegation, so all member setting for WalletActivity lives in
         * injectWalletActivity.
         */
        @Override
        public void inject(WalletActivity activity) {
            injectWalletActivity(activity);
        }

        /**
         * Hands UserProfileActivity to injectUserProfileActivity, which does all the member
         * setting.
         */
        @Override
        public void inject(UserProfileActivity activity) {
            injectUserProfileActivity(activity);
        }

        // Each presenter is built from the shared data sources and exposed through the module as a scoped provider.
        public final void initFirstProviders(AppModule appModule, ApplicationComponent appComponent) {
            // Passes the existing backgroundPresenterImplProvider to the background provision,
            // stores what wt.a_2.a returns, and creates no factory of its own.
            backgroundPresenterProvider = wt.a_2.a(AppModule_ProvideBackgroundPresenterFactory.create(appModule, backgroundPresenterImplProvider));
            // Reads right to left. ProfilePresenterImpl_Factory.create receives the three shared
            // providers, and its result is stored in commonProfileProvider. That factory goes to
            // AppModule's profile provision, and what wt.a_2.a returns lands in profileProvider.
            // Most of the following steps repeat this pattern, so each presenter ends up with both
            // an Impl-typed and an interface-typed field.
            profileProvider = wt.a_2.a(AppModule_ProvideProfilePresenterFactory.create(appModule, commonProfileProvider = ProfilePresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            enquiryDetailsFragmentProvider = wt.a_2.a(AppModule_ProvideSectionPresenterFactory.create(appModule, sectionProvider = SectionPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            sheetProvider = wt.a_2.a(AppModule_ProvideBatchSettingsPresenterFactory.create(appModule, settingsProvider = BatchSettingsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // Fills testTypeProvider and testTypePresenterProvider, the pair declared above for
            // TestTypePresenterImpl and TestTypePresenter.
            testTypePresenterProvider = wt.a_2.a(AppModule_ProvideTestTypePresenterFactory.create(appModule, testTypeProvider = TestTypePresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            testCreationPresenterProvider = wt.a_2.a(AppModule_ProvideTestCreationPresenterFactory.create(appModule, testCreationPresenterImplProvider = TestCreationPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            testQuestionsPresenterProvider = wt.a_2.a(AppModule_ProvideTestQuestionsPresenterFactory.create(appModule, testQuestionsPresenterImplProvider = TestQuestionsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // testTimingsPresenterProvider, set here, is the field injectTestTimingsFragment later
            // calls get() on. A TestTimingsFragment injected before this method has run would find
            // no presenter provider.
            testTimingsPresenterProvider = wt.a_2.a(AppModule_ProvideTestTimingsPresenterFactory.create(appModule, testTimingsPresenterImplProvider = TestTimingsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            couponListingPresenterProvider = wt.a_2.a(AppModule_ProvideCouponListingPresenterFactory.create(appModule, couponListingPresenterImplProvider = CouponListingPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The RennoLix factory goes through AppModule's batch tests provision. Its result is
            // stored in rennoLixPresenterProvider, not under a batch tests name.
            rennoLixPresenterProvider = wt.a_2.a(AppModule_ProvideBatchTestsPresenterFactory.create(appModule, rennoLixPresenterImplProvider = RennoLixPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            couponStudentsPresenterProvider = wt.a_2.a(AppModule_ProvideCouponStudentsPresenterFactory.create(appModule, couponStudentsPresenterImplProvider = CouponStudentsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The wrapped ChatAttachment provider lands in chatAttachmentRepo, while its input
            // factory is kept in chatAttachmentPresenterImplProvider.
            chatAttachmentRepo = wt.a_2.a(AppModule_ProvideChatAttachmentPresenterFactory.create(appModule, chatAttachmentPresenterImplProvider = ChatAttachmentPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            editMarksPresenterProvider = wt.a_2.a(AppModule_ProvideEditMarksPresenterFactory.create(appModule, editMarksPresenterImplProvider = EditMarksPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            testResultsPresenterProvider = wt.a_2.a(AppModule_ProvideTestResultsPresenterFactory.create(appModule, testResultsPresenterImplProvider = TestResultsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The dashboard wrapper goes to dashboardFragmentTokenProvider. The HomeworkDetail
            // step further down fills dashboardProvider, so the two dashboard-named fields hold
            // different presenters.
            dashboardFragmentTokenProvider = wt.a_2.a(AppModule_ProvideDashboardPresenterFactory.create(appModule, dashboardPresenterImplProvider = DashboardPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // Fills chatHelperProvider from a freshly created chatContactsPresenterImplProvider,
            // replacing whatever that Impl field held before this call.
            chatHelperProvider = wt.a_2.a(AppModule_ProvideChatContactsPresenterFactory.create(appModule, chatContactsPresenterImplProvider = ChatContactsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            studentDetailsProvider = wt.a_2.a(AppModule_ProvideStudentDetailsPresenterFactory.create(appModule, studentDetailsPresenterProvider = StudentDetailsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            settingsRepo = wt.a_2.a(AppModule_ProvideNotificationSettingsPresenterFactory.create(appModule, notificationSettingsPresenterProvider = NotificationSettingsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            attendanceProvider = wt.a_2.a(AppModule_ProvideAttendancePresenterFactory.create(appModule, attendancePresenterProvider = AttendancePresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            chatWindowPresenterProvider = wt.a_2.a(AppModule_ProvideChatWindowPresenterFactory.create(appModule, chatWindowProvider = ChatWindowPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            batchDetailsProvider = wt.a_2.a(AppModule_ProvideBatchDetailPresenterFactory.create(appModule, batchDetailPresenterImplProvider = BatchDetailPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The InstallmentsPresenterImpl factory is stored in
            // injectPaymentsInstallmentsActivity, and the wrapped provider in
            // installmentsPresenterProvider.
            installmentsPresenterProvider = wt.a_2.a(AppModule_ProvideInstallmentsPresenterFactory.create(appModule, injectPaymentsInstallmentsActivity = InstallmentsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The HomeworkSubmission wrapper is stored in injectFeeStructureActivity, and its
            // factory in homeworkSubmitter.
            injectFeeStructureActivity = wt.a_2.a(AppModule_ProvideHomeworkSubmissionPresenterFactory.create(appModule, homeworkSubmitter = HomeworkSubmissionPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            homeworkMapper = wt.a_2.a(AppModule_ProvideLinkStudentPresenterFactory.create(appModule, injectCouponShare = LinkStudentPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // BasePresenter_Factory is the only factory in this method without a screen-specific
            // Impl name. It goes through the base MVP provision into commonPayProvider, with
            // basePresenterProvider keeping the unwrapped factory.
            commonPayProvider = wt.a_2.a(AppModule_ProvideBaseMvpPresenterFactory.create(appModule, basePresenterProvider = BasePresenter_Factory.create(apiService, authProvider, firebaseMessaging)));
            participantsPresenterProvider = wt.a_2.a(AppModule_ProvideParticipantsPresenterFactory.create(appModule, participantsProvider = ParticipantsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            enquiryProvider = wt.a_2.a(AppModule_ProvideEnquiryPresenterFactory.create(appModule, enquiryPresenterImplProvider = EnquiryPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            enquiriesProvider = wt.a_2.a(AppModule_ProvideEnquiryListPresenterFactory.create(appModule, enquiryListProvider = EnquiryListPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The EnquiryDetails factory is stored in batchProvider and its wrapper in
            // enquiryDetailsActivityProvider.
            enquiryDetailsActivityProvider = wt.a_2.a(AppModule_ProvideEnquiryDetailsPresenterFactory.create(appModule, batchProvider = EnquiryDetailsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            examProvider = wt.a_2.a(AppModule_ProvideLeaderboardPresenterFactory.create(appModule, leaderboardProvider = LeaderboardPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            signUpsPresenterProvider = wt.a_2.a(AppModule_ProvideSignUpsPresenterFactory.create(appModule, signUpsProvider = SignUpsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            feeRecordsPresenterProvider = wt.a_2.a(AppModule_ProvideFeeRecordsPresenterFactory.create(appModule, feeRecordsPresenterImplProvider = FeeRecordsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            feeStudentsPresenterProvider = wt.a_2.a(AppModule_ProvideFeeStudentsPresenterFactory.create(appModule, feeStudentsPresenterImplProvider = FeeStudentsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            feeHistoryPresenterProvider = wt.a_2.a(AppModule_ProvideFeeHistoryPresenterFactory.create(appModule, feeHistoryPresenterImplProvider = FeeHistoryPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            enquiryFilterPresenterProvider = wt.a_2.a(AppModule_ProvideEnquiryFilterPresenterFactory.create(appModule, enquiryFilterPresenterImplProvider = EnquiryFilterPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            feePaymentsPresenterProvider = wt.a_2.a(AppModule_ProvideFeePaymentsPresenterFactory.create(appModule, feePaymentsPresenterImplProvider = FeePaymentsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            feeTransactionsPresenterProvider = wt.a_2.a(AppModule_ProvideFeeTransactionsPresenterFactory.create(appModule, feeTransactionsPresenterImplProvider = FeeTransactionsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The InstallmentStatus wrapper is stored in installmentsStateProvider, a field
            // declared above.
            installmentsStateProvider = wt.a_2.a(AppModule_ProvideInstallmentStatusPresenterFactory.create(appModule, installmentStatusPresenterImplProvider = InstallmentStatusPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            feeCollectionPresenterProvider = wt.a_2.a(AppModule_ProvideFeeCollectionPresenterFactory.create(appModule, feeCollectionPresenterImplProvider = FeeCollectionPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            feeOverviewPresenterProvider = wt.a_2.a(AppModule_ProvideFeeOverviewPresenterFactory.create(appModule, feeOverviewPresenterImplProvider = FeeOverviewPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            chatPaidProvider = wt.a_2.a(AppModule_ProvidePaidChatPresenterFactory.create(appModule, paidChatPresenterImplProvider = PaidChatPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The FeeSettings wrapper lands in caretakerSettingsProvider and its factory in
            // feeSettingsPresenterProvider. The next three steps likewise store fee and enquiry
            // presenters under other names, as noted on their fields.
            caretakerSettingsProvider = wt.a_2.a(AppModule_ProvideFeeSettingsPresenterFactory.create(appModule, feeSettingsPresenterProvider = FeeSettingsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The FeeNotifications wrapper lands in notificationSettingsProvider, while the
            // notification settings wrapper was stored in settingsRepo earlier in this method.
            notificationSettingsProvider = wt.a_2.a(AppModule_ProvideFeeNotificationsPresenterFactory.create(appModule, feeNotificationsPresenterProvider = FeeNotificationsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            feeStructureProvider = wt.a_2.a(AppModule_ProvideFeeStructuresPresenterFactory.create(appModule, feeStructuresPresenterProvider = FeeStructuresPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The TaxDetails wrapper lands in feeSettingsProvider.
            feeSettingsProvider = wt.a_2.a(AppModule_ProvideTaxDetailsPresenterFactory.create(appModule, taxDetailsPresenterProvider = TaxDetailsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The EditStudentParent wrapper lands in enquiryDetailsProvider.
            enquiryDetailsProvider = wt.a_2.a(AppModule_ProvideEditStudentParentPresenterFactory.create(appModule, editStudentParentPresenterProvider = EditStudentParentPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            homeworkCreateProvider = wt.a_2.a(AppModule_ProvideHomeworkCreatePresenterFactory.create(appModule, homeworkCreatePresenterProvider = HomeworkCreatePresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The HomeworkDetail wrapper lands in dashboardProvider, and its factory in
            // homeworkDetailPresenter.
            dashboardProvider = wt.a_2.a(AppModule_ProvideHomeworkDetailPresenterFactory.create(appModule, homeworkDetailPresenter = HomeworkDetailPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            studentHomeworkPresenterProvider = wt.a_2.a(AppModule_ProvideStudentHomeworkPresenterFactory.create(appModule, studentHomeworkPresenterImplProvider = StudentHomeworkPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            homeworkUpdatePresenterProvider = wt.a_2.a(AppModule_ProvideHomeworkUpdatePresenterFactory.create(appModule, homeworkUpdatePresenterImplProvider = HomeworkUpdatePresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The batch-list factory is created but not wrapped here. Counting the steps above,
            // this method stores 50 wrapped providers, and this 51st step only leaves
            // batchListPresenterImplProvider ready for initSecondProviders to wrap.
            batchListPresenterImplProvider = BatchListPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging);
        }

        /**
         * Fills the base activity members first and the presenter last, then returns the same
         * object so the caller can keep using it.
         */
        public final CouponDetails injectCouponDetails(CouponDetails details) {
            // Asks ApplicationComponent for the data manager on each call, passes it through
            // wt.b_2.c, and gives what that returns to the activity.
            BaseActivity_MembersInjector.injectDataManager(details, wt.b_2.c(appComponent.getDataManager()));
            // The activity dependency comes straight from AppModule's activity dependency
            // provision, using the component's activityModule.
            BaseActivity_MembersInjector.injectActivityDependency(details, AppModule_ProvideActivityDependencyFactory.provideActivityDependency(activityModule));
            // Each injected activity gets whatever viewModelFactory() returns at the moment of
            // injection.
            BaseActivity_MembersInjector.injectViewModelFactory(details, viewModelFactory());
            // Calls get() on couponDetailsPresenterProvider at injection time, so that field needs
            // to hold a provider before any CouponDetails is injected.
            CouponDetails_MembersInjector.injectPresenter(details, couponDetailsPresenterProvider.get());
            return details;
        }

        /**
         * Sets only the three base activity members. No presenter is set for FreeResourcesActivity
         * on this path, so the screen gets its presenter from somewhere other than this helper, if
         * it uses one at all.
         */
        public final FreeResourcesActivity injectFreeResourcesActivity(FreeResourcesActivity activity) {
            BaseActivity_MembersInjector.injectDataManager(activity, wt.b_2.c(appComponent.getDataManager()));
            BaseActivity_MembersInjector.injectActivityDependency(activity, AppModule_ProvideActivityDependencyFactory.provideActivityDependency(activityModule));
            BaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        /**
         * The fragment path sets only the view model factory. It gets no data manager or activity
         * dependency, unlike the activity helpers.
         */
        public final PracticeTestQuestionUploadFragment injectPracticeTestQuestionUploadFragment(PracticeTestQuestionUploadFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        /**
         * Sets the base fragment member before the presenter, then returns the fragment it was
         * given.
         */
        public final TestTimingsFragment injectTestTimingsFragment(TestTimingsFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            // Takes a presenter from testTimingsPresenterProvider, which initFirstProviders
            // assigns, so that method must have run before any TestTimingsFragment is injected.
            TestTimingsFragment_MembersInjector.injectPresenter(fragment, testTimingsPresenterProvider.get());
            return fragment;
        }

        /**
         * Passes GlobalFolderActivity to injectGlobalFolderActivity. The override does nothing
         * else.
         */
        @Override
        public void inject(GlobalFolderActivity activity) {
            injectGlobalFolderActivity(activity);
        }

        /**
         * Passes PlayVideoActivity to injectPlayVideoActivity. The override does nothing else.
         */
        @Override
        public void inject(PlayVideoActivity activity) {
            injectPlayVideoActivity(activity);
        }

        /**
         * Passes CourseListingActivity to injectCourseListingActivity. The override does nothing
         * else.
         */
        @Override
        public void inject(CourseListingActivity activity) {
            injectCourseListingActivity(activity);
        }

        /**
         * Passes CouponCreateDiscountType to injectCouponCreateDiscountType. The override does
         * nothing else.
         */
        @Override
        public void inject(CouponCreateDiscountType type) {
            injectCouponCreateDiscountType(type);
        }

        /**
         * Continues the wiring begun in initFirstProviders and has to be called after it, because
         * its first step reads a field that the other method assigns last.
         */
        public final void initSecondProviders(AppModule appModule, ApplicationComponent appComponent) {
            // Wraps the batch-list factory built at the end of initFirstProviders. It runs before
            // everything else here only because of that dependency; no later step reads
            // batchListPresenterProvider.
            batchListPresenterProvider = wt.a_2.a(AppModule_ProvideBatchListPresenterFactory.create(appModule, batchListPresenterImplProvider));
            // From here the steps follow the same pattern as initFirstProviders: create an Impl
            // factory from the three shared providers, store it, wrap it with AppModule's
            // provision and wt.a_2.a, and store the result.
            chatGroupsPresenterProvider = wt.a_2.a(AppModule_ProvideChatGroupsPresenterFactory.create(appModule, chatGroupsPresenterImplProvider = ChatGroupsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            freeResourcesPresenterProvider = wt.a_2.a(AppModule_ProvideFreeResourcesPresenterFactory.create(appModule, freeResourcesPresenterImplProvider = FreeResourcesPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            liveClassesPresenterProvider = wt.a_2.a(AppModule_ProvideLiveClassesPresenterFactory.create(appModule, liveClassesPresenterImplProvider = LiveClassesPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            feeDetailsPresenterProvider = wt.a_2.a(AppModule_ProvideFeeDetailsPresenterFactory.create(appModule, feeDetailsPresenterImplProvider = FeeDetailsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            couponSelectionPresenterProvider = wt.a_2.a(AppModule_ProvideCouponSelectionPresenterFactory.create(appModule, couponSelectionPresenterImplProvider = CouponSelectionPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            tutorDashboardPresenterProvider = wt.a_2.a(AppModule_ProvideTutorDashboardPresenterFactory.create(appModule, tutorDashboardPresenterImplProvider = TutorDashboardPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The BatchStudents provision is used here, while the BatchTests provision was already
            // used for the RennoLix factory in initFirstProviders.
            batchStudentsPresenterProvider = wt.a_2.a(AppModule_ProvideBatchStudentsPresenterFactory.create(appModule, batchStudentsPresenterImplProvider = BatchStudentsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            createTestPresenterProvider = wt.a_2.a(AppModule_ProvideCreateTestPresenterFactory.create(appModule, createTestPresenterImplProvider = CreateTestPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            studentsListPresenterProvider = wt.a_2.a(AppModule_ProvideStudentsListPresenterFactory.create(appModule, studentsListPresenterImplProvider = StudentsListPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            studentBatchesPresenterProvider = wt.a_2.a(AppModule_ProvideStudentBatchesPresenterFactory.create(appModule, studentBatchesPresenterImplProvider = StudentBatchesPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            studentTestsPresenterProvider = wt.a_2.a(AppModule_ProvideStudentTestsPresenterFactory.create(appModule, studentTestsPresenterImplProvider = StudentTestsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            studentAttendancePresenterProvider = wt.a_2.a(AppModule_ProvideStudentAttendancePresenterFactory.create(appModule, studentAttendancePresenterImplProvider = StudentAttendancePresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            studentFeesPresenterProvider = wt.a_2.a(AppModule_ProvideStudentFeesPresenterFactory.create(appModule, studentFeesPresenterImplProvider = StudentFeesPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            studentResourcesPresenterProvider = wt.a_2.a(AppModule_ProvideStudentResourcesPresenterFactory.create(appModule, studentResourcesPresenterImplProvider = StudentResourcesPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The course presenters (details, content, overview, folders, checkout, reviews,
            // resources, students) are wired one after another. Each takes the same three shared
            // providers and nothing from the others.
            courseDetailsPresenterProvider = wt.a_2.a(AppModule_ProvideCourseDetailsPresenterFactory.create(appModule, courseDetailsPresenterImplProvider = CourseDetailsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            courseContentPresenterProvider = wt.a_2.a(AppModule_ProvideCourseContentPresenterFactory.create(appModule, courseContentPresenterImplProvider = CourseContentPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            courseOverviewPresenterProvider = wt.a_2.a(AppModule_ProvideCourseOverviewPresenterFactory.create(appModule, courseOverviewPresenterImplProvider = CourseOverviewPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            courseFoldersPresenterProvider = wt.a_2.a(AppModule_ProvideCourseFoldersPresenterFactory.create(appModule, courseFoldersPresenterImplProvider = CourseFoldersPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            courseCheckoutPresenterProvider = wt.a_2.a(AppModule_ProvideCourseCheckoutPresenterFactory.create(appModule, courseCheckoutPresenterImplProvider = CourseCheckoutPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            courseReviewsPresenterProvider = wt.a_2.a(AppModule_ProvideCourseReviewsPresenterFactory.create(appModule, courseReviewsPresenterImplProvider = CourseReviewsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            courseResourcesPresenterProvider = wt.a_2.a(AppModule_ProvideCourseResourcesPresenterFactory.create(appModule, courseResourcesPresenterImplProvider = CourseResourcesPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            courseStudentsPresenterProvider = wt.a_2.a(AppModule_ProvideCourseStudentsPresenterFactory.create(appModule, courseStudentsPresenterImplProvider = CourseStudentsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // Stores the repository factory in messageRepositoryProvider. The cast on the
            // assignment's value keeps the same object in a local of the concrete factory type,
            // which the next step needs. This step has to stay ahead of the chat messages wiring.
            MessageRepository_Factory messageRepositoryFactory = (MessageRepository_Factory) (messageRepositoryProvider = MessageRepository_Factory.create(apiService));
            // The only presenter factory in the shown steps that takes a fourth argument: the
            // MessageRepository factory from the previous step. So the chat messages presenter and
            // messageRepositoryProvider share one repository factory object.
            chatMessagesPresenterProvider = wt.a_2.a(AppModule_ProvideChatMessagesPresenterFactory.create(appModule, chatMessagesPresenterImplProvider = ChatMessagesPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging, messageRepositoryFactory)));
            chatInboxPresenterProvider = wt.a_2.a(AppModule_ProvideChatInboxPresenterFactory.create(appModule, chatInboxPresenterImplProvider = ChatInboxPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            chatMediaPresenterProvider = wt.a_2.a(AppModule_ProvideChatMediaPresenterFactory.create(appModule, chatMediaPresenterImplProvider = ChatMediaPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            chatBroadcastPresenterProvider = wt.a_2.a(AppModule_ProvideChatBroadcastPresenterFactory.create(appModule, chatBroadcastPresenterImplProvider = ChatBroadcastPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            chatMembersPresenterProvider = wt.a_2.a(AppModule_ProvideChatMembersPresenterFactory.create(appModule, chatMembersPresenterImplProvider = ChatMembersPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            chatSettingsPresenterProvider = wt.a_2.a(AppModule_ProvideChatSettingsPresenterFactory.create(appModule, chatSettingsPresenterImplProvider = ChatSettingsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            chatSearchPresenterProvider = wt.a_2.a(AppModule_ProvideChatSearchPresenterFactory.create(appModule, chatSearchPresenterImplProvider = ChatSearchPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            studentProfilePresenterProvider = wt.a_2.a(AppModule_ProvideStudentProfilePresenterFactory.create(appModule, studentProfilePresenterImplProvider = StudentProfilePresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            enquiryFollowUpPresenterProvider = wt.a_2.a(AppModule_ProvideEnquiryFollowUpPresenterFactory.create(appModule, enquiryFollowUpPresenterImplProvider = EnquiryFollowUpPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The notifications presenter wired here is separate from the NotificationSettings and
            // FeeNotifications presenters set in initFirstProviders. Each of the three has its own
            // pair of fields.
            notificationsPresenterProvider = wt.a_2.a(AppModule_ProvideNotificationsPresenterFactory.create(appModule, notificationsPresenterImplProvider = NotificationsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            chatForwardPresenterProvider = wt.a_2.a(AppModule_ProvideChatForwardPresenterFactory.create(appModule, chatForwardPresenterImplProvider = ChatForwardPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            chatConversationsPresenterProvider = wt.a_2.a(AppModule_ProvideChatConversationsPresenterFactory.create(appModule, chatConversationsPresenterImplProvider = ChatConversationsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            chatGroupInfoPresenterProvider = wt.a_2.a(AppModule_ProvideChatGroupInfoPresenterFactory.create(appModule, chatGroupInfoPresenterImplProvider = ChatGroupInfoPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            chatPollsPresenterProvider = wt.a_2.a(AppModule_ProvideChatPollsPresenterFactory.create(appModule, chatPollsPresenterImplProvider = ChatPollsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            chatThreadsPresenterProvider = wt.a_2.a(AppModule_ProvideChatThreadsPresenterFactory.create(appModule, chatThreadsPresenterImplProvider = ChatThreadsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            chatParticipantsPresenterProvider = wt.a_2.a(AppModule_ProvideChatParticipantsPresenterFactory.create(appModule, chatParticipantsPresenterImplProvider = ChatParticipantsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // The comments presenter gets only the three shared providers, like the rest of this
            // method apart from chat messages.
            commentsPresenterProvider = wt.a_2.a(AppModule_ProvideCommentsPresenterFactory.create(appModule, commentsPresenterImplProvider = CommentsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            courseBatchesPresenterProvider = wt.a_2.a(AppModule_ProvideCourseBatchesPresenterFactory.create(appModule, courseBatchesPresenterImplProvider = CourseBatchesPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            documentViewerPresenterProvider = wt.a_2.a(AppModule_ProvideDocumentViewerPresenterFactory.create(appModule, documentViewerPresenterImplProvider = DocumentViewerPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            storeHomePresenterProvider = wt.a_2.a(AppModule_ProvideStoreHomePresenterFactory.create(appModule, storeHomePresenterImplProvider = StoreHomePresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            userProfilePresenterProvider = wt.a_2.a(AppModule_ProvideUserProfilePresenterFactory.create(appModule, userProfilePresenterImplProvider = UserProfilePresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            videoStorePresenterProvider = wt.a_2.a(AppModule_ProvideVideoStorePresenterFactory.create(appModule, videoStorePresenterImplProvider = VideoStorePresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            chatInfoPresenterProvider = wt.a_2.a(AppModule_ProvideChatInfoPresenterFactory.create(appModule, chatInfoPresenterImplProvider = ChatInfoPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            profileSettingsPresenterProvider = wt.a_2.a(AppModule_ProvideProfileSettingsPresenterFactory.create(appModule, profileSettingsPresenterImplProvider = ProfileSettingsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            storeCategoriesPresenterProvider = wt.a_2.a(AppModule_ProvideStoreCategoriesPresenterFactory.create(appModule, storeCategoriesPresenterImplProvider = StoreCategoriesPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            referralsPresenterProvider = wt.a_2.a(AppModule_ProvideReferralsPresenterFactory.create(appModule, referralsPresenterImplProvider = ReferralsPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
            // Last step. Counting the steps, this method stores 50 wrapped providers, and the
            // MessageRepository step is the only one that stores an unwrapped factory without a
            // wrapper beside it.
            courseSelectionPresenterProvider = wt.a_2.a(AppModule_ProvideCourseSelectionPresenterFactory.create(appModule, courseSelectionPresenterImplProvider = CourseSelectionPresenterImpl_Factory.create(apiService, authProvider, firebaseMessaging)));
        }
    }
}
