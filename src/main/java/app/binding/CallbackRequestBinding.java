/*
 * Binds the ten views of the callback request sheet: two containers, several text views, a tutor
 * spinner, a call icon and the call button. Either inflate overload builds the layout and passes
 * its root to bind; the one-argument form uses no parent and never attaches. bind looks up every
 * view by id and returns a binding only when all ten are found, so a caller can use each field
 * without a null check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;

/**
 * Holds the views of the callback request sheet.
 */
public final class CallbackRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clCallMe;

  @NonNull
  public final LinearLayout clOkay;

  @NonNull
  public final TextView tvNamaste;

  @NonNull
  public final TextView tvServiceTimings;

  @NonNull
  public final TextView tvSelectedTutor;

  @NonNull
  public final Spinner spinnerTutors;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final TextView tvReceivedHeader;

  @NonNull
  public final TextView tvReceivedMsgSubHeader;

  @NonNull
  public final Button btnCallMe;

  /**
   * Takes the root and then the ten views in the same order bind finds them; bind is the only
   * caller.
   */
  private CallbackRequestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clCallMe, @NonNull LinearLayout clOkay, @NonNull TextView tvNamaste, @NonNull TextView tvServiceTimings, @NonNull TextView tvSelectedTutor, @NonNull Spinner spinnerTutors, @NonNull ImageView ivCall, @NonNull TextView tvReceivedHeader, @NonNull TextView tvReceivedMsgSubHeader, @NonNull Button btnCallMe) {
    this.rootView = rootView;
    this.clCallMe = clCallMe;
    this.clOkay = clOkay;
    this.tvNamaste = tvNamaste;
    this.tvServiceTimings = tvServiceTimings;
    this.tvSelectedTutor = tvSelectedTutor;
    this.spinnerTutors = spinnerTutors;
    this.ivCall = ivCall;
    this.tvReceivedHeader = tvReceivedHeader;
    this.tvReceivedMsgSubHeader = tvReceivedMsgSubHeader;
    this.btnCallMe = btnCallMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallbackRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, so whoever
    // adds it to a view tree must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallbackRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the root is attached at most once. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.callback_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallbackRequestBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in a fixed order, from clCallMe to btnCallMe, and each assigns id first. The
    // first null breaks out with id set to that view's id, so when several views are missing, only
    // the earliest in this order appears in the exception.
    missingId: {
      id = R.id.clCallMe;
      LinearLayout clCallMe = ViewBindings.findChildViewById(rootView, id);
      if (clCallMe == null) {
        break missingId;
      }

      id = R.id.clOkay;
      LinearLayout clOkay = ViewBindings.findChildViewById(rootView, id);
      if (clOkay == null) {
        break missingId;
      }

      id = R.id.tvNamaste;
      TextView tvNamaste = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaste == null) {
        break missingId;
      }

      id = R.id.tvServiceTimings;
      TextView tvServiceTimings = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTimings == null) {
        break missingId;
      }

      id = R.id.tvSelectedTutor;
      TextView tvSelectedTutor = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTutor == null) {
        break missingId;
      }

      id = R.id.spinnerTutors;
      Spinner spinnerTutors = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTutors == null) {
        break missingId;
      }

      id = R.id.ivCall;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.tvReceivedHeader;
      TextView tvReceivedHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedHeader == null) {
        break missingId;
      }

      id = R.id.tvReceivedMsgSubHeader;
      TextView tvReceivedMsgSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedMsgSubHeader == null) {
        break missingId;
      }

      id = R.id.btnCallMe;
      Button btnCallMe = ViewBindings.findChildViewById(rootView, id);
      if (btnCallMe == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type makes this cast throw
      // ClassCastException even though every child was found.
      return new CallbackRequestBinding((LinearLayout) rootView, clCallMe, clOkay, tvNamaste, tvServiceTimings, tvSelectedTutor, spinnerTutors, ivCall, tvReceivedHeader, tvReceivedMsgSubHeader, btnCallMe);
    }
    // getResourceName gives the package, type and entry name of the id, so the message points at
    // the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
