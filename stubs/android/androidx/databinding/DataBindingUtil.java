/*
 * Stand-in for androidx.databinding (the data-binding runtime, which no registry here serves):
 * inflates a layout and builds its binding. In place of the mapper that the data-binding compiler
 * generates, a layout names its binding class in its root's android:tag.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(layoutId, parent, attachToParent);
    if (attachToParent) {
      root = parent.getChildAt(parent.getChildCount() - 1);
    }
    try {
      return (T) Class.forName((String) root.getTag())
          .getConstructor(DataBindingComponent.class, View.class)
          .newInstance(null, root);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("No binding for layout " + root.getTag(), e);
    }
  }
}
