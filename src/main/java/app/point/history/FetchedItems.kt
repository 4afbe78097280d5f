/*
 * State holding one batch of point records that the fragment appends.
 */
package app.point.history

import app.util.State
import com.lanvoza.model.domain.PointRecord

internal data class FetchedItems(val items: List<PointRecord>) : State() {
    override fun toString(): String = "Fetched(items=" + items + ")"
}
