/*
 * Gives typed access to the layout_my_videos_emblem layout, whose root is a FrameLayout, and its
 * four required child views. inflate builds the tree and passes the root to bind. bind looks up
 * each child by id in order and returns a binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds the views of the "My videos" emblem (layout layout_my_videos_emblem).
 */
public final class LayoutMyVideosEmblemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subHeader;

  private LayoutMyVideosEmblemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView header, @NonNull ImageView icon,
      @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.icon = icon;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyVideosEmblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's own FrameLayout root rather than
    // parent. When attachToParent is true, a non-null parent is needed.
    View root = inflater.inflate(R.layout.layout_my_videos_emblem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyVideosEmblemBinding bind(@NonNull View rootView) {
    int id;
    // The order is container, header, icon, sub_header. With icon missing, the message names icon
    // and sub_header is not searched.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // Unlike most bindings here, the root cast is to FrameLayout; a layout whose root has
      // another type fails with ClassCastException.
      return new LayoutMyVideosEmblemBinding((FrameLayout) rootView, container, header, icon,
          subHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
