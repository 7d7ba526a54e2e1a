/*
 * Shows apps as a list diffed by package name, each row with label and icon. submitList drives
 * updates, and a tap passes the bound AppItem to the listener set through setGetItemClickListener.
 */
package br.com.lanranex.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.lanranex.R
import br.com.lanranex.model.AppItem

/** The grid of apps on the home screen; a tap hands the app to the click listener. */
class AppAutomationAdapter : ListAdapter<AppItem, AppAutomationAdapter.ViewHolder>(Diff) {

    /**
     * No-op until a listener is set, so taps before then do nothing.
     */
    private var itemClickListener: (AppItem) -> Unit = {}

    fun setGetItemClickListener(listener: (AppItem) -> Unit) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.label
        holder.icon.setImageDrawable(item.icon)
        // The click reads the field at tap time, so a listener set after binding still receives
        // the tap.
        holder.itemView.setOnClickListener { itemClickListener(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivAppIcon)
        val name: TextView = view.findViewById(R.id.tvAppName)
    }

    private object Diff : DiffUtil.ItemCallback<AppItem>() {
        /**
         * Same package name means the same row, so a changed label rebinds that row instead of
         * replacing it.
         */
        override fun areItemsTheSame(oldItem: AppItem, newItem: AppItem) = oldItem.name == newItem.name
        override fun areContentsTheSame(oldItem: AppItem, newItem: AppItem) = oldItem == newItem
    }
}
