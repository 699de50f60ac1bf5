package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root of the search bar included in list screens.
 */
public final class CommonSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommonSearchLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSearchLayoutBinding bind(@NonNull View rootView) {
    return new CommonSearchLayoutBinding((LinearLayout) rootView);
  }
}
