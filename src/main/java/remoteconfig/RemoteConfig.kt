/*
 * Top-level settings, made of push booster values plus nullable nested sections for endpoints,
 * analytics and other features.
 */
package remoteconfig

data class RemoteConfig(
    val enablePushBooster: Boolean,
    val pbFetchInterval: Long,
    val pbMaxCampaigns: Int,
    val endpoints: Endpoints?,
    val analytics: Analytics?,
    val aiDeal: AiDealConfig?,
    val retailMediaNetwork: RmnConfig?,
    val dataCollector: DataCollector?
)
