/*
 * Shows charge options in a RecyclerView, one text row per ChargeItem, and gives the selected row
 * a different background drawable. setItems replaces the list and selectPosition changes the
 * selected flags in place; both then redraw every row, and onBindViewHolder reads each flag to
 * pick the drawable. A click sends the item's id, not its adapter position, to the listener set
 * through setOnItemClickListener.
 */
package com.calvoro.wall.chargeselect

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvoro.wall.R

class ChargeAdapter(private val context: Context) : RecyclerView.Adapter<ChargeAdapter.ChargeViewHolder>() {

    /**
     * The selected flag is a var so that selectPosition can change it in place. Because equals and
     * hashCode include that flag, an item's equality and hash change when it is selected.
     */
    class ChargeItem(
        val id: Int,
        val title: String,
        var selected: Boolean,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChargeItem) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (selected != other.selected) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (if (selected) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "FunctionInfo(id=$id, title=$title, mIsSelected=$selected)"
        }
    }

    private val items: MutableList<ChargeItem> = mutableListOf()
    private var itemClickListener: ((id: Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(info: List<ChargeItem>) {
        this.items.clear()
        // Only references are copied, so the ChargeItem objects stay shared with the caller's list
        // and see the selection changes.
        this.items.addAll(info)
        this.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectPosition(position: Int) {
        // Items are matched by id, not index. With ids 3 and 5, selectPosition(5) selects the
        // second item. A repeated id selects every match, and an unknown value leaves none
        // selected.
        this.items.forEach {
            it.selected = false
            if (position == it.id) {
                it.selected = true
            }
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (id: Int) -> Unit) {
        this.itemClickListener = listener
    }

    class ChargeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_charge)
        fun bind(info: ChargeItem, function: ((id: Int) -> Unit)?) {
            this.titleView.text = info.title
            // The listener is captured when the row is bound, so a listener set later reaches a
            // row only after that row is bound again.
            itemView.setOnClickListener { notifyClick(function, info, it) }
        }

        companion object {
            private fun notifyClick(function: ((id: Int) -> Unit)?, info: ChargeItem, view: View) {
                function?.let { it(info.id) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_call_layout, parent, false)
        return ChargeViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChargeViewHolder, position: Int) {
        holder.bind(items[position], itemClickListener)
        val textView: TextView = holder.itemView.findViewById(R.id.tv_charge)
        // The background is set on every bind because holders are reused; this stops a recycled
        // row from keeping the previous item's background.
        val backgroundId = if (items[position].selected) {
            R.drawable.bg_239eff_cnr_15
        } else {
            R.drawable.bg_f8f8fa_cnr_15
        }

        textView.background = ContextCompat.getDrawable(context, backgroundId)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
