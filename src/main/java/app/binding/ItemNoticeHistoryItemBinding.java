/*
 * Gives typed access to the item_notice_history_item layout's two TextViews. inflate creates the
 * view tree and passes its root to bind. bind finds both children by id in a fixed order and
 * builds the binding only when each is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;

/**
 * Holds the views of one notice of the notice history (layout item_notice_history_item).
 */
public final class ItemNoticeHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView subtitleText;

  private ItemNoticeHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.noticeText = noticeText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notice_history_item, parent, false);
    // Adds the root by hand because inflate was told not to attach; this needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run notice_text, then subtitle_text, and id is set before each. If both are missing,
    // the error names notice_text, the first one checked.
    missingId: {
      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ItemNoticeHistoryItemBinding((LinearLayout) rootView, noticeText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
