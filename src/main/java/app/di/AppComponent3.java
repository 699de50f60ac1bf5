/*
 * Defines an application-wide dependency graph. The outer class cannot be instantiated, and its
 * only entry point is the static builder() factory. The nested AppComponentImpl implements
 * AppComponent and exposes a flat set of javax.inject.Provider fields, each for one provided type.
 * Callers reach an object by reading a field and calling get() on it. The fields are the shared
 * state: they are public, mutable and start as null, so each must be assigned before its first
 * get(). Many screens have two fields, one typed to a concrete presenter class and one to its
 * interface, both using the same view type argument.
 */
package app.di;

import android.app.Application;

import store.StoreFactory;

import datasource.DataSource;
import datasource.DataSourceFactory;

import tutorsession.TutorSession;

import coursedetail.CourseDetailPresenterImpl;
import coursedetail.CourseDetailPresenter;

import chat.ChatRepository;
import co.valmera.app.ui.base.BasePresenter;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowPresenterImpl;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowView;

import com.google.firebase.messaging.FirebaseMessaging;

import coupons.CouponPresenter;
import coupons.CouponPresenterImpl;
import coupons.CouponView;

import feerecords.FeeRecordStore;

import parenthome.ParentHomePresenter;

import calendar.CalendarHelper;

import networking.NetworkClient;

import studentdetails.StudentDetailsView;

import app.chat.ChatContactsPresenterImpl;

import freetest.FreeTestViewModel;

import practice.PracticePresenter;

import courses.CourseGuard;

import javax.inject.Provider;

import studenthomework.StudentHomeworkPresenter;

import login.LoginHelper;

import notifications.NotificationHelper;

import videos.VideosView;
import videos.VideosPresenter;
import groups.GroupPresenter;
import groups.GroupView;

import content.ContentRepository;

import liveoverview.LiveOverviewPresenter;
import liveoverview.LiveOverviewPresenterImpl;
import liveoverview.LiveOverviewView;

import bundles.BundleRepo;
import bundles.UtilHelper;

import posts.PostsPresenterImpl;
import posts.PostsView;
import posts.PostsPresenter;
import courseoverview.CourseOverviewView;
import courseoverview.CourseOverviewContract;
import mvp.MvpPresenter;
import mvp.MvpView;
import mvp.GuestLoginViewModel;

import notices.NoticesPresenterImpl;
import notices.NoticesView;

import ratings.RatingPresenterImpl;

import students.StudentsView;
import students.StudentsPresenter;

import inventory.Inventory;

import confirmation.ConfirmationPresenter;

import contacts.ContactsHelper;

import chatpaid.ChatPaidItem;

import createtest.CreateTestView;

import tokens.DashboardFragmentToken;

/**
 * Generated dependency graph of the application.
 */
public final class AppComponent3 {
    /**
     * Because the constructor is private and the class is final, no instance of the outer class
     * can exist, and no subclass can create one. It serves only as a namespace for builder() and
     * AppComponentImpl, so instance state added here would have no object to live in.
     */
    private AppComponent3() {}

    /** Starts building the component. */
    public static Builder builder() {
        // Each call allocates a new Builder, so state collected by one builder is never shared
        // with another caller's builder. The single constructor argument is passed as null here,
        // and nothing in this class checks or replaces it before the Builder receives it.
        return new Builder(null);
    }

    /** Component implementation holding the providers of the graph. */
    public static final class AppComponentImpl implements app.di.AppComponent {
        /**
         * Every field in this class follows one rule: it is a public, non-final Provider reference
         * that Java initialises to null, so calling get() on a field nobody has assigned throws
         * NullPointerException. Because the fields are neither final nor volatile, a provider
         * written on one thread is only guaranteed visible to another after synchronisation such
         * as a lock or a volatile write. javax.inject.Provider.get() hands back an instance of the
         * declared type; TutorSession is supplied here with no type argument at all.
         */
        public Provider<TutorSession> tutorSessionProvider;
        /**
         * Only the interface type StudentsPresenter appears for this screen, with no field typed
         * to a concrete students presenter class, so code that needs members beyond the interface
         * cannot get them from this component without a cast.
         */
        public Provider<StudentsPresenter<StudentsView>> studentsPresenterProvider;
        /**
         * This is a provider of a provider: get() returns the tokens.TokenProvider object itself,
         * not a DashboardFragmentToken, so obtaining a token is left to that returned object.
         */
        public Provider<tokens.TokenProvider<DashboardFragmentToken>> tokenProviderProvider;
        /**
         * The type argument fixes the source to ChatPaidItem elements. A ChatPaidSource of any
         * other element type, even a subtype of ChatPaidItem, cannot be stored here, because Java
         * generic types are invariant.
         */
        public Provider<chatpaid.ChatPaidSource<ChatPaidItem>> chatPaidSourceProvider;
        /**
         * CourseOverviewContract is parameterised by CourseOverviewView. Changing the view type
         * means changing this argument too, since Provider<CourseOverviewContract<A>> and
         * Provider<CourseOverviewContract<B>> are unrelated types for different A and B.
         */
        public Provider<CourseOverviewContract<CourseOverviewView>> courseOverviewContractProvider;
        /**
         * The concrete-class field and the interface field couponPresenterProvider cannot hold the
         * same Provider object without a cast. Provider<CouponPresenterImpl<CouponView>> is not a
         * subtype of Provider<CouponPresenter<CouponView>>, even if the class implements the
         * interface, because generic types do not inherit from one another. The pair therefore
         * needs two separate assignments, and keeping them consistent falls to whoever assigns
         * them.
         */
        public Provider<CouponPresenterImpl<CouponView>> couponPresenterImplProvider;
        /**
         * Posts uses the same concrete/interface pairing, with PostsView as the shared view
         * argument. Replacing one of the two providers does not touch the other, so code reading
         * postsPresenterProvider can receive objects from a different provider than code reading
         * this field.
         */
        public Provider<PostsPresenterImpl<PostsView>> postsPresenterImplProvider;
        /**
         * CalendarHelper is declared without type parameters, so a get() that returns any subclass
         * instance still fits this field, and swapping in such a provider needs no change to this
         * declaration.
         */
        public Provider<CalendarHelper> calendarHelperProvider;
        /**
         * The implementation type comes from a fully qualified ui.tutor package, while its view
         * argument and the matching interface field createBatchPresenterProvider use types from
         * the createbatch package. Both fields name createbatch.CreateBatchView; changing the view
         * type in one without the other leaves the pair typed for different views.
         */
        public Provider<co.valmera.app.ui.tutor.createbatch.CreateBatchPresenterImpl<createbatch.CreateBatchView>> createBatchPresenterImplProvider;
        /**
         * ChatContactsView is written with its full app.chat package here and in
         * chatContactsPresenterProvider, while ChatContactsPresenterImpl is imported. Editing the
         * imports therefore cannot change which view type these two fields mean.
         */
        public Provider<ChatContactsPresenterImpl<app.chat.ChatContactsView>> chatContactsPresenterImplProvider;
        /**
         * The view argument is MvpView itself rather than a screen-specific subtype. Through this
         * type, a presenter is only known to work with the members MvpView declares; the interface
         * field feeSettingsPresenterProvider uses the same MvpView argument, so the pair matches.
         */
        public Provider<co.valmera.app.ui.tutor.feemanagement.settings.FeeSettingsPresenterImpl<MvpView>> feeSettingsPresenterImplProvider;
        public Provider<LiveOverviewPresenterImpl<LiveOverviewView>> liveOverviewPresenterImplProvider;
        public Provider<CouponPresenter<CouponView>> couponPresenterProvider;
        public Provider<PostsPresenter<PostsView>> postsPresenterProvider;
        /**
         * Whether repeated get() calls return one shared ChatRepository or a new one each time
         * depends on the Provider assigned here. Callers that need a single shared instance can
         * keep the first result instead of calling get() again.
         */
        public Provider<ChatRepository> chatRepositoryProvider;
        public Provider<createbatch.CreateBatchPresenter<createbatch.CreateBatchView>> createBatchPresenterProvider;
        public Provider<app.chat.ChatContactsPresenter<app.chat.ChatContactsView>> chatContactsPresenterProvider;
        public Provider<feesettings.FeeSettingsPresenter<MvpView>> feeSettingsPresenterProvider;
        public Provider<LiveOverviewPresenter<LiveOverviewView>> liveOverviewPresenterProvider;
        /**
         * Both confirmation fields name confirmation.ConfirmationView in full, while the interface
         * type ConfirmationPresenter is imported and the implementation is fully qualified. A
         * package rename must touch both the import and these qualified names.
         */
        public Provider<confirmation.ConfirmationPresenterImpl<confirmation.ConfirmationView>> confirmationPresenterImplProvider;
        public Provider<contentshare.ContentSharePresenterImpl<contentshare.ContentShareView>> contentSharePresenterImplProvider;
        /**
         * The component exposes this factory and, separately, providers for specific view models
         * such as freeTestViewModelProvider and guestLoginViewModelProvider. Nothing in this class
         * links those fields to this one, so each is assigned and replaced on its own.
         */
        public Provider<mvp.ViewModelFactory> viewModelFactoryProvider;
        public Provider<co.valmera.app.ui.tutor.createtest.CreateTestPresenterImpl<CreateTestView>> createTestPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.studentDetails.StudentDetailsPresenterImpl<StudentDetailsView>> studentDetailsPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.settings.notifications.FeeNotificationsPresenterImpl<feenotifications.FeeNotificationsView>> feeNotificationsPresenterImplProvider;
        public Provider<leaderboard.LeaderboardPresenterImpl<leaderboard.LeaderboardView>> leaderboardPresenterImplProvider;
        public Provider<ConfirmationPresenter<confirmation.ConfirmationView>> confirmationPresenterProvider;
        public Provider<contentshare.ContentSharePresenter<contentshare.ContentShareView>> contentSharePresenterProvider;
        public Provider<NetworkClient> networkClientProvider;
        public Provider<createtest.CreateTestPresenter<CreateTestView>> createTestPresenterProvider;
        public Provider<studentdetails.StudentDetailsPresenter<StudentDetailsView>> studentDetailsPresenterProvider;
        public Provider<feenotifications.FeeNotificationsPresenter<feenotifications.FeeNotificationsView>> feeNotificationsPresenterProvider;
        public Provider<leaderboard.LeaderboardPresenter<leaderboard.LeaderboardView>> leaderboardPresenterProvider;
        public Provider<webinar.WebinarPresenterImpl<webinar.WebinarView>> webinarPresenterImplProvider;
        /**
         * With Object as the view argument, FoldersPresenterImpl accepts any view object at
         * compile time, so passing a view of the wrong kind is not caught by the compiler. The
         * same Object argument recurs for the exams, help, support, FAQ, notes, question bank,
         * student courses, student content and offline presenter fields.
         */
        public Provider<folders.FoldersPresenterImpl<Object>> foldersPresenterImplProvider;
        public Provider<imaging.ImageLoader> imageLoaderProvider;
        public Provider<co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoPresenterImpl<batchinfo.BatchInfoView>> batchInfoPresenterImplProvider;
        public Provider<videos.VideosPresenterImpl<VideosView>> videosPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.settings.structures.StructureSettingsPresenterImpl<structuresettings.StructureSettingsView>> structureSettingsPresenterImplProvider;
        /**
         * This factory and the source at dataSourceProvider share the datasource.DataItem element
         * type. If the item type changes, both declarations must change together; otherwise values
         * from one cannot flow into code typed for the other without a cast.
         */
        public Provider<DataSourceFactory<datasource.DataItem>> dataSourceFactoryProvider;
        public Provider<webinar.WebinarPresenter<webinar.WebinarView>> webinarPresenterProvider;
        public Provider<folders.FoldersPresenter<Object>> foldersPresenterProvider;
        public Provider<ContactsHelper> contactsHelperProvider;
        public Provider<batchinfo.BatchInfoPresenter<batchinfo.BatchInfoView>> batchInfoPresenterProvider;
        public Provider<VideosPresenter<VideosView>> videosPresenterProvider;
        public Provider<structuresettings.StructureSettingsPresenter<structuresettings.StructureSettingsView>> structureSettingsPresenterProvider;
        public Provider<DataSource<datasource.DataItem>> dataSourceProvider;
        public Provider<onboarding.OnboardingPresenterImpl<onboarding.OnboardingView>> onboardingPresenterImplProvider;
        public Provider<liveclass.LiveClassPresenterImpl<liveclass.LiveClassView>> liveClassPresenterImplProvider;
        public Provider<NotificationHelper> notificationHelperProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordPresenterImpl<feerecord.FeeRecordView>> feeRecordPresenterImplProvider;
        public Provider<parenthome.ParentHomePresenterImpl<parenthome.ParentHomeView>> parentHomePresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsPresenterImpl<taxdetails.TaxDetailsView>> taxDetailsPresenterImplProvider;
        public Provider<coursecontent.CourseContentPresenterImpl<coursecontent.CourseContentView>> courseContentPresenterImplProvider;
        public Provider<onboarding.OnboardingPresenter<onboarding.OnboardingView>> onboardingPresenterProvider;
        public Provider<liveclass.LiveClassPresenter<liveclass.LiveClassView>> liveClassPresenterProvider;
        /**
         * CourseGuard has a single field with no interface counterpart, so replacing its
         * implementation means assigning a provider whose get() returns CourseGuard or a subclass
         * of it.
         */
        public Provider<CourseGuard> courseGuardProvider;
        public Provider<feerecord.FeeRecordPresenter<feerecord.FeeRecordView>> feeRecordPresenterProvider;
        public Provider<ParentHomePresenter<parenthome.ParentHomeView>> parentHomePresenterProvider;
        public Provider<taxdetails.TaxDetailsPresenter<taxdetails.TaxDetailsView>> taxDetailsPresenterProvider;
        public Provider<coursecontent.CourseContentPresenter<coursecontent.CourseContentView>> courseContentPresenterProvider;
        /**
         * The view argument here is Inventory, a type from the inventory package, and the
         * interface field inventoryPresenterProvider repeats it. Both arguments must stay equal
         * for the pair to describe the same view type.
         */
        public Provider<inventory.InventoryPresenterImpl<Inventory>> inventoryPresenterImplProvider;
        public Provider<discussion.DiscussionPresenterImpl<discussion.DiscussionView>> discussionPresenterImplProvider;
        public Provider<courseoverview.CouponRepo> couponRepoProvider;
        public Provider<co.valmera.app.ui.tutor.home.chatslist.ChatsListPresenterImpl<chatslist.ChatsListView>> chatsListPresenterImplProvider;
        public Provider<feedback.FeedbackPresenterImpl<feedback.FeedbackView>> feedbackPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.editstudentparent.EditStudentParentPresenterImpl<editstudentparent.EditStudentParentView>> editStudentParentPresenterImplProvider;
        public Provider<groups.GroupPresenterImpl<GroupView>> groupPresenterImplProvider;
        public Provider<inventory.InventoryPresenter<Inventory>> inventoryPresenterProvider;
        public Provider<discussion.DiscussionPresenter<discussion.DiscussionView>> discussionPresenterProvider;
        public Provider<courseoverview.CouponService> couponServiceProvider;
        public Provider<chatslist.ChatsListPresenter<chatslist.ChatsListView>> chatsListPresenterProvider;
        public Provider<feedback.FeedbackPresenter<feedback.FeedbackView>> feedbackPresenterProvider;
        public Provider<editstudentparent.EditStudentParentPresenter<editstudentparent.EditStudentParentView>> editStudentParentPresenterProvider;
        public Provider<GroupPresenter<GroupView>> groupPresenterProvider;
        /**
         * StoreFactory and mutableStoreProvider share the store.StoreState type argument. They are
         * still separate fields, so nothing in this class makes an object obtained through one the
         * same object as the one returned by the other.
         */
        public Provider<StoreFactory<store.StoreState>> storeFactoryProvider;
        public Provider<tutorlist.TutorListPresenterImpl<tutorlist.TutorListView>> tutorListPresenterImplProvider;
        /**
         * PermissionHelper, permissionStoreProvider and permissionCheckerProvider are three
         * independent fields. If one of these objects depends on another, that link exists only
         * inside the providers assigned to them, not in these declarations.
         */
        public Provider<permissions.PermissionHelper> permissionHelperProvider;
        public Provider<co.valmera.app.ui.tutor.attendance.AttendancePresenterImpl<attendance.AttendanceView>> attendancePresenterImplProvider;
        public Provider<studenthome.StudentHomePresenterImpl<studenthome.StudentHomeView>> studentHomePresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.CreateHomeworkPresenterImpl<createhomework.CreateHomeworkView>> createHomeworkPresenterImplProvider;
        public Provider<library.LibraryPresenterImpl<library.LibraryView>> libraryPresenterImplProvider;
        public Provider<store.MutableStore<store.StoreState>> mutableStoreProvider;
        public Provider<tutorlist.TutorListPresenter<tutorlist.TutorListView>> tutorListPresenterProvider;
        public Provider<permissions.PermissionStore> permissionStoreProvider;
        public Provider<attendance.AttendancePresenter<attendance.AttendanceView>> attendancePresenterProvider;
        public Provider<studenthome.StudentHomePresenter<studenthome.StudentHomeView>> studentHomePresenterProvider;
        public Provider<createhomework.CreateHomeworkPresenter<createhomework.CreateHomeworkView>> createHomeworkPresenterProvider;
        public Provider<library.LibraryPresenter<library.LibraryView>> libraryPresenterProvider;
        public Provider<wallet.WalletPresenterImpl<wallet.WalletView>> walletPresenterImplProvider;
        public Provider<exams.ExamsPresenterImpl<Object>> examsPresenterImplProvider;
        public Provider<permissions.PermissionChecker> permissionCheckerProvider;
        /**
         * ChatWindowPresenterImpl is imported, while its interface at chatWindowPresenterProvider
         * is written with its full package. Both use the imported ChatWindowView, so the pair's
         * view argument stays in step as long as that import is unchanged.
         */
        public Provider<ChatWindowPresenterImpl<ChatWindowView>> chatWindowPresenterImplProvider;
        public Provider<testresult.TestResultPresenterImpl<testresult.TestResultView>> testResultPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailPresenterImpl<homeworkdetail.HomeworkDetailView>> homeworkDetailPresenterImplProvider;
        public Provider<sharing.ShareHelper> shareHelperProvider;
        public Provider<wallet.WalletPresenter<wallet.WalletView>> walletPresenterProvider;
        public Provider<exams.ExamsPresenter<Object>> examsPresenterProvider;
        public Provider<downloads.DownloadQueue> downloadQueueProvider;
        public Provider<co.valmera.app.ui.common.chat.chatwindow.ChatWindowPresenter<ChatWindowView>> chatWindowPresenterProvider;
        public Provider<testresult.TestResultPresenter<testresult.TestResultView>> testResultPresenterProvider;
        public Provider<homeworkdetail.HomeworkDetailPresenter<homeworkdetail.HomeworkDetailView>> homeworkDetailPresenterProvider;
        /**
         * FeeRecordStore and feeRecordRepoProvider are both parameterised by feerecords.FeeRecord.
         * FeeRecordStore is imported, while FeeRecordRepo is fully qualified; a change to the
         * record type must update both declarations.
         */
        public Provider<FeeRecordStore<feerecords.FeeRecord>> feeRecordStoreProvider;
        public Provider<CourseDetailPresenterImpl<coursedetail.CourseDetailView>> courseDetailPresenterImplProvider;
        public Provider<groupchat.GroupChatPresenterImpl<groupchat.GroupChatView>> groupChatPresenterImplProvider;
        public Provider<LoginHelper> loginHelperProvider;
        public Provider<doubts.DoubtsPresenterImpl<doubts.DoubtsView>> doubtsPresenterImplProvider;
        public Provider<studyplan.StudyPlanPresenterImpl<studyplan.StudyPlanView>> studyPlanPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHomeworkPresenterImpl<studenthomework.StudentHomeworkView>> studentHomeworkPresenterImplProvider;
        public Provider<feerecords.FeeRecordRepo<feerecords.FeeRecord>> feeRecordRepoProvider;
        public Provider<CourseDetailPresenter<coursedetail.CourseDetailView>> courseDetailPresenterProvider;
        public Provider<groupchat.GroupChatPresenter<groupchat.GroupChatView>> groupChatPresenterProvider;
        public Provider<deeplinks.DeepLinkHandler> deepLinkHandlerProvider;
        public Provider<doubts.DoubtsPresenter<doubts.DoubtsView>> doubtsPresenterProvider;
        public Provider<studyplan.StudyPlanPresenter<studyplan.StudyPlanView>> studyPlanPresenterProvider;
        public Provider<StudentHomeworkPresenter<studenthomework.StudentHomeworkView>> studentHomeworkPresenterProvider;
        public Provider<appsettings.AppSettingsPresenterImpl<appsettings.AppSettingsView>> appSettingsPresenterImplProvider;
        public Provider<coursereviews.ReviewsPresenterImpl<coursereviews.ReviewsView>> reviewsPresenterImplProvider;
        public Provider<homeworklist.HomeworkListPresenterImpl<homeworklist.HomeworkListView>> homeworkListPresenterImplProvider;
        public Provider<reminders.ReminderScheduler> reminderSchedulerProvider;
        public Provider<co.valmera.app.ui.tutor.composemessage.ComposeMessagePresenterImpl<composemessage.ComposeMessageView>> composeMessagePresenterImplProvider;
        public Provider<co.valmera.app.ui.parent.linkstudent.LinkStudentPresenterImpl<linkstudent.LinkStudentView>> linkStudentPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.UpdateHomeworkPresenterImpl<updatehomework.UpdateHomeworkView>> updateHomeworkPresenterImplProvider;
        public Provider<appsettings.AppSettingsPresenter<appsettings.AppSettingsView>> appSettingsPresenterProvider;
        public Provider<coursereviews.ReviewsPresenter<coursereviews.ReviewsView>> reviewsPresenterProvider;
        public Provider<homeworklist.HomeworkListPresenter<homeworklist.HomeworkListView>> homeworkListPresenterProvider;
        public Provider<services.SyncService> syncServiceProvider;
        public Provider<composemessage.ComposeMessagePresenter<composemessage.ComposeMessageView>> composeMessagePresenterProvider;
        public Provider<linkstudent.LinkStudentPresenter<linkstudent.LinkStudentView>> linkStudentPresenterProvider;
        public Provider<updatehomework.UpdateHomeworkPresenter<updatehomework.UpdateHomeworkView>> updateHomeworkPresenterProvider;
        public Provider<RatingPresenterImpl<ratings.RatingView>> ratingPresenterImplProvider;
        public Provider<purchase.PurchasePresenterImpl<purchase.PurchaseView>> purchasePresenterImplProvider;
        public Provider<help.HelpPresenterImpl<Object>> helpPresenterImplProvider;
        public Provider<services.UploadService> uploadServiceProvider;
        public Provider<batchlist.BatchListPresenterImpl<batchlist.BatchListView>> batchListPresenterImplProvider;
        /**
         * BasePresenter<MvpView> and mvpPresenterProvider's MvpPresenter<MvpView> are typed by
         * base types rather than by a screen. An object from either can only be used, without a
         * cast, through the members those base types declare.
         */
        public Provider<BasePresenter<MvpView>> basePresenterProvider;
        public Provider<practice.PracticePresenterImpl<practice.PracticeView>> practicePresenterImplProvider;
        public Provider<ratings.RatingPresenter<ratings.RatingView>> ratingPresenterProvider;
        public Provider<purchase.PurchasePresenter<purchase.PurchaseView>> purchasePresenterProvider;
        public Provider<help.HelpPresenter<Object>> helpPresenterProvider;
        public Provider<services.DownloadService> downloadServiceProvider;
        public Provider<batchlist.BatchListPresenter<batchlist.BatchListView>> batchListPresenterProvider;
        public Provider<MvpPresenter<MvpView>> mvpPresenterProvider;
        public Provider<PracticePresenter<practice.PracticeView>> practicePresenterProvider;
        public Provider<search.SearchPresenterImpl<search.SearchView>> searchPresenterImplProvider;
        public Provider<orders.OrdersPresenterImpl<orders.OrdersView>> ordersPresenterImplProvider;
        public Provider<support.SupportPresenterImpl<Object>> supportPresenterImplProvider;
        public Provider<logging.EventLogger> eventLoggerProvider;
        public Provider<co.valmera.app.ui.tutor.testdetails.TestDetailsPresenterImpl<testdetails.TestDetailsView>> testDetailsPresenterImplProvider;
        public Provider<enquirydetails.EnquiryDetailsPresenterImpl<enquirydetails.EnquiryDetailsView>> enquiryDetailsPresenterImplProvider;
        /**
         * The implementation comes from a ui.common package, the interface at
         * counsellingPresenterProvider comes from the counselling package, and both use
         * app.counselling.CounsellingView. Moving any of these types means updating every one of
         * these qualified names.
         */
        public Provider<co.valmera.app.ui.common.counselling.CounsellingPresenterImpl<app.counselling.CounsellingView>> counsellingPresenterImplProvider;
        public Provider<search.SearchPresenter<search.SearchView>> searchPresenterProvider;
        public Provider<orders.OrdersPresenter<orders.OrdersView>> ordersPresenterProvider;
        public Provider<support.SupportPresenter<Object>> supportPresenterProvider;
        public Provider<attachments.AttachmentManager> attachmentManagerProvider;
        public Provider<testdetails.TestDetailsPresenter<testdetails.TestDetailsView>> testDetailsPresenterProvider;
        public Provider<enquirydetails.EnquiryDetailsPresenter<enquirydetails.EnquiryDetailsView>> enquiryDetailsPresenterProvider;
        public Provider<counselling.CounsellingPresenter<app.counselling.CounsellingView>> counsellingPresenterProvider;
        public Provider<referral.ReferralPresenterImpl<referral.ReferralView>> referralPresenterImplProvider;
        public Provider<checkout.CheckoutPresenterImpl<app.checkout.CheckoutView>> checkoutPresenterImplProvider;
        public Provider<help.FaqPresenterImpl<Object>> faqPresenterImplProvider;
        public Provider<caching.CacheManager> cacheManagerProvider;
        public Provider<tests.TestsPresenterImpl<tests.TestsView>> testsPresenterImplProvider;
        public Provider<enquiryfollowup.FollowUpPresenterImpl<enquiryfollowup.FollowUpView>> followUpPresenterImplProvider;
        public Provider<polls.PollPresenterImpl<polls.PollView>> pollPresenterImplProvider;
        public Provider<referral.ReferralPresenter<referral.ReferralView>> referralPresenterProvider;
        public Provider<app.checkout.CheckoutPresenter<app.checkout.CheckoutView>> checkoutPresenterProvider;
        public Provider<help.FaqPresenter<Object>> faqPresenterProvider;
        public Provider<media.MediaManager> mediaManagerProvider;
        public Provider<tests.TestsPresenter<tests.TestsView>> testsPresenterProvider;
        public Provider<enquiryfollowup.FollowUpPresenter<enquiryfollowup.FollowUpView>> followUpPresenterProvider;
        public Provider<polls.PollPresenter<polls.PollView>> pollPresenterProvider;
        public Provider<resources.ResourcesPresenterImpl<resources.ResourcesView>> resourcesPresenterImplProvider;
        public Provider<catalog.CatalogPresenterImpl<catalog.CatalogView>> catalogPresenterImplProvider;
        public Provider<files.FileHelper> fileHelperProvider;
        public Provider<co.valmera.app.ui.common.profile.ProfilePresenterImpl<profile.ProfileView>> profilePresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.enquiry.list.EnquiryListPresenterImpl<enquirylist.EnquiryListView>> enquiryListPresenterImplProvider;
        public Provider<editprofile.EditProfilePresenterImpl<editprofile.EditProfileView>> editProfilePresenterImplProvider;
        public Provider<resources.ResourcesPresenter<resources.ResourcesView>> resourcesPresenterProvider;
        public Provider<catalog.CatalogPresenter<catalog.CatalogView>> catalogPresenterProvider;
        public Provider<device.DeviceInfo> deviceInfoProvider;
        public Provider<profile.ProfilePresenter<profile.ProfileView>> profilePresenterProvider;
        public Provider<enquirylist.EnquiryListPresenter<enquirylist.EnquiryListView>> enquiryListPresenterProvider;
        public Provider<editprofile.EditProfilePresenter<editprofile.EditProfileView>> editProfilePresenterProvider;
        public Provider<schedule.SchedulePresenterImpl<schedule.ScheduleView>> schedulePresenterImplProvider;
        public Provider<groups.GroupMembersPresenterImpl<groups.GroupMembersView>> groupMembersPresenterImplProvider;
        public Provider<organization.OrganizationManager> organizationManagerProvider;
        public Provider<timetable.TimetablePresenterImpl<timetable.TimetableView>> timetablePresenterImplProvider;
        public Provider<addenquiry.AddEnquiryPresenterImpl<addenquiry.AddEnquiryView>> addEnquiryPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakerPresenterImpl<caretaker.CaretakerView>> caretakerPresenterImplProvider;
        public Provider<schedule.SchedulePresenter<schedule.ScheduleView>> schedulePresenterProvider;
        public Provider<groups.GroupMembersPresenter<groups.GroupMembersView>> groupMembersPresenterProvider;
        public Provider<appdata.AppDataManager> appDataManagerProvider;
        public Provider<organization.OrganizationRepository> organizationRepositoryProvider;
        public Provider<timetable.TimetablePresenter<timetable.TimetableView>> timetablePresenterProvider;
        public Provider<addenquiry.AddEnquiryPresenter<addenquiry.AddEnquiryView>> addEnquiryPresenterProvider;
        public Provider<caretaker.CaretakerPresenter<caretaker.CaretakerView>> caretakerPresenterProvider;
        public Provider<studentnotes.NotesPresenterImpl<Object>> notesPresenterImplProvider;
        public Provider<batchdetails.BatchDetailsPresenterImpl<batchdetails.BatchDetailsView>> batchDetailsPresenterImplProvider;
        /**
         * SchedulerProvider is wrapped in a javax.inject.Provider, so get() here returns the
         * SchedulerProvider object itself rather than anything it supplies.
         */
        public Provider<scheduling.SchedulerProvider> schedulerProviderProvider;
        public Provider<organization.OrganizationHelper> organizationHelperProvider;
        public Provider<co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsPresenterImpl<batchsettings.BatchSettingsView>> batchSettingsPresenterImplProvider;
        public Provider<enquirysettings.EnquirySettingsPresenterImpl<enquirysettings.EnquirySettingsView>> enquirySettingsPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsPresenterImpl<selectstudents.SelectStudentsView>> selectStudentsPresenterImplProvider;
        public Provider<studentnotes.NotesPresenter<Object>> notesPresenterProvider;
        public Provider<batchdetails.BatchDetailsPresenter<batchdetails.BatchDetailsView>> batchDetailsPresenterProvider;
        /**
         * android.app.Application objects are created by the Android platform when the process
         * starts. A provider for this field normally hands back that existing object rather than
         * constructing one.
         */
        public Provider<Application> applicationProvider;
        public Provider<security.SecurityHelper> securityHelperProvider;
        public Provider<batchsettings.BatchSettingsPresenter<batchsettings.BatchSettingsView>> batchSettingsPresenterProvider;
        public Provider<enquirysettings.EnquirySettingsPresenter<enquirysettings.EnquirySettingsView>> enquirySettingsPresenterProvider;
        public Provider<selectstudents.SelectStudentsPresenter<selectstudents.SelectStudentsView>> selectStudentsPresenterProvider;
        public Provider<co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterPresenterImpl<enquiryfilter.EnquiryFilterView>> enquiryFilterPresenterImplProvider;
        public Provider<batchsubjects.BatchSubjectsPresenterImpl<batchsubjects.BatchSubjectsView>> batchSubjectsPresenterImplProvider;
        /**
         * Because this field is public and non-final, any code can replace the provider, for
         * example with one returning a different FirebaseMessaging. Later reads of the field
         * follow the replacement, but callers that already copied the old Provider reference keep
         * using the old one.
         */
        public Provider<FirebaseMessaging> firebaseMessagingProvider;
        public Provider<tracking.EventTracker> eventTrackerProvider;
        public Provider<co.valmera.app.ui.tutor.createtest.testtype.TestTypePresenterImpl<testtype.TestTypeView>> testTypePresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.signups.SignupsPresenterImpl<signups.SignupsView>> signupsPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.deleteuser.DeleteUserPresenterImpl<deleteuser.DeleteUserView>> deleteUserPresenterImplProvider;
        public Provider<enquiryfilter.EnquiryFilterPresenter<enquiryfilter.EnquiryFilterView>> enquiryFilterPresenterProvider;
        public Provider<batchsubjects.BatchSubjectsPresenter<batchsubjects.BatchSubjectsView>> batchSubjectsPresenterProvider;
        public Provider<disposables.DisposableContainer> disposableContainerProvider;
        public Provider<services.MessagingService> messagingServiceProvider;
        public Provider<testtype.TestTypePresenter<testtype.TestTypeView>> testTypePresenterProvider;
        public Provider<signups.SignupsPresenter<signups.SignupsView>> signupsPresenterProvider;
        public Provider<deleteuser.DeleteUserPresenter<deleteuser.DeleteUserView>> deleteUserPresenterProvider;
        public Provider<quiz.QuizPresenterImpl<quiz.QuizView>> quizPresenterImplProvider;
        public Provider<announcements.AnnouncementsPresenterImpl<announcements.AnnouncementsView>> announcementsPresenterImplProvider;
        public Provider<co.valmera.app.ui.base.BaseHelper> baseHelperProvider;
        public Provider<UtilHelper> utilHelperProvider;
        public Provider<co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterPresenterImpl<selectchapter.SelectChapterView>> selectChapterPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.structure.FeeStructurePresenterImpl<feestructure.FeeStructureView>> feeStructurePresenterImplProvider;
        public Provider<batchtimings.BatchTimingsPresenterImpl<batchtimings.BatchTimingsView>> batchTimingsPresenterImplProvider;
        public Provider<quiz.QuizPresenter<quiz.QuizView>> quizPresenterProvider;
        public Provider<announcements.AnnouncementsPresenter<announcements.AnnouncementsView>> announcementsPresenterProvider;
        public Provider<preferences.PreferenceStore> preferenceStoreProvider;
        public Provider<payments.PaymentHelper> paymentHelperProvider;
        public Provider<selectchapter.SelectChapterPresenter<selectchapter.SelectChapterView>> selectChapterPresenterProvider;
        public Provider<feestructure.FeeStructurePresenter<feestructure.FeeStructureView>> feeStructurePresenterProvider;
        public Provider<batchtimings.BatchTimingsPresenter<batchtimings.BatchTimingsView>> batchTimingsPresenterProvider;
        public Provider<gallery.GalleryPresenterImpl<gallery.GalleryView>> galleryPresenterImplProvider;
        public Provider<subscription.SubscriptionPresenterImpl<subscription.SubscriptionView>> subscriptionPresenterImplProvider;
        public Provider<apiclient.ApiHelper> apiHelperProvider;
        /**
         * FreeTestViewModel is a concrete type with no view type argument, unlike the presenter
         * fields, so get() returns it directly; guestLoginViewModelProvider is declared the same
         * way.
         */
        public Provider<FreeTestViewModel> freeTestViewModelProvider;
        public Provider<co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicPresenterImpl<selecttopic.SelectTopicView>> selectTopicPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsPresenterImpl<structureinstallments.StructureInstallmentsView>> structureInstallmentsPresenterImplProvider;
        public Provider<testsections.TestSectionsPresenterImpl<testsections.TestSectionsView>> testSectionsPresenterImplProvider;
        public Provider<gallery.GalleryPresenter<gallery.GalleryView>> galleryPresenterProvider;
        public Provider<subscription.SubscriptionPresenter<subscription.SubscriptionView>> subscriptionPresenterProvider;
        public Provider<BundleRepo> bundleRepoProvider;
        public Provider<pdf.PdfDownloader> pdfDownloaderProvider;
        public Provider<selecttopic.SelectTopicPresenter<selecttopic.SelectTopicView>> selectTopicPresenterProvider;
        public Provider<structureinstallments.StructureInstallmentsPresenter<structureinstallments.StructureInstallmentsView>> structureInstallmentsPresenterProvider;
        public Provider<testsections.TestSectionsPresenter<testsections.TestSectionsView>> testSectionsPresenterProvider;
        public Provider<chatsearch.ChatSearchPresenterImpl<chatsearch.ChatSearchView>> chatSearchPresenterImplProvider;
        public Provider<reports.ReportsPresenterImpl<reports.ReportsView>> reportsPresenterImplProvider;
        public Provider<GuestLoginViewModel> guestLoginViewModelProvider;
        public Provider<pdf.PdfCache> pdfCacheProvider;
        public Provider<questionbank.QuestionBankPresenterImpl<Object>> questionBankPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.FeeStudentListPresenterImpl<feestudentlist.FeeStudentListView>> feeStudentListPresenterImplProvider;
        public Provider<studentreports.StudentReportsPresenterImpl<studentreports.StudentReportsView>> studentReportsPresenterImplProvider;
        public Provider<chatsearch.ChatSearchPresenter<chatsearch.ChatSearchView>> chatSearchPresenterProvider;
        public Provider<reports.ReportsPresenter<reports.ReportsView>> reportsPresenterProvider;
        public Provider<signup.SignupHelper> signupHelperProvider;
        public Provider<feerecords.FeeRecordHelper> feeRecordHelperProvider;
        public Provider<questionbank.QuestionBankPresenter<Object>> questionBankPresenterProvider;
        public Provider<feestudentlist.FeeStudentListPresenter<feestudentlist.FeeStudentListView>> feeStudentListPresenterProvider;
        public Provider<studentreports.StudentReportsPresenter<studentreports.StudentReportsView>> studentReportsPresenterProvider;
        /**
         * ParticipantsPresenterImpl lives in the participants package, while its view and its
         * interface at participantsPresenterProvider come from chat.participants. Both fields must
         * name the same chat.participants.ParticipantsView for the pair to match.
         */
        public Provider<participants.ParticipantsPresenterImpl<chat.participants.ParticipantsView>> participantsPresenterImplProvider;
        /**
         * BundleStoreImpl and bundleStoreProvider share bundles.BundleItem. As with the presenter
         * pairs, the concrete-class field and the interface field are assigned independently, and
         * generic invariance prevents storing one Provider object in both without a cast.
         */
        public Provider<bundles.BundleStoreImpl<bundles.BundleItem>> bundleStoreImplProvider;
        public Provider<uploads.UploadManager> uploadManagerProvider;
        public Provider<storage.StorageHelper> storageHelperProvider;
        public Provider<co.valmera.app.ui.tutor.createbatch.selectitem.SelectItemPresenterImpl<selectitem.SelectItemView>> selectItemPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.FeeManagementPresenterImpl<feemanagement.FeeManagementView>> feeManagementPresenterImplProvider;
        public Provider<studentcourses.StudentCoursesPresenterImpl<Object>> studentCoursesPresenterImplProvider;
        public Provider<chat.participants.ParticipantsPresenter<chat.participants.ParticipantsView>> participantsPresenterProvider;
        public Provider<bundles.BundleStore<bundles.BundleItem>> bundleStoreProvider;
        /**
         * SessionManager and sessionStoreProvider are separate fields. Any dependency of one on
         * the other is expressed only by the providers assigned, so replacing one does not update
         * the other.
         */
        public Provider<session.SessionManager> sessionManagerProvider;
        public Provider<streaming.StreamingManager> streamingManagerProvider;
        public Provider<selectitem.SelectItemPresenter<selectitem.SelectItemView>> selectItemPresenterProvider;
        public Provider<feemanagement.FeeManagementPresenter<feemanagement.FeeManagementView>> feeManagementPresenterProvider;
        public Provider<studentcourses.StudentCoursesPresenter<Object>> studentCoursesPresenterProvider;
        public Provider<chatinfo.ChatInfoPresenterImpl<chatinfo.ChatInfoView>> chatInfoPresenterImplProvider;
        public Provider<messages.MessagesPresenterImpl<messages.MessagesView>> messagesPresenterImplProvider;
        public Provider<session.SessionStore> sessionStoreProvider;
        public Provider<video.VideoPlayerManager> videoPlayerManagerProvider;
        public Provider<co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CoOwnerDetailsPresenterImpl<coownerdetails.CoOwnerDetailsView>> coOwnerDetailsPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.PaymentDetailsPresenterImpl<paymentdetails.PaymentDetailsView>> paymentDetailsPresenterImplProvider;
        public Provider<co.valmera.app.ui.student.cms.taketest.TakeTestPresenterImpl<taketest.TakeTestView>> takeTestPresenterImplProvider;
        public Provider<chatinfo.ChatInfoPresenter<chatinfo.ChatInfoView>> chatInfoPresenterProvider;
        public Provider<messages.MessagesPresenter<messages.MessagesView>> messagesPresenterProvider;
        public Provider<locale.LocaleHelper> localeHelperProvider;
        public Provider<video.VideoCache> videoCacheProvider;
        public Provider<coownerdetails.CoOwnerDetailsPresenter<coownerdetails.CoOwnerDetailsView>> coOwnerDetailsPresenterProvider;
        public Provider<paymentdetails.PaymentDetailsPresenter<paymentdetails.PaymentDetailsView>> paymentDetailsPresenterProvider;
        public Provider<taketest.TakeTestPresenter<taketest.TakeTestView>> takeTestPresenterProvider;
        public Provider<NoticesPresenterImpl<NoticesView>> noticesPresenterImplProvider;
        public Provider<assignments.AssignmentsPresenterImpl<assignments.AssignmentsView>> assignmentsPresenterImplProvider;
        public Provider<webview.WebViewHelper> webViewHelperProvider;
        public Provider<co.valmera.app.ui.common.checkUser.CheckUserPresenterImpl<checkuser.CheckUserView>> checkUserPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.createbatch.batchupdate.BatchUpdatePresenterImpl<batchupdate.BatchUpdateView>> batchUpdatePresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidPresenterImpl<unpaid.UnpaidView>> unpaidPresenterImplProvider;
        public Provider<co.valmera.app.ui.student.cms.instructions.InstructionsPresenterImpl<instructions.InstructionsView>> instructionsPresenterImplProvider;
        public Provider<notices.NoticesPresenter<NoticesView>> noticesPresenterProvider;
        public Provider<assignments.AssignmentsPresenter<assignments.AssignmentsView>> assignmentsPresenterProvider;
        public Provider<ContentRepository> contentRepositoryProvider;
        public Provider<checkuser.CheckUserPresenter<checkuser.CheckUserView>> checkUserPresenterProvider;
        public Provider<batchupdate.BatchUpdatePresenter<batchupdate.BatchUpdateView>> batchUpdatePresenterProvider;
        public Provider<unpaid.UnpaidPresenter<unpaid.UnpaidView>> unpaidPresenterProvider;
        public Provider<instructions.InstructionsPresenter<instructions.InstructionsView>> instructionsPresenterProvider;
        public Provider<invite.InvitePresenterImpl<invite.InviteView>> invitePresenterImplProvider;
        public Provider<batchstudents.BatchStudentsPresenterImpl<batchstudents.BatchStudentsView>> batchStudentsPresenterImplProvider;
        public Provider<batches.BatchRepository> batchRepositoryProvider;
        public Provider<co.valmera.app.ui.common.signup.SignupPresenterImpl<signup.SignupView>> signupPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.attendance.viewmark.ViewMarkPresenterImpl<viewmark.ViewMarkView>> viewMarkPresenterImplProvider;
        public Provider<co.valmera.app.ui.tutor.feemanagement.feerecord.installments.RecordInstallmentsPresenterImpl<recordinstallments.RecordInstallmentsView>> recordInstallmentsPresenterImplProvider;
        public Provider<studentcontent.StudentContentPresenterImpl<Object>> studentContentPresenterImplProvider;
        public Provider<invite.InvitePresenter<invite.InviteView>> invitePresenterProvider;
        public Provider<batchstudents.BatchStudentsPresenter<batchstudents.BatchStudentsView>> batchStudentsPresenterProvider;
        public Provider<analytics.AnalyticsHelper> analyticsHelperProvider;
        public Provider<signup.SignupPresenter<signup.SignupView>> signupPresenterProvider;
        public Provider<viewmark.ViewMarkPresenter<viewmark.ViewMarkView>> viewMarkPresenterProvider;
        public Provider<recordinstallments.RecordInstallmentsPresenter<recordinstallments.RecordInstallmentsView>> recordInstallmentsPresenterProvider;
        public Provider<studentcontent.StudentContentPresenter<Object>> studentContentPresenterProvider;
        /**
         * OfflinePresenterImpl has only a concrete-class field and no interface field, so callers
         * depend directly on the implementation type. Its Object view argument leaves the view
         * type unchecked by the compiler.
         */
        public Provider<offline.OfflinePresenterImpl<Object>> offlinePresenterImplProvider;
        public Provider<broadcast.BroadcastPresenterImpl<broadcast.BroadcastView>> broadcastPresenterImplProvider;
        public Provider<downloads.DownloadTracker> downloadTrackerProvider;
        /**
         * OtpPresenterImpl also has only a concrete-class field, with otp.OtpView as its view
         * argument. Like every field here it is public, non-final and null until assigned, and
         * fields added below must follow the same rule.
         */
        public Provider<co.valmera.app.ui.common.otp.OtpPresenterImpl<otp.OtpView>> otpPresenterImplProvider;
    }
}
