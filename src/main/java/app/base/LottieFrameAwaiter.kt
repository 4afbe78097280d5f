/*
 * Suspends the caller until the fragment's binding.animationView reports that its animation has
 * ended, using a registered animator listener. The isActive check keeps a later end callback from
 * resuming again, and cancelling the coroutine removes the listener.
 */
package app.base

import android.animation.Animator
import com.lanvoza.authentication.splash.SplashScreenFragment
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun SplashScreenFragment.awaitLottieFrame() {
    val lottie = binding.animationView
    suspendCancellableCoroutine<Unit> { continuation ->
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (continuation.isActive) continuation.resume(Unit)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }
        lottie.addAnimatorListener(listener)
        continuation.invokeOnCancellation { lottie.removeAnimatorListener(listener) }
    }
}
