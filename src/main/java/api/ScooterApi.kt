/*
 * Retrofit suspend calls for scooters: nearby battery stations, MQTT credentials for the current
 * user, remote controls on a rent and applying rebate vouchers to a rent.
 */
package api

import com.lanvoza.model.domain.LanraTec
import com.lanvoza.model.domain.MqttAuthResult
import com.lanvoza.model.entity.ListResult
import com.lanvoza.model.entity.SimpleRequestResult
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.entity.requestbody.ScooterControlRequestBody
import com.lanvoza.model.entity.requestbody.UseRebateVouchersRequestBody
import retrofit2.http.PUT
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ScooterApi {
    /**
     * All three values are required. Doubles are written as text, so lat 25.03 is sent as
     * lat=25.03, and radius goes as a whole number.
     */
    @GET("/v24/batteryStations")
    suspend fun listBatteryStations(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("radius") radius: Int,
    ): ListResult<LanraTec>

    /**
     * POST with no arguments; the user comes from the users/me path.
     */
    @POST("/v24/users/me/mqtt/auth")
    suspend fun createMqttAuth(): SingleResult<MqttAuthResult>

    /**
     * The rent id fills the path, and the control body is serialized by the configured converter.
     */
    @POST("/v24/users/me/rents/{rent_id}/controls")
    suspend fun sendScooterControl(
        @Path("rent_id") rentId: String,
        @Body requestBody: ScooterControlRequestBody,
    ): SimpleRequestResult

    /**
     * A PUT on the rent's rebateVouchers resource, carrying the vouchers to use in its body.
     */
    @PUT("/v24/users/me/rents/{rent_id}/rebateVouchers")
    suspend fun useRebateVouchers(
        @Path("rent_id") rentId: String,
        @Body requestBody: UseRebateVouchersRequestBody,
    ): SimpleRequestResult
}
