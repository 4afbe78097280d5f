package app.core2

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner

/**
 * Registers a back-press handler on [dispatcher] while [owner] is at least started (androidx's
 * addCallback in the form the screens call it); the handler gets its own callback, e.g. to
 * disable itself.
 */
object BackPressedHelper {
    @JvmStatic
    fun add(
        dispatcher: OnBackPressedDispatcher,
        owner: LifecycleOwner?,
        onBackPressed: (OnBackPressedCallback) -> Any?,
    ): OnBackPressedCallback = dispatcher.addCallback(owner) { onBackPressed(this) }

    @JvmStatic
    fun addBackPressedCallback(
        dispatcher: OnBackPressedDispatcher,
        owner: LifecycleOwner?,
        onBackPressed: (OnBackPressedCallback) -> Any?,
    ): OnBackPressedCallback = add(dispatcher, owner, onBackPressed)

    /** The same callback registration under the name the review screen calls it by. */
    @JvmStatic
    fun addCallback(
        dispatcher: OnBackPressedDispatcher,
        owner: LifecycleOwner?,
        onBackPressed: (OnBackPressedCallback) -> Any?,
    ): OnBackPressedCallback = add(dispatcher, owner, onBackPressed)
}
