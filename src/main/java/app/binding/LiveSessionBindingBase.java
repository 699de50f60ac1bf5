/*
 * Declares typed references to the live-session screen's views and the one binding variable a
 * concrete binding must accept. A subclass finds each view in the inflated root and passes them
 * all to the constructor, which stores each one once in a public final field. Screen code then
 * reads these fields instead of looking views up itself. The include* fields are nested bindings
 * for included layouts. setViewModel is abstract, so storing the view model and writing its values
 * into these views is the subclass's job.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lifecycle.LiveSessionViewModel;

/**
 * The views of the live-session screen (R.layout.activity_live_session) that its data binding,
 * LiveSessionBinding, maps; its variable is the screen's view model.
 */
public abstract class LiveSessionBindingBase extends ViewDataBinding {
  @NonNull public final androidx.constraintlayout.widget.Barrier barrierLivesessionVideoSize;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout clChatPollNotificationContainer;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout clLivesessionSideMenu;
  /**
   * A Media3 PlayerView shows video only after a Player is set on it with setPlayer. Declaring the
   * field does not connect any player.
   */
  @NonNull public final androidx.media3.ui.PlayerView exoPlayerAm;
  @NonNull public final android.widget.FrameLayout frameLayout;
  @NonNull public final androidx.fragment.app.FragmentContainerView fragmentContainer;
  /**
   * Each include* field wraps an included layout. NetworkToastBinding, PortraitHeaderBinding and
   * VolumeSeekbarBinding keep only their root view, so inner views of those includes are reached
   * through getRoot().
   */
  @NonNull public final ConnectedToastBinding includeConnectedToast;
  @NonNull public final StudentFailedBinding includeLiveClassStudentFailed;
  @NonNull public final StudentLoaderBinding includeLiveClassStudentLoader;
  @NonNull public final NetworkToastBinding includeNetworkToast;
  @NonNull public final PortraitHeaderBinding includePortraitHeader;
  @NonNull public final TappingVideoBinding includeTappingVideoSection;
  @NonNull public final TutorNotJoinedBinding includeTutorNotJoined;
  @NonNull public final TutorVideoDisabledBinding includeTutorVideoDisabledLayout;
  @NonNull public final VolumeSeekbarBinding includeVolumeSeekbarLayout;
  @NonNull public final android.widget.ImageView ivChatNotifier;
  @NonNull public final android.widget.ImageView ivHandRaise;
  @NonNull public final android.widget.ImageView ivLogo;
  @NonNull public final android.widget.ImageView ivPeople;
  @NonNull public final android.widget.ImageView ivPollNotifier;
  @NonNull public final android.widget.ImageView ivToastMessages;
  @NonNull public final android.widget.ImageView ivTutorMuteStatus;
  @NonNull public final android.widget.ImageView ivTutorVideoStatus;
  @NonNull public final android.widget.LinearLayout llFloatingView;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout llLiveMessages;
  @NonNull public final android.widget.LinearLayout llProgressBar;
  @NonNull public final android.widget.LinearLayout llText;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout llToastMessages;
  /**
   * A WebRTC SurfaceViewRenderer draws frames only after it is initialised with an EGL context and
   * given a video sink source. It should be released when the screen ends.
   */
  @NonNull public final org.webrtc.SurfaceViewRenderer localGLSurfaceView;
  /**
   * progressBar and progressBar2 have the same type, so swapping them at the constructor call
   * still compiles. The same is true of every run of same-typed parameters, such as the TextView
   * group.
   */
  @NonNull public final android.widget.ProgressBar progressBar;
  @NonNull public final android.widget.ProgressBar progressBar2;
  /**
   * A second WebRTC renderer, separate from localGLSurfaceView, so two streams can be drawn at the
   * same time. Each renderer needs its own init and release.
   */
  @NonNull public final org.webrtc.SurfaceViewRenderer svrScreenShare;
  @NonNull public final android.widget.TextView tvBuyCourse;
  @NonNull public final android.widget.TextView tvConnecting;
  @NonNull public final android.widget.TextView tvLiveMessages;
  @NonNull public final android.widget.TextView tvLiveNotifications;
  @NonNull public final android.widget.TextView tvLiveSessionChat;
  @NonNull public final android.widget.TextView tvMessageCountNotifier;
  @NonNull public final android.widget.TextView tvNewMessageCount;
  @NonNull public final android.widget.TextView tvPeople;
  @NonNull public final android.widget.TextView tvPollCount;
  @NonNull public final android.widget.TextView tvPollNotifier;
  @NonNull public final android.widget.TextView tvPolls;
  @NonNull public final android.widget.TextView tvSettings;
  @NonNull public final android.widget.TextView tvToastMessages;
  @NonNull public final android.widget.TextView tvUserID;
  @NonNull public final android.widget.TextView tvUserName;
  @NonNull public final android.widget.TextView tvVideoMessage;

  /**
   * Parameters come in the same order as the fields are declared, and each is stored as given;
   * nothing is looked up here. A subclass must match views to parameters by position, because
   * types alone cannot catch a swap.
   */
  protected LiveSessionBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      int localFieldCount, androidx.constraintlayout.widget.Barrier barrierLivesessionVideoSize,
      androidx.constraintlayout.widget.ConstraintLayout clChatPollNotificationContainer,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      androidx.constraintlayout.widget.ConstraintLayout clLivesessionSideMenu,
      androidx.media3.ui.PlayerView exoPlayerAm,
      android.widget.FrameLayout frameLayout,
      androidx.fragment.app.FragmentContainerView fragmentContainer,
      ConnectedToastBinding includeConnectedToast,
      StudentFailedBinding includeLiveClassStudentFailed,
      StudentLoaderBinding includeLiveClassStudentLoader,
      NetworkToastBinding includeNetworkToast,
      PortraitHeaderBinding includePortraitHeader,
      TappingVideoBinding includeTappingVideoSection,
      TutorNotJoinedBinding includeTutorNotJoined,
      TutorVideoDisabledBinding includeTutorVideoDisabledLayout,
      VolumeSeekbarBinding includeVolumeSeekbarLayout,
      android.widget.ImageView ivChatNotifier,
      android.widget.ImageView ivHandRaise,
      android.widget.ImageView ivLogo,
      android.widget.ImageView ivPeople,
      android.widget.ImageView ivPollNotifier,
      android.widget.ImageView ivToastMessages,
      android.widget.ImageView ivTutorMuteStatus,
      android.widget.ImageView ivTutorVideoStatus,
      android.widget.LinearLayout llFloatingView,
      androidx.constraintlayout.widget.ConstraintLayout llLiveMessages,
      android.widget.LinearLayout llProgressBar,
      android.widget.LinearLayout llText,
      androidx.constraintlayout.widget.ConstraintLayout llToastMessages,
      org.webrtc.SurfaceViewRenderer localGLSurfaceView,
      android.widget.ProgressBar progressBar,
      android.widget.ProgressBar progressBar2,
      org.webrtc.SurfaceViewRenderer svrScreenShare,
      android.widget.TextView tvBuyCourse,
      android.widget.TextView tvConnecting,
      android.widget.TextView tvLiveMessages,
      android.widget.TextView tvLiveNotifications,
      android.widget.TextView tvLiveSessionChat,
      android.widget.TextView tvMessageCountNotifier,
      android.widget.TextView tvNewMessageCount,
      android.widget.TextView tvPeople,
      android.widget.TextView tvPollCount,
      android.widget.TextView tvPollNotifier,
      android.widget.TextView tvPolls,
      android.widget.TextView tvSettings,
      android.widget.TextView tvToastMessages,
      android.widget.TextView tvUserID,
      android.widget.TextView tvUserName,
      android.widget.TextView tvVideoMessage) {
    // Java requires this call first. localFieldCount tells ViewDataBinding how many observable
    // sources the subclass will register listeners for, and it sizes that bookkeeping.
    super(bindingComponent, root, localFieldCount);
    this.barrierLivesessionVideoSize = barrierLivesessionVideoSize;
    this.clChatPollNotificationContainer = clChatPollNotificationContainer;
    this.rootLayout = rootLayout;
    this.clLivesessionSideMenu = clLivesessionSideMenu;
    this.exoPlayerAm = exoPlayerAm;
    this.frameLayout = frameLayout;
    this.fragmentContainer = fragmentContainer;
    this.includeConnectedToast = includeConnectedToast;
    this.includeLiveClassStudentFailed = includeLiveClassStudentFailed;
    this.includeLiveClassStudentLoader = includeLiveClassStudentLoader;
    this.includeNetworkToast = includeNetworkToast;
    this.includePortraitHeader = includePortraitHeader;
    this.includeTappingVideoSection = includeTappingVideoSection;
    this.includeTutorNotJoined = includeTutorNotJoined;
    this.includeTutorVideoDisabledLayout = includeTutorVideoDisabledLayout;
    this.includeVolumeSeekbarLayout = includeVolumeSeekbarLayout;
    this.ivChatNotifier = ivChatNotifier;
    this.ivHandRaise = ivHandRaise;
    this.ivLogo = ivLogo;
    this.ivPeople = ivPeople;
    this.ivPollNotifier = ivPollNotifier;
    this.ivToastMessages = ivToastMessages;
    this.ivTutorMuteStatus = ivTutorMuteStatus;
    this.ivTutorVideoStatus = ivTutorVideoStatus;
    this.llFloatingView = llFloatingView;
    this.llLiveMessages = llLiveMessages;
    this.llProgressBar = llProgressBar;
    this.llText = llText;
    this.llToastMessages = llToastMessages;
    this.localGLSurfaceView = localGLSurfaceView;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.svrScreenShare = svrScreenShare;
    this.tvBuyCourse = tvBuyCourse;
    this.tvConnecting = tvConnecting;
    this.tvLiveMessages = tvLiveMessages;
    this.tvLiveNotifications = tvLiveNotifications;
    this.tvLiveSessionChat = tvLiveSessionChat;
    this.tvMessageCountNotifier = tvMessageCountNotifier;
    this.tvNewMessageCount = tvNewMessageCount;
    this.tvPeople = tvPeople;
    this.tvPollCount = tvPollCount;
    this.tvPollNotifier = tvPollNotifier;
    this.tvPolls = tvPolls;
    this.tvSettings = tvSettings;
    this.tvToastMessages = tvToastMessages;
    this.tvUserID = tvUserID;
    this.tvUserName = tvUserName;
    this.tvVideoMessage = tvVideoMessage;
  }

  public abstract void setViewModel(@Nullable LiveSessionViewModel viewModel);
}
