/*
 * Stand-in for androidx.databinding (the data-binding runtime, which no registry here serves): the
 * base of the app's hand-written data bindings, with the members they and their callers use.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {

  /** Included layouts bound by the data binding itself (the app's bindings have none). */
  public static class IncludedLayouts {
  }

  private final View mRoot;
  private LifecycleOwner mLifecycleOwner;

  /**
   * The binding component and the local field count are ignored here.
   */
  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mRoot = root;
  }

  /**
   * The views of root by slot: the root in slot 0, each view with a "binding_N" tag in slot N, and
   * each view whose id viewsWithIds maps to a slot in that slot.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(root, bindings, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
      boolean isRoot) {
    Object tag = view.getTag();
    if (isRoot) {
      bindings[0] = view;
    } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
      bindings[Integer.parseInt(((String) tag).substring("binding_".length()))] = view;
    } else if (view.getId() != View.NO_ID && viewsWithIds != null
        && viewsWithIds.indexOfKey(view.getId()) >= 0) {
      bindings[viewsWithIds.get(view.getId())] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
      }
    }
  }

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  protected abstract void executeBindings();

  /** Runs the pending bindings now (a real runtime would wait for the next frame). */
  protected void requestRebind() {
    executePendingBindings();
  }

  public void executePendingBindings() {
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  protected void setRootTag(View view) {
    view.setTag(this);
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Only stores the owner; the real runtime also observes the binding's LiveData through it.
    mLifecycleOwner = lifecycleOwner;
  }

  public LifecycleOwner getLifecycleOwner() {
    return mLifecycleOwner;
  }

  @Override
  public View getRoot() {
    return mRoot;
  }
}
