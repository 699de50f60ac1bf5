/*
 * Binds the five views of the category and subject sheet to typed fields, so callers reach the
 * close and submit buttons, the category list and the two text views without their own lookups.
 * inflate builds the layout and hands its root to bind. bind finds each view by id and either
 * returns a complete binding or throws, so no instance exists with a field left null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;

/**
 * Holds the views of the category and subject sheets (layout bottom_sheet_categories).
 */
public final class BottomSheetCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every view has been found, so each field stays non-null
   * for the binding's life.
   */
  private BottomSheetCategoriesBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSubmit, @NonNull RecyclerView rvCategories, @NonNull TextView subHeader,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.rvCategories = rvCategories;
    this.subHeader = subHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and never attaches the view. The view is
    // then added at most once, below, and only when attachToParent is true; in that case parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. When one fails, the break leaves it holding the id of the
    // first missing view in this order, and the message below names that view by its resource
    // name.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomSheetCategoriesBinding((LinearLayout) rootView, btnClose, btnSubmit,
          rvCategories, subHeader, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
