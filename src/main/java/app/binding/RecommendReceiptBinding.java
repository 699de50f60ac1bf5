/*
 * Binds the activity_recommend_receipt layout to typed view references, including two nested
 * layouts that are wrapped in their own binding classes. inflate builds the tree and hands its
 * root to bind, which finds each required child by ID in order and wraps the nested layouts once
 * found. bind then either constructs the binding or throws a NullPointerException naming the first
 * missing ID. Fields are assigned once in the constructor and never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;

public final class RecommendReceiptBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  /**
   * A binding object rather than a view: it wraps the included search layout, so that layout's
   * children are reached through it.
   */
  @NonNull
  public final CommonSearchLayoutBinding commonSearch;

  @NonNull
  public final View dotView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFilter;

  /**
   * Assigns without checks, so callers other than bind must pass views taken from the same tree.
   */
  public RecommendReceiptBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull CommonSearchLayoutBinding commonSearch, @NonNull View dotView,
      @NonNull ImageView ivFilter, @NonNull LinearLayout llBottomBtn,
      @NonNull LinearLayout llHeader, @NonNull HelpVideosLayoutBinding llHelpVideos,
      @NonNull RecyclerView rvData, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar, @NonNull TextView tvCount, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.commonSearch = commonSearch;
    this.dotView = dotView;
    this.ivFilter = ivFilter;
    this.rvData = rvData;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind receives the layout root while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_recommend_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendReceiptBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block acting as one failure exit; id keeps the last searched ID, so the error names
    // exactly the view not found.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.common_layout_search;
      View commonLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutSearch == null) {
        break missingId;
      }
      // Wrapped right after its null check; the nested bind throws on its own if the included
      // layout lacks one of its required children.
      CommonSearchLayoutBinding commonSearch = CommonSearchLayoutBinding.bind(commonLayoutSearch);

      id = R.id.dotView;
      View dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btn;
      LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_help_videos;
      View llHelpVideos = ViewBindings.findChildViewById(rootView, id);
      if (llHelpVideos == null) {
        break missingId;
      }
      // As with the search layout, a fault inside this include surfaces as that layout's own
      // missing-view error rather than as this ID.
      HelpVideosLayoutBinding helpVideosBinding = HelpVideosLayoutBinding.bind(llHelpVideos);

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; argument order must match the constructor's
      // parameter list.
      return new RecommendReceiptBinding((LinearLayout) rootView, btnDone, commonSearch, dotView,
          ivFilter, llBottomBtn, llHeader, helpVideosBinding, rvData, swipeRefresh, toolbar, tvCount,
          tvFilter);
    }
    // Converts the failing numeric ID to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
