package app.ui

/**
 * A screen that tells whether it is active (BaseActivity: resumed; BaseFragment: attached).
 */
interface ActiveStateProvider {
    fun isActive(): Boolean
}
