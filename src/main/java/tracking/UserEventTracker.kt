package tracking

/** The analytics front the camera screens log through (the graph's createNetworkChain()). */
typealias UserEventTracker = app.analytics.events.AnalyticsEventLogger
