package flows

import actions.ActionFlow
import com.lanvoza.model.domain.Issue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The flow without repeats of the same value. */
fun <T> Flow<T>.distinctValues(): Flow<T> = distinctUntilChanged()

/**
 * A derived report-screen flow: kind 0 lets only `true` through (the report was sent), kind 4
 * turns the chosen problems by category into one list; any other kind passes values unchanged.
 */
fun TransformedFlow(source: Flow<Any?>, kind: Int): Flow<Any?> = when (kind) {
    0 -> source.filter { it == true }
    4 -> source.map { value ->
        (value as Map<*, *>?)?.values?.flatMap { (it as Collection<*>).filterIsInstance<Issue.Item>() } ?: emptyList<Issue.Item>()
    }
    else -> source
}

/** Collects the action's flow into its collector in [scope] (a newer value cancels an unfinished one). */
@Suppress("UNCHECKED_CAST")
fun <T> ActionFlow<T>.startCollecting(scope: CoroutineScope): Job = scope.launch {
    val target = collector
    flow.collectLatest { value ->
        if (target is Function1<*, *>) {
            (target as (Any?) -> Any?)(value)
        } else {
            (target as suspend (Any?) -> Any?)(value)
        }
    }
}
