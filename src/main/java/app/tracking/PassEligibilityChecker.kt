/*
 * Decides whether to offer the pass or the ride plan, and records in the pass DataStore that each
 * offer was considered. Both checks first ask the repository whether the user already holds the
 * product, and a lookup failure counts as holding it. Both then consult the rental state of the
 * session object. The pass also needs the third app open and a non-VIP status. The ride plan also
 * compares a fixed version code with its minimum, and then looks for an existing or loadable plan.
 */
package app.tracking

import androidx.datastore.preferences.core.edit
import app.core.SessionManager2
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.rx3.awaitSingleOrNull
import com.lanvoza.model.domain.PurchasedPlan
import com.lanvoza.model.domain.UserStatus

class PassEligibilityChecker(
    private val refreshRidePlan: SessionManager2,
    private val appOpenTracker: AppOpenTracker,
    private val passRepository: PassRepository
) {


    suspend fun markRidePlanShown() {
        passRepository.application.passDataStore.edit {
            SetPrefFlagAction(passRepository, ProductType.RIDE_PLAN)(it)
        }
    }

    suspend fun shouldShowWemoPass(): Boolean {
        val productType = ProductType.WEMO_PASS
        val hasPass = try {
            passRepository.hasPass(productType)
        } catch (e: Exception) {
            true
        }
        if (hasPass) {
            return false
        }

        if (!appOpenTracker.isThirdOpen()) {
            return false
        }

        // Continues only when the session is not renting and the rent manager is neither renting
        // nor reserving; every outcome past this point sets the pass flag.
        if (refreshRidePlan.isNotRenting && !(refreshRidePlan.rentManager.isRenting || refreshRidePlan.rentManager.isReserving)) {
            val info = refreshRidePlan.userStatusStream
            val isVip: UserStatus? = runCatching {
                info.awaitFirst()
            }.getOrNull()

            // A status that could not be read counts as non-VIP, which makes the pass eligible.
            if (isVip == null || !isVip.isVipUser) {
                passRepository.application.passDataStore.edit {
                    SetPrefFlagAction(passRepository, ProductType.WEMO_PASS)(it)
                }
                return true
            } else {
                passRepository.application.passDataStore.edit {
                    SetPrefFlagAction(passRepository, ProductType.WEMO_PASS)(it)
                }
                return false
            }
        } else {
            passRepository.application.passDataStore.edit {
                SetPrefFlagAction(passRepository, ProductType.WEMO_PASS)(it)
            }
            return false
        }
    }

    suspend fun shouldShowRidePlan(): Boolean {
        val productType = ProductType.RIDE_PLAN
        val hasPass = try {
            passRepository.hasPass(productType)
        } catch (e: Exception) {
            true
        }
        if (hasPass) {
            return false
        }

        // current app version code
        if (6340000 < ProductType.RIDE_PLAN.minVersionCode) {
            return false
        }

        if (!refreshRidePlan.isNotRenting || refreshRidePlan.rentManager.isRenting || refreshRidePlan.rentManager.isReserving) {
            markRidePlanShown()
            return false
        }

        if (refreshRidePlan.purchasedPlan != null) {
            markRidePlanShown()
            return false
        }

        // Errors and empty results both become null, which counts as having no plan and shows the
        // offer.
        val plan: PurchasedPlan? = runCatching { refreshRidePlan.loadRidePlans().awaitSingleOrNull() }.getOrNull()
        if (plan == null) {
            markRidePlanShown()
            return true
        } else {
            markRidePlanShown()
            return false
        }
    }
}
