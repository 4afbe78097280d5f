package app.tutorial

import androidx.lifecycle.Lifecycle
import app.analytics.events.AnalyticsEventLogger
import app.di.BasePresenter
import app.di.HostContract

/**
 * Presenter of the rental tutorial (activity and its page fragment): only reports the tutorial's
 * analytics events through [tracker].
 */
class TutorialPresenter(val tracker: AnalyticsEventLogger) : BasePresenter() {
    /** The tutorial pages (TutorialPage), filled by the page fragment. */
    val pages = ArrayList<Any>()

    /** The same event logger, as the tutorial activity reads it. */
    val analytics: AnalyticsEventLogger
        get() = tracker

    fun attach(view: HostContract, lifecycle: Lifecycle) = attachView(view, lifecycle)
}
