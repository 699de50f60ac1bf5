/*
 * Binds one poll choice. setItem stores the option and marks the binding dirty, and
 * executeBindings writes the option's text into optionText. The radio button is found here but
 * never written by the bindings, so the code that owns the row must set its checked state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;
import co.valmera.app.data.model.antmedia.OptionData;

/**
 * Data binding of a poll option to pick (R.layout.poll_option_item); its variable is the option, whose text shows in optionText.
 */
public class PollOptionItemBinding extends ViewDataBinding {
  @NonNull public final RadioButton radio;
  @NonNull public final TextView optionText;

  @Nullable private OptionData mItem;
  /**
   * Stays true until executeBindings runs. hasPendingBindings reports this flag, so
   * executePendingBindings knows whether a bind is due.
   */
  private boolean mDirty = true;

  public PollOptionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // With no observed local fields, edits inside the same OptionData object do not show until
    // setItem or invalidateAll runs again.
    super(bindingComponent, root, 0);
    radio = ViewBindings.findChildViewById(root, R.id.radio);
    optionText = ViewBindings.findChildViewById(root, R.id.optionText);
    setRootTag(root);
  }

  @NonNull
  public static PollOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToParent flag goes straight to the inflater. When it is true, the inflater returns
    // the parent, and the parent becomes this binding's root.
    return new PollOptionItemBinding(null, inflater.inflate(R.layout.poll_option_item, parent, attachToParent));
  }

  @Nullable
  public OptionData getItem() {
    return mItem;
  }

  public void setItem(@Nullable OptionData item) {
    mItem = item;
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
    // A null item sets null text, which clears whatever the view showed before rather than keeping
    // stale text.
    optionText.setText(mItem == null ? null : mItem.getText());
  }
}
