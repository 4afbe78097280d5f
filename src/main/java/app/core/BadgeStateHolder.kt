package app.core

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.dialog3.BadgeType

class BadgeStateHolder {

    val state: BehaviorSubject<BadgeState> = BehaviorSubject.createDefault(BadgeState(false, false, false, false))

    val stateObservable: Observable<BadgeState> = state.hide()

    /** The badge states under the name the main screen subscribes to (= stateObservable). */
    val badgeState: Observable<BadgeState> get() = stateObservable

    fun setBadgeState(type: BadgeType, value: Boolean) {
        // The `!!` relies on the state seeded at construction; each call replaces the whole
        // BadgeState, changing one flag.
        val badgeState = state.value!!
        state.onNext(
            when (type) {
                BadgeType.SETTING_BADGE -> BadgeState.copy(badgeState, false, value, false, false, 13)
                BadgeType.SHOP_BADGE -> BadgeState.copy(badgeState, value, false, false, false, 14)
                BadgeType.MISSION_BADGE -> BadgeState.copy(badgeState, false, false, value, false, 11)
                BadgeType.NOTIFICATION_BADGE -> BadgeState.copy(badgeState, false, false, false, value, 7)
            }
        )
    }

    /** setBadgeState under the name the main screen's callbacks call it by. */
    fun setVisible(type: BadgeType, value: Boolean) = setBadgeState(type, value)
}
