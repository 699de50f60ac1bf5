/*
 * Binds the item_marketing_filter_tag layout, whose root is itself the single TextView. inflate
 * builds it and bind wraps it, so there are no child lookups and no missing-id error.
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
 * Holds the view of one marketing filter tag chip (layout item_marketing_filter_tag).
 */
public final class ItemMarketingFilterTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTag;

  /**
   * bind passes the same object for rootView and tvTag, so either field reaches the tag text.
   */
  private ItemMarketingFilterTagBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketingFilterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_marketing_filter_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketingFilterTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a TextView; any other root type fails here with ClassCastException.
    TextView tvTag = (TextView) rootView;
    return new ItemMarketingFilterTagBinding(tvTag, tvTag);
  }
}
