/*
 * Binds the share sheet layout: one image and seven text views under a LinearLayout root become
 * final fields. inflate creates the tree, and bind checks the eight ids in a fixed order, from
 * imgTest to txtTitle. It returns a binding only if each is present and throws for the first one
 * that is not.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;

/**
 * Holds the views of a free test's share sheet: its link, attempts, schedule and share actions.
 */
public final class DialogShareTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTest;

  @NonNull
  public final TextView txtAttemptVal;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtCopyLink;

  @NonNull
  public final TextView txtLinkCopy;

  @NonNull
  public final TextView txtScheduleVal;

  @NonNull
  public final TextView txtShareWhatsapp;

  @NonNull
  public final TextView txtTitle;

  private DialogShareTestBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTest, @NonNull TextView txtAttemptVal, @NonNull TextView txtCancel, @NonNull TextView txtCopyLink, @NonNull TextView txtLinkCopy, @NonNull TextView txtScheduleVal, @NonNull TextView txtShareWhatsapp, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgTest = imgTest;
    this.txtAttemptVal = txtAttemptVal;
    this.txtCancel = txtCancel;
    this.txtCopyLink = txtCopyLink;
    this.txtLinkCopy = txtLinkCopy;
    this.txtScheduleVal = txtScheduleVal;
    this.txtShareWhatsapp = txtShareWhatsapp;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent supplies layout params and nothing is attached, so the caller
    // places getRoot() itself, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the sheet's root, not the parent. The
    // root is then added to parent only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_share_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareTestBinding bind(@NonNull View rootView) {
    // id tracks which lookup is running. For example, if txtCopyLink is found but txtLinkCopy is
    // not, id equals R.id.txtLinkCopy at the break and the exception names it.
    int id;
    missingId: {
      id = R.id.imgTest;
      ImageView imgTest = ViewBindings.findChildViewById(rootView, id);
      if (imgTest == null) {
        break missingId;
      }

      id = R.id.txtAttemptVal;
      TextView txtAttemptVal = ViewBindings.findChildViewById(rootView, id);
      if (txtAttemptVal == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // txtCopyLink and txtLinkCopy are separate ids and both are required. Swapping them in the
      // layout would bind each field to the other view without any error.
      id = R.id.txtCopyLink;
      TextView txtCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyLink == null) {
        break missingId;
      }

      id = R.id.txtLinkCopy;
      TextView txtLinkCopy = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkCopy == null) {
        break missingId;
      }

      id = R.id.txtScheduleVal;
      TextView txtScheduleVal = ViewBindings.findChildViewById(rootView, id);
      if (txtScheduleVal == null) {
        break missingId;
      }

      id = R.id.txtShareWhatsapp;
      TextView txtShareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (txtShareWhatsapp == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new DialogShareTestBinding((LinearLayout) rootView, imgTest, txtAttemptVal, txtCancel, txtCopyLink, txtLinkCopy, txtScheduleVal, txtShareWhatsapp, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
