package app.core

/**
 * The event tracker DeepLinkRouter keeps (the graph's eventLogger(): the Minevel event front).
 */
typealias EventTracker = app.analytics.events.MinevelEventTracker
