/*
 * Ties a QRCodeScanner to a lifecycle: it starts on resume and stops on pause. On destroy it is
 * marked destroyed, its job is cancelled and its handler queue is cleared. A scanner assigned
 * after resume does not start until the next resume.
 */
package com.lanvoza.redeemcode

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import scanner.QRCodeScanner

class QRCodeScannerAnalyzer : DefaultLifecycleObserver {

    var scanner: QRCodeScanner? = null

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        scanner?.start()
    }

    override fun onPause(owner: LifecycleOwner) {
        scanner?.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        scanner?.let {
            it.isDestroyed = true
            it.job.cancel()
            // Passing null removes every pending callback and message on this handler.
            it.handler.removeCallbacksAndMessages(null)
        }
        // Once the reference is dropped, later lifecycle calls do nothing.
        scanner = null
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}
}
