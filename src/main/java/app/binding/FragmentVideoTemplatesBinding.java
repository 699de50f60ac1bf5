/*
 * Binds the video templates screen: an included emblem, a filter list, a template list inside
 * pull-to-refresh and an included no-data state, all under a LinearLayout root. bind checks five
 * ids in order, wraps each include in its own binding as soon as its root is found, and throws at
 * the first absent id. inflate only builds the tree and calls bind.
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
 * Holds the views of the video templates screen: the "My videos" emblem, the category strip, the
 * template list under pull-to-refresh and its no-data state (layout fragment_video_templates).
 */
public final class FragmentVideoTemplatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutMyVideosEmblemBinding emblem;

  @NonNull
  public final RecyclerView filtersRecycler;

  @NonNull
  public final LayoutStateBinding noDataLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView templatesRecycler;

  private FragmentVideoTemplatesBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutMyVideosEmblemBinding emblem, @NonNull RecyclerView filtersRecycler,
      @NonNull LayoutStateBinding noDataLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView templatesRecycler) {
    this.rootView = rootView;
    this.emblem = emblem;
    this.filtersRecycler = filtersRecycler;
    this.noDataLayout = noDataLayout;
    this.swipeRefresh = swipeRefresh;
    this.templatesRecycler = templatesRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value this screen's root. Attaching to parent happens
    // afterwards, and only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTemplatesBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the exception names the first absent view; for example, the
    // resource name of R.id.swipe_refresh if the refresh container is missing.
    int id;
    missingId: {
      id = R.id.emblem;
      View emblem = ViewBindings.findChildViewById(rootView, id);
      if (emblem == null) {
        break missingId;
      }
      // Bound immediately, before the remaining lookups; if the emblem binding throws, the
      // missing-id message below is never reached.
      LayoutMyVideosEmblemBinding binding_emblem = LayoutMyVideosEmblemBinding.bind(emblem);

      id = R.id.filters_recycler;
      RecyclerView filtersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecycler == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The no-data view reuses LayoutStateBinding, the same state layout binding the posters
      // screen wraps, bound here under a different id.
      LayoutStateBinding binding_noDataLayout = LayoutStateBinding.bind(noDataLayout);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.templates_recycler;
      RecyclerView templatesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (templatesRecycler == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException, but only
      // after all five lookups have passed.
      return new FragmentVideoTemplatesBinding((LinearLayout) rootView, binding_emblem,
          filtersRecycler, binding_noDataLayout, swipeRefresh, templatesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
