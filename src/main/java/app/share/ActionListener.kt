package app.share

import androidx.fragment.app.Fragment

/**
 * Handed to a settings dialog by the screen that opened it, so the dialog can reach that screen
 * (and its presenter) when it closes.
 */
class ActionListener(@JvmField val fragment: Fragment)
