/*
 * Lists payment methods as plain buttons built in code, each labelled with its method's name; a
 * tap passes that method to onPick.
 */
package adapters

import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.bundlerecommendation.GatewayMethodModel

/** The payment methods, one button each; a tap hands the method to [onPick]. */
class PaymentMethodAdapter(
    private val methods: ArrayList<GatewayMethodModel>,
    private val onPick: (GatewayMethodModel) -> Unit
) : RecyclerView.Adapter<PaymentMethodAdapter.MethodHolder>() {

    class MethodHolder(val button: Button) : RecyclerView.ViewHolder(button)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MethodHolder(Button(parent.context))

    override fun onBindViewHolder(holder: MethodHolder, position: Int) {
        val method = methods[position]
        holder.button.text = method.name
        /**
         * The listener is set again on every bind, so a recycled button reports the method now at
         * its position.
         */
        holder.button.setOnClickListener { onPick(method) }
    }

    override fun getItemCount() = methods.size
}
