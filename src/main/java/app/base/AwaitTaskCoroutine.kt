package app.base

import com.lanvoza.authentication.splash.SplashScreenFragment
import kotlinx.coroutines.tasks.await

suspend fun SplashScreenFragment.awaitTask(): Result<Void?> {
    // runCatching also catches CancellationException, so failure and cancellation both come back
    // as a failed Result.
    return runCatching {
        Q6.c_2.e.e(requireActivity()).await()
    }
}
