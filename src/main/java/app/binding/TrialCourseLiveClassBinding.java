/*
 * Gives typed access to the trial-course card's views: the buy button, close control, dividers,
 * course image, name and description, and the duration, resource and coupon rows. Unlike
 * RecipientItemBinding and TimingItemBinding, the constructor looks up each view without a null
 * check. bind therefore never throws for a missing id, and a field whose id the layout lacks
 * simply holds null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.lynde.xzgat.R;

/**
 * Holds the views of the trial-course card of a live class.
 */
public final class TrialCourseLiveClassBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Button btnBuy;

  /**
   * clContainer, footerDivider, headerDivider, ivClose and offerGroup are typed as plain View.
   * Callers can toggle their visibility or set click listeners, but need a cast for anything more
   * specific.
   */
  @NonNull
  public final View clContainer;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final View ivClose;

  @NonNull
  public final ImageView ivCouponIcon;

  @NonNull
  public final ImageView ivCourseImage;

  @NonNull
  public final ImageView ivDurationIcon;

  @NonNull
  public final ImageView ivResourceIcon;

  @NonNull
  public final View offerGroup;

  @NonNull
  public final TextView tvCouponText;

  @NonNull
  public final TextView tvCourseDescription;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvDurationHeading;

  @NonNull
  public final TextView tvDurationSubHeading;

  @NonNull
  public final TextView tvResourceHeading;

  @NonNull
  public final TextView tvResourceSubHeading;

  /**
   * The constructor is private, so instances come only from bind or inflate, and both end here
   * with the root passed in.
   */
  private TrialCourseLiveClassBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // findChildViewById searches all of the root's descendants, so the order of these lookups does
    // not change the result.
    btnBuy = ViewBindings.findChildViewById(rootView, R.id.btnBuy);
    clContainer = ViewBindings.findChildViewById(rootView, R.id.clContainer);
    footerDivider = ViewBindings.findChildViewById(rootView, R.id.footerDivider);
    headerDivider = ViewBindings.findChildViewById(rootView, R.id.headerDivider);
    ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
    ivCouponIcon = ViewBindings.findChildViewById(rootView, R.id.ivCouponIcon);
    ivCourseImage = ViewBindings.findChildViewById(rootView, R.id.ivCourseImage);
    ivDurationIcon = ViewBindings.findChildViewById(rootView, R.id.ivDurationIcon);
    ivResourceIcon = ViewBindings.findChildViewById(rootView, R.id.ivResourceIcon);
    offerGroup = ViewBindings.findChildViewById(rootView, R.id.offerGroup);
    tvCouponText = ViewBindings.findChildViewById(rootView, R.id.tvCouponText);
    tvCourseDescription = ViewBindings.findChildViewById(rootView, R.id.tvCourseDescription);
    tvCourseName = ViewBindings.findChildViewById(rootView, R.id.tvCourseName);
    tvDurationHeading = ViewBindings.findChildViewById(rootView, R.id.tvDurationHeading);
    tvDurationSubHeading = ViewBindings.findChildViewById(rootView, R.id.tvDurationSubHeading);
    tvResourceHeading = ViewBindings.findChildViewById(rootView, R.id.tvResourceHeading);
    tvResourceSubHeading = ViewBindings.findChildViewById(rootView, R.id.tvResourceSubHeading);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialCourseLiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps root as the card's own view, so the lookups
    // below search the card and not the parent.
    View root = inflater.inflate(R.layout.trial_course_live_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialCourseLiveClassBinding bind(@NonNull View rootView) {
    return new TrialCourseLiveClassBinding(rootView);
  }
}
