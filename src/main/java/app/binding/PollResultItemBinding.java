/*
 * Binds one row of poll results. setItem stores the option and marks the binding dirty, and
 * executeBindings writes the option's text into optionText. The seek bar and the label are only
 * found, never written by the bindings, so the code showing the results must set the bar's
 * progress and the label text itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;
import co.valmera.app.data.model.antmedia.OptionData;

/**
 * Data binding of a poll option's result bar (R.layout.poll_result_item); its variable is the option, whose text shows in optionText.
 */
public class PollResultItemBinding extends ViewDataBinding {
  @NonNull public final SeekBar seekBar;
  @NonNull public final TextView label;
  @NonNull public final TextView optionText;

  @Nullable private OptionData mItem;
  /**
   * Starts true so the first pending-bindings pass runs even with no item. That pass sets
   * optionText to null.
   */
  private boolean mDirty = true;

  public PollResultItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero local fields: the option is not observed. A changed text or vote count appears only
    // after setItem or invalidateAll.
    super(bindingComponent, root, 0);
    seekBar = ViewBindings.findChildViewById(root, R.id.seekBar);
    label = ViewBindings.findChildViewById(root, R.id.label);
    optionText = ViewBindings.findChildViewById(root, R.id.optionText);
    setRootTag(root);
  }

  @NonNull
  public static PollResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return new PollResultItemBinding(null, inflater.inflate(R.layout.poll_result_item, parent, attachToParent));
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
    // A null item clears the text. seekBar and label keep whatever the caller last set, no matter
    // what the item is.
    optionText.setText(mItem == null ? null : mItem.getText());
  }
}
