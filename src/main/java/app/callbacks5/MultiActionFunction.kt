/*
 * Runs one of several callbacks, picked by kind, in a single Function1 class. target and context
 * are values captured when the instance was built, and p1 is the call's argument. Each branch
 * casts these to the types it needs, so a mismatched combination fails with a ClassCastException
 * when invoked. Kinds 0 to 14 have their own branches, and any other kind falls through to the
 * branch that finishes a data upload. Kind 12 builds a kind-11 instance as its draw callback, so
 * those two branches work as a pair.
 */
package app.callbacks5

import activity.ActivityHolder
import android.content.ClipDescription
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.lifecycle.C_2
import animation.SizeState
import channels.ErrorLog
import channels.ErrorMarker
import compose.DataStoreBug
import coroutines.CoroutineLauncher
import disposables.ActivityDisposable
import draw.ModifierScope
import drawing.TransformScope
import drawscope.DrawScope
import effects.LifecycleDisposable
import entries.SessionEntry
import errors.ErrorCallback
import fields.ClockSource
import fields.ExpansionState
import fields.FieldMetrics
import fields.TextFieldAction
import fields.TextFieldComposable
import geometry.SizeHolder
import gestures.StepState
import graphics.ColorOps
import graphics.LayoutMeasurer
import graphics.LayoutResult
import graphics.ModifierKey
import holders.ComposeHolder
import hosts.InAppHost
import layout.MeasureScope
import app.lifecycle.Logger2
import menu.ContextMenuHolder
import menu.ContextMenuScope
import metadata.MetadataSet
import modifiers.ModifierAction
import names.DataCollector
import org.json.JSONObject
import platform.AndroidClipboard
import platform.Provider
import providers.ContextProvider
import result.ActivityCallback
import scopes.ScopeHolder
import app.paging.MultiTypeWrapper
import sessions.SessionFactory
import shared.NoContext
import state.StateHolder
import support.DataSourceHolder
import support.DrawContext
import textfield.CutMenuHandler
import textfield.DataStoreOwner
import app.ui.lambdas.DispatchLambda
import textinput.TextAction
import textutil.ClipboardHelper
import theme.InsetValues
import theme.TextValue
import theme.TextValueState
import theme.ThemeHolder
import unit.LayoutDirection
import uploads.DataCollector2
import utils.ContextUtils

/**
 * Some branches return a value, such as a session, a disposable or the result of drawBehind. The
 * rest return Unit.
 */
class MultiActionFunction(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val context: Any?) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val typeKey = p1 as DataCollector
                val mapHolder = target as DataSourceHolder
                val registry = mapHolder.first as LinkedHashMap<DataCollector, SessionEntry?>
                // Without an entry registered for this collector, the branch returns null and
                // creates no session.
                val entry = registry[typeKey]
                if (entry != null) {
                    val ctxProvider = context as UploadTask
                    val appCtx = (ctxProvider.setup.provider as ContextProvider).appContext
                    // The application context is read twice, once for the factory and once for the
                    // ParcelableCreator, and both reads come from the same ContextProvider.
                    SessionFactory.create(appCtx, ctxProvider, typeKey, mapHolder.third as MetadataSet,
                        ParcelableCreator((ctxProvider.setup.provider as ContextProvider).appContext,
                            DispatchLambda(6, ctxProvider, entry)), NoContext.NONE)
                } else {
                    null
                }
            }

            1 -> {
                val phaseState = p1 as StepState
                val snapshot = phaseState.position
                val callbacks = context as com.google.firebase.messaging.i_2
                val bridge = target as MultiTypeWrapper
                val wrapper = bridge.state as DataStoreOwner
                var handled = false
                // The selection is updated only when the field is active, its text is not empty
                // and a layout result exists. The event is consumed only when that update ran.
                if (wrapper.isActive() && wrapper.currentValue().annotated.text.length != 0) {
                    val layout = wrapper.layoutState
                    if (layout != null && layout.layoutResult() != null) {
                        bridge.updateSelection(wrapper.currentValue(), snapshot, false, callbacks)
                        handled = true
                    }
                }
                if (handled) {
                    phaseState.consume()
                }
                Unit
            }

            2 -> {
                val menu = p1 as ContextMenuScope
                val inputState = target as DataStoreOwner
                // Each menu item is added with its enabled flag and a CutMenuHandler. The
                // handler's last argument picks the action: 0 to 3 for Cut, Copy, Paste and
                // SelectAll.
                val hasSelection = ClipboardHelper.isTextSelected(inputState.currentValue().selection)
                val editable: ParcelableSnapshotMutableState<*> = inputState.editableState
                val shared = context as ContextMenuHolder
                ContextMenuScope.addItem(menu, DataStoreBug(TextAction.Cut, 16),
                    !hasSelection && editable.value as Boolean,
                    CutMenuHandler(shared, inputState, 0))
                ContextMenuScope.addItem(menu, DataStoreBug(TextAction.Copy, 16), !hasSelection,
                    CutMenuHandler(shared, inputState, 1))
                // Paste is enabled only when the field is editable, a clipboard is present and the
                // primary clip description reports a text MIME type. A null description also gives
                // false.
                val canPasteBg = if (editable.value as Boolean) {
                    val clipboard = inputState.clipboard
                    if (clipboard != null) {
                        val description: ClipDescription? =
                            (clipboard as AndroidClipboard).manager.primaryClipDescription
                        description?.hasMimeType("text/*") ?: false
                    } else {
                        false
                    }
                } else {
                    false
                }
                ContextMenuScope.addItem(menu, DataStoreBug(TextAction.Paste, 16), canPasteBg,
                    CutMenuHandler(shared, inputState, 2))
                ContextMenuScope.addItem(menu, DataStoreBug(TextAction.SelectAll, 16),
                    ClipboardHelper.selectionLength(inputState.currentValue().selection) != inputState.currentValue().annotated.text.length,
                    CutMenuHandler(shared, inputState, 3))
                Unit
            }

            3 -> {
                val inputValue = p1 as TextValue
                val versioner = target as StateHolder
                val updateClock = context as ThemeHolder
                // Each new input value replaces the held state with a fresh TextValueState that
                // pairs it with the captured context.
                versioner.state.value = TextValueState(updateClock, inputValue)
                Unit
            }

            4 -> {
                val listenerHolder = target as ActivityHolder
                // The launcher is stored before the disposable is returned, so disposing it can
                // act on the holder's current launcher.
                listenerHolder.launcher = context as ActivityCallback
                ActivityDisposable(listenerHolder, 9)
            }

            5 -> {
                val backpressure = p1 as Boolean
                val buffer = target as ActivityHolder
                // The status is recomputed and published before the context callback sees the
                // boolean. That callback therefore observes the updated state.
                val snapshot = buffer.computeStatus()
                buffer.statusState.value = snapshot
                (context as Function1<Any?, Any?>).invoke(backpressure)
                Unit
            }

            6 -> {
                val eventBus = target as androidx.lifecycle.v_2
                val handler = context as C_2
                eventBus.a(handler)
                // The returned disposable keeps the same bus and handler that were just passed to
                // eventBus.a.
                LifecycleDisposable(16, eventBus, handler)
            }

            7 -> {
                val barValue = (p1 as Number).toFloat()
                val filtered = context as ExpansionState
                val scope = target as ScopeHolder
                // The argument is converted from any Number to Float before it goes into the
                // TextFieldAction that the coroutine runs.
                CoroutineLauncher.launch(scope, null, null,
                    TextFieldAction(filtered, barValue, null), 3)
                Unit
            }

            8 -> {
                val drawContext = p1 as ModifierKey
                val animProvider = target as ExpansionState
                val baseline = (animProvider.draggable.offsetState as ParcelableSnapshotMutableFloatState).i()
                val widthValue = SizeHolder.height(drawContext.size)
                // This guard prevents a division by zero and NaN results. When the offset or
                // height is NaN, or the height is zero, the transform is left untouched.
                if (!baseline.isNaN() && !widthValue.isNaN() && widthValue != 0f) {
                    val thickness = ((context as SizeState).currentValue() as Number).toFloat()
                    drawContext.setScaleX(TextFieldComposable.scaleXFor(drawContext, thickness))
                    drawContext.setScaleY(TextFieldComposable.scaleYFor(drawContext, thickness))
                    // The pivot's y fraction is (offset + height) / height. For example, an offset
                    // of 10 and a height of 40 give 50 / 40 = 1.25.
                    drawContext.setOrigin(ColorOps.packOrigin(0.5f, (baseline + widthValue) / widthValue))
                }
                Unit
            }

            9 -> {
                val layoutScope = p1 as MeasureScope
                val packedSize = ((target as Provider).get() as SizeHolder).packed
                val cutoutWidth = SizeHolder.width(packedSize)
                // When the cutout has no positive width, the content is drawn without any
                // clipping.
                if (cutoutWidth > 0f) {
                    val sfOffset = layoutScope.toPx(FieldMetrics.cutoutPadding)
                    val strokeChange =
                        layoutScope.toPx((context as InsetValues).startFor(layoutScope.layoutDirection)) - sfOffset
                    // For example, with 4 px of padding, a 16 px start inset and a 50 px cutout,
                    // strokeChange is 12 and cameraStart is 8 + 50 + 12 = 70.
                    val cameraStart = sfOffset * 2f + (cutoutWidth + strokeChange)
                    val canvasScope = layoutScope.canvasScope
                    // The cut-out area is mirrored for the right-to-left direction.
                    val targetFloat = when (layoutScope.layoutDirection) {
                        LayoutDirection.Rtl -> SizeHolder.width(canvasScope.drawContext.size()) - cameraStart
                        else -> kotlin.ranges.d_2.b(strokeChange, 0f)
                    }
                    val originValue = when (layoutScope.layoutDirection) {
                        LayoutDirection.Rtl -> SizeHolder.width(canvasScope.drawContext.size()) - kotlin.ranges.d_2.b(strokeChange, 0f)
                        else -> cameraStart
                    }
                    val cutoutHeight = SizeHolder.height(packedSize)
                    // The clip spans vertically from minus half to plus half of the cutout height.
                    // A height of 20 gives -10 to 10.
                    val paddingMetric = -cutoutHeight / 2f
                    val radiusMetric = cutoutHeight / 2f
                    val drawState = canvasScope.drawContext
                    val previousSize = drawState.size()
                    // The canvas is saved before clipping. The finally block runs
                    // ContextUtils.restoreSize with the size captured before the save, even if
                    // drawContent throws.
                    drawState.canvas().save()
                    try {
                        ((drawState.transform as TransformScope).context as DrawContext).canvas()
                            .clipRect(targetFloat, paddingMetric, originValue, radiusMetric, 0)
                        layoutScope.drawContent()
                    } finally {
                        ContextUtils.restoreSize(drawState, previousSize)
                    }
                } else {
                    layoutScope.drawContent()
                }
                Unit
            }

            10 -> {
                val inputValue = p1 as TextValue
                val versioner = target as ComposeHolder
                val updateClock = context as TextValue
                // The captured TextValue is stored together with each new input value in a fresh
                // TextValueState.
                versioner.state.value = TextValueState(updateClock, inputValue)
                Unit
            }

            11 -> {
                val canvasScope = p1 as DrawScope
                val coordStore = context as ClockSource
                // The clock value is read on each draw, so the outline is drawn with the value
                // that is current at draw time.
                val oversizeSwitch = coordStore.currentValue()
                ColorOps.drawOutline(canvasScope, target as LayoutResult, oversizeSwitch)
                Unit
            }

            12 -> {
                val scopeWrapper = p1 as ModifierScope
                val constraints = scopeWrapper.params.size()
                val dir = scopeWrapper.params.layoutDirection
                val deltaDrawer =
                    (target as LayoutMeasurer).createOutline(constraints, dir, scopeWrapper)
                val wrappedAction =
                    MultiActionFunction(11, deltaDrawer, context as ClockSource)
                val modAction = ModifierAction(wrappedAction, 23)
                scopeWrapper.drawBehind(modAction)
            }

            13 -> {
                val errorPayload = p1 as Throwable
                val policy = target as ErrorCallback
                // The error callback runs before the log is closed. Closing it with the same
                // throwable lets the drain loop below pass that throwable to each queued element.
                policy.invoke(errorPayload)
                val metricsBridge = context as DataSourceHolder
                (metricsBridge.third as ErrorLog).closeWith(errorPayload, false)
                // Hands the failure to each queued element until none is left.
                var drained: Boolean
                do {
                    var next = (metricsBridge.third as ErrorLog).poll()
                    // An ErrorMarker is treated like an empty poll, so reaching one ends the
                    // drain.
                    if (next is ErrorMarker) {
                        next = null
                    }
                    drained = if (next != null) {
                        InAppHost.handler.invoke(next, errorPayload)
                        true
                    } else {
                        false
                    }
                } while (drained != false)
                Unit
            }

            14 -> {
                val failure = p1 as Throwable
                // The failure is logged first and then forwarded to the error callback in the
                // context.
                Logger2.instance.error(failure, "Failed to send data to server")
                (context as ErrorCallback).invoke(failure)
                Unit
            }

            else -> {
                val ok = p1 as Boolean
                val manager = target as DataCollector2
                // A false result changes no state here, so isSending and pendingSend keep their
                // values.
                if (ok) {
                    Logger2.instance.debug("Sending data to server success")
                    try {
                        val payload = context as JSONObject
                        manager.markSent(payload)
                    } catch (failure: Throwable) {
                        Logger2.instance.warn(failure, "update sent status failed")
                    }
                    manager.isSending = false
                    if (manager.pendingSend) {
                        Logger2.instance.debug("continue sending data to server")
                        // pendingSend is cleared before send() is called, so a request queued
                        // during the finished upload starts exactly one follow-up send.
                        manager.pendingSend = false
                        manager.send()
                    }
                }
                Unit
            }
        }
    }
}
