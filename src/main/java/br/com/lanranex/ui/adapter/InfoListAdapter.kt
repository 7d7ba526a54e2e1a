/*
 * Binds a fixed list of InfoMenuItem rows, each showing a topic beside its payload. The list is
 * set once and not diffed, and an item may give its own payload color.
 */
package br.com.lanranex.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.lanranex.R
import br.com.velmeno.features.model.InfoMenuItem

/** The rows of the info and network self-test screens: a label and its value. */
class InfoListAdapter(
    private val context: Context,
    private val items: List<InfoMenuItem>
) : RecyclerView.Adapter<InfoListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_info, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.topic.text = item.topic
        holder.payload.text = item.payload
        // Only a non-null customColorInt changes the color; with null, the payload keeps the color
        // the view already has.
        item.customColorInt?.let { holder.payload.setTextColor(it) }
    }

    override fun getItemCount() = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val topic: TextView = view.findViewById(R.id.tvTopic)
        val payload: TextView = view.findViewById(R.id.tvPayload)
    }
}
