/*
 * Declares a presenter for ContactUsView that is given contact and payment repositories,
 * preferences and an analytics context, and adds no members of its own.
 */
package com.lanvoza.contactus

import analytics.AnalyticsContext
import com.lanvoza.BasePresenter
import contact.ContactUsView
import preferences.Preferences
import repository.ContactRepository
import com.lanvoza.model.ApiManager as PaymentRepository
class ContactUsPresenter (
    private val contactRepository: ContactRepository,
    private val apiManager: PaymentRepository,
    private val tracker: Preferences,
    private val userEventTracker: AnalyticsContext
) : BasePresenter<ContactUsView>()
