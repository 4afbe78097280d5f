/*
 * Callback that, when invoked with a Composer and an int, calls one of six composables again with
 * four stored arguments, the modifier and adjusted change flags. The primary constructor fills the
 * generic slots arg0 to arg3 directly. The three secondary constructors map typed parameters into
 * those slots in the order their branch of invoke reads them, and fix kind at 5, 3 or 4. Kinds 0
 * to 2 are reachable only through the primary constructor.
 */
package app.ui2

import app.animation.EnterSpec
import app.animation.ExitSpec
import app.compose.ComposableLambda
import app.compose.Composer
import app.compose.Updater
import app.core2.Modifier
import app.foundation.ContentScope
import app.foundation.SwitchColors
import app.functions.AnyFunction
import app.layout.LayoutConfig
import app.layout.LayoutOptions
import app.layout.Layouts
import app.panel.PanelState
import app.panel.PanelStyle
import app.panel.Panels
import app.reflect.FunctionHandle
import app.style.StyleSpec
import app.widgets.Switches
import kotlin.jvm.internal.Lambda

/**
 * Recomposition callback that calls one of several composables again with the captured
 * arguments; [kind] selects which one.
 */
class ComposeLambda(
    @JvmField val arg0: Any?,
    @JvmField val modifier: Modifier,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: AnyFunction,
    @JvmField val changedFlags: Int,
    @JvmField val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Layout form: style goes to arg0, options to arg1, config to arg2; kind 5 falls to the else
     * branch of invoke.
     */
    constructor(
        modifier: Modifier,
        style: StyleSpec,
        options: LayoutOptions,
        config: LayoutConfig,
        content: ComposableLambda,
        changedFlags: Int
    ) : this(style, modifier, options, config, content, changedFlags, 5)

    /**
     * Switch form: onChange is stored in arg0 and scope in arg1, and branch 3 reads them back in
     * that crossed order.
     */
    constructor(
        scope: ContentScope,
        modifier: Modifier,
        colors: SwitchColors,
        onChange: Function1<Any?, Unit>,
        content: ComposableLambda,
        changedFlags: Int
    ) : this(onChange, modifier, scope, colors, content, changedFlags, 3)

    /**
     * Panel form: modifier keeps its own field, so state, action and style take arg0 to arg2.
     */
    constructor(
        state: PanelState,
        action: Function0<Unit>,
        modifier: Modifier,
        style: PanelStyle,
        content: FunctionHandle,
        changedFlags: Int
    ) : this(state, modifier, action, style, content, changedFlags, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        // The low bit is set on the stored flags before Updater.updateChangedFlags, and every
        // branch gets the result.
        val changed = Updater.updateChangedFlags(changedFlags or 1)
        // Each branch casts the slots to the types its target expects; slots holding other types
        // make invoke fail with ClassCastException.
        when (kind) {
            0 -> androidx.compose.ui.viewinterop.a_2.b(
                arg0 as Function1<Any?, Unit>,
                modifier,
                arg1 as Function1<Any?, Unit>,
                arg2 as Function1<Any?, Unit>,
                arg3 as Function1<Any?, Unit>,
                p1,
                changed
            )

            1 -> androidx.compose.animation.a_2.c(
                arg0 as ContentScope,
                modifier,
                arg1 as EnterSpec,
                arg2 as ExitSpec,
                arg3 as ComposableLambda,
                p1,
                changed
            )

            2 -> Switches.labeledSwitch(
                arg0 as Boolean,
                modifier,
                arg1 as SwitchColors,
                arg2 as String,
                arg3 as ComposableLambda,
                p1,
                changed
            )

            3 -> Switches.stateSwitch(
                arg1 as ContentScope,
                modifier,
                arg2 as SwitchColors,
                arg0 as Function1<Any?, Unit>,
                arg3 as ComposableLambda,
                p1,
                changed
            )

            4 -> Panels.panel(
                arg0 as PanelState,
                arg1 as Function0<Unit>,
                modifier,
                arg2 as PanelStyle,
                arg3 as FunctionHandle,
                p1,
                changed
            )

            else -> Layouts.layout(
                modifier,
                arg0 as StyleSpec,
                arg1 as LayoutOptions,
                arg2 as LayoutConfig,
                arg3 as ComposableLambda,
                p1,
                changed
            )
        }
    }
}
