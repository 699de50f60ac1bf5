/*
 * Wraps the root view of the included portrait-header layout and looks up none of its children, so
 * bind never fails and inner views are reached through getRoot().
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the portrait header of the live-session screen (an included layout).
 */
public final class PortraitHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private PortraitHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitHeaderBinding bind(@NonNull View rootView) {
    return new PortraitHeaderBinding(rootView);
  }
}
