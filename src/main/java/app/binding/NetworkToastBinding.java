/*
 * Wraps the root view of the included network-toast layout and looks up no child views, so bind
 * always succeeds and callers reach inner views through getRoot().
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the network toast of the live-session screen (an included layout).
 */
public final class NetworkToastBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private NetworkToastBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkToastBinding bind(@NonNull View rootView) {
    return new NetworkToastBinding(rootView);
  }
}
