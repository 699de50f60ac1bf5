/*
 * Gives typed access to the leaderboard_item layout's child views. inflate builds the tree and
 * passes its root to bind, which hands it to the constructor. Unlike the other bindings, the root
 * is kept as a plain View in a public field. The lookups are not checked, so bind does not throw
 * when an id is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.lynde.xzgat.R;

/**
 * Holds the views of a leaderboard row.
 */
public final class LeaderboardItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View card;

  @NonNull
  public final TextView correctAnswersText;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView wrongAnswersText;

  /**
   * Each child is looked up once, in declaration order, and stored as returned. A view found with
   * the wrong type fails at its assignment with ClassCastException.
   */
  private LeaderboardItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
    card = ViewBindings.findChildViewById(rootView, R.id.card);
    correctAnswersText = ViewBindings.findChildViewById(rootView, R.id.correctAnswersText);
    name = ViewBindings.findChildViewById(rootView, R.id.name);
    rankIcon = ViewBindings.findChildViewById(rootView, R.id.rankIcon);
    rankText = ViewBindings.findChildViewById(rootView, R.id.rankText);
    wrongAnswersText = ViewBindings.findChildViewById(rootView, R.id.wrongAnswersText);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leaderboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardItemBinding bind(@NonNull View rootView) {
    // The root is not cast, so a root view of any type is accepted.
    return new LeaderboardItemBinding(rootView);
  }
}
