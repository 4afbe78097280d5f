/*
 * Wraps two order API calls in Result. fetchRequest calls abortTransaction for the id and returns
 * its response. fetchReconciliation loads the order's reconciliation and unwraps its data. Both
 * pass failures through mapResultError.
 */
package app.data.continuations

import api.OrderApi
import app.util.mapResultError
import com.lanvoza.model.entity.SimpleRequestResult
import com.lanvoza.model.domain.ReconciliationResult

class RequestFetcher(private val api: OrderApi) {
    suspend fun fetchRequest(id: String): Result<SimpleRequestResult> {
        val result = kotlin.runCatching { api.abortTransaction(id) }
        return result.mapResultError()
    }

    suspend fun fetchReconciliation(id: String): Result<ReconciliationResult> {
        val result = kotlin.runCatching {
            api.getOrderReconciliation(id)
        }.map { requireNotNull(it.data) }
        val result2: Result<ReconciliationResult> = result.mapResultError()
        return result2
    }
}
