package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the student's joining loader of the live-session screen (an included layout).
 */
public final class StudentLoaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private StudentLoaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentLoaderBinding bind(@NonNull View rootView) {
    // Wraps the given view without any lookup, so bind never fails, whatever layout the view
    // holds.
    return new StudentLoaderBinding(rootView);
  }
}
