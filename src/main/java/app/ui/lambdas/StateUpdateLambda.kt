/*
 * Serves as one callback type whose kind picks between two jobs. With kind 0 it receives a text
 * field's new layout coordinates and stores them. It then refreshes the selection toolbar and
 * handle visibility, reports the focused rect and pushes the new layout to the active input
 * session. Any other kind receives a semantics receiver and registers a sheet's expand, collapse
 * and dismiss accessibility actions. The untyped constructor fields are cast per kind. For kind 0,
 * target, labelFirst, labelSecond and extra are the window info, selection manager, field value
 * and offset mapping. Otherwise the first three are action labels and extra is the async scope.
 */
package app.ui.lambdas

import app.async.AsyncScope
import app.functional.CoordinatesLambda
import app.input.FieldValue
import app.input.OffsetMapping
import app.layout.LayoutCoordinates
import app.selection.SelectionManager
import app.semantics.SemanticsAction
import app.semantics.SemanticsActions
import app.semantics.SemanticsReceiver
import app.sheet.SheetAction
import app.sheet.SheetState
import app.sheet.SheetValue
import app.text.TextRange
import app.util.FlowBuilders
import app.util.StateCollector
import app.window.WindowInfo

class StateUpdateLambda(
    val owner : Any,
    val selectionEnabled : Boolean,
    val target : Any,
    val labelFirst: Any,
    val labelSecond: Any,
    val extra : Any,
    val kind : Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // 0: the text field was positioned; otherwise: the sheet's accessibility actions
        when (kind) {
            0 -> {
                p1 as LayoutCoordinates
                with (owner as DataStoreBug) {
                    layoutCoordinates = p1
                    // The text layout's inner coordinates become the same object, read back below
                    // as inner.
                    textLayout()?.apply { innerCoordinates = p1 }
                    if (selectionEnabled) {
                        val value: FieldValue = labelSecond as FieldValue
                        val manager: SelectionManager = labelFirst as SelectionManager
                        if (handleState() == DataStoreOwner.Selection) {
                            val wantsToolbar: Boolean = toolbarRequested.value as Boolean
                            // The toolbar shows only when requested and the window has focus; any
                            // other case hides it.
                            if (wantsToolbar && (target as WindowInfo).isWindowFocused()) manager.showToolbar()
                            else manager.hideToolbar()
                            showStartHandle.value = StateCollector.isHandleVisible(manager, true)
                            showEndHandle.value = StateCollector.isHandleVisible(manager, false)
                            showCursorHandle.value = TextRange.isCollapsed(value.selection)
                        } else if (handleState() == DataStoreOwner.Cursor) {
                            // In the cursor state only the cursor handle changes; other states
                            // leave all three handles as they were.
                            showCursorHandle.value = StateCollector.isHandleVisible(manager, true)
                        }
                        val offsetMapping: OffsetMapping = extra as OffsetMapping
                        TextFieldUpdates.notifyFocusedRect(this, value, offsetMapping)
                        textLayout()?.let { layout ->
                            val session = inputSession
                            // The platform layout update needs a session, focus, attached inner
                            // coordinates and non-null outer coordinates; missing any one skips
                            // it.
                            if (session != null && hasFocus()) {
                                val inner = layout.innerCoordinates
                                if (inner != null && inner.isAttached()) {
                                    layout.outerCoordinates?.let { range ->
                                        val transform = CoordinatesLambda(inner, 11)
                                        val windowBounds = FlowBuilders.windowBounds(inner)
                                        val bounds = inner.boundsOf(range, false)
                                        // only the session that is still active gets the new layout
                                        if (session.service.activeSession.get() == session) {
                                            session.platform.updateLayout(
                                                value,
                                                offsetMapping, layout.result, transform, windowBounds, bounds)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                p1 as SemanticsReceiver
                with(owner as SheetState) {
                    // Actions are set only when the sheet has two or more anchor positions and
                    // selectionEnabled is true.
                    if (anchoredState.anchors().positions.size > 1) {
                        if (selectionEnabled) {
                            val scope : AsyncScope = extra as AsyncScope
                            // A partially expanded sheet offers expand (labelled by target,
                            // SheetAction code 0), and any other value offers collapse
                            // (labelFirst, code 1). Each is offered only if confirmValueChange
                            // accepts the new value.
                            if (currentValue() == SheetValue.PartiallyExpanded) {
                                if (anchoredState.confirmValueChange(SheetValue.Expanded)) {
                                    p1.set(SemanticsActions.expand,
                                        SemanticsAction(target as String, SheetAction(scope, this, 0)))
                                }
                            } else if (anchoredState.confirmValueChange(SheetValue.PartiallyExpanded)) {
                                p1.set(SemanticsActions.collapse,
                                    SemanticsAction(labelFirst as String,
                                        SheetAction(scope, this, 1)))
                            }
                            // Dismiss (labelSecond, code 2) is added apart from the branch above,
                            // so an expanded sheet with skipHidden false can get both collapse and
                            // dismiss.
                            if (!skipHidden)
                                p1.set(SemanticsActions.dismiss,
                                    SemanticsAction(labelSecond as String,
                                        SheetAction(scope, this, 2)))
                        }
                    }
                }
            }
        }
    }


}
