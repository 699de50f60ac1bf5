package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the "tutor's video is off" panel of the live-session screen (an included layout).
 */
public final class TutorVideoDisabledBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private TutorVideoDisabledBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorVideoDisabledBinding bind(@NonNull View rootView) {
    // Wraps the given view without any lookup, so bind never fails, whatever layout the view
    // holds, including any root type.
    return new TutorVideoDisabledBinding(rootView);
  }
}
