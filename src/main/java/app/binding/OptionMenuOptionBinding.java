/*
 * Gives typed access to the icon and title of one options-menu entry. inflate creates the layout,
 * and bind finds both views by id inside it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.lynde.xzgat.R;

/**
 * Holds the views of an option of the live class's options menu.
 */
public final class OptionMenuOptionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private OptionMenuOptionBinding(@NonNull View rootView) {
    this.rootView = rootView;
    icon = ViewBindings.findChildViewById(rootView, R.id.icon);
    title = ViewBindings.findChildViewById(rootView, R.id.title);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false and adds the view afterwards. Inflating with true
    // would return the parent rather than the new entry, and bind needs the entry's own root.
    View root = inflater.inflate(R.layout.option_menu_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionMenuOptionBinding bind(@NonNull View rootView) {
    return new OptionMenuOptionBinding(rootView);
  }
}
