package app.mapdelegate

import api.ScooterApi
import app.core.ScooterRepository
import app.util.mapResultError
import com.lanvoza.model.domain.LanraTec
import com.lanvoza.model.domain.MqttAuthResult
import com.lanvoza.model.entity.SimpleRequestResult
import com.lanvoza.model.entity.requestbody.ScooterControlAction
import com.lanvoza.model.entity.requestbody.ScooterControlRequestBody
import com.lanvoza.model.entity.requestbody.UseRebateVouchersRequestBody

/**
 * The map screen's suspend calls to the scooter backend (the repository role of the merged
 * MarkerController, built by the DI graph for MapPresenter): nearby battery stations, scooter controls of
 * a rent, rebate vouchers of a rent and the MQTT broker credentials. Failures come back as Result
 * failures with the server error mapped (mapResultError).
 */
class MapRemoteRepository(
    @JvmField val repository: ScooterRepository,
    @JvmField val api: ScooterApi
) {
    /** Battery stations within [radius] metres of the point. */
    suspend fun fetchNearbyScooters(latitude: Double, longitude: Double, radius: Int): Result<List<LanraTec>> =
        runCatching { api.listBatteryStations(latitude, longitude, radius) }
            .map { requireNotNull(it.data) }
            .mapResultError()

    /** Sends one control (e.g. unlock, open the seat) to the scooter of rent [rentId]. */
    suspend fun controlScooter(rentId: String, action: ScooterControlAction): Result<SimpleRequestResult> =
        runCatching { api.sendScooterControl(rentId, ScooterControlRequestBody(action)) }.mapResultError()

    /** Applies the chosen rebate vouchers (comma-separated ids) to rent [rentId]. */
    suspend fun useRebateVouchers(rentId: String, vouchers: String): Result<SimpleRequestResult> =
        runCatching { api.useRebateVouchers(rentId, UseRebateVouchersRequestBody(vouchers)) }.mapResultError()

    /** The broker credentials of the signed-in user. */
    suspend fun fetchMqttAuth(): Result<MqttAuthResult> =
        runCatching { api.createMqttAuth() }.map { requireNotNull(it.data) }.mapResultError()
}
