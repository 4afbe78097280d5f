/*
 * Carries one fetched page of history entries for HistoryListFragment to append.
 */
package history

import com.lanvoza.model.entity.History
import app.util.ViewState

data class ItemsFetchedState(val data: List<History>) : ViewState() {
    override fun toString(): String = "ItemFetched(data=$data)"
}
