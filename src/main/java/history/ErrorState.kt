/*
 * Wraps a domain Error as a view state, which HistoryListFragment shows as a toast.
 */
package history

import com.lanvoza.model.domain.Error
import app.util.ViewState

data class ErrorState(val error: Error) : ViewState() {
    override fun toString(): String = "ErrorOccurred(error=$error)"
}
