/*
 * Diffs File rows by path equality for both checks, so a file changed on disk under the same path
 * is never rebound.
 */
package report.problems.ui

import androidx.recyclerview.widget.DiffUtil
import java.io.File

object FileDiffCallback : DiffUtil.ItemCallback<File>() {
    override fun areItemsTheSame(oldItem: File, newItem: File): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: File, newItem: File): Boolean {
        return oldItem == newItem
    }
}
