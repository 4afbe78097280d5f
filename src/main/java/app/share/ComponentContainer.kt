package app.share

import app.analytics.events.AnalyticsEventLogger
import app.core.MapLayerLoader
import app.core.PreferenceStore
import app.core.ScooterRepository
import app.core.SessionManager2
import app.core.TokenState
import app.data.continuations.UserRemoteRepository
import app.payment5.CardRepository
import app.payment5.LinePayManager
import app.payment5.PaymentStatusListener

/**
 * Two groups of app-wide dependencies the graph hands out under this name (the release build
 * merged them into one class):
 * - a payment session (AppComponent2.createSyncCoordinator, ActivityComponent.createRequestFactory):
 *   the repositories a payment goes through, plus the paying screen's status listener and overlay
 *   until [finishPayment];
 * - the sign-in steps' dependencies (ScooterAppComponent.newViewModelFactory).
 * Each constructor fills its own group; the other group's fields stay null.
 */
class ComponentContainer private constructor(
    @JvmField val scooterRepository: ScooterRepository?,
    @JvmField val linePayManager: LinePayManager?,
    @JvmField val cardRepository: CardRepository?,
    @JvmField val remoteRepository: UserRemoteRepository?,
    @JvmField val session: SessionManager2?,
    @JvmField val preferenceStore: PreferenceStore?,
    @JvmField val tokenState: TokenState?,
    @JvmField val mapLayerLoader: MapLayerLoader?,
    @JvmField val analytics: AnalyticsEventLogger?,
) {
    /** Payment session. */
    constructor(scooterRepository: ScooterRepository, linePayManager: LinePayManager, cardRepository: CardRepository) :
        this(scooterRepository, linePayManager, cardRepository, null, null, null, null, null, null)

    /** Sign-in dependencies. */
    constructor(
        remoteRepository: UserRemoteRepository,
        session: SessionManager2,
        preferenceStore: PreferenceStore,
        tokenState: TokenState,
        mapLayerLoader: MapLayerLoader,
        analytics: AnalyticsEventLogger,
    ) : this(null, null, null, remoteRepository, session, preferenceStore, tokenState, mapLayerLoader, analytics)

    /** The screen told about the payment's status (PaymentStatusHandler), while a payment runs. */
    @JvmField
    var statusListener: PaymentStatusListener? = null

    /** The screen's overlay that shows payment messages (PaidNotifyHandler); an OverlayHolder. */
    @JvmField
    var overlayHolder: Any? = null

    /** Ends the payment in progress: its screen is no longer told about it. */
    fun finishPayment() {
        statusListener = null
        overlayHolder = null
    }
}
