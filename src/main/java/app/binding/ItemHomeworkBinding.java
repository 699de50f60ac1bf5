/*
 * Gives typed access to the item_homework layout's title and info TextViews. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child by id and either
 * returns a binding holding them or throws naming the missing one.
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
 * Holds the views of one homework in a batch's homework list (layout item_homework).
 */
public final class ItemHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHomeworkTitle;

  @NonNull
  public final TextView tvHomeworkInfo;

  private ItemHomeworkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHomeworkTitle,
      @NonNull TextView tvHomeworkInfo) {
    this.rootView = rootView;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvHomeworkInfo = tvHomeworkInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root, which bind needs; attaching here
    // would return the parent instead. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the lookup that failed. If only tv_homework_info is absent, the message
    // names it in package:id/tv_homework_info form.
    missingId: {
      id = R.id.tv_homework_title;
      TextView tvHomeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkTitle == null) {
        break missingId;
      }

      id = R.id.tv_homework_info;
      TextView tvHomeworkInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkInfo == null) {
        break missingId;
      }

      return new ItemHomeworkBinding((LinearLayout) rootView, tvHomeworkTitle, tvHomeworkInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
