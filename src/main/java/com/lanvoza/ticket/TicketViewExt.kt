package com.lanvoza.ticket

import app.di.HostContract
import app.ticket.TicketView

/** The presenter's view (a HostContract) as the ticket screen's view. */
fun HostContract.setPayButtonState(textId: Int, isEnabled: Boolean) =
    (this as TicketView).setPayButtonState(textId, isEnabled)
