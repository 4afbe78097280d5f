/*
 * Uploads one customer issue item for a rent as a multipart form, with optional comments and
 * images.
 */
package api

import com.lanvoza.model.entity.SimpleRequestResult
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface CustomerIssueApi {
    /**
     * Retrofit skips a null comments or images argument. The items part and each image part carry
     * their own form names.
     */
    @Multipart
    @POST("/v24/customerIssues/rents/{rent_id}/items")
    suspend fun createCustomerIssueItem(
        @Path("rent_id") rentId: String,
        @Part items: MultipartBody.Part,
        @Part("comments") content: RequestBody?,
        @Part images: List<MultipartBody.Part>?,
    ): SimpleRequestResult
}
