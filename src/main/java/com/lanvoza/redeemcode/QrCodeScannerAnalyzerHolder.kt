package com.lanvoza.redeemcode

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.journeyapps.barcodescanner.CaptureManager

/** Runs the scanner's capture manager ([analyzer]) with the screen: resumed, paused and destroyed with it. */
class QrCodeScannerAnalyzerHolder : DefaultLifecycleObserver {
    var analyzer: Any? = null

    override fun onResume(owner: LifecycleOwner) {
        (analyzer as CaptureManager?)?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        (analyzer as CaptureManager?)?.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        (analyzer as CaptureManager?)?.onDestroy()
    }
}
