/*
 * Holds the chat panel's views and pushes the pinned message and its time into two text views
 * through the data binding cycle. The constructor looks up every view, and the three included
 * sections get small holder classes that search inside their own roots. Setting the pinned message
 * or its time marks the binding dirty and asks for a rebind. executeBindings then writes both
 * strings at once and clears the flag.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.ChatViewModel;
import co.lynde.xzgat.R;

/**
 * Data binding of the live class's chat panel (R.layout.chat_fragment): its variables are the
 * view model and the pinned message with its time, which show in tvPinnedMessage and tvTimeStamp.
 */
public class FragmentChatBinding extends ViewDataBinding {

  /** The message panel (an included layout). */
  public static final class MessagePanel {
    public final View root;
    public final EditText etEmoji;
    public final ImageButton ibEmoji;
    public final ImageButton ibSend;
    public final ImageButton ibHandRaise;
    public final View llMessageParent;

    /**
     * Each child is searched below the panel's own root, so these ids need only be unique within
     * the included layout. A view that is not found leaves its field null.
     */
    MessagePanel(View root) {
      this.root = root;
      etEmoji = ViewBindings.findChildViewById(root, R.id.etEmoji);
      ibEmoji = ViewBindings.findChildViewById(root, R.id.ibEmoji);
      ibSend = ViewBindings.findChildViewById(root, R.id.ibSend);
      ibHandRaise = ViewBindings.findChildViewById(root, R.id.ibHandRaise);
      llMessageParent = ViewBindings.findChildViewById(root, R.id.llMessageParent);
    }
  }

  /** The first-time "Got it" prompt (an included layout). */
  public static final class GotIt {
    public final View root;
    public final View btnGotIt;

    GotIt(View root) {
      this.root = root;
      btnGotIt = ViewBindings.findChildViewById(root, R.id.btnGotIt);
    }
  }

  /** The panel that stands in for the message panel while the user may not chat. */
  public static final class BlockedPanel {
    public final View root;
    public final TextView tvBlockedMessage;

    BlockedPanel(View root) {
      this.root = root;
      tvBlockedMessage = ViewBindings.findChildViewById(root, R.id.tvBlockedMessage);
    }
  }

  @NonNull public final MessagePanel messagePanel;
  @NonNull public final GotIt llGotItParent;
  @NonNull public final BlockedPanel blockedPanel;
  @NonNull public final View ivCloseChat;
  @NonNull public final TextView tvTimeStamp;
  @NonNull public final View containerPinnedChats;
  @NonNull public final View containerPrivateChatLabel;
  @NonNull public final TextView tvPrivateChatLabel;
  @NonNull public final View containerTutorChatLabel;
  @NonNull public final TextView tvReadMore;
  @NonNull public final TextView tvPinnedMessage;
  @NonNull public final View icClosePinnedMessage;
  @NonNull public final View clHeader;
  @NonNull public final TextView tvOptionMenuName;
  @NonNull public final View flFabNCount;
  @NonNull public final View llLiveClassFirstEmptyCase;
  @NonNull public final View llLiveClassEmpty;
  @NonNull public final RecyclerView rvChat;
  @NonNull public final TextView tvTutorChatLabel;
  @NonNull public final View clPinnedChat;
  @NonNull public final View llLiveSessionChatParent;
  @NonNull public final View btnScrollToBottom;
  @NonNull public final TextView tvUnreadCount;
  @NonNull public final View view3;

  @Nullable private ChatViewModel mViewModel;
  @Nullable private String mPinnedMessage;
  @Nullable private String mPinnedMessageTime;
  /**
   * Starts true so the first executePendingBindings writes both texts even if no setter has run.
   */
  private boolean mDirty = true;

  public FragmentChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells ViewDataBinding there are no observable fields to watch, so rebinds come only
    // from invalidateAll.
    super(bindingComponent, root, 0);
    // Each include is found by its id in the outer layout and then searched again inside for its
    // own children.
    messagePanel = new MessagePanel(ViewBindings.findChildViewById(root, R.id.messagePanel));
    llGotItParent = new GotIt(ViewBindings.findChildViewById(root, R.id.llGotItParent));
    blockedPanel = new BlockedPanel(ViewBindings.findChildViewById(root, R.id.blockedPanel));
    ivCloseChat = ViewBindings.findChildViewById(root, R.id.ivCloseChat);
    tvTimeStamp = ViewBindings.findChildViewById(root, R.id.tvTimeStamp);
    containerPinnedChats = ViewBindings.findChildViewById(root, R.id.containerPinnedChats);
    containerPrivateChatLabel = ViewBindings.findChildViewById(root, R.id.containerPrivateChatLabel);
    tvPrivateChatLabel = ViewBindings.findChildViewById(root, R.id.tvPrivateChatLabel);
    containerTutorChatLabel = ViewBindings.findChildViewById(root, R.id.containerTutorChatLabel);
    tvReadMore = ViewBindings.findChildViewById(root, R.id.tvReadMore);
    tvPinnedMessage = ViewBindings.findChildViewById(root, R.id.tvPinnedMessage);
    icClosePinnedMessage = ViewBindings.findChildViewById(root, R.id.icClosePinnedMessage);
    clHeader = ViewBindings.findChildViewById(root, R.id.clHeader);
    tvOptionMenuName = ViewBindings.findChildViewById(root, R.id.tvOptionMenuName);
    flFabNCount = ViewBindings.findChildViewById(root, R.id.flFabNCount);
    llLiveClassFirstEmptyCase = ViewBindings.findChildViewById(root, R.id.llLiveClassFirstEmptyCase);
    llLiveClassEmpty = ViewBindings.findChildViewById(root, R.id.llLiveClassEmpty);
    rvChat = ViewBindings.findChildViewById(root, R.id.rvChat);
    tvTutorChatLabel = ViewBindings.findChildViewById(root, R.id.tvTutorChatLabel);
    clPinnedChat = ViewBindings.findChildViewById(root, R.id.clPinnedChat);
    // Taken as the root itself, because findChildViewById searches only below the root and so
    // could not return it.
    llLiveSessionChatParent = root;
    btnScrollToBottom = ViewBindings.findChildViewById(root, R.id.btnScrollToBottom);
    tvUnreadCount = ViewBindings.findChildViewById(root, R.id.tvUnreadCount);
    view3 = ViewBindings.findChildViewById(root, R.id.view3);
    // Tags the root with this binding so DataBindingUtil.getBinding(root) can return it later.
    setRootTag(root);
  }

  public void setViewModel(@Nullable ChatViewModel viewModel) {
    // Only stores the view model; unlike the two string setters it does not request a rebind.
    mViewModel = viewModel;
  }

  public void setPinnedMessage(@Nullable String pinnedMessage) {
    mPinnedMessage = pinnedMessage;
    // Calling both setters in a row still leads to one binding pass, since requestRebind does
    // nothing while a rebind is already pending.
    invalidateAll();
  }

  public void setPinnedMessageTime(@Nullable String pinnedMessageTime) {
    mPinnedMessageTime = pinnedMessageTime;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    mDirty = true;
    // requestRebind schedules a later pass instead of binding immediately, so the texts change
    // after the current call returns.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // executePendingBindings checks this flag; while it is false, a pending pass writes nothing.
    return mDirty;
  }

  @Override
  protected void executeBindings() {
    // Cleared before writing, so a setter called during the write marks the binding dirty again
    // rather than being lost.
    mDirty = false;
    // A null pinned message or time shows as empty text, since TextView treats null as an empty
    // string.
    tvPinnedMessage.setText(mPinnedMessage);
    tvTimeStamp.setText(mPinnedMessageTime);
  }
}
