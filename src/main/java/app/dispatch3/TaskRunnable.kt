/*
 * Runs one of many small deferred actions, chosen by opcode. The stored target is cast to the type
 * that opcode expects, and the action is applied each time run() is called. run() is the only
 * entry point. A target of the wrong type for its opcode fails with a ClassCastException at the
 * cast. Some branches chain further work: opcode 27 attaches a second TaskRunnable with opcode 28
 * that cancels the constraint job it started, opcode 11 runs a nested TaskRunnable, and opcode 9
 * runs the font load. Opcodes without their own branch fall through to a semantics comparison
 * pass.
 */
package app.dispatch3

import actions.UiAction
import android.app.Activity
import android.content.MutableContextWrapper
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.analytics.AppEventStore
import app.analytics.FlushReason
import badges.BadgeView
import app.delegate.TaggedDispatcher
import app.callbacks2.CameraCloser
import camera.DataStoreOwner
import camera.LifecycleHook
import camera.OrderViewHolder
import com.minevel.aiqua.sdk.inapp.ui.GifView
import com.google.firebase.messaging.t_2
import com.lanvoza.view.widget.CollapsedCountdownTimerLayout
import com.lanvoza.view.widget.SlidingUpPanel
import com.lanvoza.webview.bridge.BridgeWebViewActivity
import constraints.ConstraintHelper
import constraints.ConstraintTracker
import crash.CrashGuard
import app.webview.AppWebView
import app.webview.CreativeStudioView
import app.webview.InAppView
import debounce.Debouncer
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.dispatch2.TaskDispatcher
import app.dispatch2.TypedDelegate
import events.EventQueue
import executors.InlineExecutor
import files.FontFileUtils
import fonts.RidePlanOwner
import futures.CancelledState
import app.data.MultiRoleHolder
import hosts.NodeHolder
import hosts.NodeSnapshot
import jobs.Dispatcher
import jobs.JobHandle
import app.paging.DispatchHolder
import app.paging.MultiTypeWrapper
import layouts.OverlayRunnable
import lazyvalues.LazyValue
import lists.ListUtils
import app.mapdelegate.MarkerController
import app.mapdelegate.ScooterTaskHelper
import news.PopupNewsState
import nodes.Target
import app.dialog2.WalletOrdersFragment
import overlay.OverlayContainer
import popup.PopupController
import popup.PopupHolder
import scheduling.WorkScheduler
import semantics.SemanticsPass
import services.ServiceLocator
import tasks.CloseableTask
import tasks.TaskCallback
import tasks.TaskEntry
import tasks.TaskRegistry
import tasks.TaskWorker
import text.style.AnnotatedText
import textinput.ArrowDirection
import textinput.CampaignManager
import utils.DebugLog
import utils.MetadataParser
import app.util.VectorTextViewUtils
import vectors.NodeVector
import views.OverlayView
import work.ConnectivityMonitor
import work.DataBlockHolder
import work.FailedResult
import work.RetryResult

/**
 * target is the object the selected branch works on, and opcode picks that branch in run(). Both
 * are fixed at construction, so one instance performs the same action on the same object every
 * time it runs.
 */
class TaskRunnable(@JvmField val target: Any?, @JvmField val opcode: Int) : Runnable {

    /**
     * Fetches a font, builds the object from the typeface and parsed metadata, and reports to the
     * owner's callback. Success goes to onLoaded and any failure goes to onFailed. Callback reads
     * happen under owner.lock, so callback registration and clearing on other threads are seen
     * consistently.
     */
    private fun loadEmojiFont() {
        val owner = target as RidePlanOwner
        // If no callback is registered, the method returns before fetching anything, and cleanUp
        // is not called on this path.
        synchronized(owner.lock) {
            if (owner.callback == null) {
                return
            }
        }
        try {
            val fontInfo = owner.fetchFonts()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(owner.lock) {}
            }
            // Any result code other than 0 becomes a RuntimeException, which the outer catch turns
            // into an onFailed call.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
            }
            // Two nested trace sections are opened. Each catch ends the section it guards before
            // rethrowing, and the success path ends the inner one and then the outer one. Begin
            // and end calls stay paired whichever step throws.
            val repo: t_2 = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = owner.context
                val fonts = arrayOf(fontInfo)
                val typeface = BadgeView.impl.createTypeface(context, fonts, 0)
                val buffer = FontFileUtils.mmap(owner.context, fontInfo.uri)
                // A null buffer or a null typeface aborts the load through the same failure path
                // as a bad result code.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                val created = try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    t_2(typeface, MetadataParser.parse(buffer))
                } catch (e: Throwable) {
                    Trace.endSection()
                    throw e
                }
                Trace.endSection()
                created
            } catch (e: Throwable) {
                Trace.endSection()
                throw e
            }
            Trace.endSection()
            // The callback is read again under the lock, so a callback that was cleared while the
            // font was being fetched is simply not called.
            synchronized(owner.lock) {
                val callback = owner.callback
                if (callback != null) {
                    callback.onLoaded(repo)
                }
            }
            owner.cleanUp()
        } catch (e: Throwable) {
            synchronized(owner.lock) {
                val callback = owner.callback
                if (callback != null) {
                    callback.onFailed(e)
                }
            }
            owner.cleanUp()
        }
    }

    override fun run() {
        when (opcode) {
            0 -> {
                // Cancels the pending scheduled task, if any, and clears the field, so a second
                // run does nothing.
                val state = target as ActivityCreatedState
                val task = state.scheduledTask
                if (task != null) {
                    task.cancel(null)
                    state.scheduledTask = null
                }
                return
            }
            1 -> {
                val manager = target as CampaignManager
                // The pending marker is cleared first, which lets a later command be queued with a
                // fresh runnable while this batch is applied.
                manager.pendingRunnable = null
                val commands = manager.nodes as NodeVector
                val count = commands.size
                var startInput: Boolean?
                var showKeyboard: Boolean?
                if (count > 0) {
                    val items = commands.items
                    var index = 0
                    startInput = null
                    showKeyboard = null
                    // Commands are folded in order. StartInput and StopInput set both flags,
                    // because the keyboard follows the input state. Show and Hide only take effect
                    // while input has not been stopped earlier in the batch. Example: [StopInput,
                    // ShowKeyboard] leaves startInput=false, showKeyboard=false. [ShowKeyboard,
                    // StopInput] moves showKeyboard from true to false. The continue statements
                    // still advance the index through the loop condition.
                    do {
                        val command = items[index] as ArrowDirection
                        when (command) {
                            ArrowDirection.StartInput -> startInput = true
                            ArrowDirection.StopInput -> startInput = false
                            ArrowDirection.ShowKeyboard, ArrowDirection.HideKeyboard -> {
                                if (startInput != false) {
                                    showKeyboard = command == ArrowDirection.ShowKeyboard
                                }
                                continue
                            }
                            else -> {
                                continue
                            }
                        }
                        // Starting or stopping input also shows or hides the keyboard
                        showKeyboard = startInput
                    } while (++index < count)
                } else {
                    startInput = null
                    showKeyboard = null
                }
                // The queue is emptied after the scan, so each queued command is applied once.
                commands.clear()
                val helper = manager.helper as ScooterTaskHelper
                // When the batch ends started, input is restarted before the keyboard is shown.
                // When it ends stopped, input is restarted after the keyboard is hidden.
                if (startInput == true) {
                    ((helper.inputMethodManager as LazyValue<*>).value as InputMethodManager).restartInput(helper.view as View)
                }
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((helper.keyboardController as MultiTypeWrapper).host as DispatchHolder).requestFocusIfNeeded()
                    } else {
                        ((helper.keyboardController as MultiTypeWrapper).host as DispatchHolder).hideKeyboard()
                    }
                }
                if (startInput == false) {
                    ((helper.inputMethodManager as LazyValue<*>).value as InputMethodManager).restartInput(helper.view as View)
                }
                return
            }
            2 -> {
                // Acts only when the checked value is a CancelledState, and in that case cancels
                // the other member. Otherwise the run does nothing.
                val worker = target as CoroutineWorker
                if (worker.f.value is CancelledState) {
                    worker.e.cancel(null)
                }
                return
            }
            3 -> {
                val owner = target as DataStoreOwner
                // Under the owner's lock, the pending task is dropped. The pending image is nulled
                // before release, so a repeated run cannot release the same image twice.
                synchronized(owner.lock) {
                    owner.pendingTask = null
                    val image = owner.pendingImage
                    if (image != null) {
                        owner.pendingImage = null
                        owner.release(image)
                    }
                }
                return
            }
            4 -> {
                (target as LifecycleHook).notifyReady()
                return
            }
            5 -> {
                // Requires the main thread. The stopRequested flag ensures the listener's stop()
                // is called at most once, and never after the state is closed.
                val holder = (((target as OrderViewHolder).state as PopupNewsState).holder as PopupHolder?)
                if (holder != null) {
                    val state = holder.state
                    VectorTextViewUtils.assertMainThread()
                    if (!state.closed && !state.stopRequested) {
                        state.stopRequested = true
                        val listener = state.owner.listener
                        if (listener != null) {
                            listener.stop()
                        }
                    }
                }
                return
            }
            6 -> {
                val listener = (target as PopupController).listener
                if (listener != null) {
                    listener.release()
                }
                return
            }
            7 -> {
                val holder = target as MultiRoleHolder
                // Acts only while no overlay is shown. The overlay's context must be an Activity
                // before the 100 ms delayed OverlayRunnable is posted on the anchor. shownView is
                // still recorded when the context is not an Activity, and becomes null when there
                // is no container.
                val shown = holder.shownView as OverlayView?
                if (shown == null || !shown.isShown) {
                    val container = holder.container as OverlayContainer?
                    val overlay: OverlayView?
                    if (container != null) {
                        overlay = container.overlay as OverlayView
                        val context = overlay.context
                        if (context != null && context is Activity) {
                            val decorView = context.window.decorView as ViewGroup
                            val runnable = OverlayRunnable(26, container, decorView, false)
                            (container.anchor as View).postDelayed(runnable, 100L)
                        }
                    } else {
                        overlay = null
                    }
                    holder.shownView = overlay
                }
                return
            }
            8 -> {
                val timer = ((target as SlidingUpPanel).binding.collapsedView) as CollapsedCountdownTimerLayout
                // Slides the collapsed timer up by height/1.75 after a 250 ms delay over 300 ms.
                // For example, a 350 px tall view moves to translationY -200.
                timer.animate().setInterpolator(DecelerateInterpolator()).translationY(timer.height / -1.75f).setDuration(300L).setStartDelay(250L).start()
                return
            }
            9 -> {
                loadEmojiFont()
                return
            }
            10 -> {
                val gifView = target as GifView
                gifView.a()
                return
            }
            11 -> {
                // Delegates to a nested TaskRunnable, which in turn runs whatever its own opcode
                // selects.
                val errorCallback = target as TaskRunnable
                errorCallback.run()
                return
            }
            12 -> {
                val studioView = target as CreativeStudioView
                // Only while the studio view is attached, the cached web view's
                // MutableContextWrapper is rebased onto the studio's context. A cleared reference
                // or a non-wrapper context makes this a no-op.
                if (studioView.isAttachedToWindow) {
                    val reference = CreativeStudioView.cachedWebView
                    val webView = reference?.get() as AppWebView?
                    val context = webView?.context
                    val wrapper = context as? MutableContextWrapper
                    wrapper?.setBaseContext(studioView.context)
                }
                return
            }
            13 -> {
                InAppView.notifyInvalidCampaign(target as InAppView)
                return
            }
            14 -> {
                val scheduler = target as WorkScheduler
                // The scheduler is not acted on directly. A TaskDispatcher with code 14 is queued
                // on its event queue, so the work happens later through that queue rather than
                // inside this call.
                val dispatcher = TaskDispatcher(scheduler, 14)
                (scheduler.queue as EventQueue).enqueue(dispatcher)
                return
            }
            15 -> {
                val listView = (target as WalletOrdersFragment).listView
                listView.smoothScrollToPosition(0)
                return
            }
            16 -> {
                val activity = target as BridgeWebViewActivity
                // Shows a FAIL status dialog whose title, message and button labels come from
                // string resources, and which outside touches cannot cancel. Confirm runs
                // TaggedDispatcher code 14 and cancel runs TypedDelegate code 13, both on the same
                // activity.
                val dialog = StatusDialog(activity, StatusType.FAIL)
                dialog.setTitle(activity.getString(2131951717))
                dialog.setMessage(activity.getString(2131951714), false)
                dialog.showNegativeButton = true
                dialog.cancelableOutside = false
                dialog.positiveButtonRes = 2131951716
                dialog.negativeButtonRes = 2131951715
                dialog.confirmAction = TaggedDispatcher(activity, 14)
                dialog.cancelAction = TypedDelegate(activity, 13)
                dialog.show()
                return
            }
            17 -> {
                (target as CloseableTask).close()
                return
            }
            18 -> {
                val worker = target as TaskWorker
                // finished is set before complete() is called, so it already reads true during
                // that call.
                worker.finished = true
                worker.complete()
                return
            }
            19 -> {
                (target as CameraCloser).close()
                return
            }
            20 -> {
                // Releases every entry of the controller's registry. A null registry is skipped,
                // and an empty one releases nothing.
                val registry = (target as MarkerController).registry as TaskRegistry?
                if (registry != null) {
                    for (entry in registry.values as Collection<TaskEntry>) {
                        entry.release()
                    }
                }
                return
            }
            21 -> {
                val debouncer = target as Debouncer
                // ready is set before pending work runs, so work queued again during runPending
                // sees the ready state.
                debouncer.ready = true
                debouncer.runPending()
                return
            }
            22 -> {
                val registry = (target as PopupNewsState).registry as TaskRegistry?
                if (registry != null) {
                    for (entry in registry.values as Collection<TaskEntry>) {
                        entry.release()
                    }
                }
                return
            }
            23 -> {
                (target as UiAction).invoke()
                return
            }
            24 -> {
                (target as UiAction).invoke()
                return
            }
            25 -> {
                val controller = target as HapticController
                controller.pulse()
                return
            }
            26 -> {
                val reason = target as FlushReason
                // The flush is skipped entirely when CrashGuard has disabled AppEventStore. Any
                // Throwable from the flush is reported to CrashGuard instead of escaping run().
                if (!CrashGuard.isDisabled(AppEventStore::class.java)) {
                    try {
                        AppEventStore.flush(reason)
                    } catch (t: Throwable) {
                        CrashGuard.report(t, AppEventStore::class.java)
                    }
                }
                return
            }
            27 -> {
                val worker = target as ConstraintTrackingWorker
                // Nothing happens if the checked value is already a CancelledState. Every other
                // path ends by setting a FailedResult or RetryResult, or by starting the delegate.
                if (worker.h.value !is CancelledState) {
                    val className = worker.b.b.a["androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"] as? String
                    ConnectivityMonitor.instance()
                    // A missing or empty class name fails the work at once. Only non-empty names
                    // are passed to DataBlockHolder.create.
                    if (className != null && className.length != 0) {
                        val created = DataBlockHolder.create(worker.a, className, worker.e)
                        worker.i = created
                        // The created delegate is stored on the worker before the check. A null
                        // delegate fails the work.
                        if (created == null) {
                            worker.h.set(FailedResult())
                        } else {
                            val locator = ServiceLocator.getInstance(worker.a)
                            val spec = locator.database.specDao().find(worker.b.a.toString())
                            // The spec is looked up by the string form of the worker's id member.
                            // If no stored spec is found, the work fails.
                            if (spec == null) {
                                val future = worker.h
                                future.set(FailedResult())
                            } else {
                                val tracker = ConstraintTracker(locator.trackers)
                                val job = ConstraintHelper.listen(tracker, spec, locator.taskExecutor.dispatcher as Dispatcher, worker)
                                // A TaskRunnable with opcode 28 is added as a listener, so that
                                // when its listeners fire, the job returned by
                                // ConstraintHelper.listen is cancelled through the opcode 28
                                // branch.
                                worker.h.addListener(TaskRunnable(job, 28), InlineExecutor(3))
                                // The delegate is started only when every constraint in the spec
                                // is met now. Otherwise a RetryResult is set straight away.
                                if (tracker.allConstraintsMet(spec)) {
                                    try {
                                        val delegate = worker.i!!
                                        val future = delegate.startWork()
                                        future.addListener(TaskCallback(9, worker, future), worker.b.c)
                                    } catch (t: Throwable) {
                                        // If starting the delegate throws, the flag read under
                                        // this lock chooses between a retry and a failure.
                                        synchronized(worker.f) {
                                            if (worker.g) {
                                                worker.h.set(RetryResult())
                                            } else {
                                                worker.h.set(FailedResult())
                                            }
                                        }
                                    }
                                } else {
                                    worker.h.set(RetryResult())
                                }
                            }
                        }
                    } else {
                        worker.h.set(FailedResult())
                    }
                }
                return
            }
            28 -> {
                val job = target as JobHandle
                job.cancel(null)
                return
            }
            else -> {
                // The comparison pass runs only when isValid() holds. It lays out the host, checks
                // structure and content against the last root snapshot, sends text changes for
                // each node in the current map, rebuilds the stored snapshots, and finally clears
                // dirty.
                val pass = target as SemanticsPass
                if (pass.isValid()) {
                    val host = pass.composeHost
                    host.measureAndLayout(true)
                    pass.checkStructure(host.getSemanticsOwner().rootNode(), pass.lastNode)
                    pass.checkContent(host.getSemanticsOwner().rootNode(), pass.lastNode)

                    val current = pass.buildCurrent()

                    val keys = current.keys
                    val metadata = current.metadata
                    // lastGroup is the metadata length minus 2. For example, 3 words give groups 0
                    // and 1, while 1 word gives -1 and skips the scan.
                    val lastGroup = metadata.size - 2

                    val previous = pass.oldSnapshot

                    // Each metadata word holds eight control bytes; a byte below 0x80 marks a filled slot
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                // Full groups scan 8 slots and the last group scans 7. For
                                // example, with group 0 and lastGroup 1, (0-1).inv() is 0, so ushr
                                // 31 gives 0 and the count is 8. With group equal to lastGroup,
                                // 0.inv() is -1, so ushr 31 gives 1 and the count is 7.
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                var slot = 0
                                while (slot < slots) {
                                    if ((word and 0xFFL) < 128L) {
                                        val key = keys[(group shl 3) + slot]
                                        val snapshot = previous.get(key) as NodeSnapshot?
                                        val holder = (current.get(key) as NodeHolder?)
                                        val node = if (holder != null) holder.node else null
                                        // Every filled key must map to a holder with a node.
                                        // Otherwise the failure is logged and a
                                        // NullPointerException ends the pass before dirty is
                                        // cleared.
                                        if (node == null) {
                                            DebugLog.fail("no value for specified key")
                                            throw NullPointerException()
                                        }

                                        val config = node.config
                                        val id = node.id
                                        val attributes = config.attributes
                                        // A node without a previous snapshot sends its current
                                        // text for each text entry in its config. A node with a
                                        // snapshot sends text only when the first AnnotatedText
                                        // differs from the old one.
                                        if (snapshot == null) {
                                            for (entry in config) {
                                                if (entry.key == Target.text) {
                                                    val list = attributes.get(Target.text) as List<AnnotatedText>?
                                                    val text: AnnotatedText? = if (list != null) ListUtils.firstOrNull(list) as AnnotatedText? else null
                                                    // When there is no text list or it is empty, text is
                                                    // null and the string sent is "null".
                                                    pass.sendTextChange(id, text.toString())
                                                }
                                            }
                                        } else {
                                            for (entry in config) {
                                                if (entry.key == Target.text) {
                                                    val oldList = snapshot.config.attributes.get(Target.text) as List<AnnotatedText>?
                                                    val oldText: AnnotatedText? = if (oldList != null) ListUtils.firstOrNull(oldList) as AnnotatedText? else null
                                                    val newList = attributes.get(Target.text) as List<AnnotatedText>?
                                                    val newText: AnnotatedText?
                                                    if (newList != null) {
                                                        newText = ListUtils.firstOrNull(newList) as AnnotatedText?
                                                    } else {
                                                        newText = null
                                                    }

                                                    // Uses equality, so an unchanged text value sends
                                                    // nothing. A change between null and non-null text
                                                    // is sent.
                                                    if (oldText != newText) {
                                                        pass.sendTextChange(id, newText.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    word = word shr 8
                                    slot++
                                }

                                // A group with fewer than 8 slots is the last one, so the scan
                                // stops after it.
                                if (slots != 8) {
                                    break
                                }
                            }

                            if (group == lastGroup) {
                                break
                            }

                            group++
                        }
                    }

                    // The old snapshots are discarded only after every comparison has run. They
                    // are then refilled from a fresh buildCurrent() result, so the next pass
                    // compares against this one.
                    previous.clear()

                    val updated = pass.buildCurrent()

                    val updatedKeys = updated.keys
                    val values = updated.values
                    val updatedMetadata = updated.metadata
                    val lastUpdatedGroup = updatedMetadata.size - 2

                    if (lastUpdatedGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = updatedMetadata[group]
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                val slots = 8 - ((group - lastUpdatedGroup).inv() ushr 31)
                                var slot = 0
                                while (slot < slots) {
                                    if ((word and 255L) < 128L) {
                                        val index = (group shl 3) + slot
                                        val key = updatedKeys[index]
                                        val holder = (values[index] as NodeHolder)
                                        // Each stored snapshot pairs the node with its own new
                                        // buildCurrent() result, not with the map being iterated.
                                        previous.put(key, NodeSnapshot(holder.node, pass.buildCurrent()))
                                    }

                                    word = word shr 8
                                    slot++
                                }

                                if (slots != 8) {
                                    break
                                }
                            }

                            if (group == lastUpdatedGroup) {
                                break
                            } else {
                                group++
                            }
                        }
                    }

                    // The root snapshot is refreshed, and dirty is cleared only after the pass
                    // completes without throwing.
                    pass.lastNode = NodeSnapshot(host.getSemanticsOwner().rootNode(), pass.buildCurrent())
                    pass.dirty = false
                }
                return
            }
        }
    }
}
