/*
 * Turns the startup fragment's network check result into a next step. Kind 0 always fails startup
 * with the phone error. Kind 1 casts the result to Boolean: true attaches a StartupServiceView to
 * the service status checker and refreshes it, false fails startup.
 */
package app.popup

import app.delegate.StartupServiceView
import com.lanvoza.R

class ServiceCheckCallback(val fragment: StartupFragment, val kind: Int) : Function1<Any?, Any> {

    override fun invoke(ok: Any?): Any {
        when (kind) {
            0 -> {
                fragment.finishWithEvent(Failed(R.string.calculator_phone_error))
                return Unit
            }
            else -> {
                if (ok as Boolean) {
                    val serviceChecker = fragment.weMoServiceChecker
                    // The view is set before refresh, so the checker already has this fragment's
                    // view when it reports.
                    serviceChecker.view = StartupServiceView(fragment)
                    serviceChecker.refresh()
                } else {
                    fragment.finishWithEvent(Failed(R.string.calculator_phone_error))
                }
            }
        }
        return Unit
    }
}
