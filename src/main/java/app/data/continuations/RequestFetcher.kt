package app.data.continuations

import api.OrderApi
import app.support2.UiUtils
import com.lanvoza.model.domain.ReconciliationResult

class RequestFetcher(private val api: OrderApi) {
    suspend fun fetchRequest(id: String): Result<*> {
        // Only errors are mapped here, and the response data is not checked.
        val result = kotlin.runCatching { api.abortTransaction(id) }
        return UiUtils.mapResultError(result)
    }

    suspend fun fetchReconciliation(id: String): Result<*> {
        val result = kotlin.runCatching {
            // A missing data payload fails the result instead of returning null.
            api.getOrderReconciliation(id)
        }.map { requireNotNull(it.data) }
        val result2: Result<ReconciliationResult> = UiUtils.mapResultError(result)
        return result2
    }
}
