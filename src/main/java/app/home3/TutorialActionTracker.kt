package app.home3

import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.tutorial.TutorialPresenter
import app.tracking.createEventBundle
import app.tracking.logTrackingEvent

/**
 * Reports a tap on one of the tutorial's last-page buttons ("more" or "rideNow") as a tutorial
 * event, in the form the tutorial activity reports its page display.
 */
object TutorialActionTracker {
    @JvmStatic
    fun report(presenter: TutorialPresenter, action: String) {
        val analytics = presenter.analytics
        val bundle = analytics.createEventBundle("view", "tutorial_page")
        bundle.putString("description", TrackingEvent.CLICK_TUTORIAL_BUTTON.description)
        bundle.putString("action", InteractionType.CLICK.rawValue)
        bundle.putString("button", action)
        analytics.tracker.logTrackingEvent("tutorial", bundle)
    }
}
