/*
 * Field-injects the ticket activity. It builds the navigator around the activity itself and takes
 * each service from the activity component's app component, casting each one to the concrete type
 * the activity declares.
 */
package com.lanvoza.ticket

import app.analytics.events.AnalyticsEventLogger
import app.core.ResetNotifier
import app.core.SessionManager2
import app.di.ActivityComponent
import app.di.ActivityNavigator
import app.payment5.CardRepository
import app.payment5.LinePayManager

/** Injects the ticket screen from the activity graph: its navigator and its presenter's services. */
class TicketContainerActivityInjector(private val component: ActivityComponent) {
    fun injectTicketContainerActivity(activity: TicketContainerActivity) {
        val app = component.appComponent
        // A new navigator is created for each injection.
        activity.activityRouter = ActivityNavigator(activity)
        // Each cast throws ClassCastException if the provider returns another type.
        activity.linePayManager = app.linePayManagerProvider.get() as LinePayManager
        activity.cardRepository = app.cardRepositoryProvider.get() as CardRepository
        activity.sessionManager = app.bookingRepo.get() as SessionManager2
        // Taken from createNetworkChain instead of a provider.
        activity.analyticsEventLogger = app.createNetworkChain()
        activity.resetNotifier = app.resetNotifierProvider.get() as ResetNotifier
    }
}
