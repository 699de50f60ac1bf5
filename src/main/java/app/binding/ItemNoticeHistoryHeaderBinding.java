/*
 * Gives typed access to the item_notice_history_header layout and its one required Button. inflate
 * creates the views and passes the root to bind. bind finds the button by id and casts the root to
 * LinearLayout; if the button is absent, it throws a NullPointerException naming the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;

/**
 * Holds the views of the header of the notice history, with its create-notice button (layout item_notice_history_header).
 */
public final class ItemNoticeHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createNoticeButton;

  private ItemNoticeHistoryHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button createNoticeButton) {
    this.rootView = rootView;
    this.createNoticeButton = createNoticeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the new root rather than parent. When attachToParent
    // is true, the root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notice_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeHistoryHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.create_notice_button;
      Button createNoticeButton = ViewBindings.findChildViewById(rootView, id);
      if (createNoticeButton == null) {
        break missingId;
      }

      return new ItemNoticeHistoryHeaderBinding((LinearLayout) rootView, createNoticeButton);
    }
    // Reached only after a failed lookup; getResourceName turns the int id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
