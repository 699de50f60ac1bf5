/*
 * Binds the payment method sheet's close button and method list to typed fields. inflate builds
 * the layout and passes its root to bind, which either returns a binding with both views found or
 * throws, naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lynde.xzgat.R;

/**
 * Holds the views of the payment method sheet (layout bottom_sheet_payment_method).
 */
public final class BottomSheetPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  private BottomSheetPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull RecyclerView rvPaymentMethods) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvPaymentMethods = rvPaymentMethods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so with attachToParent true, parent must be
    // non-null. Otherwise the root stays detached and the caller adds it.
    View root = inflater.inflate(R.layout.bottom_sheet_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is close button, then method list. If both are absent, only btn_close is
    // reported, since id keeps the value of the lookup that broke.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_payment_methods;
      RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      return new BottomSheetPaymentMethodBinding((LinearLayout) rootView, btnClose, rvPaymentMethods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
