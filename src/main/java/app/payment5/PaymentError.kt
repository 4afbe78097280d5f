package app.payment5

/** A payment SDK failure: its status [code] (e.g. -1 when the card form was never set up) and message. */
class PaymentError(@JvmField val code: Int, message: String?) : Exception(message)
