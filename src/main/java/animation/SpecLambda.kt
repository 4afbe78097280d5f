/*
 * Picks the animation spec for a transition between RequestLabel states, using index 0 for size
 * change and any other index for slide. Entering (PreEnter to Visible) takes the spec from
 * owner.enter, and exiting (Visible to PostExit) takes it from owner.exit. Any other pair of
 * states, or a missing entry, falls back to DialogHelper's default size or slide spec.
 */
package animation

import transitions.TransitionScope

class SpecLambda(val owner: DataStoreOwner, val index: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (index) {
        0 -> {
            val t: TransitionScope = p as TransitionScope
            when {
                t.isTransition(RequestLabel.PreEnter, RequestLabel.Visible) ->
                    owner.enter.data.changeSize?.animationSpec ?: DialogHelper.sizeSpec
                t.isTransition(RequestLabel.Visible, RequestLabel.PostExit) ->
                    owner.exit.data.changeSize?.animationSpec ?: DialogHelper.sizeSpec
                else -> DialogHelper.sizeSpec
            }
        }

        else -> {
            val t: TransitionScope = p as TransitionScope
            when {
                t.isTransition(RequestLabel.PreEnter, RequestLabel.Visible) ->
                    owner.enter.data.slide?.animationSpec ?: DialogHelper.slideSpec
                t.isTransition(RequestLabel.Visible, RequestLabel.PostExit) ->
                    owner.exit.data.slide?.animationSpec ?: DialogHelper.slideSpec
                else -> DialogHelper.slideSpec
            }
        }
    }
}
