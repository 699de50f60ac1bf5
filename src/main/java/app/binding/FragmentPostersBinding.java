/*
 * Looks up the posters screen's tag list, poster list, pull-to-refresh container and an included
 * state layout under a LinearLayout root. inflate builds the tree, and bind verifies the four ids
 * in order, passing the included state view to LayoutStateBinding.bind. It throws for the first id
 * it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;

/**
 * Holds the views of the posters screen: the tag strip, the poster grid under pull-to-refresh and
 * its error state (layout fragment_posters).
 */
public final class FragmentPostersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView postersList;

  @NonNull
  public final LayoutStateBinding stateLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView tagsList;

  private FragmentPostersBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView postersList,
      @NonNull LayoutStateBinding stateLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView tagsList) {
    this.rootView = rootView;
    this.postersList = postersList;
    this.stateLayout = stateLayout;
    this.swipeRefresh = swipeRefresh;
    this.tagsList = tagsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate returns this screen's root, which is then added to parent only on request;
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_posters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostersBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at a break it names the failing view. For example,
    // without tags_list the message carries the resource name of R.id.tags_list.
    int id;
    missingId: {
      id = R.id.posters_list;
      RecyclerView postersList = ViewBindings.findChildViewById(rootView, id);
      if (postersList == null) {
        break missingId;
      }

      id = R.id.state_layout;
      // The include is found as a plain View and wrapped by LayoutStateBinding, which reads the
      // views inside it; the check here only confirms that the include's root exists.
      View stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }
      LayoutStateBinding binding_stateLayout = LayoutStateBinding.bind(stateLayout);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tags_list;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException after
      // every lookup has succeeded.
      return new FragmentPostersBinding((LinearLayout) rootView, postersList, binding_stateLayout,
          swipeRefresh, tagsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
