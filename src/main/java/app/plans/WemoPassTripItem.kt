/*
 * Describes one indexed trip entry with a reached flag, reward message and reward type.
 */
package app.plans

data class WemoPassTripItem(
    val index: Int,
    val isReached: Boolean,
    val rewardMessage: String,
    val reward: RewardType
)
