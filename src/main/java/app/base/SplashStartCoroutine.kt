/*
 * Runs the Play services check and the animation wait concurrently and waits for both, then
 * launches status loading in the view model's scope.
 */
package app.base

import com.lanvoza.authentication.splash.SplashScreenFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

suspend fun SplashScreenFragment.startSplash() {
    coroutineScope {
        val taskJob = async { awaitTask() }
        val lottieDeferred = async { awaitLottieFrame() }
        taskJob.join()
        lottieDeferred.await()
    }
    viewModel.viewModelScope.launch { viewModel.loadStatusCoroutine() }
}
