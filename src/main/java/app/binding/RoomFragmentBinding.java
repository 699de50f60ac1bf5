/*
 * Holds the people panel's views and a view model reference, but its binding methods do nothing.
 * invalidateAll is empty, hasPendingBindings returns false and executeBindings writes no view. The
 * view model given to setViewModel is only kept for getViewModel. The owning code must fill the
 * search field, participant list, people count and no-result views itself.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;
import viewmodels.RoomViewModel;

/**
 * Data binding of the live class's people panel (R.layout.room_fragment); its variable is the
 * panel's view model.
 */
public class RoomFragmentBinding extends ViewDataBinding {
  /**
   * closeButton, ivClearSearchText, llNoSearchResult and liveClassEmptyChatLayout are typed as
   * plain View. Only View methods, such as visibility and click listeners, work on them without a
   * cast.
   */
  @NonNull public final View closeButton;
  @NonNull public final EditText etSearch;
  @NonNull public final View ivClearSearchText;
  @NonNull public final RecyclerView rvParticipants;
  @NonNull public final View llNoSearchResult;
  @NonNull public final TextView tvNoResultDesc;
  @NonNull public final View liveClassEmptyChatLayout;
  @NonNull public final TextView tvPeopleCount;

  @Nullable private RoomViewModel mViewModel;

  public RoomFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No local fields are observed, so changes inside RoomViewModel never trigger a rebind through
    // this binding.
    super(bindingComponent, root, 0);
    closeButton = ViewBindings.findChildViewById(root, R.id.closeButton);
    etSearch = ViewBindings.findChildViewById(root, R.id.etSearch);
    ivClearSearchText = ViewBindings.findChildViewById(root, R.id.ivClearSearchText);
    rvParticipants = ViewBindings.findChildViewById(root, R.id.rvParticipants);
    llNoSearchResult = ViewBindings.findChildViewById(root, R.id.llNoSearchResult);
    tvNoResultDesc = ViewBindings.findChildViewById(root, R.id.tvNoResultDesc);
    liveClassEmptyChatLayout = ViewBindings.findChildViewById(root, R.id.liveClassEmptyChatLayout);
    tvPeopleCount = ViewBindings.findChildViewById(root, R.id.tvPeopleCount);
    setRootTag(root);
  }

  @Nullable
  public RoomViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable RoomViewModel viewModel) {
    // This only stores the reference. Because no dirty flag exists and hasPendingBindings is
    // always false, executePendingBindings never reaches executeBindings for it.
    mViewModel = viewModel;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
