package backpress

import androidx.activity.OnBackPressedCallback
import com.lanvoza.registration.documents.DocumentsFragment

/**
 * The back-press handlers of the registration steps ([kind] is the release's branch number):
 * 13 = the documents step asks before the registration is left.
 */
class BackPressCallback(private val target: Any, @JvmField val kind: Int) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        when (kind) {
            13 -> (target as DocumentsFragment).showConfirmDialog()
            else -> throw IllegalArgumentException("BackPressCallback kind $kind")
        }
    }
}
