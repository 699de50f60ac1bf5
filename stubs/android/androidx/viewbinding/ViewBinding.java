/*
 * Stand-in for androidx.viewbinding (the view-binding runtime, which no registry here serves): the
 * type that the app's hand-written bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
