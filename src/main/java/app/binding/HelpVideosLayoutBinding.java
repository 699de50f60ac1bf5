/*
 * Wraps a view already inflated elsewhere as a ViewBinding. bind casts it to LinearLayout, so any
 * other view type fails with ClassCastException, and no child views are looked up.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root of the help-videos strip included in list screens.
 */
public final class HelpVideosLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HelpVideosLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpVideosLayoutBinding bind(@NonNull View rootView) {
    return new HelpVideosLayoutBinding((LinearLayout) rootView);
  }
}
