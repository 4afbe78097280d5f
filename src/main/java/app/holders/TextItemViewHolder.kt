package app.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvoza.R

/** A simple text row (the simple_textview of the text item layout, or the row itself when it is a TextView). */
class TextItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val textView: TextView = view.findViewById(R.id.simple_textview) ?: view as TextView
}
