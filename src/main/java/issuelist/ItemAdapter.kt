package issuelist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A problem category row: its key, title and how many problems it holds. */
data class IssueListItem(val key: String, val title: String, val count: Int)

/** Rows of the problem categories; a tap hands the row to [onClick]. */
class ItemAdapter(private val onClick: (IssueListItem) -> Unit) : RecyclerView.Adapter<ItemAdapter.Holder>() {
    private val items = ArrayList<IssueListItem>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setItems(newItems: List<IssueListItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.title
        holder.text.setOnClickListener { onClick(item) }
    }
}
