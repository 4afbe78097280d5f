package deeplink

/**
 * Host of a clickable link in a screen's text: [target] is the screen that opens the link
 * (RegisterCreditCardFragment passes itself with kind 19; app.dialog3.WebLinkSpan reads target when clicked).
 */
class DeeplinkDelegate(@JvmField val target: Any?, @JvmField val kind: Int)
