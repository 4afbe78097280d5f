package app.core

import Ad.p_2
import Md.b_2
import app.dialog3.BadgeType

class BadgeStateHolder {

    val state = b_2.s(BadgeState(false, false, false, false))

    val stateObservable = p_2(state, 2)

    fun setBadgeState(type: BadgeType, value: Boolean) {
        // The `!!` relies on the state seeded at construction; each call replaces the whole
        // BadgeState, changing one flag.
        val badgeState = state.t()!!
        state.d(
            when (type) {
                BadgeType.SETTING_BADGE -> badgeState.copy(showSettingBadge = value)
                BadgeType.SHOP_BADGE -> badgeState.copy(showShopBadge = value)
                BadgeType.MISSION_BADGE -> badgeState.copy(showMissionBadge = value)
                BadgeType.NOTIFICATION_BADGE -> badgeState.copy(showNotificationBadge = value)
            }
        )
    }
}
