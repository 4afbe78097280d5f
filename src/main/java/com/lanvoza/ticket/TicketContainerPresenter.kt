/*
 * Handles payment completion for the ticket attached to an information post. It marks that ticket
 * closed, switches the pay button on the attached activity to its "did pay" text in a disabled
 * form, and asks the ticket processor to refresh. All three steps run in that order on each call.
 */
package com.lanvoza.ticket

import com.lanvoza.BasePresenter
import com.lanvoza.R
import com.lanvoza.model.domain.InformationPost
import com.lanvoza.model.domain.InformationPostCategory
import com.lanvoza.model.domain.TicketStatus
import com.lanvoza.model.entity._Ticket
import com.lanvoza.notificationcenter.LinePayCallbackState
import com.lanvoza.notificationcenter.PlusPayCallbackState

import ik.TicketContainerView

import ji.OrderRepository
import ji.TicketProcessor

import li.AnalyticsContext

import ui.TicketSource
import ui.TicketSubmitter

internal class TicketContainerPresenter(
  private val informationPost: InformationPost?,
  private val informationPostCategory: InformationPostCategory?,
  private val linePayCallbackState: LinePayCallbackState,
  private val plusPayCallbackState: PlusPayCallbackState,
  private val ticketSource: TicketSource?,
  private val ticketSubmitter: TicketSubmitter,
  private val userSession: OrderRepository,
  private val analyticsContext: AnalyticsContext,
  private val ticketProcessor: TicketProcessor
) : BasePresenter<TicketContainerView>() {
  fun onPaymentComplete() {
    // informationPost is nullable in the constructor but is forced here, so a call without a post
    // throws NullPointerException. A null ticket only skips the status change, and the button and
    // refresh steps still run.
    val ticket: _Ticket? = informationPost!!.ticket
    ticket?.status = TicketStatus.CLOSED
    // The view is cast to TicketContainerActivity, so any other view type throws
    // ClassCastException. With no view attached, the button update is skipped.
    view?.run {
      (this as TicketContainerActivity).updatePayButton(R.string.button_did_pay, false)
    }
    ticketProcessor.refresh()
  }
}
