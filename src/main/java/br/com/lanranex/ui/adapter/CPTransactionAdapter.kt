/*
 * Lists external payments diffed by id. Each row shows the sale's formatted final amount and a
 * detail line built from date, payment form name and instalments. A tap reports the payment with
 * its current adapter position.
 */
package br.com.lanranex.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.lanranex.R
import br.com.velmeno.controlpay.model.ControlPayPagamentoExterno

/**
 * The ControlPay payments waiting on the home screen: amount, date, payment form and instalments; a
 * tap hands the payment and its position to [onItemClick].
 */
class CPTransactionAdapter(
    private val onItemClick: (ControlPayPagamentoExterno, Int) -> Unit
) : ListAdapter<ControlPayPagamentoExterno, CPTransactionAdapter.ViewHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_cp_transaction, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val venda = item.intencaoVenda
        holder.value.text = venda.valorFinalFormat
        // Parts are joined with " · " and null ones dropped. quantidadeParcelas 3 adds "3x", while
        // 1 adds nothing, so a single-payment sale shows only date and form.
        holder.details.text = listOfNotNull(
            venda.data,
            venda.formaPagamento.nome,
            venda.quantidadeParcelas.takeIf { it > 1 }?.let { "${it}x" }
        ).joinToString(" · ")
        // The position is read at tap time, so it follows moves since binding. It is
        // RecyclerView.NO_POSITION (-1) if the row was already removed.
        holder.itemView.setOnClickListener { onItemClick(item, holder.bindingAdapterPosition) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val value: TextView = view.findViewById(R.id.tvValue)
        val details: TextView = view.findViewById(R.id.tvDetails)
    }

    private object Diff : DiffUtil.ItemCallback<ControlPayPagamentoExterno>() {
        /**
         * Same id means the same payment, so a changed amount rebinds that row in place.
         */
        override fun areItemsTheSame(oldItem: ControlPayPagamentoExterno, newItem: ControlPayPagamentoExterno) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ControlPayPagamentoExterno, newItem: ControlPayPagamentoExterno) =
            oldItem == newItem
    }
}
