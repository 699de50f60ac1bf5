/*
 * Binds the item_notice_status layout, whose root is one TextView with no children looked up;
 * inflate creates it and bind wraps it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.lynde.xzgat.R;

/**
 * Holds the views of a rejected notice of the notice history (layout item_notice_status).
 */
public final class ItemNoticeStatusBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemNoticeStatusBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.item_notice_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeStatusBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException naming rootView before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView fails with ClassCastException.
    return new ItemNoticeStatusBinding((TextView) rootView);
  }
}
