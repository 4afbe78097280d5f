/*
 * Turns the driver licence validation response into feedback on the verification screen. invoke
 * takes the response as an untyped event, checks its HTTP status, unwraps the SingleResult body to
 * a validation result and branches on the scooter status. Each branch asks viewProvider for the
 * screen only at that moment and shows nothing when it returns null. Every path that does not
 * reach a known status falls through to the same question dialog, and invoke returns Unit.
 */
package app.quest

import android.app.Activity
import app.dialog3.CacheEventSource
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import com.lanvoza.account.driverlicense.DriverLicenseVerificationActivity
import com.lanvoza.model.domain.UserDriverLicenseValidationResult
import com.lanvoza.model.domain.VehicleStatus
import com.lanvoza.model.entity.SingleResult
import retrofit2.Response
import com.lanvoza.R

/**
 * Result of the driver licence validation request: by the scooter status it shows the success,
 * no-licence or not-passed dialog on the verification screen [viewProvider] returns (if any);
 * a failed request, an empty body or an unknown status shows the question dialog.
 */
class DriverLicenseValidationHandler(private val viewProvider: () -> Any?) : (Any?) -> Any? {
    /**
     * The event must be a Retrofit Response; any other type fails the cast at once with a
     * ClassCastException instead of reaching the question dialog.
     */
    override fun invoke(event: Any?): Any? {
        val response = event as Response<*>
        // Uses the raw OkHttp response's status, so a 4xx or 5xx reply skips the body and goes
        // straight to the question dialog at the end.
        val successful = response.raw().isSuccessful
        if (successful) {
            // Both casts are nullable, so an empty body or a body whose data is null leaves result
            // null and also ends in the question dialog.
            val body = response.body() as SingleResult<*>?
            val result = body?.data as UserDriverLicenseValidationResult?
            if (result != null) {
                when (result.scooterStatus) {
                    VehicleStatus.FINISHED_ALLOW -> {
                        // A null from the provider only skips this status's dialog; it does not
                        // fall back to the question dialog, because the return below still runs.
                        val provider = viewProvider() as DriverLicenseVerificationActivity?
                        if (provider != null) {
                            val allowedVehicles = result.allowedVehicles
                            val activity: DriverLicenseVerificationActivity = provider
                            val statusDialog = StatusDialog(activity, StatusType.SUCCESS)
                            statusDialog.setTitle(activity.getString(R.string.driver_license_allowed_title))
                            statusDialog.setMessage(activity.getString(R.string.driver_license_allowed_message), false)
                            statusDialog.cancelableOutside = true
                            // Confirming closes the screen with RESULT_OK: the rider may now rent the allowed vehicles.
                            statusDialog.confirmAction = CacheEventSource {
                                activity.setResult(Activity.RESULT_OK)
                                activity.finish()
                            }
                            statusDialog.show()
                        }
                    }
                    VehicleStatus.NO_LICENSE -> {
                        val provider = viewProvider() as DriverLicenseVerificationActivity?
                        if (provider != null) {
                            val activity: DriverLicenseVerificationActivity = provider
                            // Unlike the allowed and not-passed dialogs, this one sets no confirm
                            // action.
                            val statusDialog = StatusDialog(activity, StatusType.CHECK)
                            statusDialog.setTitle(activity.getString(R.string.driver_license_missing_title))
                            statusDialog.setMessage(activity.getString(R.string.driver_license_missing_message), false)
                            statusDialog.cancelableOutside = true
                            statusDialog.show()
                        }
                    }
                    // A system error is treated like a failed request and shows the question
                    // dialog.
                    VehicleStatus.SYSTEM_ERROR -> {
                        val provider = viewProvider() as DriverLicenseVerificationActivity?
                        if (provider != null) {
                            (provider).showQuestionDialog()
                        }
                    }
                    VehicleStatus.UNPASSED -> {
                        val provider = viewProvider() as DriverLicenseVerificationActivity?
                        if (provider != null) {
                            val activity: DriverLicenseVerificationActivity = provider
                            val statusDialog = StatusDialog(activity, StatusType.WARNING)
                            statusDialog.setTitle(activity.getString(R.string.rent_restricted_title))
                            statusDialog.setMessage(activity.getString(R.string.rent_restricted_message), false)
                            statusDialog.cancelableOutside = true
                            // Confirming closes the screen without calling setResult, unlike the
                            // allowed case above.
                            statusDialog.confirmAction = CacheEventSource { activity.finish() }
                            statusDialog.show()
                        }
                    }
                    else -> {
                        val provider = viewProvider() as DriverLicenseVerificationActivity?
                        if (provider != null) {
                            (provider).showQuestionDialog()
                        }
                    }
                }
                // Returning here stops a handled status from falling through to the question
                // dialog below, which would otherwise open on top of the status dialog.
                return Unit
            }
        }
        // Reached only for an unsuccessful response or a missing body or data.
        val provider = viewProvider() as DriverLicenseVerificationActivity?
        if (provider != null) {
            provider.showQuestionDialog()
        }
        return Unit
    }
}
