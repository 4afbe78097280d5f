/*
 * Routes dialog button clicks by kind: for kind 11, a positive click finishes the Activity held in
 * target with a result code; every other kind, and any negative click, does nothing.
 */
package app.model.wrapper

import android.app.Activity

class TaggedDispatcher {
    // Selects which of the bundled behaviours this instance performs.
    val kind: Int
    var target: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    fun onPositiveClick() {
        when (kind) {
            11 -> {
                // For kind 11, target must be an Activity.
                val activity = target as Activity // the PaymentOptionActivity
                // -1 is Activity.RESULT_OK, so the launching screen receives success.
                activity.setResult(-1)
                activity.finish()
            }

            else -> {
            }
        }
    }

    fun onNegativeClick() {}
}
