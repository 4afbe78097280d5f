/*
 * Provides a one-argument callback whose behavior is chosen by caseIndex and whose result goes
 * into the shared ObjectRef, which the caller reads after the callback runs. The search cases pick
 * a SearchNode while a traversal visits nodes. Other cases store a LayoutTarget or a token, or
 * detach an image callback, and the default case gathers prefetch states into a list.
 */
package app.callbacks2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layout.LayoutTarget
import logging.SdkLog
import nodes.SearchNode
import prefetch.TraversablePrefetchStateNode
import traversal.TraversalAction
import traversal.TraversalNode

class TraversalVisitor(
    val ref: Ref.ObjectRef<Any?>,
    val caseIndex: Int
)  : Lambda<Any?>(1), (Any?) -> Any?  {

    override fun invoke(p: Any?): Any? {
        val result: kotlin.Unit = Unit
        when (caseIndex) {
            // Empties the delegate slot of the DelegatingImageCallback held in ref so it stops
            // forwarding. Throws if ref is still empty.
            0 -> ((ref.element ?: throw UninitializedPropertyAccessException("lateinit property delegatingCallback has not been initialized")) as DelegatingImageCallback).delegateRef.set(null)
            // Keeps the last node that is both preferred and a candidate, and returns true for
            // every node.
            6 -> {
                val subNode = p as SearchNode
                if (subNode.isPreferred && subNode.isCandidate) {
                    ref.element = subNode
                }

                return true

            }

            // The first candidate is taken while nothing is chosen, and after that only preferred
            // candidates replace it. For example, candidate A, candidate B, then preferred
            // candidate C leaves A and then C.
            4 -> {
                val subNode = p as SearchNode

                if (ref.element == null) {
                    if (subNode.isCandidate) {
                        ref.element = subNode
                    }
                } else {
                    if (subNode.isPreferred && subNode.isCandidate) {
                        ref.element = subNode
                    }
                }

                return true

            }


            // Every candidate overwrites ref, so the last one visited wins. A preferred candidate
            // also skips its own subtree.
            5 -> {
                val result = p as SearchNode

                var result2 = TraversalAction.ContinueTraversal

                if (result.isCandidate) {
                    ref.element = result

                    if (result.isPreferred) {
                        result2 = TraversalAction.SkipSubtreeAndContinueTraversal
                    }
                }

                return result2
            }

            // Cases 3 and 2 both store the given LayoutTarget, null included, replacing any
            // earlier value.
            3 -> {
                val input = p as LayoutTarget?

                ref.element = input
            }

            2 -> {
                val input = p as LayoutTarget?

                ref.element = input
            }

            // Logs only whether the token is empty, not its value, and stores it unchanged, null
            // included.
            1 -> {
                val token = p as String?
                SdkLog.logger.debug("get token success: %s", if (token.isNullOrEmpty()) "empty" else "present")
                ref.element = token
            }

            else -> {
                // Appends the node's prefetch state to the list in ref, creating the list on the
                // first call. The subtree is skipped, so nested prefetch nodes under it are not
                // collected.
                val node = p as TraversalNode?
                val prefetchState = (node as TraversablePrefetchStateNode).prefetchState

                var states = ref.element as MutableList<Any?>?
                if (states != null) {
                    states.add(prefetchState)
                } else {
                    states = mutableListOf(prefetchState)
                }
                ref.element = states

                return TraversalAction.SkipSubtreeAndContinueTraversal
            }
        }
        // Cases 0 to 3 return Unit.
        return result
    }
}
