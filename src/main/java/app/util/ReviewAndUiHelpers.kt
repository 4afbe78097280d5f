/*
 * Holds two composable-style functions and a suspending in-app review request. Each composable
 * function folds per-parameter change checks into a dirty mask, skips its body when all inputs are
 * unchanged and the composer permits it, and then registers a restarter carrying its arguments on
 * the current scope. requestReview either returns a failed Task at once or queues a request on the
 * review service manager, then hands the Task to awaitTask, which suspends until the Task
 * completes.
 */
package app.util

import android.content.Context
import android.util.Log
import android.view.View
import app.ui.components.ButtonRestarter
import app.ui.components.SwitchLambda
import app.ui.screens.BodyContent
import app.ui.screens.HostViewRestarter
import app.ui.screens.TopBarContent
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Locale

fun ActionButton(
    text: String,
    onClick: () -> Unit,
    content: (String) -> Unit,
    composer: B0.m_2,
    changed: Int
) {
    val composerImpl = composer as B0.t_2
    composerImpl.X(-2059075172)
    // Compose change flags: 2 bits per parameter
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.g(text)) 4 else 2) or changed
    } else {
        changed
    }
    // In each 2-bit slot, 32 marks onClick as changed and 16 marks it as unchanged; a caller that
    // has already set the slot bits skips the check.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.i(content)) 256 else 128)
    }
    // 146 equals 2|16|128, meaning all three parameters report unchanged and the low bit is clear;
    // only then, and only if z() allows it, is the body skipped.
    if ((dirty and 0x93) == 146 && composerImpl.z()) {
        composerImpl.P()
    } else {
        x0.w2.a(
            null, J0.c_2.c(2122528088, composerImpl, TopBarContent(onClick, 1)), null, null, null, 0, 0L, 0L, null,
            J0.c_2.c(41665517, composerImpl, BodyContent(0, text, content)), composerImpl, 805306416, 509
        )
    }
    // The restarter is stored with the original changed value so the scope can run this function
    // again with the same arguments.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = ButtonRestarter(text, onClick, content, changed, 1)
    }
}

fun HostViewWithCallback(
    modifier: N0.r_2,
    text: String,
    onTextChanged: ((String) -> Unit)?,
    composer: B0.m_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as B0.t_2
    composerImpl.X(-1099269106)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(text)) 32 else 16)
    }
    // bit 2 of defaults is set when no callback was passed
    val callbackDefaulted = (defaults and 4) != 0
    var callback = onTextChanged
    if (callbackDefaulted) {
        // A defaulted callback fills its slot with 0x180, so it never counts as changed and is
        // never compared.
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.i(onTextChanged)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composerImpl.z()) {
        composerImpl.P()
    } else {
        if (callbackDefaulted) {
            callback = null
        }
        composerImpl.V(2103038241)
        // The factory is rebuilt when text reports 32 or the callback reports 256, or when the
        // remembered slot still holds B0.l_2.a.
        val inputsChanged = (dirty and 0x380) == 256 || (dirty and 0x70) == 32
        var factory = composerImpl.K()
        if (inputsChanged || factory === B0.l_2.a) {
            factory = SwitchLambda(2, text, callback)
            composerImpl.f0(factory)
        }
        @Suppress("UNCHECKED_CAST")
        val viewFactory = factory as Function1<Context, View>
        composerImpl.r(false)
        // Shifting dirty left by 3 moves the modifier's slot bits into the second slot, which the
        // callee expects.
        androidx.compose.ui.viewinterop.a_2.a(viewFactory, modifier, null, composerImpl, (dirty shl 3) and 0x70, 4)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        // The restarter receives defaults too, so a rerun defaults the callback again instead of
        // reusing it.
        scope.d = HostViewRestarter(modifier, text, callback, changed, defaults, 0)
    }
}

suspend fun requestReview(manager: com.google.android.play.core.review.b_2): Any? {
    val request = manager.a
    val logger = l8.b_2.c
    logger.a("requestInAppReview (%s)", request.b)
    // With no service manager, the Task fails at once with a ReviewException carrying code -1.
    val task: Task<Any?> = if (request.a == null) {
        if (Log.isLoggable("PlayCore", 6)) {
            G8.B_2.b(
                logger.a,
                "Play Store app is either not installed or not the official version",
                arrayOfNulls<Any>(0)
            )
        }
        val locale = Locale.getDefault()
        val errorMessages = n8.a_2.a
        val message = String.format(
            locale,
            "Review Error(%d): %s",
            -1,
            if (!errorMessages.containsKey(-1)) {
                ""
            } else {
                "${errorMessages[-1]} (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#${n8.a_2.b[-1]})"
            }
        )
        Tasks.forException<Any?>(
            ReviewException(
                Status(-1, message, null, null)
            )
        )
    } else {
        val reviewInfoTaskSource = TaskCompletionSource<Any?>()
        val reviewInfoCompletionListener = l8.a_2(request, reviewInfoTaskSource, reviewInfoTaskSource, 0)
        val reviewServiceManager = request.a
        // The task source is registered and its completion listener attached under lock f, so a
        // concurrent change to e cannot interleave.
        synchronized(reviewServiceManager.f) {
            reviewServiceManager.e.add(reviewInfoTaskSource)
            reviewInfoTaskSource.task.addOnCompleteListener(
                com.google.android.gms.internal.measurement.B_2(9, reviewServiceManager, reviewInfoTaskSource)
            )
        }
        synchronized(reviewServiceManager.f) {
            // A previous count above zero means an earlier call already started the connection,
            // which is only logged.
            if (reviewServiceManager.k.getAndIncrement() > 0) {
                val serviceLogger = reviewServiceManager.b
                if (Log.isLoggable("PlayCore", 3)) {
                    G8.B_2.b(serviceLogger.a, "Already connected to the service.", arrayOfNulls<Any>(0))
                }
            }
        }
        // The request runs on the handler returned by a(), and its result completes
        // reviewInfoTaskSource.
        reviewServiceManager.a().post(l8.a_2(reviewServiceManager, reviewInfoTaskSource, reviewInfoCompletionListener, 1))
        reviewInfoTaskSource.task
    }
    return awaitTask(task)
}

suspend fun awaitTask(task: Task<Any?>): Any? {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(k8.c_2(k8.b_2.a, 0))
        // An already completed Task resumes the coroutine at once; otherwise listeners resume it
        // later.
        if (task.isComplete) {
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                continuation.resumeWithException(task.exception!!)
            }
        } else {
            task.addOnSuccessListener(Z2.g0_2(continuation, 17))
            task.addOnFailureListener(hd.a_2(continuation))
        }
    }
}
