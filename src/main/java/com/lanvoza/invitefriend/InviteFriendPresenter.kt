/*
 * Presenter for the invite-friend view; it holds a referral repository and an analytics tracker
 * but adds no behaviour of its own.
 */
package com.lanvoza.invitefriend

import analytics.AnalyticsTracker
import com.lanvoza.BasePresenter
import inviteview.InviteFriendView
import repository.ReferralRepository

class InviteFriendPresenter(
    val inviteFriendRepository: ReferralRepository,
    val analyticsTracker: AnalyticsTracker,
) : BasePresenter<InviteFriendView>() {

}
