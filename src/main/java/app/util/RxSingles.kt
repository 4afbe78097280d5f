@file:JvmName("ScaffoldHelpers")

package app.util

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.rxSingle
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs a suspend block (a compiled suspend lambda, as Java callers hold it) as an rx Single
 * (VipSubscriptionController calls it as ScaffoldHelpers.toSharedFlow).
 */
@Suppress("UNCHECKED_CAST")
fun toSharedFlow(function: Function2<Any?, Any?, Any?>?): Single<Any> {
    val block = requireNotNull(function) as suspend CoroutineScope.() -> Any
    return rxSingle(EmptyCoroutineContext, block)
}
