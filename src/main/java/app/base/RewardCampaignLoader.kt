/*
 * Pre-caches the reward images for a campaign config on the marker controller's dispatcher,
 * suspending until done.
 */
package app.base

import com.lanvoza.model.domain.RewardCampaignConfig
import kotlinx.coroutines.withContext

suspend fun UpdateViewModel.loadRewardCampaign(rewardCampaignConfig: RewardCampaignConfig) {
    withContext(markerController.dispatcher) {
        markerController.cacheRewardImages(rewardCampaignConfig)
    }
}
