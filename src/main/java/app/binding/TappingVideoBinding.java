package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the video tap area of the live-session screen (an included layout).
 */
public final class TappingVideoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private TappingVideoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TappingVideoBinding bind(@NonNull View rootView) {
    // Wraps the given view without any lookup, so bind never fails, whatever layout the view
    // holds.
    return new TappingVideoBinding(rootView);
  }
}
