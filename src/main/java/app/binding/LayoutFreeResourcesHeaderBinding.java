/*
 * Gives typed access to the five required child views of the layout_free_resources_header layout.
 * Either inflate overload builds the tree and passes the root to bind. bind resolves the children
 * by id in a fixed order and returns a binding only when each is found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;

/**
 * Holds the views of a free-resources list's header: its icon, description and add button.
 */
public final class LayoutFreeResourcesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView ivHeaderIcon;

  @NonNull
  public final FrameLayout layoutIcon;

  @NonNull
  public final LinearLayout llItemAnnouncementsHeader;

  @NonNull
  public final TextView tvHeaderDescription;

  private LayoutFreeResourcesHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd, @NonNull ImageView ivHeaderIcon, @NonNull FrameLayout layoutIcon, @NonNull LinearLayout llItemAnnouncementsHeader, @NonNull TextView tvHeaderDescription) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivHeaderIcon = ivHeaderIcon;
    this.layoutIcon = layoutIcon;
    this.llItemAnnouncementsHeader = llItemAnnouncementsHeader;
    this.tvHeaderDescription = tvHeaderDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With no parent, the root's layout_
   * attributes are not turned into LayoutParams, so the caller attaches it and supplies params.
   */
  @NonNull
  public static LayoutFreeResourcesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeResourcesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the inflated root. Through the one-argument overload,
    // parent is null and attachToParent is false, so the addView branch is skipped.
    View root = inflater.inflate(R.layout.layout_free_resources_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreeResourcesHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btnAdd, ivHeaderIcon, layoutIcon, llItemAnnouncementsHeader,
    // tvHeaderDescription. If layoutIcon and tvHeaderDescription are both absent, the break
    // happens at layoutIcon and the message names only it.
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ivHeaderIcon;
      ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }

      id = R.id.layoutIcon;
      FrameLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.llItemAnnouncementsHeader;
      LinearLayout llItemAnnouncementsHeader = ViewBindings.findChildViewById(rootView, id);
      if (llItemAnnouncementsHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderDescription;
      TextView tvHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDescription == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new LayoutFreeResourcesHeaderBinding((LinearLayout) rootView, btnAdd, ivHeaderIcon, layoutIcon, llItemAnnouncementsHeader, tvHeaderDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
