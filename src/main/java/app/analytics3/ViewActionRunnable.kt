/*
 * Runs one of two actions on the CampaignView held as the AppCallbacks target. Mode 0 reports the
 * campaign as displayed to its event tracker. Any other mode marks the campaign's inbox entry
 * dismissed and persists the inbox.
 */
package app.analytics3

import app.campaign.CampaignManager
import app.lifecycle.Logger2
import app.share.AppCallbacks
import kotlin.concurrent.withLock

class ViewActionRunnable(private val view: AppCallbacks, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                (view.target as CampaignView).run {
                    eventTracker.onCampaignDisplayed(this.campaign.id, this.campaign.type)
                }
            }

            else -> {
                (view.target as CampaignView).run {
                    val campaignId = campaign.id
                    eventTracker.let {
                        Logger2.logger.debug("onCloseCustomInAppPermanently: %s, %s", campaignId, this)
                        (it.source as CampaignManager).let { manager ->
                            manager.lock.withLock {
                                // The lookup, flag change and persist all happen under
                                // manager.lock; a campaign with no inbox entry changes nothing.
                                manager.inboxes?.get(campaignId)?.let { inbox ->
                                    inbox.dismissed = true
                                    manager.persistInbox()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
