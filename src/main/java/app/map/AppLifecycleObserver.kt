/*
 * Observes a lifecycle without reacting to it: onCreate, onResume and onStart only forward to the
 * default implementations, while onDestroy, onPause and onStop do nothing.
 */
package app.map

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // no-op
    }

    override fun onPause(owner: LifecycleOwner) {
        // no-op
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        // no-op
    }

}
