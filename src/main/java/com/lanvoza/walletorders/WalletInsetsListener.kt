package com.lanvoza.walletorders

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window insets of the wallet refill screen: kind 0 (the toolbar) pads its top by the status bar,
 * any other kind (the pager) pads its bottom by the navigation bar. The insets pass on unchanged.
 */
class WalletInsetsListener(private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (kind == 0) {
            v.setPadding(v.paddingLeft, bars.top, v.paddingRight, v.paddingBottom)
        } else {
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bars.bottom)
        }
        return insets
    }
}
