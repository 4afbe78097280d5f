/*
 * Passes each campaign that CampaignManager reports to the presenter's showCampaign, which decides
 * how to show it.
 */
package com.lanvoza.findscooter

import com.lanvoza.model.CampaignManager
import com.lanvoza.model.domain.Campaign

internal class CampaignListener(presenter: FindScooterPresenter) : CampaignManager.CampaignListener {

    private val presenter = presenter
    override fun onCampaign(campaign: Campaign) {
        presenter.showCampaign(campaign)
    }
}
