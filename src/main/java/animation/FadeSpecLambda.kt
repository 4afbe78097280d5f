/*
 * Supplies the fade part of an enter/exit transition, and caseId picks whether it returns an
 * animation spec for a TransitionScope or an alpha for a RequestLabel. owner provides the enter
 * fade and ownerSpec the exit fade. A missing fade falls back to DialogHelper.fadeSpec or an alpha
 * of 1f.
 */
package animation

import transitions.TransitionScope

class FadeSpecLambda(
    val owner: ReadEmpty,
    val ownerSpec: AndroidJsBridge,
    val caseId: Int,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (caseId) {
        0 -> {
            val t: TransitionScope = p as TransitionScope
            // PreEnter to Visible takes the enter spec, Visible to PostExit takes the exit spec,
            // and any other pair of states uses the default.
            when {
                t.isTransition(RequestLabel.PreEnter, RequestLabel.Visible) ->
                    owner.data.fade?.animationSpec ?: DialogHelper.fadeSpec
                t.isTransition(RequestLabel.Visible, RequestLabel.PostExit) ->
                    ownerSpec.data.fade?.animationSpec ?: DialogHelper.fadeSpec
                else -> DialogHelper.fadeSpec
            }
        }

        1 -> {
            val s: RequestLabel = p as RequestLabel
            when (s) {
                // Example: an enter fade with alpha 0f starts at 0f and animates to the fixed 1f
                // of Visible.
                RequestLabel.PreEnter -> owner.data.fade?.alpha ?: 1f
                RequestLabel.Visible -> 1f
                RequestLabel.PostExit -> ownerSpec.data.fade?.alpha ?: 1f
            }
        }

        // Cases 2 and 3 never look at a fade and always return the default spec or 1f.
        2 -> {
            val t: TransitionScope = p as TransitionScope
            when {
                t.isTransition(RequestLabel.PreEnter, RequestLabel.Visible) ->
                    DialogHelper.fadeSpec
                t.isTransition(RequestLabel.Visible, RequestLabel.PostExit) -> {
                    ownerSpec.data
                    DialogHelper.fadeSpec
                }
                else -> DialogHelper.fadeSpec
            }
        }

        else -> {
            val s: RequestLabel = p as RequestLabel
            when (s) {
                RequestLabel.PreEnter -> 1f
                RequestLabel.Visible -> 1f
                RequestLabel.PostExit -> {
                    ownerSpec.data
                    1f
                }
            }
        }
    }
}
