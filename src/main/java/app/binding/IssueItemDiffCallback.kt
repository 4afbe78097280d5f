/*
 * Tells RecyclerView's DiffUtil how to compare issue items, using plain equality for both checks.
 */
package app.binding

import androidx.recyclerview.widget.DiffUtil
import com.lanvoza.model.domain.Issue

object IssueItemDiffCallback : DiffUtil.ItemCallback<Issue.Item>() {
    override fun areItemsTheSame(oldItem: Issue.Item, newItem: Issue.Item): Boolean {
        // Since identity is full equality, an item whose fields change is diffed as a removal plus
        // an insertion, not as an in-place change.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Issue.Item, newItem: Issue.Item): Boolean {
        return oldItem == newItem
    }
}
