/*
 * Wraps an already inflated included view as a binding with no child lookups. bind accepts any
 * View and never fails, and the root is exposed both as a public field and through getRoot.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the "connected" toast of the live-session screen (an included layout).
 */
public final class ConnectedToastBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private ConnectedToastBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectedToastBinding bind(@NonNull View rootView) {
    return new ConnectedToastBinding(rootView);
  }
}
