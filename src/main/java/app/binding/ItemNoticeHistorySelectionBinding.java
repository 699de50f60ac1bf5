/*
 * Gives typed access to the item_notice_history_selection layout: a content TextView and two
 * Buttons. inflate creates the views and passes the root to bind. bind resolves the three children
 * by id in order and returns a binding only when all are found; otherwise it throws with the first
 * missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;

/**
 * Holds the views of a notice of the notice history that awaits an answer (layout item_notice_history_selection).
 */
public final class ItemNoticeHistorySelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final Button acceptButton;

  private ItemNoticeHistorySelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeContent, @NonNull Button rejectButton, @NonNull Button acceptButton) {
    this.rootView = rootView;
    this.noticeContent = noticeContent;
    this.rejectButton = rejectButton;
    this.acceptButton = acceptButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeHistorySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the inflated root; the attachToParent branch requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_notice_history_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeHistorySelectionBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported: notice_content, then reject_button, then
    // accept_button. With both buttons missing, the message names reject_button.
    missingId: {
      id = R.id.notice_content;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.reject_button;
      // findChildViewById is generic, so a view with this id that is not a Button fails at this
      // assignment with ClassCastException.
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      return new ItemNoticeHistorySelectionBinding((LinearLayout) rootView, noticeContent, rejectButton, acceptButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
