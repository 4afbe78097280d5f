package app.invoice

import com.lanvoza.ui.activities.InvoiceActivity

/**
 * The invoice header's hidden reward: after five taps the header grows one more tree per round
 * (1, 2, 4, ... as tapMultiplier doubles, at most 8 shown), then takes taps again from zero.
 */
class InvoiceEasterEgg(private val activity: InvoiceActivity) : Runnable {
    override fun run() {
        val header = activity.headerText
        val base = header.text.toString().replace("🌳", "").trimEnd()
        header.text = base + " " + "🌳".repeat(activity.tapMultiplier.coerceAtMost(8))
        activity.tapCount = 0
        header.isEnabled = true
    }
}
