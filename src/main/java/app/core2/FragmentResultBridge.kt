package app.core2

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Hands a fragment result to the fragment manager the sender lives in (its parent fragment
 * manager), where the listener registered for [requestKey] receives it.
 */
object FragmentResultBridge {
    @JvmStatic
    fun send(result: Bundle, fragment: Fragment, requestKey: String) {
        fragment.parentFragmentManager.setFragmentResult(requestKey, result)
    }

    @JvmStatic
    fun setFragmentResult(result: Bundle, fragment: Fragment, requestKey: String) = send(result, fragment, requestKey)
}
