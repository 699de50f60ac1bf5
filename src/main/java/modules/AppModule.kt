/*
 * Registers the app's screen-level bindings with Dagger. Presenter bindings hand a screen's
 * presenter interface the matching implementation, with the view type fixed. The IntoMap bindings
 * collect view models into one map keyed by their class. Because no method here has a scope,
 * Dagger calls the method again for each injection point, so every consumer gets fresh schedulers,
 * a fresh disposable container and a fresh presenter.
 */
package modules

import androidx.lifecycle.ViewModel
import app.batch.detail.BatchDetailPresenter
import app.batch.detail.BatchDetailPresenterImpl
import app.batch.detail.BatchDetailView
import app.batch.mvp.BatchProgressPresenter
import app.batch.mvp.BatchProgressPresenterContract
import app.batch.mvp.BatchProgressView
import app.batch.ui.BatchPresenter
import app.batch.ui.BatchPresenterImpl
import app.batch.ui.BatchView
import app.lifecycle.ChatViewModel
import app.lifecycle.LiveSessionViewModel
import app.studymaterial.StudyMaterialViewModel
import app.login.LoginOtpViewModel
import app.login.LoginViewModel
import cd.CallbackRequestViewModel
import app.chat.ChatContactsPresenter
import app.chat.ChatContactsPresenterImpl
import app.chat.ChatContactsView
import broadcast.BroadcastPresenter
import broadcast.BroadcastPresenterImpl
import broadcast.BroadcastView
import chat.recipients.RecipientsPresenter
import chat.recipients.RecipientsPresenterImpl
import chat.recipients.RecipientsView
import category.CategoryViewModel
import category.SubCategoryPresenter
import category.SubCategoryPresenterImpl
import category.SubCategoryView
import app.notices.history.NoticeHistoryViewModel
import app.settings.NotificationSettingsPresenter
import app.settings.SettingsPresenter
import app.settings.SettingsView
import pf.PostersViewModel
import viewmodel.VideoTemplatesViewModel
import co.valmera.app.ui.base.BaseView
import homework.HomeworkViewModel
import app.ui.wallet.WalletTransactionsViewModel
import app.ui.wallet.WalletViewModel
import credit.recharge.RechargeViewModel
import recharge.RechargeMvpPresenter
import recharge.RechargePresenter
import recharge.RechargeView
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import freetest.FreeTestEditViewModel
import freetest.FreeTestListViewModel
import freetest.FreeTestViewModel
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import viewmodels.RoomViewModel

/**
 * Per-screen bindings: each presenter gets its own disposables; the view models that
 * ViewModelFactory creates, by class.
 */
@Module
class AppModule {

    /**
     * SchedulerProvider's methods are open, so a subclass can supply other schedulers to
     * everything injected from here.
     */
    @Provides
    fun provideSchedulerProvider() = SchedulerProvider()

    /**
     * Since each caller gets its own container, one view model clearing it in onCleared cancels
     * only its own subscriptions and leaves other screens' requests running.
     */
    @Provides
    fun provideCompositeDisposable() = CompositeDisposable()

    /**
     * Returning the parameter under the interface type means a screen that injects
     * ChatContactsPresenter<ChatContactsView> receives a constructor-injected
     * ChatContactsPresenterImpl; the presenter bindings below follow the same shape.
     */
    @Provides
    fun provideChatContactsPresenter(presenter: ChatContactsPresenterImpl<ChatContactsView>): ChatContactsPresenter<ChatContactsView> = presenter

    @Provides
    fun provideRecipientsPresenter(presenter: RecipientsPresenterImpl<RecipientsView>): RecipientsPresenter<RecipientsView> = presenter

    @Provides
    fun provideBroadcastPresenter(presenter: BroadcastPresenterImpl<BroadcastView>): BroadcastPresenter<BroadcastView> = presenter

    /**
     * The settings interface is served by NotificationSettingsPresenter, whose class name lacks
     * the Impl suffix that most of the other implementation classes bound here carry.
     */
    @Provides
    fun provideSettingsPresenter(presenter: NotificationSettingsPresenter<SettingsView>): SettingsPresenter<SettingsView> = presenter

    @Provides
    fun provideRechargePresenter(presenter: RechargePresenter<RechargeView>): RechargeMvpPresenter<RechargeView> = presenter

    /**
     * Each IntoMap with ClassKey adds one entry to a Map<Class<*>, ViewModel> keyed by the given
     * class. Dagger rejects two entries with the same key when it builds the graph, so each class
     * appears once.
     */
    @Provides
    @IntoMap
    @ClassKey(RechargeViewModel::class)
    fun provideRechargeViewModel(vm: RechargeViewModel): ViewModel = vm

    @Provides
    @IntoMap
    @ClassKey(WalletViewModel::class)
    fun provideWalletViewModel(vm: WalletViewModel): ViewModel = vm

    @Provides
    @IntoMap
    @ClassKey(WalletTransactionsViewModel::class)
    fun provideWalletTransactionsViewModel(vm: WalletTransactionsViewModel): ViewModel = vm

    /**
     * BaseView enters the same map as the view models, so it must be a ViewModel subtype for this
     * return type to compile; GuestLoginViewModel also takes a BaseView by constructor.
     */
    @Provides
    @IntoMap
    @ClassKey(BaseView::class)
    fun provideBaseViewModel(baseView: BaseView): ViewModel = baseView

    @Provides
    fun provideBatchPresenter(presenter: BatchPresenterImpl<BatchView>): BatchPresenter<BatchView> = presenter

    /**
     * Here the interface carries the Contract suffix and BatchProgressPresenter is the class, the
     * reverse of the batch and batch detail bindings around it.
     */
    @Provides
    fun provideBatchProgressPresenter(
        presenter: BatchProgressPresenter<BatchProgressView>
    ): BatchProgressPresenterContract<BatchProgressView> = presenter

    @Provides
    fun provideBatchDetailPresenter(
        presenter: BatchDetailPresenterImpl<BatchDetailView>
    ): BatchDetailPresenter<BatchDetailView> = presenter

    @Provides
    @IntoMap
    @ClassKey(LiveSessionViewModel::class)
    fun provideLiveSessionViewModel(vm: LiveSessionViewModel): ViewModel = vm

    @Provides
    @IntoMap
    @ClassKey(ChatViewModel::class)
    fun provideChatViewModel(vm: ChatViewModel): ViewModel = vm

    @Provides
    @IntoMap
    @ClassKey(RoomViewModel::class)
    fun provideRoomViewModel(vm: RoomViewModel): ViewModel = vm

    @Provides
    @IntoMap
    @ClassKey(FreeTestViewModel::class)
    fun provideFreeTestViewModel(vm: FreeTestViewModel): ViewModel = vm

    @Provides
    @IntoMap
    @ClassKey(FreeTestListViewModel::class)
    fun provideFreeTestListViewModel(vm: FreeTestListViewModel): ViewModel = vm

    @Provides
    @IntoMap
    @ClassKey(FreeTestEditViewModel::class)
    fun provideFreeTestEditViewModel(vm: FreeTestEditViewModel): ViewModel = vm

    @Provides
    @IntoMap
    @ClassKey(StudyMaterialViewModel::class)
    fun provideStudyMaterialViewModel(vm: StudyMaterialViewModel): ViewModel = vm

    @Provides
    @IntoMap
    @ClassKey(NoticeHistoryViewModel::class)
    fun provideNoticeHistoryViewModel(vm: NoticeHistoryViewModel): ViewModel = vm

    @Provides
    @IntoMap
    @ClassKey(LoginViewModel::class)
    fun provideLoginViewModel(viewModel: LoginViewModel): ViewModel = viewModel

    @Provides
    @IntoMap
    @ClassKey(LoginOtpViewModel::class)
    fun provideLoginOtpViewModel(viewModel: LoginOtpViewModel): ViewModel = viewModel

    @Provides
    @IntoMap
    @ClassKey(CallbackRequestViewModel::class)
    fun provideCallbackRequestViewModel(viewModel: CallbackRequestViewModel): ViewModel = viewModel

    @Provides
    @IntoMap
    @ClassKey(CategoryViewModel::class)
    fun provideCategoryViewModel(viewModel: CategoryViewModel): ViewModel = viewModel

    /**
     * An ordinary presenter binding placed among the view model entries; it adds nothing to the
     * map.
     */
    @Provides
    fun provideSubCategoryPresenter(presenter: SubCategoryPresenterImpl<SubCategoryView>): SubCategoryPresenter<SubCategoryView> = presenter

    @Provides
    @IntoMap
    @ClassKey(PostersViewModel::class)
    fun providePostersViewModel(viewModel: PostersViewModel): ViewModel = viewModel

    @Provides
    @IntoMap
    @ClassKey(VideoTemplatesViewModel::class)
    fun provideVideoTemplatesViewModel(viewModel: VideoTemplatesViewModel): ViewModel = viewModel

    /**
     * A new view model needs one more entry shaped like these; otherwise the map has no key for
     * its class.
     */
    @Provides
    @IntoMap
    @ClassKey(HomeworkViewModel::class)
    fun provideHomeworkViewModel(viewModel: HomeworkViewModel): ViewModel = viewModel
}
