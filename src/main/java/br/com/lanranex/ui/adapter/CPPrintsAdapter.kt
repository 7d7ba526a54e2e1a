/*
 * Binds a fixed list of print intents to rows of date, content and a print button. The list is
 * taken once in the constructor and never diffed, so showing other intents needs a new adapter.
 */
package br.com.lanranex.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.lanranex.R
import br.com.velmeno.controlpay.model.ControlPayIntencaoImpressao

/**
 * The ControlPay print intents of the chosen period: date and content; the print button hands the
 * intent to [onClickPrintReceipt].
 */
class CPPrintsAdapter(
    private val context: Context,
    private val intentions: List<ControlPayIntencaoImpressao>,
    private val onClickPrintReceipt: (ControlPayIntencaoImpressao?) -> Unit
) : RecyclerView.Adapter<CPPrintsAdapter.ViewHolder>() {

    /**
     * Inflates with the constructor's context rather than the parent's, so that context's theme
     * applies.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_cp_print, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = intentions[position]
        holder.date.text = item.data
        holder.content.text = item.conteudo
        // The callback's type allows null, yet here it always gets the bound intent.
        holder.print.setOnClickListener { onClickPrintReceipt(item) }
    }

    /**
     * An empty list shows no rows.
     */
    override fun getItemCount() = intentions.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.tvDate)
        val content: TextView = view.findViewById(R.id.tvContent)
        val print: Button = view.findViewById(R.id.btnPrint)
    }
}
