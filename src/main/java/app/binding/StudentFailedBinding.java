package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the student's "could not join" panel of the live-session screen (an included layout).
 */
public final class StudentFailedBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private StudentFailedBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentFailedBinding bind(@NonNull View rootView) {
    // Wraps the given view without any lookup, so bind never fails, whatever layout the view
    // holds.
    return new StudentFailedBinding(rootView);
  }
}
