/*
 * Shows a list of strings as clickable TextViews in a RecyclerView and reports clicks with the
 * item's position at click time. Callers fill the public items list directly, and the adapter
 * never calls a notify method, so whoever changes the list must.
 */
package com.lanvoza.view.adapter

import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvoza.R
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue
import java.util.Objects

class SimpleTextItemAdapter: RecyclerView.Adapter<SimpleTextItemAdapter.TextViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(position: Int, item: TextItem)
    }

    @Parcelize
    class TextItem(val value: String, private val tag: @RawValue Any? = null): Parcelable {
        override fun equals(other: Any?): Boolean =
                this === other || other is TextItem && value == other.value && tag == other.tag

        /**
         * Objects.hashCode of null is 0, so TextItem("a") hashes to "a".hashCode() * 31.
         */
        override fun hashCode(): Int = Objects.hashCode(value) * 31 + Objects.hashCode(tag)

        override fun toString(): String = "TextItem(value=$value, tag=$tag)"
    }

    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.requireViewById(R.id.simple_textview)
    }

    var listener: OnItemClickListener? = null

    val items: MutableList<TextItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleTextItemAdapter.TextViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.component_simple_textview, parent, false)
        return TextViewHolder(view)
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        // The holder's own adapter position is used instead of the position argument, and binding
        // is skipped when it is NO_POSITION.
        val adapterPosition = holder.adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) return
        items[adapterPosition]?.let { item ->
            holder.titleText.text = item.value
            // Storing the item as the view's tag lets code holding only the TextView recover what
            // it shows.
            holder.titleText.tag = item
            holder.titleText.setOnClickListener {
                // Reports the position read at click time, not the one captured at bind time.
                val clickPosition = holder.adapterPosition
                if (clickPosition != RecyclerView.NO_POSITION) listener?.onItemClick(clickPosition, item)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
