/*
 * Waits on the current Updater's frame, then, if the owner has an event flow, passes it with
 * SessionAction(12, session) to EventSink.collect; a null flow ends the call silently.
 */
package app.input

import app.compose.CampaignJsonParser
import app.compose.Updater
import app.session.SessionAction
import flow.EventSink
import kotlin.coroutines.coroutineContext

suspend fun resumeSession(owner: ActionType, session: TaggedHolder) {
    val context = coroutineContext
    val job = Updater.current(context)
    job.awaitFrame(CampaignJsonParser(0, UnitFunction.LONG_CONSUMER))
    val s = owner.eventFlow() ?: return
    EventSink.collect(s as EventSink, SessionAction(12, session))
}
