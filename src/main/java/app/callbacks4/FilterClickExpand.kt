package app.callbacks4

import app.analytics.events.EventLogger
import app.util.BundleFactory
import x0.L2_2
import x0.M2
import x0.W_2

// Filter click on the map page:
//   → analytics.logEvent(name, content)
//   → callback()
//   → move the sheet to PartiallyExpanded when that anchor exists, else to Expanded

suspend fun FilterClickExpand(
    analytics: EventLogger,
    callback: () -> Unit,
    sheetState: W_2
) {
    val params = BundleFactory.of(Pair("view", "mappage"))
    analytics.logEvent("mappage_filter_click", params)
    // Logging and callback happen before the sheet moves, so they run even if moving fails.
    callback()

    val expansionState = sheetState.a
    val anchors = expansionState.c.m()
    // Checked first so the target is always an anchor present in the map.
    val hasPartiallyExpanded = (anchors.a as Map<*, *>).containsKey(M2.PartiallyExpanded)
    val target = if (hasPartiallyExpanded) M2.PartiallyExpanded else M2.Expanded
    L2_2.a(expansionState, target)
}
