/*
 * Bridges callback-style futures into coroutines and loads a serialized built-ins package.
 * awaitFuture returns at once when the future is already done. Otherwise it registers a completion
 * Runnable and suspends until that Runnable resumes or cancels the coroutine. readBuiltinsPackage
 * reads a version header and parses a message only when that version is compatible; otherwise it
 * throws.
 */
package app.util

import java.io.InputStream
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Exceptions wrapped in ExecutionException are unwrapped on both paths, so the caller sees the
 * original failure.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T : Any?> G.b_2.awaitFuture(): T {
    try {
        if (this.a.isDone) {
            return O1.g_2.g(this) as T
        }
    } catch (e: ExecutionException) {
        throw e.cause!!
    }
    return suspendCancellableCoroutine { cont ->
        d(
            Runnable {
                // A cancelled future cancels the waiting coroutine instead of delivering a value.
                if (isCancelled) {
                    cont.cancel()
                } else {
                    try {
                        cont.resume(O1.g_2.g(this) as T)
                    } catch (e: ExecutionException) {
                        cont.resumeWithException(e.cause!!)
                    }
                }
            },
            O1.l_2.INSTANCE
        )
        // Cancelling the coroutine passes false to the future's cancel, so the work is not asked
        // to interrupt.
        cont.invokeOnCancellation { cancel(false) }
    }
}

/**
 * The stream is closed by use before the result object is built, including when parsing throws.
 */
fun readBuiltinsPackage(fqName: df.c_2, storageManager: tf.n_2, module: Fe.C_2, inputStream: InputStream): rf.c_2 {
    val ourVersion = Ze.a_2.f
    val (version, proto) = inputStream.use { stream ->
        val version = k7.u3_2.a(stream)
        // A major version of 0 must match exactly; otherwise the major must match and the minor must not be newer.
        val isCompatible = if (version.b == 0) {
            // Worked case: if ours has b = 1 and c = 4, a header with b = 1 and c = 3 is accepted
            // and one with c = 5 is rejected. A header with b = 0 needs ours to have b = 0 and an
            // equal c.
            ourVersion.b == 0 && version.c == ourVersion.c
        } else {
            version.b == ourVersion.b && version.c <= ourVersion.c
        }
        val proto = if (isCompatible) {
            val registry = ef.g_2()
            Ze.b_2.a(registry)
            val input = ef.e_2(stream)
            val message = Ye.E_2.k.a(input, registry) as ef.a_2
            try {
                input.a(0)
            } catch (e: InvalidProtocolBufferException) {
                // The message parsed so far is stored on the exception before it is rethrown.
                e.a = message
                throw e
            }
            // A message that parsed but fails this check is still rejected, with an
            // InvalidProtocolBufferException.
            if (!message.a()) {
                val e = InvalidProtocolBufferException(UninitializedMessageException().message)
                e.a = message
                throw e
            }
            message as Ye.E_2
        } else {
            null
        }
        Pair(version, proto)
    }

    // proto is null only on the incompatible path, so this error always reports both versions.
    if (proto != null) {
        return rf.c_2(fqName, storageManager, module, proto, version)
    } else {
        throw UnsupportedOperationException(
            "Kotlin built-in definition format version is not supported: " +
                    "expected ${ourVersion}, actual ${version}. " +
                    "Please update Kotlin"
        )
    }
}
