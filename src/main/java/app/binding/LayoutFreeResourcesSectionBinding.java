/*
 * Gives typed access to the five required child views of the layout_free_resources_section layout,
 * a mix of TextViews and LinearLayouts. inflate, with or without a parent, builds the tree and
 * hands the root to bind. bind finds each child by id in a fixed order and returns a binding only
 * when all are present; otherwise it throws a NullPointerException with the first missing id's
 * resource name.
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
 * Holds the views of a free-resources list's section bar: the total, filter, sort and banner.
 */
public final class LayoutFreeResourcesSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView banner;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTotal;

  private LayoutFreeResourcesSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView banner, @NonNull LinearLayout llFilter, @NonNull LinearLayout llSort, @NonNull TextView tvSort, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.banner = banner;
    this.llFilter = llFilter;
    this.llSort = llSort;
    this.tvSort = tvSort;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeResourcesSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the addView branch of the
    // three-argument inflate is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeResourcesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_free_resources_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreeResourcesSectionBinding bind(@NonNull View rootView) {
    int id;
    // Checks run banner, llFilter, llSort, tvSort, tvTotal. If only tvTotal is absent, the first
    // four succeed and the message names tvTotal.
    missingId: {
      id = R.id.banner;
      TextView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.llFilter;
      // The declared type is checked at assignment. A view with id llFilter that is not a
      // LinearLayout throws ClassCastException rather than breaking to the missing-id message.
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llSort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new LayoutFreeResourcesSectionBinding((LinearLayout) rootView, banner, llFilter, llSort, tvSort, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
