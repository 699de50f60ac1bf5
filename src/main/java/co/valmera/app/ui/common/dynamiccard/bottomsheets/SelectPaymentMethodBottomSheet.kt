/*
 * Shows the payment methods passed in by the caller in a bottom sheet that cannot be cancelled,
 * dragged or closed by an outside touch. Nothing is fetched here; the list is displayed as given.
 * Tapping a row dismisses the sheet and then reports that model through onPaymentMethodSelected.
 * The close button and back key both go through dismissAndNotifyCancel, which dismisses and then
 * reports onPaymentMethodSheetDismissed.
 */
package co.valmera.app.ui.common.dynamiccard.bottomsheets

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BottomSheetPaymentMethodBinding
import homecards.PaymentMethodCallback
import co.valmera.app.data.model.bundlerecommendation.GatewayMethodModel
import co.valmera.app.ui.base.BaseBottomSheetDialogFragmentNew
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import adapters.PaymentMethodAdapter

/**
 * Lists the given payment methods. Picking one reports it; closing or going back reports
 * onPaymentMethodSheetDismissed.
 */
class SelectPaymentMethodBottomSheet(private val paymentMethodCallback: PaymentMethodCallback, private val paymentMethods: ArrayList<GatewayMethodModel>?) : BaseBottomSheetDialogFragmentNew() {
    private lateinit var binding: BottomSheetPaymentMethodBinding
    /**
     * Assigned only when paymentMethods is non-null; with a null list the RecyclerView has no
     * adapter, so no rows appear and only close or back can end the sheet.
     */
    private lateinit var adapter: PaymentMethodAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetPaymentMethodBinding.inflate(inflater, container, false)
        setupViews()
        return binding.root
    }
    private fun setupViews() {
        binding.rvPaymentMethods.setHasFixedSize(true)
        binding.rvPaymentMethods.layoutManager = LinearLayoutManager(activity)
        paymentMethods?.let {
            adapter = PaymentMethodAdapter(it) { gatewayMethodModel ->
                dismiss()
                paymentMethodCallback.onPaymentMethodSelected(gatewayMethodModel)
            }
            binding.rvPaymentMethods.adapter = adapter
        }
        binding.btnClose.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        this.dismissAndNotifyCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // With cancel, outside touch and dragging disabled, the ways out this sheet offers are a
        // row tap, the close button and the back key, and each of them calls
        // paymentMethodCallback.
        dialog.setCancelable(false)
        dialog.setOnKeyListener(this::onBackKey)
        dialog.setCanceledOnTouchOutside(false)
        val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = dialog.behavior
        bottomSheetBehavior.isDraggable = false
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    /**
     * Consumes only the back key and returns true so the dialog does no default handling; other
     * keys return false.
     */
    private fun onBackKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dismissAndNotifyCancel()
            return true
        }
        return false
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The selection path does not come through here, so this method reports only a dismissal
     * without a choice.
     */
    private fun dismissAndNotifyCancel() {
        dismiss()
        paymentMethodCallback.onPaymentMethodSheetDismissed()
    }
}
