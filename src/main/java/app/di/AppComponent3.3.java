/*
 * Injects dependencies into the app's activities and fragments through a component that keeps one
 * javax.inject.Provider field per presenter or repository. Each interface-level inject(X) forwards
 * to an injectX method. For an activity, that method gives BaseActivityInjector an application
 * context derived from appComponent.getDataManager(), a ContextModule built from activityModule
 * and the viewModelFactory() result. It then usually passes one provider's get() result to a
 * screen-specific injector. Fragment methods set only the view model factory, plus an optional
 * dependency. The provider fields and the two final references are the state these methods share,
 * so they must be set before any injection runs.
 */
package app.di;

import appmodule.AppModule;
import appmodule.ContextModule;
import addcategory.AddCategoryMvpPresenter;
import addcategory.AddCategoryMvpView;
import addcategory.AddCategoryPresenter;
import assignment.AssignmentListPresenter;
import app.homework.AssignmentPresenter;
import app.homework.AssignmentView;
import bank.BankRepository;
import app.bank.contract.TutorBankView;
import banner.BannerRepository;
import base.BaseActivityInjector;
import base.BaseFragmentInjector;
import base.MvpPresenter;
import base.MvpView;
import app.batch.mvp.BatchProgressPresenterContract;
import app.batch.mvp.BatchProgressView;
import batchsettings.BatchSettingsInjector;
import batchsettings.BatchSettingsPresenter;
import batchsettings.BatchSettingsView;
import broadcast.BroadcastListPresenter;
import broadcast.BroadcastPresenter;
import broadcast.BroadcastView;
import app.purchase.bundle.BundleCourseContract;
import app.purchase.bundle.BundleCourseView;
import cache.CacheRepository;
import calendar.CalendarRepository;
import callback.CallBackRepository;
import cards.CardsPresenter;
import cards.CardsView;
import cards.StudentCardsPresenter;
import category.SubCategoryPresenter;
import category.SubCategoryView;
import chats.ChatInfoRepository;
import chats.ChatView;
import chats.ChatsRepository;
import checkout.CheckoutInjector;
import app.checkout.CheckoutView;
import app.checkout.OrderPresenter;
import co.valmera.app.ui.antmedia.ui.session.activities.LiveSessionActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity;
import co.valmera.app.ui.common.counselling.CounsellingRepository;
import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity;
import co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity;
import co.valmera.app.ui.common.customgrading.CustomGradingActivity;
import co.valmera.app.ui.common.deeplink.DeepLinkActivity;
import co.valmera.app.ui.common.deeplink.NotificationLandingActivity;
import co.valmera.app.ui.common.dynamiccard.DynamicCardsFragment;
import co.valmera.app.ui.common.freeresources.freetest.addtests.ImportSelectionTestFragment;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;
import co.valmera.app.ui.common.notifications.create.notificationRecipients.NotificationRecipientsActivity;
import co.valmera.app.ui.common.notifications.recieve.NotificationPanelActivity;
import co.valmera.app.ui.common.notifications.recieve.NotificationPanelFragment;
import co.valmera.app.ui.common.offline.download.OfflineDownloadActivity;
import co.valmera.app.ui.common.offline.download.OfflineDownloadFilesActivity;
import co.valmera.app.ui.common.profile.EditProfileActivity;
import co.valmera.app.ui.common.profile.ProfilePresenter;
import co.valmera.app.ui.common.settings.SettingsActivity;
import co.valmera.app.ui.common.userprofile.assignmentfragment.AssignmentFragment;
import co.valmera.app.ui.common.userprofile.performancefragment.childfragment.PerformanceChildFragment;
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;
import co.valmera.app.ui.common.videostore.batchdetail.ContentActivity;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;
import co.valmera.app.ui.common.videostore.batchdetail.faculties.StoreFacultiesActivity;
import co.valmera.app.ui.common.videostore.batchdetail.settings.OnlineBatchSettingsActivity;
import co.valmera.app.ui.common.videostore.recommendCourse.RecommendCourseActivity;
import co.valmera.app.ui.common.videostore.recommendCourse.selectReceipt.RecommendReceiptActivity;
import co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity;
import co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewActivity;
import co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewFragment;
import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity;
import co.valmera.app.ui.student.cms.question.SingleQuesFragment;
import co.valmera.app.ui.student.cms.solutions.SolutionsActivity;
import co.valmera.app.ui.student.cms.taketest.TestTakingActivity;
import co.valmera.app.ui.tutor.attendance.AttendanceActivity;
import co.valmera.app.ui.tutor.batchTimings.BatchTimingActivity;
import co.valmera.app.ui.tutor.batchTimings.BatchTimingFragment;
import co.valmera.app.ui.tutor.batchTimings.batchTimingsWithCalender.BatchTimingsWithCalender;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.overview.OverviewFragment;
import co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.BatchStudentFragment;
import co.valmera.app.ui.tutor.batchdetails.students.RequestedStudentsActivity;
import co.valmera.app.ui.tutor.callnhelp.CallBackRequestBottomSheet;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.couponManagement.createCoupon.CreateCoupon;
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity;
import co.valmera.app.ui.tutor.createclass.CreateClassActivity;
import co.valmera.app.ui.tutor.createtest.CreateTestActivity;
import co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment;
import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;
import co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity;
import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;
import co.valmera.app.ui.tutor.enquiry.list.EnquiryListPresenter;
import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.structures.StructuresSettingsActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity;
import co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment;
import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment;
import co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity;
import co.valmera.app.ui.tutor.testdetails.TestDetailsPresenter;
import counselling.CounsellingPresenter;
import app.counselling.CounsellingView;
import coupon.CouponPresenter;
import coupon.CouponRepository;
import coupon.CouponView;
import course.CourseCatalog;
import creditinfo.CreditInfoInjector;
import creditinfo.CreditInfoModel;
import creditinfo.CreditInfoRepository;
import dashboard.DashboardPresenter;
import dashboard.DashboardView;
import dashboard.TokenInjector;
import deeplink.DeepLinkInjector;
import deeplink.DeepLinkPresenter;
import deeplink.DeepLinkRepository;
import deeplink.NotificationLandingInjector;
import deeplink.NotificationLandingRepository;
import deleteuser.DeleteUserInjector;
import deleteuser.DeleteUserRepository;
import deleteuser.DeleteUserView;
import editprofile.EditProfilePresenter;
import editprofile.EditProfileView;
import enquiry.EnquiryPresenter;
import enquiry.EnquiryView;
import enquirymessage.EnquiryMessagePresenter;
import enquirymessage.EnquiryMessageRepository;
import enquirymessage.EnquiryMessageView;
import fee.FeeRepository;
import fee.FeeView;
import feecollection.FeeCollectionPresenter;
import feecollection.FeeCollectionRepository;
import feecollection.FeeCollectionView;
import feedback.FeedbackRepository;
import grading.CustomGradingInjector;
import grading.CustomGradingPresenter;
import grading.CustomGradingView;
import grading.GradingPresenter;
import homecards.HomeCardsInjector;
import installment.InstallmentRepository;
import installments.InstallmentsInjector;
import javax.inject.Provider;
import lifecycle.BatchDataSource;
import listing.CategoryListingRepository;
import listing.CategoryListingView;
import media.MediaPresenter;
import media.MediaView;
import messages.MessagesPresenter;
import messages.MessagesView;
import notifications.NotificationPanelFragmentInjector;
import notifications.NotificationPanelInjector;
import notifications.NotificationsFragmentPresenter;
import notifications.NotificationsPresenter;
import notifications.NotificationsView;
import offline.OfflineDownloadFilesInjector;
import offline.OfflineDownloadInjector;
import offline.OfflineDownloadPresenter;
import offline.OfflineDownloadView;
import offline.OfflineFilesPresenter;
import onlinesettings.OnlineBatchSettingsInjector;
import onlinesettings.OnlineBatchSettingsPresenter;
import onlinesettings.OnlineBatchSettingsView;
import participants.ParticipantsListPresenter;
import chat.participants.ParticipantsPresenter;
import chat.participants.ParticipantsView;
import pay.PayPresenter;
import pay.PayView;
import payments.PaymentsListPresenter;
import payments.PaymentsPresenter;
import payments.PaymentsView;
import pdf.PdfInjector;
import pdf.PdfRepository;
import performance.PerformanceRepository;
import performance.PerformanceView;
import performance.TestPerformanceRepository;
import publish.TestPublishRepository;
import publish.TestPublishView;
import recharge.RechargeInjector;
import recharge.RechargeMvpPresenter;
import recharge.RechargeView;
import app.recommend.RecommendPresenter;
import app.recommend.RecommendView;
import report.ReportModel;
import report.ReportRepository;
import sheet.SheetRepository;
import sheet.SheetView;
import sms.SmsRepository;
import batch.BatchTimingView;
import solutions.SolutionsPresenter;
import solutions.SolutionsView;
import stats.StatsInjector;
import stats.StatsModel;
import stats.StatsRepository;
import structure.StructureRepository;
import tabs.TabsSettingsInjector;
import tabs.TabsSettingsRepository;
import tabs.TabsSettingsView;
import test.TestInjector;
import test.TestModel;
import test.TestRepository;
import timetable.TimeSlotInjector;
import timetable.TimeSlotRepository;
import timetable.TimeTableRepository;
import timetable.TimeTableView;
import update.BatchUpdateInjector;
import update.BatchUpdateRepository;
import update.BatchUpdateView;
import validity.ValidityPlanListPresenter;
import app.ui.validity.ValidityPlanPresenter;
import app.ui.validity.ValidityPlanView;
import video.VideoRepository;
import webview.WebViewPresenter;
import webview.WebViewRepository;

/**
 * Outer final holder class: it cannot be subclassed and declares nothing but the nested
 * implementation, so callers reach the component as AppComponent3.AppComponentImpl. Because that
 * nested class is static, it needs no outer AppComponent3 instance to be created.
 */
public final class AppComponent3 {

    // Component implementation: provider fields and the members-injection methods for activities and fragments.
    public static final class AppComponentImpl implements AppComponent {

        /**
         * Read by injectDashboardFragment, which passes its get() result, a DashboardPresenter
         * bound to DashboardView, to TokenInjector. Like every provider field here it is public
         * and non-final, so it is null until assigned, and get() on it would then throw
         * NullPointerException.
         */
        public Provider<DashboardPresenter<DashboardView>> dashboardFragmentTokenProvider;

        public Provider<ReportRepository<ReportModel>> reportProvider;

        /**
         * Supplies the TestRepository<TestModel> that injectCreateTestActivity hands to
         * TestInjector as the last step of wiring a CreateTestActivity.
         */
        public Provider<TestRepository<TestModel>> testRepoProvider;

        /**
         * Supplies the StatsRepository<StatsModel> that injectStoreTestStatsActivity passes to
         * StatsInjector after the common activity steps.
         */
        public Provider<StatsRepository<StatsModel>> storeTestStatsProvider;

        /**
         * Supplies the CreditInfoRepository<CreditInfoModel> that injectCreditInfoActivity passes
         * to CreditInfoInjector.
         */
        public Provider<CreditInfoRepository<CreditInfoModel>> creditInfoProvider;

        /**
         * Yields the OrderPresenter<CheckoutView> that injectOnlineBatchDetailActivity hands to
         * CheckoutInjector.
         */
        public Provider<OrderPresenter<CheckoutView>> leadProvider;

        public Provider<MediaPresenter<MediaView>> mediaProvider;

        public Provider<BundleCourseContract<BundleCourseView>> bundleCourseProvider;

        /**
         * Read by injectOnlineBatchSettingsActivity, which passes an
         * OnlineBatchSettingsPresenter<OnlineBatchSettingsView> to OnlineBatchSettingsInjector;
         * that method is also reached through the inject(OnlineBatchSettingsActivity) override.
         */
        public Provider<OnlineBatchSettingsPresenter<OnlineBatchSettingsView>> onlineBatchSettingsProvider;

        public Provider<PaymentsPresenter<PaymentsView>> paymentsProvider;

        public Provider<CacheRepository> cacheProvider;

        public Provider<PaymentsListPresenter<PaymentsView>> paymentsListProvider;

        public Provider<SheetRepository<SheetView>> sheetProvider;

        /**
         * Yields a CouponRepository<CouponView> that injectCreditManagementActivity passes through
         * CouponPresenter.inject, so the credit management screen depends on this coupon binding
         * being set.
         */
        public Provider<CouponRepository<CouponView>> couponProvider;

        public Provider<NotificationsPresenter<NotificationsView>> notificationsProvider;

        /**
         * Yields the NotificationsFragmentPresenter<NotificationsView> consumed by
         * injectNotificationPanelFragment through NotificationPanelFragmentInjector.
         */
        public Provider<NotificationsFragmentPresenter<NotificationsView>> populateBatchDetailsTestsFragment;

        public Provider<SubCategoryPresenter<SubCategoryView>> subCategoryProvider;

        public Provider<CategoryListingRepository<CategoryListingView>> categoryListingProvider;

        /**
         * Yields the DeepLinkRepository<Object> that injectDeepLinkActivity passes to
         * DeepLinkInjector; its Object view parameter puts no view type on the repository.
         */
        public Provider<DeepLinkRepository<Object>> deepLinkProvider;

        public Provider<BatchDataSource> batchDataSourceProvider;

        public Provider<BankRepository<TutorBankView>> bankProvider;

        /**
         * Typed with the base MvpPresenter and MvpView interfaces rather than a screen-specific
         * pair. injectNotificationPanelActivity passes its get() result to
         * NotificationPanelInjector, while injectBatchStudentFragment does not read this field at
         * all.
         */
        public Provider<MvpPresenter<MvpView>> batchStudentProvider;

        public Provider<FeeRepository<FeeView>> feeProvider;

        public Provider<BroadcastPresenter<BroadcastView>> broadcastProvider;

        public Provider<AddCategoryPresenter<AddCategoryMvpView>> addCategoryProvider;

        public Provider<WebViewRepository<Object>> webViewRepositoryProvider;

        public Provider<BannerRepository> bannerProvider;

        public Provider<TestDetailsPresenter<TestPublishView>> testDetailsProvider;

        public Provider<FeeCollectionRepository<FeeCollectionView>> feeCollectionProvider;

        public Provider<CounsellingRepository<CounsellingView>> counsellingProvider;

        public Provider<BroadcastListPresenter<BroadcastView>> broadcastListProvider;

        public Provider<AddCategoryMvpPresenter<AddCategoryMvpView>> addCategoryMvpProvider;

        public Provider<WebViewPresenter<Object>> webViewPresenterProvider;

        public Provider<CalendarRepository> calendarProvider;

        public Provider<TestPublishRepository<TestPublishView>> testPublishProvider;

        public Provider<FeeCollectionPresenter<FeeCollectionView>> feeCollectionPresenterProvider;

        public Provider<CounsellingPresenter<CounsellingView>> counsellingPresenterProvider;

        public Provider<TimeTableRepository<TimeTableView>> timeTableProvider;

        public Provider<ValidityPlanPresenter<ValidityPlanView>> validityPlanProvider;

        public Provider<DeepLinkPresenter<Object>> deepLinkPresenterProvider;

        public Provider<StructureRepository> structureProvider;

        public Provider<ParticipantsPresenter<ParticipantsView>> participantsProvider;

        public Provider<EnquiryMessageRepository<EnquiryMessageView>> enquiryMessageProvider;

        public Provider<ChatsRepository<ChatView>> chatsProvider;

        /**
         * Yields the TimeSlotRepository<TimeTableView> that injectNotificationRecipientsActivity
         * passes to TimeSlotInjector.
         */
        public Provider<TimeSlotRepository<TimeTableView>> timeSlotProvider;

        public Provider<ValidityPlanListPresenter<ValidityPlanView>> validityPlanListProvider;

        /**
         * Yields the NotificationLandingRepository<Object> passed by
         * injectNotificationLandingActivity to NotificationLandingInjector.
         */
        public Provider<NotificationLandingRepository<Object>> notificationLandingProvider;

        public Provider<VideoRepository> videoProvider;

        public Provider<ParticipantsListPresenter<ParticipantsView>> participantsListProvider;

        public Provider<EnquiryMessagePresenter<EnquiryMessageView>> enquiryMessagePresenterProvider;

        public Provider<ChatInfoRepository<ChatView>> chatInfoProvider;

        public Provider<PerformanceRepository<PerformanceView>> performanceProvider;

        public Provider<StudentCardsPresenter<CardsView>> studentCardsProvider;

        public Provider<SmsRepository> smsProvider;

        public Provider<ProfilePresenter<EditProfileView>> profileProvider;

        public Provider<EnquiryListPresenter<EnquiryView>> enquiryListProvider;

        public Provider<AssignmentPresenter<AssignmentView>> assignmentProvider;

        public Provider<TestPerformanceRepository<PerformanceView>> testPerformanceProvider;

        public Provider<CardsPresenter<CardsView>> cardsProvider;

        public Provider<InstallmentRepository> installmentRepo;

        public Provider<EditProfilePresenter<EditProfileView>> editProfileProvider;

        public Provider<EnquiryPresenter<EnquiryView>> enquiryProvider;

        public Provider<AssignmentListPresenter<AssignmentView>> assignmentListProvider;

        public Provider<CourseCatalog> courseCatalog;

        public Provider<FeedbackRepository> feedbackProvider;

        public Provider<CallBackRepository<Object>> callBackProvider;

        /**
         * Yields the BatchUpdateRepository<BatchUpdateView> that injectBatchTimingFragment passes
         * to BatchUpdateInjector after setting the fragment's view model factory.
         */
        public Provider<BatchUpdateRepository<BatchUpdateView>> batchUpdateProvider;

        /**
         * Yields the BatchSettingsPresenter<BatchSettingsView> that injectBatchSettingsActivity
         * passes to BatchSettingsInjector.
         */
        public Provider<BatchSettingsPresenter<BatchSettingsView>> batchSettingsProvider;

        /**
         * Yields the DeleteUserRepository<DeleteUserView> that injectDeleteUserActivity passes to
         * DeleteUserInjector.
         */
        public Provider<DeleteUserRepository<DeleteUserView>> deleteUserProvider;

        public Provider<BatchProgressPresenterContract<BatchProgressView>> batchProgressProvider;

        /**
         * Yields the TabsSettingsRepository<TabsSettingsView> that injectBatchTabsSettingsActivity
         * passes to TabsSettingsInjector.
         */
        public Provider<TabsSettingsRepository<TabsSettingsView>> tabsSettingsProvider;

        public Provider<GradingPresenter<CustomGradingView>> gradingProvider;

        public Provider<OfflineFilesPresenter<OfflineDownloadView>> offlineFilesProvider;

        /**
         * Yields the CustomGradingPresenter<CustomGradingView> that injectCustomGradingActivity
         * passes to CustomGradingInjector.
         */
        public Provider<CustomGradingPresenter<CustomGradingView>> customGradingProvider;

        /**
         * Read by two methods, injectOfflineDownloadActivity and
         * injectOfflineDownloadFilesActivity, and each calls get() separately. Whether both
         * screens receive the same presenter object therefore depends on how this provider is
         * bound, not on anything these methods do.
         */
        public Provider<OfflineDownloadPresenter<OfflineDownloadView>> offlineDownloadProvider;

        /**
         * Yields the RechargeMvpPresenter<RechargeView> that injectSmsRechargeActivity passes to
         * RechargeInjector.
         */
        public Provider<RechargeMvpPresenter<RechargeView>> liveProvider;

        public Provider<PayPresenter<PayView>> payProvider;

        public Provider<RecommendPresenter<RecommendView>> recommendProvider;

        /**
         * Yields the PdfRepository<Object> that injectSingleQuesFragment passes to PdfInjector; it
         * is the only dependency that fragment receives besides its view model factory.
         */
        public Provider<PdfRepository<Object>> pdfProvider;

        public Provider<MessagesPresenter<MessagesView>> messagesProvider;

        /**
         * Yields the SolutionsPresenter<SolutionsView> that injectSolutionsActivity passes to
         * BatchTimingView.inject.
         */
        public Provider<SolutionsPresenter<SolutionsView>> solutionsProvider;

        /**
         * Final, so it is assigned once at construction and cannot be swapped later. Its
         * getDataManager() result feeds the application context step of every activity injection
         * method here, and none of the fragment methods reads it.
         */
        public final AppComponent2 appComponent;

        /**
         * Final reference handed to ContextModule.provide in every activity injection method, so
         * all activities get context modules built from this one object. Fragment methods never
         * read it.
         */
        public final AppModule activityModule;

        /**
         * Wires a CreateTestActivity in four steps and returns the same instance so a caller can
         * chain on it. The three BaseActivityInjector calls form the common activity base, and the
         * last call adds the test repository. The argument is passed through unchecked; what a
         * null activity does is left to the injectors.
         */
        public final CreateTestActivity injectCreateTestActivity(CreateTestActivity createTestActivity) {
            // The application context value is recomputed here on every injection by calling
            // wt.b_2.c on appComponent.getDataManager(). No result is cached in a field, so each
            // activity receives the outcome of its own call.
            BaseActivityInjector
                    .injectApplicationContext(createTestActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            // ContextModule.provide is called with the shared activityModule each time, so every
            // activity is handed a module built from the same final source.
            BaseActivityInjector.injectContextModule(createTestActivity, ContextModule.provide
                    (activityModule));
            // viewModelFactory() is invoked once per injected screen rather than stored, and its
            // result is set after the context steps.
            BaseActivityInjector.injectViewModelFactory(createTestActivity, viewModelFactory());
            // get() runs at injection time. If testRepoProvider is still null, this throws
            // NullPointerException after the three base fields are already set, leaving the
            // activity partly injected.
            TestInjector.inject(createTestActivity, testRepoProvider.get());
            return createTestActivity;
        }

        /**
         * Applies the same three base steps to a NotificationLandingActivity, then attaches its
         * landing repository; the same activity reference is returned.
         */
        public final NotificationLandingActivity injectNotificationLandingActivity(NotificationLandingActivity notificationLandingActivity) {
            BaseActivityInjector
                    .injectApplicationContext(notificationLandingActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(notificationLandingActivity, ContextModule
                    .provide(activityModule));
            BaseActivityInjector.injectViewModelFactory(notificationLandingActivity, viewModelFactory
                    ());
            // The screen dependency is fetched only here, after the base fields are set, so a
            // failure in notificationLandingProvider.get() still leaves the base injection in
            // place.
            NotificationLandingInjector
                    .inject(notificationLandingActivity, notificationLandingProvider.get());
            return notificationLandingActivity;
        }

        /**
         * Fragment path: only the view model factory comes from the base injector, with no
         * application context or ContextModule step, and then the PdfRepository is attached
         * through PdfInjector.
         */
        public final SingleQuesFragment injectSingleQuesFragment(SingleQuesFragment singleQuesFragment) {
            BaseFragmentInjector.injectViewModelFactory(singleQuesFragment, viewModelFactory());
            // Fetched on each call, so two SingleQuesFragment instances each trigger their own
            // pdfProvider.get().
            PdfInjector.inject(singleQuesFragment, pdfProvider.get());
            return singleQuesFragment;
        }

        /**
         * Delegates to injectOnlineBatchSettingsActivity and drops the returned reference, which
         * is the same activity that was passed in, because this interface method returns void.
         */
        @Override
        public void inject(OnlineBatchSettingsActivity activity) {
            injectOnlineBatchSettingsActivity(activity);
        }

        /**
         * Forwards to injectLiveSessionActivity; the chained return value is discarded because the
         * interface method returns void.
         */
        @Override
        public void inject(LiveSessionActivity activity) {
            injectLiveSessionActivity(activity);
        }

        /**
         * Forwards to injectBatchDetailsActivity, which does the actual field setting for this
         * screen.
         */
        @Override
        public void inject(BatchDetailsActivity activity) {
            injectBatchDetailsActivity(activity);
        }

        /**
         * Forwards to injectRecommendReceiptActivity; nothing is done here beyond the delegation.
         */
        @Override
        public void inject(RecommendReceiptActivity activity) {
            injectRecommendReceiptActivity(activity);
        }

        /**
         * Wires a BatchSettingsActivity with the common activity steps and then its settings
         * presenter, returning the same instance.
         */
        public final BatchSettingsActivity injectBatchSettingsActivity(BatchSettingsActivity batchSettingsActivity) {
            BaseActivityInjector
                    .injectApplicationContext(batchSettingsActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(batchSettingsActivity, ContextModule.provide
                    (activityModule));
            BaseActivityInjector.injectViewModelFactory(batchSettingsActivity, viewModelFactory());
            // The last and screen-specific step: the BatchSettingsPresenter<BatchSettingsView>
            // from batchSettingsProvider goes to BatchSettingsInjector.
            BatchSettingsInjector.inject(batchSettingsActivity, batchSettingsProvider.get());
            return batchSettingsActivity;
        }

        /**
         * Wires a CreditInfoActivity: base context, module and factory, followed by the
         * CreditInfoRepository<CreditInfoModel> through CreditInfoInjector.
         */
        public final CreditInfoActivity injectCreditInfoActivity(CreditInfoActivity creditInfoActivity) {
            BaseActivityInjector
                    .injectApplicationContext(creditInfoActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(creditInfoActivity, ContextModule.provide
                    (activityModule));
            BaseActivityInjector.injectViewModelFactory(creditInfoActivity, viewModelFactory());
            CreditInfoInjector.inject(creditInfoActivity, creditInfoProvider.get());
            return creditInfoActivity;
        }

        /**
         * Wires a NotificationPanelActivity. After the base steps, the activity receives the
         * generic MvpPresenter<MvpView> from batchStudentProvider, not the notificationsProvider
         * presenter.
         */
        public final NotificationPanelActivity injectNotificationPanelActivity(NotificationPanelActivity notificationPanelActivity) {
            BaseActivityInjector
                    .injectApplicationContext(notificationPanelActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(notificationPanelActivity, ContextModule.provide
                    (activityModule));
            BaseActivityInjector.injectViewModelFactory(notificationPanelActivity, viewModelFactory
                    ());
            // NotificationPanelInjector receives whatever batchStudentProvider yields at this
            // moment; a change to that field's binding changes this screen too.
            NotificationPanelInjector.inject(notificationPanelActivity, batchStudentProvider.get());
            return notificationPanelActivity;
        }

        /**
         * Worked trace for one activity: wt.b_2.c over the data manager gives the application
         * context, activityModule gives the ContextModule, and viewModelFactory() gives the
         * factory. liveProvider.get() then produces a RechargeMvpPresenter<RechargeView> that
         * RechargeInjector sets, and the same SmsRechargeActivity object is returned.
         */
        public final SmsRechargeActivity injectSmsRechargeActivity(SmsRechargeActivity smsPurchaseActivity) {
            BaseActivityInjector
                    .injectApplicationContext(smsPurchaseActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(smsPurchaseActivity, ContextModule.provide
                    (activityModule));
            BaseActivityInjector.injectViewModelFactory(smsPurchaseActivity, viewModelFactory());
            // The screen-specific presenter is attached last, after all base fields, matching the
            // order used by every other activity method in this class.
            RechargeInjector.inject(smsPurchaseActivity, liveProvider.get());
            return smsPurchaseActivity;
        }

        /**
         * Forwards to injectContentActivity; the returned instance is discarded.
         */
        @Override
        public void inject(ContentActivity activity) {
            injectContentActivity(activity);
        }

        /**
         * Forwards to injectSearchStudentActivity for the actual injection.
         */
        @Override
        public void inject(SearchStudentActivity activity) {
            injectSearchStudentActivity(activity);
        }

        /**
         * Forwards to injectStudentListActivity; this override only adapts the void interface
         * signature.
         */
        @Override
        public void inject(StudentListActivity activity) {
            injectStudentListActivity(activity);
        }

        /**
         * Forwards to injectTestTakingActivity, dropping the returned reference.
         */
        @Override
        public void inject(TestTakingActivity activity) {
            injectTestTakingActivity(activity);
        }

        /**
         * Sets only the view model factory. No provider field is read, so this fragment receives
         * no presenter or repository from this method.
         */
        public final BatchStudentFragment injectBatchStudentFragment(BatchStudentFragment batchStudentFragment) {
            BaseFragmentInjector.injectViewModelFactory(batchStudentFragment, viewModelFactory());
            return batchStudentFragment;
        }

        /**
         * Wires a CreditManagementActivity. The final step routes a CouponRepository<CouponView>
         * through CouponPresenter.inject rather than through a dedicated credit injector.
         */
        public final CreditManagementActivity injectCreditManagementActivity(CreditManagementActivity creditManagementActivity) {
            BaseActivityInjector
                    .injectApplicationContext(creditManagementActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(creditManagementActivity, ContextModule.provide
                    (activityModule));
            BaseActivityInjector.injectViewModelFactory(creditManagementActivity, viewModelFactory());
            // couponProvider.get() is evaluated at this point, so a null or failing provider stops
            // the method after the three base fields are already set.
            CouponPresenter.inject(creditManagementActivity, couponProvider.get());
            return creditManagementActivity;
        }

        /**
         * Fragment path for the notification panel: the view model factory first, then the
         * NotificationsFragmentPresenter<NotificationsView>.
         */
        public final NotificationPanelFragment injectNotificationPanelFragment(NotificationPanelFragment notificationPanelFragment) {
            BaseFragmentInjector.injectViewModelFactory(notificationPanelFragment, viewModelFactory
                    ());
            // This is the only place in this class that reads populateBatchDetailsTestsFragment.
            NotificationPanelFragmentInjector
                    .inject(notificationPanelFragment, populateBatchDetailsTestsFragment.get());
            return notificationPanelFragment;
        }

        /**
         * Wires a SolutionsActivity with the base steps, then hands the
         * SolutionsPresenter<SolutionsView> to BatchTimingView.inject.
         */
        public final SolutionsActivity injectSolutionsActivity(SolutionsActivity solutionsActivity) {
            BaseActivityInjector
                    .injectApplicationContext(solutionsActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(solutionsActivity, ContextModule.provide
                    (activityModule));
            BaseActivityInjector.injectViewModelFactory(solutionsActivity, viewModelFactory());
            // The static inject on BatchTimingView is the call that sets the solutions presenter
            // on this activity.
            BatchTimingView.inject(solutionsActivity, solutionsProvider.get());
            return solutionsActivity;
        }

        /**
         * Forwards a bottom sheet to injectCallBackRequestBottomSheet; no fields are touched here
         * directly.
         */
        @Override
        public void inject(CallBackRequestBottomSheet sheet) {
            injectCallBackRequestBottomSheet(sheet);
        }

        /**
         * Forwards to injectImportSelectionTestFragment and ignores its return value.
         */
        @Override
        public void inject(ImportSelectionTestFragment fragment) {
            injectImportSelectionTestFragment(fragment);
        }

        /**
         * Forwards to injectCommonOnlinePayActivity.
         */
        @Override
        public void inject(CommonOnlinePayActivity activity) {
            injectCommonOnlinePayActivity(activity);
        }

        /**
         * Forwards to injectRequestedStudentsActivity, adapting its chained return to the void
         * interface method.
         */
        @Override
        public void inject(RequestedStudentsActivity activity) {
            injectRequestedStudentsActivity(activity);
        }

        /**
         * Wires a BatchTabsSettingsActivity, which goes through the same three base steps as
         * BatchSettingsActivity but ends with a tabs settings repository.
         */
        public final BatchTabsSettingsActivity injectBatchTabsSettingsActivity(BatchTabsSettingsActivity batchSettingsActivity) {
            BaseActivityInjector
                    .injectApplicationContext(batchSettingsActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(batchSettingsActivity, ContextModule.provide
                    (activityModule));
            BaseActivityInjector.injectViewModelFactory(batchSettingsActivity, viewModelFactory());
            // TabsSettingsInjector receives the TabsSettingsRepository<TabsSettingsView> fetched
            // here on each injection.
            TabsSettingsInjector.inject(batchSettingsActivity, tabsSettingsProvider.get());
            return batchSettingsActivity;
        }

        /**
         * Wires a CustomGradingActivity: base context, module and factory, then the custom grading
         * presenter.
         */
        public final CustomGradingActivity injectCustomGradingActivity(CustomGradingActivity customGradingActivity) {
            BaseActivityInjector
                    .injectApplicationContext(customGradingActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(customGradingActivity, ContextModule.provide
                    (activityModule));
            BaseActivityInjector.injectViewModelFactory(customGradingActivity, viewModelFactory());
            // Uses customGradingProvider; gradingProvider, which shares the CustomGradingView type
            // argument, is not read by this method.
            CustomGradingInjector.inject(customGradingActivity, customGradingProvider.get());
            return customGradingActivity;
        }

        /**
         * Wires a NotificationRecipientsActivity. After the base steps, it receives a
         * TimeSlotRepository<TimeTableView> through TimeSlotInjector.
         */
        public final NotificationRecipientsActivity injectNotificationRecipientsActivity(NotificationRecipientsActivity notificationRecipientsActivity) {
            BaseActivityInjector
                    .injectApplicationContext(notificationRecipientsActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(notificationRecipientsActivity, ContextModule
                    .provide(activityModule));
            BaseActivityInjector.injectViewModelFactory(notificationRecipientsActivity, viewModelFactory
                    ());
            // The repository is obtained from timeSlotProvider at call time, so each recipients
            // screen triggers its own get().
            TimeSlotInjector.inject(notificationRecipientsActivity, timeSlotProvider.get());
            return notificationRecipientsActivity;
        }

        /**
         * Gives a StoreCommonWebViewActivity only the three base steps. No provider field is read,
         * so any web view dependency this screen needs would require its own injector call after
         * the factory step.
         */
        public final StoreCommonWebViewActivity injectStoreCommonWebViewActivity(StoreCommonWebViewActivity storeCommonWebViewActivity) {
            BaseActivityInjector
                    .injectApplicationContext(storeCommonWebViewActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(storeCommonWebViewActivity, ContextModule
                    .provide(activityModule));
            BaseActivityInjector.injectViewModelFactory(storeCommonWebViewActivity, viewModelFactory
                    ());
            // Returns the same activity instance that was passed in, now holding its base fields.
            return storeCommonWebViewActivity;
        }

        /**
         * Forwards to injectCreateBatchActivity.
         */
        @Override
        public void inject(CreateBatchActivity activity) {
            injectCreateBatchActivity(activity);
        }

        /**
         * Forwards to injectAssignmentFragment, discarding the returned fragment.
         */
        @Override
        public void inject(AssignmentFragment fragment) {
            injectAssignmentFragment(fragment);
        }

        /**
         * Forwards to injectEnquiriesActivity.
         */
        @Override
        public void inject(EnquiriesActivity activity) {
            injectEnquiriesActivity(activity);
        }

        /**
         * Forwards to injectSelectTopicFragment; the override exists to satisfy the void interface
         * method.
         */
        @Override
        public void inject(SelectTopicFragment fragment) {
            injectSelectTopicFragment(fragment);
        }

        /**
         * Wires a BatchTimingActivity with only the base context, module and factory; unlike
         * BatchTimingFragment, it receives no BatchUpdateRepository here.
         */
        public final BatchTimingActivity injectBatchTimingActivity(BatchTimingActivity batchTimingActivity) {
            BaseActivityInjector
                    .injectApplicationContext(batchTimingActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(batchTimingActivity, ContextModule.provide
                    (activityModule));
            BaseActivityInjector.injectViewModelFactory(batchTimingActivity, viewModelFactory());
            return batchTimingActivity;
        }

        /**
         * Fragment path: sets the view model factory, then gives TokenInjector the dashboard
         * presenter from dashboardFragmentTokenProvider.
         */
        public final DashboardFragment injectDashboardFragment(DashboardFragment dashboardFragment) {
            BaseFragmentInjector.injectViewModelFactory(dashboardFragment, viewModelFactory());
            TokenInjector.inject(dashboardFragment, dashboardFragmentTokenProvider.get());
            return dashboardFragment;
        }

        /**
         * Wires an OfflineDownloadActivity with the base steps and then an
         * OfflineDownloadPresenter<OfflineDownloadView>.
         */
        public final OfflineDownloadActivity injectOfflineDownloadActivity(OfflineDownloadActivity offlineDownloadActivity) {
            BaseActivityInjector
                    .injectApplicationContext(offlineDownloadActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(offlineDownloadActivity, ContextModule.provide
                    (activityModule));
            BaseActivityInjector.injectViewModelFactory(offlineDownloadActivity, viewModelFactory());
            // One of two reads of offlineDownloadProvider; the files screen below makes its own
            // separate get() call.
            OfflineDownloadInjector.inject(offlineDownloadActivity, offlineDownloadProvider.get());
            return offlineDownloadActivity;
        }

        /**
         * Sets only the view model factory on a StoreCommonWebViewFragment, just as its activity
         * counterpart receives only base fields.
         */
        public final StoreCommonWebViewFragment injectStoreCommonWebViewFragment(StoreCommonWebViewFragment storeCommonWebViewFragment) {
            BaseFragmentInjector.injectViewModelFactory(storeCommonWebViewFragment, viewModelFactory
                    ());
            return storeCommonWebViewFragment;
        }

        /**
         * Forwards to injectOverviewFragment.
         */
        @Override
        public void inject(OverviewFragment fragment) {
            injectOverviewFragment(fragment);
        }

        /**
         * Forwards to injectCreateClassActivity, dropping the return value.
         */
        @Override
        public void inject(CreateClassActivity activity) {
            injectCreateClassActivity(activity);
        }

        /**
         * Forwards to injectChatWindowActivity.
         */
        @Override
        public void inject(ChatWindowActivity activity) {
            injectChatWindowActivity(activity);
        }

        /**
         * Forwards to injectPerformanceChildFragment.
         */
        @Override
        public void inject(PerformanceChildFragment fragment) {
            injectPerformanceChildFragment(fragment);
        }

        /**
         * Fragment path for batch timings: the view model factory, then the
         * BatchUpdateRepository<BatchUpdateView> through BatchUpdateInjector. It is reached from
         * the inject(BatchTimingFragment) override further down.
         */
        public final BatchTimingFragment injectBatchTimingFragment(BatchTimingFragment batchTimingFragment) {
            BaseFragmentInjector.injectViewModelFactory(batchTimingFragment, viewModelFactory());
            BatchUpdateInjector.inject(batchTimingFragment, batchUpdateProvider.get());
            return batchTimingFragment;
        }

        /**
         * Wires a DeepLinkActivity with the base steps, then the DeepLinkRepository<Object>;
         * deepLinkPresenterProvider is not read here.
         */
        public final DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity deepLinkActivity) {
            BaseActivityInjector
                    .injectApplicationContext(deepLinkActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(deepLinkActivity, ContextModule.provide
                    (activityModule));
            BaseActivityInjector.injectViewModelFactory(deepLinkActivity, viewModelFactory());
            // Fetched after the base fields are set, so the deep link repository is the last thing
            // attached before the activity is returned.
            DeepLinkInjector.inject(deepLinkActivity, deepLinkProvider.get());
            return deepLinkActivity;
        }

        /**
         * Wires an OfflineDownloadFilesActivity. It reads offlineDownloadProvider, the same field
         * used by injectOfflineDownloadActivity, but hands the result to
         * OfflineDownloadFilesInjector instead.
         */
        public final OfflineDownloadFilesActivity injectOfflineDownloadFilesActivity(OfflineDownloadFilesActivity offlineDownloadFilesActivity) {
            BaseActivityInjector
                    .injectApplicationContext(offlineDownloadFilesActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(offlineDownloadFilesActivity, ContextModule
                    .provide(activityModule));
            BaseActivityInjector.injectViewModelFactory(offlineDownloadFilesActivity, viewModelFactory
                    ());
            // offlineFilesProvider is not read by this method; the presenter passed comes from
            // offlineDownloadProvider.get().
            OfflineDownloadFilesInjector.inject(offlineDownloadFilesActivity, offlineDownloadProvider.get());
            return offlineDownloadFilesActivity;
        }

        /**
         * Wires a StoreFacultiesActivity with only the three base steps and returns it; no
         * provider field is read.
         */
        public final StoreFacultiesActivity injectStoreFacultiesActivity(StoreFacultiesActivity storeFacultiesActivity) {
            BaseActivityInjector
                    .injectApplicationContext(storeFacultiesActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(storeFacultiesActivity, ContextModule.provide
                    (activityModule));
            BaseActivityInjector.injectViewModelFactory(storeFacultiesActivity, viewModelFactory());
            return storeFacultiesActivity;
        }

        /**
         * Forwards to injectCreateMessageActivity.
         */
        @Override
        public void inject(CreateMessageActivity activity) {
            injectCreateMessageActivity(activity);
        }

        /**
         * Forwards to injectCreateCoupon, the injection method for CreateCoupon.
         */
        @Override
        public void inject(CreateCoupon activity) {
            injectCreateCoupon(activity);
        }

        /**
         * Forwards to injectEditProfileActivity; any presenter wiring for that screen happens
         * there, not in this override.
         */
        @Override
        public void inject(EditProfileActivity editProfileActivity) {
            injectEditProfileActivity(editProfileActivity);
        }

        /**
         * Forwards to injectCreateBroadcastActivity.
         */
        @Override
        public void inject(CreateBroadcastActivity activity) {
            injectCreateBroadcastActivity(activity);
        }

        /**
         * BatchTimingsWithCalender is injected through BaseActivityInjector, so it gets the same
         * application context, module and factory steps as the other activities, with no extra
         * dependency.
         */
        public final BatchTimingsWithCalender injectBatchTimingsWithCalender(BatchTimingsWithCalender batchTimingsWithCalender) {
            BaseActivityInjector
                    .injectApplicationContext(batchTimingsWithCalender, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(batchTimingsWithCalender, ContextModule
                    .provide(activityModule));
            BaseActivityInjector.injectViewModelFactory(batchTimingsWithCalender, viewModelFactory());
            return batchTimingsWithCalender;
        }

        /**
         * Wires a DeleteUserActivity with the base steps followed by its repository.
         */
        public final DeleteUserActivity injectDeleteUserActivity(DeleteUserActivity deleteUserActivity) {
            BaseActivityInjector
                    .injectApplicationContext(deleteUserActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(deleteUserActivity, ContextModule.provide
                    (activityModule));
            BaseActivityInjector.injectViewModelFactory(deleteUserActivity, viewModelFactory());
            // DeleteUserInjector receives the DeleteUserRepository<DeleteUserView> fetched from
            // deleteUserProvider on this call.
            DeleteUserInjector.inject(deleteUserActivity, deleteUserProvider.get());
            return deleteUserActivity;
        }

        /**
         * Wires an OnlineBatchDetailActivity. After the base steps, CheckoutInjector receives the
         * OrderPresenter<CheckoutView> from leadProvider, and the same object is returned.
         */
        public final OnlineBatchDetailActivity injectOnlineBatchDetailActivity(OnlineBatchDetailActivity obj) {
            BaseActivityInjector
                    .injectApplicationContext(obj, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(obj, ContextModule.provide(activityModule));
            BaseActivityInjector.injectViewModelFactory(obj, viewModelFactory());
            // leadProvider.get() runs last, so a failure here leaves the base fields set but no
            // order presenter attached.
            CheckoutInjector.inject(obj, leadProvider.get());
            return obj;
        }

        /**
         * Wires a StoreTestStatsActivity with the base steps, then the stats repository through
         * StatsInjector.
         */
        public final StoreTestStatsActivity injectStoreTestStatsActivity(StoreTestStatsActivity storeTestStatsActivity) {
            BaseActivityInjector
                    .injectApplicationContext(storeTestStatsActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(storeTestStatsActivity, ContextModule.provide
                    (activityModule));
            BaseActivityInjector.injectViewModelFactory(storeTestStatsActivity, viewModelFactory());
            // The StatsRepository<StatsModel> comes from storeTestStatsProvider, fetched per
            // injection.
            StatsInjector.inject(storeTestStatsActivity, storeTestStatsProvider.get());
            return storeTestStatsActivity;
        }

        /**
         * Forwards to injectStructuresSettingsActivity.
         */
        @Override
        public void inject(StructuresSettingsActivity activity) {
            injectStructuresSettingsActivity(activity);
        }

        /**
         * Forwards to injectAttendanceActivity and drops the returned instance.
         */
        @Override
        public void inject(AttendanceActivity activity) {
            injectAttendanceActivity(activity);
        }

        /**
         * Forwards to injectEnquiryDetailsActivity.
         */
        @Override
        public void inject(EnquiryDetailsActivity enquiryDetailsActivity) {
            injectEnquiryDetailsActivity(enquiryDetailsActivity);
        }

        /**
         * Forwards to injectSettingsActivity.
         */
        @Override
        public void inject(SettingsActivity activity) {
            injectSettingsActivity(activity);
        }

        /**
         * Forwards to injectBatchTimingFragment above, which sets the view model factory and the
         * BatchUpdateRepository.
         */
        @Override
        public void inject(BatchTimingFragment batchTimingFragment) {
            injectBatchTimingFragment(batchTimingFragment);
        }

        /**
         * Sets only the view model factory on a BatchesFragment; no provider is read.
         */
        public final BatchesFragment injectBatchesFragment(BatchesFragment batchesFragment) {
            BaseFragmentInjector.injectViewModelFactory(batchesFragment, viewModelFactory());
            return batchesFragment;
        }

        /**
         * Fragment path for dynamic cards: the view model factory, then HomeCardsInjector receives
         * the result of dynamicCardsProvider.get().
         */
        public final DynamicCardsFragment injectDynamicCardsFragment(DynamicCardsFragment dynamicCardsFragment) {
            BaseFragmentInjector.injectViewModelFactory(dynamicCardsFragment, viewModelFactory());
            HomeCardsInjector.inject(dynamicCardsFragment, dynamicCardsProvider.get());
            return dynamicCardsFragment;
        }

        /**
         * Wires an OnlineBatchSettingsActivity and is the target of the
         * inject(OnlineBatchSettingsActivity) override at the top of the method list.
         */
        public final OnlineBatchSettingsActivity injectOnlineBatchSettingsActivity(OnlineBatchSettingsActivity onlineBatchSettingsActivity) {
            BaseActivityInjector
                    .injectApplicationContext(onlineBatchSettingsActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(onlineBatchSettingsActivity, ContextModule
                    .provide(activityModule));
            BaseActivityInjector.injectViewModelFactory(onlineBatchSettingsActivity, viewModelFactory());
            // OnlineBatchSettingsInjector is given the presenter from onlineBatchSettingsProvider,
            // fetched after the base fields are set.
            OnlineBatchSettingsInjector.inject(onlineBatchSettingsActivity, onlineBatchSettingsProvider.get());
            return onlineBatchSettingsActivity;
        }

        /**
         * Wires a StructureInstallmentsActivity. After the three base steps, InstallmentsInjector
         * receives the result of filterProvider.get().
         */
        public final StructureInstallmentsActivity injectStructureInstallmentsActivity(StructureInstallmentsActivity installmentsActivity) {
            BaseActivityInjector
                    .injectApplicationContext(installmentsActivity, wt.b_2
                            .c(appComponent.getDataManager()));
            BaseActivityInjector.injectContextModule(installmentsActivity, ContextModule.provide
                    (activityModule));
            BaseActivityInjector.injectViewModelFactory(installmentsActivity, viewModelFactory());
            // installmentRepo is not read here; the value passed to InstallmentsInjector comes
            // from filterProvider.
            InstallmentsInjector.inject(installmentsActivity, filterProvider.get());
            return installmentsActivity;
        }

        /**
         * Forwards to injectRecommendCourseActivity; recommendProvider is not read in this
         * override.
         */
        @Override
        public void inject(RecommendCourseActivity activity) {
            injectRecommendCourseActivity(activity);
        }

        /**
         * Forwards to injectTestTimingsFragment.
         */
        @Override
        public void inject(TestTimingsFragment fragment) {
            injectTestTimingsFragment(fragment);
        }

        /**
         * Forwards to injectFolderDetailActivity, discarding the returned activity as every void
         * inject override in this class does.
         */
        @Override
        public void inject(FolderDetailActivity activity) {
            injectFolderDetailActivity(activity);
        }
    }
}
