/*
 * Logs one analytics event when the tutorial completes. The bundle is created for
 * "view"/"tutorial_complete", gets a description, the click action and the given status as
 * content, and is sent under "tutorial" through the analytics client.
 */
package com.lanvoza.tutorial

import com.lanvoza.BasePresenter

import f2.AnalyticsBundles

import java.util.ArrayList

import li.AnalyticsAction
import li.AnalyticsContext
import li.AnalyticsEvent
import li.AnalyticsLogger

import mk.TutorialMainView

internal class TutorialMainPresenter(
    private val analyticsContext: AnalyticsContext
) : BasePresenter<TutorialMainView>() {

  val pendingEvents: ArrayList<Any> = ArrayList()

  fun trackTutorialComplete(status: String) {
    val analyticsContext = this.analyticsContext
    val bundle = AnalyticsBundles.create(analyticsContext, "view", "tutorial_complete").apply {
      putString("description", AnalyticsEvent.CLICK_TUTORIAL_BUTTON.description)
      putString("action", AnalyticsAction.CLICK.rawValue)
      // status is passed through unchanged, so the caller decides the logged content value.
      putString("content", status)
    }
    AnalyticsLogger.log(analyticsContext.client, "tutorial", bundle, 4)
  }


}
