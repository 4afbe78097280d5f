/*
 * State carrying a possibly null error; the fragment answers it with a toast.
 */
package app.point.history

import app.util.State
import com.lanvoza.model.domain.Error

internal data class ErrorOccurred(val error: Error?) : State()
