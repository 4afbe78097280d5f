/*
 * Fetch state carrying one page of fetched point products; toString prints Fetched(items=...).
 */
package app.point.detail

import app.util.FetchState
import com.lanvoza.model.domain.PointProduct

data class ItemsFetchedState(val items : List<PointProduct>): FetchState() {
    override fun toString(): String = "Fetched(items=$items)"
}
