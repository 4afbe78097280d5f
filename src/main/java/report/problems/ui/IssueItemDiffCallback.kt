/*
 * Diffs Issue.Item rows by equals for both checks, so any changed field makes DiffUtil treat the
 * row as removed and re-added rather than updated.
 */
package report.problems.ui

import androidx.recyclerview.widget.DiffUtil
import com.lanvoza.model.domain.Issue

object IssueItemDiffCallback : DiffUtil.ItemCallback<Issue.Item>() {
    override fun areItemsTheSame(oldItem: Issue.Item, newItem: Issue.Item): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: Issue.Item, newItem: Issue.Item): Boolean = oldItem == newItem
}
