/*
 * Deferred factory that keeps five untyped arguments plus an index and builds a result only when
 * invoked. kind 0 creates a ViewNode from them and returns its layout node. Any other kind asks
 * the session's statement provider to collect for the same arguments and copies the result into a
 * list.
 */
package app.ui2

import android.content.Context
import android.view.View
import app.compose.CompositionContext
import app.core2.Closeable2
import app.core2.DataSourceHolder
import app.core2.Owner
import app.filter.FilterSpec
import app.query.QueryKey
import app.support.ListUtils
import app.support.StatementComponents
import app.support.StatementHolder
import app.support.StatementScope
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument factory: [kind] 0 builds a [ViewNode] and returns its layout node, any other
 * kind collects the provider's results for the captured arguments into a list.
 */
class ViewFactoryLambda(
    @JvmField val index: Int,
    @JvmField val kind: Int,
    @JvmField val context: Any?,
    @JvmField val callback: Any?,
    @JvmField val params: Any?,
    @JvmField val owner: Any?,
    @JvmField val extra: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // extra must be a non-null View that is also an Owner; a null extra fails this
                // cast.
                val nodeOwner = (extra as View?) as Owner
                ViewNode(
                    context as Context,
                    callback as Function1<Any?, Unit>,
                    params as CompositionContext,
                    owner as DataSourceHolder,
                    index,
                    nodeOwner
                ).layoutNode
            }

            else -> {
                // The provider is looked up on each call, through the scope's session components,
                // rather than captured at construction.
                val provider = ((context as StatementScope).session.components as StatementComponents).provider
                ListUtils.toList(
                    provider.collect(
                        callback as QueryKey,
                        params as FilterSpec,
                        owner as StatementHolder,
                        index,
                        extra as Closeable2
                    ) as Iterable<*>
                )
            }
        }
    }
}
