/*
 * Fetch state carrying an optional Error, whose toString reads ErrorOccurred(error=...).
 */
package app.point.detail

import app.util.FetchState
import com.lanvoza.model.domain.Error

data class ErrorState(val error: Error?): FetchState() {
    override fun toString(): String = "ErrorOccurred(error=$error)"
}
