/*
 * Binds one language row. setModel stores the locale and marks the binding dirty. The next
 * pending-bindings pass writes the locale's language code into tvLanguage and its selected flag
 * into the view's selected state, so a selector drawable can highlight the picked language.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;
import co.valmera.app.data.model.LocaleModel;

/**
 * Data binding of a language row (R.layout.locale_item); its variable is the locale, whose language code shows in tvLanguage,
 * selected when it is the picked one.
 */
public class LocaleItemBinding extends ViewDataBinding {
  @NonNull public final TextView tvLanguage;

  @Nullable private LocaleModel mModel;
  /**
   * Starts true, so the first executePendingBindings runs executeBindings even before any model is
   * set. That first pass shows empty text and an unselected row.
   */
  private boolean mDirty = true;

  public LocaleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero local fields means the model is not observed. A later change inside the same
    // LocaleModel appears only after setModel or invalidateAll is called again.
    super(bindingComponent, root, 0);
    tvLanguage = ViewBindings.findChildViewById(root, R.id.tv_language);
    setRootTag(root);
  }

  @NonNull
  public static LocaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return new LocaleItemBinding(null, inflater.inflate(R.layout.locale_item, parent, attachToParent));
  }

  @Nullable
  public LocaleModel getModel() {
    return mModel;
  }

  public void setModel(@Nullable LocaleModel model) {
    mModel = model;
    // This marks the binding dirty without requesting a rebind. The new values reach the view when
    // pending bindings next execute.
    mDirty = true;
  }

  @Override
  public void invalidateAll() {
    mDirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return mDirty;
  }

  @Override
  protected void executeBindings() {
    mDirty = false;
    tvLanguage.setText(mModel == null ? null : mModel.getLanguageCode());
    tvLanguage.setSelected(mModel != null && mModel.isSelected());
  }
}
