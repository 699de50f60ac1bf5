/*
 * Binds the polls panel: a question, an option list, a submit button, two timers, a chart with its
 * legend, the correct, wrong and unattempted counts, and a no-poll view. Unlike the other
 * bindings, bind performs no presence checks. It passes the root to the constructor, which assigns
 * each field straight from its lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.lynde.xzgat.R;

/**
 * Holds the views of the live class's polls panel.
 */
public final class FragmentPollsBinding implements ViewBinding {
  /**
   * Public here, so callers can reach the root directly as well as through getRoot().
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView answerHint;

  @NonNull
  public final View bottomLayout;

  @NonNull
  public final View chartLayout;

  @NonNull
  public final View containerLayout;

  @NonNull
  public final TextView correctCountTv;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final View legendLayout;

  @NonNull
  public final View mainLayout;

  @NonNull
  public final View noPoll;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final TextView pollTitleTv;

  @NonNull
  public final View portraitTimerLayout;

  @NonNull
  public final TextView portraitTimerTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final View statsLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final TextView unattemptedCountTv;

  @NonNull
  public final TextView wrongCountTv;

  /**
   * The root is kept as a plain View, so unlike the other bindings there is no cast that can fail.
   */
  private FragmentPollsBinding(@NonNull View rootView) {
    // Stored first; every following lookup searches the descendants of this root.
    this.rootView = rootView;
    answerHint = ViewBindings.findChildViewById(rootView, R.id.answerHint);
    bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
    chartLayout = ViewBindings.findChildViewById(rootView, R.id.chartLayout);
    containerLayout = ViewBindings.findChildViewById(rootView, R.id.containerLayout);
    correctCountTv = ViewBindings.findChildViewById(rootView, R.id.correctCountTv);
    infoText = ViewBindings.findChildViewById(rootView, R.id.infoText);
    legendLayout = ViewBindings.findChildViewById(rootView, R.id.legendLayout);
    mainLayout = ViewBindings.findChildViewById(rootView, R.id.mainLayout);
    noPoll = ViewBindings.findChildViewById(rootView, R.id.noPoll);
    optionsRecycler = ViewBindings.findChildViewById(rootView, R.id.optionsRecycler);
    pollTitleTv = ViewBindings.findChildViewById(rootView, R.id.pollTitleTv);
    portraitTimerLayout = ViewBindings.findChildViewById(rootView, R.id.portraitTimerLayout);
    portraitTimerTv = ViewBindings.findChildViewById(rootView, R.id.portraitTimerTv);
    questionTv = ViewBindings.findChildViewById(rootView, R.id.questionTv);
    statsLayout = ViewBindings.findChildViewById(rootView, R.id.statsLayout);
    submitButton = ViewBindings.findChildViewById(rootView, R.id.submitButton);
    timerTv = ViewBindings.findChildViewById(rootView, R.id.timerTv);
    unattemptedCountTv = ViewBindings.findChildViewById(rootView, R.id.unattemptedCountTv);
    wrongCountTv = ViewBindings.findChildViewById(rootView, R.id.wrongCountTv);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the panel's root itself. Attaching is done by hand
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_polls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPollsBinding bind(@NonNull View rootView) {
    // Builds the binding straight from the root. There is no missing-id block or exception path
    // here; every lookup is left to the constructor.
    return new FragmentPollsBinding(rootView);
  }
}
