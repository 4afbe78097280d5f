package app.navigation

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes

/**
 * Custom animations for a tab switch; 0 means no animation.
 */
data class TransitionOptions(
    @AnimatorRes @AnimRes val enter: Int = 0,
    @AnimatorRes @AnimRes val exit: Int = 0,
    @AnimatorRes @AnimRes val popEnter: Int = 0,
    @AnimatorRes @AnimRes val popExit: Int = 0
) {
    val isAnimated: Boolean get() = enter != 0 || exit != 0 || popEnter != 0 || popExit != 0
}
