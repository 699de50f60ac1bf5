/*
 * Binds the free tests screen. Its FrameLayout root holds a list under pull-to-refresh, a scroll
 * view, an empty state made of an image and two texts, and three included bars. bind walks the ids
 * in a fixed order; each included bar is found by id and then handed to its own binding's bind, so
 * the result nests three child bindings. Any missing view in the outer layout stops construction
 * with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;

/**
 * Holds the views of the free tests list, with the bindings of its three included bars.
 */
public final class FragmentFreeTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNoResources;

  @NonNull
  public final LayoutFreeResourcesHeaderBinding layoutHeader;

  @NonNull
  public final LayoutFreeResourcesSectionBinding layoutSection;

  @NonNull
  public final CommonSearchLayoutBinding llCommonSearchView;

  @NonNull
  public final LinearLayout llNoResources;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoResourcesSubtitle;

  @NonNull
  public final TextView tvNoResourcesTitle;

  private FragmentFreeTestBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNoResources, @NonNull LayoutFreeResourcesHeaderBinding layoutHeader, @NonNull LayoutFreeResourcesSectionBinding layoutSection, @NonNull CommonSearchLayoutBinding llCommonSearchView, @NonNull LinearLayout llNoResources, @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvNoResourcesSubtitle, @NonNull TextView tvNoResourcesTitle) {
    this.rootView = rootView;
    this.ivNoResources = ivNoResources;
    this.layoutHeader = layoutHeader;
    this.layoutSection = layoutSection;
    this.llCommonSearchView = llCommonSearchView;
    this.llNoResources = llNoResources;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoResourcesSubtitle = tvNoResourcesSubtitle;
    this.tvNoResourcesTitle = tvNoResourcesTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root gets no parent layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns this screen's root. It is added to parent only when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_free_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeTestBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the exception after a break names
    // exactly the view that was absent. For example, if only the list is missing, it carries the
    // resource name of R.id.recyclerView.
    int id;
    missingId: {
      id = R.id.ivNoResources;
      ImageView ivNoResources = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResources == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      // Found as a plain View and passed to the header's own binding, which reads the views inside
      // the include; the id check here only covers the include's root.
      View layoutHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderView == null) {
        break missingId;
      }
      // Runs before the later lookups, so if the header binding throws, that happens before any
      // check on a view further down.
      LayoutFreeResourcesHeaderBinding layoutHeader = LayoutFreeResourcesHeaderBinding.bind(layoutHeaderView);

      id = R.id.layoutSection;
      View layoutSectionView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionView == null) {
        break missingId;
      }
      LayoutFreeResourcesSectionBinding layoutSection = LayoutFreeResourcesSectionBinding.bind(layoutSectionView);

      // The search bar follows the same pattern: the outer id locates the include, and
      // CommonSearchLayoutBinding binds its inner views.
      id = R.id.llCommonSearchView;
      View llCommonSearchViewView = ViewBindings.findChildViewById(rootView, id);
      if (llCommonSearchViewView == null) {
        break missingId;
      }
      CommonSearchLayoutBinding llCommonSearchView = CommonSearchLayoutBinding.bind(llCommonSearchViewView);

      id = R.id.llNoResources;
      LinearLayout llNoResources = ViewBindings.findChildViewById(rootView, id);
      if (llNoResources == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoResourcesSubtitle;
      TextView tvNoResourcesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResourcesSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNoResourcesTitle;
      TextView tvNoResourcesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResourcesTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root type throws ClassCastException
      // here, after all lookups have passed.
      return new FragmentFreeTestBinding((FrameLayout) rootView, ivNoResources, layoutHeader, layoutSection, llCommonSearchView, llNoResources, recyclerView, scrollView, swipeRefreshLayout, tvNoResourcesSubtitle, tvNoResourcesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
