/*
 * Receives an upload response through n_2.a and, for type 0, runs the handling behind the f6.a_2
 * guard: it is skipped when b returns true, and throwables go to a. Other types handle the
 * response directly. Each valid report goes to g4_2.a only when response.c is null and the JSON d
 * reports success.
 */
package app.diagnostics

import M5.n_2
import M5.u_2
import c6.d_2
import app.core2.g4_2
import org.json.JSONException

/** Handles the upload response; on success passes each valid report on to g4_2. */
class ReportUploadCallback(
    @JvmField val type: Int,
    @JvmField val validReports: List<d_2>,
) : n_2 {

    override fun a(response: u_2) {
        when (type) {
            0 -> {
                if (!f6.a_2.b(d6.c_2::class.java)) {
                    try {
                        handleResponse(response)
                    } catch (t: Throwable) {
                        f6.a_2.a(t, d6.c_2::class.java)
                    }
                }
            }

            else -> handleResponse(response)
        }
    }


    private fun handleResponse(response: u_2) {
        try {
            if (response.c == null) {
                // getBoolean throws JSONException when "success" is missing or not a boolean, and
                // the catch below swallows it, so no report goes on.
                if (response.d?.getBoolean("success") == true) {
                    for (reportItem in validReports) {
                        g4_2.a(reportItem.a)
                    }
                }
            }
        } catch (ignore: JSONException) {
        }

    }

}
