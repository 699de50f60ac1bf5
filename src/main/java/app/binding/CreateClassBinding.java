/*
 * Holds typed references to the views of the activity_create_class layout, so callers need no
 * repeated findViewById calls. The inflate overloads build the view tree from that layout and hand
 * its root to bind. bind looks up each required child by ID in a fixed order. If any child is
 * absent, it stops at the first one and reports it in a NullPointerException; otherwise it passes
 * every found view to the constructor, which only stores them in final fields, and getRoot returns
 * the top ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;

import com.google.android.material.card.MaterialCardView;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot. Every view field is
 * non-null once an instance exists, because bind refuses to construct one while a required view is
 * missing.
 */
public final class CreateClassBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to ConstraintLayout, so binding any
   * other root type fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button bDone;

  @NonNull
  public final TextView friText;

  @NonNull
  public final LinearLayout llClassName;

  @NonNull
  public final LinearLayout llDaysLayout;

  @NonNull
  public final LinearLayout llSelectDate;

  @NonNull
  public final LinearLayout llSelectEndTime;

  @NonNull
  public final LinearLayout llSelectFaculty;

  @NonNull
  public final LinearLayout llSelectSubject;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final TextView monText;

  @NonNull
  public final RadioButton rbOneTimeClass;

  @NonNull
  public final RadioButton rbRegularClass;

  @NonNull
  public final RadioGroup rgClass;

  /**
   * Only located here; nothing in this class configures the list or gives it items.
   */
  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final TextView satText;

  @NonNull
  public final TextView sunText;

  @NonNull
  public final TextView thusText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tueText;

  /**
   * Declared as EditText, unlike the other tv-prefixed fields, so callers get the editable text
   * API for this view.
   */
  @NonNull
  public final EditText tvClassName;

  @NonNull
  public final TextView tvClassNameLabel;

  @NonNull
  public final TextView tvClassType;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvEndTimeLabel;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvSelectDaysLabel;

  @NonNull
  public final TextView tvSelectEndTime;

  @NonNull
  public final TextView tvSelectFaculty;

  @NonNull
  public final TextView tvSelectSubject;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeLabel;

  @NonNull
  public final TextView tvSubjectLabel;

  @NonNull
  public final TextView wedText;

  /**
   * Receives the views already found by bind, in the same order bind looks them up, and assigns
   * them without any check. A caller building an instance directly must itself supply real
   * children of rootView.
   */
  public CreateClassBinding(@NonNull ConstraintLayout rootView, @NonNull Button bDone,
      @NonNull TextView friText, @NonNull MaterialCardView llBtnDone,
      @NonNull LinearLayout llClassName, @NonNull LinearLayout llDaysLayout,
      @NonNull LinearLayout llSelectDate, @NonNull LinearLayout llSelectEndTime,
      @NonNull LinearLayout llSelectFaculty, @NonNull LinearLayout llSelectSubject,
      @NonNull LinearLayout llStartTime, @NonNull TextView monText,
      @NonNull RadioButton rbOneTimeClass, @NonNull RadioButton rbRegularClass,
      @NonNull RadioGroup rgClass, @NonNull RecyclerView rvDays, @NonNull TextView satText,
      @NonNull TextView sunText, @NonNull TextView thusText, @NonNull Toolbar toolbar,
      @NonNull TextView tueText, @NonNull EditText tvClassName, @NonNull TextView tvClassNameLabel,
      @NonNull TextView tvClassType, @NonNull TextView tvDateLabel,
      @NonNull TextView tvEndTimeLabel, @NonNull TextView tvFacultyLabel,
      @NonNull TextView tvSelectDate, @NonNull TextView tvSelectDaysLabel,
      @NonNull TextView tvSelectEndTime, @NonNull TextView tvSelectFaculty,
      @NonNull TextView tvSelectSubject, @NonNull TextView tvStartTime,
      @NonNull TextView tvStartTimeLabel, @NonNull TextView tvSubjectLabel,
      @NonNull TextView wedText) {
    this.rootView = rootView;
    this.bDone = bDone;
    this.friText = friText;
    this.llClassName = llClassName;
    this.llDaysLayout = llDaysLayout;
    this.llSelectDate = llSelectDate;
    this.llSelectEndTime = llSelectEndTime;
    this.llSelectFaculty = llSelectFaculty;
    this.llSelectSubject = llSelectSubject;
    this.llStartTime = llStartTime;
    this.monText = monText;
    this.rbOneTimeClass = rbOneTimeClass;
    this.rbRegularClass = rbRegularClass;
    this.rgClass = rgClass;
    this.rvDays = rvDays;
    this.satText = satText;
    this.sunText = sunText;
    this.thusText = thusText;
    this.toolbar = toolbar;
    this.tueText = tueText;
    this.tvClassName = tvClassName;
    this.tvClassNameLabel = tvClassNameLabel;
    this.tvClassType = tvClassType;
    this.tvDateLabel = tvDateLabel;
    this.tvEndTimeLabel = tvEndTimeLabel;
    this.tvSelectDate = tvSelectDate;
    this.tvSelectDaysLabel = tvSelectDaysLabel;
    this.tvSelectEndTime = tvSelectEndTime;
    this.tvSelectFaculty = tvSelectFaculty;
    this.tvSelectSubject = tvSelectSubject;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeLabel = tvStartTimeLabel;
    this.tvSubjectLabel = tvSubjectLabel;
    this.wedText = wedText;
  }

  /**
   * Returns the same ConstraintLayout stored at construction, typed more narrowly than the
   * ViewBinding interface requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a detached tree. With no parent, the inflater cannot derive layout params
   * for the root, so the root's own layout attributes take no effect until it is added to a
   * parent.
   */
  @NonNull
  public static CreateClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that inflate returns the new layout root rather
    // than the parent. The parent is still passed so the root gets layout params generated for
    // that parent type.
    View root = inflater.inflate(R.layout.activity_create_class, parent, false);
    // Attaching by hand afterwards gives the same end state as letting the inflater attach, while
    // bind still receives the layout root instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind walks the tree just created, so a layout lacking any required ID throws here rather
    // than later when a field is first used.
    return bind(root);
  }

  /**
   * Looks up every required child in a fixed order and builds the binding only when all are
   * present; the result is all-or-nothing.
   */
  @NonNull
  public static CreateClassBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, so after a break it still names the view that was not
    // found.
    int id;
    // Labeled block used as a single failure exit: each null check breaks out of it, skipping the
    // return, and control falls through to the error path after the block.
    missingId: {
      // Each step sets id before its lookup, and a failed search leaves that value in place for
      // the message. Only the first missing view in this order is reported: with both the done
      // button and the day list absent, the error names the done button ID.
      id = R.id.b_done;
      Button bDone = ViewBindings.findChildViewById(rootView, id);
      if (bDone == null) {
        break missingId;
      }

      id = R.id.friText;
      TextView friText = ViewBindings.findChildViewById(rootView, id);
      if (friText == null) {
        break missingId;
      }

      // This lookup gates construction like the others: if the card is absent, bind fails here.
      id = R.id.ll_btn_done;
      MaterialCardView llBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (llBtnDone == null) {
        break missingId;
      }

      id = R.id.ll_class_name;
      LinearLayout llClassName = ViewBindings.findChildViewById(rootView, id);
      if (llClassName == null) {
        break missingId;
      }

      id = R.id.llDaysLayout;
      LinearLayout llDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDaysLayout == null) {
        break missingId;
      }

      id = R.id.ll_select_date;
      LinearLayout llSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDate == null) {
        break missingId;
      }

      id = R.id.ll_select_end_time;
      LinearLayout llSelectEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llSelectEndTime == null) {
        break missingId;
      }

      id = R.id.ll_select_faculty;
      LinearLayout llSelectFaculty = ViewBindings.findChildViewById(rootView, id);
      if (llSelectFaculty == null) {
        break missingId;
      }

      id = R.id.ll_select_subject;
      LinearLayout llSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (llSelectSubject == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.monText;
      TextView monText = ViewBindings.findChildViewById(rootView, id);
      if (monText == null) {
        break missingId;
      }

      id = R.id.rb_one_time_class;
      RadioButton rbOneTimeClass = ViewBindings.findChildViewById(rootView, id);
      if (rbOneTimeClass == null) {
        break missingId;
      }

      id = R.id.rb_regular_class;
      RadioButton rbRegularClass = ViewBindings.findChildViewById(rootView, id);
      if (rbRegularClass == null) {
        break missingId;
      }

      id = R.id.rg_class;
      RadioGroup rgClass = ViewBindings.findChildViewById(rootView, id);
      if (rgClass == null) {
        break missingId;
      }

      id = R.id.rv_days;
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      id = R.id.satText;
      TextView satText = ViewBindings.findChildViewById(rootView, id);
      if (satText == null) {
        break missingId;
      }

      id = R.id.sunText;
      TextView sunText = ViewBindings.findChildViewById(rootView, id);
      if (sunText == null) {
        break missingId;
      }

      id = R.id.thusText;
      TextView thusText = ViewBindings.findChildViewById(rootView, id);
      if (thusText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tueText;
      TextView tueText = ViewBindings.findChildViewById(rootView, id);
      if (tueText == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      // findChildViewById returns its result through an unchecked generic cast. A view of another
      // type under this ID therefore fails with a ClassCastException at this assignment, not with
      // a null.
      EditText tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_class_name_label;
      TextView tvClassNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClassNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_class_type;
      TextView tvClassType = ViewBindings.findChildViewById(rootView, id);
      if (tvClassType == null) {
        break missingId;
      }

      id = R.id.tv_date_label;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_end_time_label;
      TextView tvEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeLabel == null) {
        break missingId;
      }

      // Like the card lookup, this label must exist for bind to succeed.
      id = R.id.tv_faculty_label;
      TextView tvFacultyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFacultyLabel == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_select_days_label;
      TextView tvSelectDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDaysLabel == null) {
        break missingId;
      }

      id = R.id.tv_select_end_time;
      TextView tvSelectEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectEndTime == null) {
        break missingId;
      }

      id = R.id.tv_select_faculty;
      TextView tvSelectFaculty = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFaculty == null) {
        break missingId;
      }

      id = R.id.tv_select_subject;
      TextView tvSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSubject == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time_label;
      TextView tvStartTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_subject_label;
      TextView tvSubjectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectLabel == null) {
        break missingId;
      }

      id = R.id.wedText;
      TextView wedText = ViewBindings.findChildViewById(rootView, id);
      if (wedText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The arguments follow the constructor's parameter
      // order exactly, so adding a view means updating the lookup, the parameter list and this
      // call together.
      return new CreateClassBinding((ConstraintLayout) rootView, bDone, friText, llBtnDone,
          llClassName, llDaysLayout, llSelectDate, llSelectEndTime, llSelectFaculty,
          llSelectSubject, llStartTime, monText, rbOneTimeClass, rbRegularClass, rgClass, rvDays,
          satText, sunText, thusText, toolbar, tueText, tvClassName, tvClassNameLabel, tvClassType,
          tvDateLabel, tvEndTimeLabel, tvFacultyLabel, tvSelectDate, tvSelectDaysLabel,
          tvSelectEndTime, tvSelectFaculty, tvSelectSubject, tvStartTime, tvStartTimeLabel,
          tvSubjectLabel, wedText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for a readable message.
    // It throws Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time keeps the non-null promise of every field, instead of letting a null
    // surface on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
