/*
 * Uploads a customer issue report for an order as a multipart request. uploadReport joins the
 * image URIs into one comma-separated "items" form field and wraps the optional subject as a text
 * body. It attaches each non-empty image path as a "reportPhotos" JPEG file part. Any exception
 * while building or sending becomes a failed Result that is passed through mapResultError.
 */
package app.data.continuations

import android.text.TextUtils
import api.CustomerIssueApi
import app.core.UploadPartFactory
import app.util.mapResultError
import com.lanvoza.model.entity.SimpleRequestResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ReportUploader(
        private val api: CustomerIssueApi,
        uploadPartFactory: UploadPartFactory
) {
    suspend fun uploadReport(
            orderId: String,
            imageUris: ArrayList<String?>,
            subject: String?,
            imagePaths: ArrayList<String>?
    ): Result<SimpleRequestResult> {
        val result = kotlin.runCatching {
            // Null entries are written as the text "null", so ["a", null] becomes "a,null".
            val itemsPart = MultipartBody.Part.createFormData(
                    "items",
                    imageUris.joinToString(",")
            )

            val description = subject?.let { UploadPartFactory.createTextBody(it) }

            // A null imagePaths list sends no photo parts instead of failing.
            val reportPhotos = imagePaths?.filter { !TextUtils.isEmpty(it) }
                    ?.mapNotNull { it ->
                        if (it.isEmpty()) null
                        else {
                            val file = File(it)
                            MultipartBody.Part.createFormData("reportPhotos", file.name,
                                    file.asRequestBody("image/jpg".toMediaType())
                            )
                        }
                    }
                    ?: emptyList()

            return@runCatching api.createCustomerIssueItem(orderId, itemsPart, description, reportPhotos)
        }

        val mappedResult = result.mapResultError()
        return mappedResult
    }
}
