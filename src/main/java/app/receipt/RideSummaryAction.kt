/*
 * Performs one of several zero-argument actions on the bound receiver, picked by the kind fixed at
 * construction. Kinds 0 and 1 log trunk dialog events for the ride summary and move the receipt
 * flow on, and kinds 2 and 3 show the return photo. Kind 4 runs a focus invalidation pass. The
 * other kinds set a RequestHandler's visibility, dispatch a Dispatcher, prepare content capture
 * for a View, or clear focus on or snapshot a ComposeHostView. The focus pass runs three stages
 * over the FocusInvalidator's sets: properties nodes gather targets, event nodes resolve their
 * state against those targets, and the gathered targets are invalidated.
 */
package app.receipt

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.compose.ui.focus.b_2
import app.analytics.AnalyticsBundles
import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.InteractionType
import app.analytics.events.Tracker
import app.analytics.events.TrackingEvent
import app.collections.NodeSet
import app.compose.ComposeHostView
import app.contentcapture.ContentCaptureHolder
import app.contentcapture.ViewCompatApi29
import app.contentcapture.ViewCompatApi30
import app.data.Dispatcher
import app.focus.EventNode
import app.focus.FocusInvalidator
import app.focus.FocusNodes
import app.focus.FocusStatus
import app.focus.PropertiesNode
import app.focus.TargetModifierNode
import app.modifier.ChainNode
import app.node.DelegatingChainNode
import app.node.NodeChainUtils
import app.paging.RequestHandler
import app.util.Errors
import app.vector.NodeVector
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.Scooter
import com.lanvoza.receipt.ReceiptInfo
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.i_2

/**
 * The receiver is cast per kind to ReceiptPresenter, FocusInvalidator, b_2, RequestHandler,
 * Dispatcher, View or ComposeHostView. A receiver of the wrong type for its kind fails with
 * ClassCastException only when invoke runs.
 */
class RideSummaryAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : i_2(arity, flags, owner, receiver, name, signature), () -> Any? {

    /**
     * Most kinds return Unit. Kind 11 returns a ContentCaptureHolder or null, and the fallback
     * kind returns whatever snapshot() gives.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val presenter = receiver as ReceiptPresenter
                val rent: Rent = presenter.currentRent()
                val source = presenter.receipt
                // The receipt is read before anything is logged. A missing receipt therefore
                // throws UninitializedPropertyAccessException with no event tracked and no trunk
                // request made.
                if (source == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("receipt")
                    throw NullPointerException()
                }
                val receipt = source as ReceiptInfo
                val analytics: AnalyticsEventLogger = presenter.analytics
                val bundle: Bundle = AnalyticsBundles.create(analytics, "view", "ride_summary")
                val event = TrackingEvent.TRUNK_DIALOG_OPEN
                bundle.putString("description", event.description)
                AnalyticsBundles.putActionAndObject(InteractionType.CLICK, bundle, "action", event, "object")
                analytics.logger.logEvent("find_wemo", rent.rentId, bundle)
                // Only the open path sends this extra tracker event. The cancel path in kind 1
                // logs just the find_wemo event.
                Tracker.trackWithDefaults(analytics.tracker, "RB_open_trunk_B", null, 6)
                presenter.requestOpenTrunk(rent)
                val scooter: Scooter = receipt.scooter
                // A scooter in a parking lot leads to the parking lot details, but only while the
                // presenter still has a view; with no view nothing further happens. A scooter
                // outside a parking lot starts feedback instead.
                if (scooter.isInParkingLot) {
                    val view = presenter.view as ReceiptView?
                    if (view != null) {
                        presenter.showParkingLotDetails(view, rent, scooter)
                    }
                } else {
                    presenter.startFeedback(rent)
                }
                Unit
            }
            // Same steps as kind 0, except that it logs the cancel event, sends no tracker event
            // and does not request the trunk.
            1 -> {
                val presenter = receiver as ReceiptPresenter
                val rent: Rent = presenter.currentRent()
                val source = presenter.receipt
                if (source == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("receipt")
                    throw NullPointerException()
                }
                val receipt = source as ReceiptInfo
                val analytics: AnalyticsEventLogger = presenter.analytics
                val bundle: Bundle = AnalyticsBundles.create(analytics, "view", "ride_summary")
                val event = TrackingEvent.TRUNK_DIALOG_CANCEL
                bundle.putString("description", event.description)
                AnalyticsBundles.putActionAndObject(InteractionType.CLICK, bundle, "action", event, "object")
                analytics.logger.logEvent("find_wemo", rent.rentId, bundle)
                val scooter: Scooter = receipt.scooter
                if (scooter.isInParkingLot) {
                    val view = presenter.view as ReceiptView?
                    if (view != null) {
                        presenter.showParkingLotDetails(view, rent, scooter)
                    }
                } else {
                    presenter.startFeedback(rent)
                }
                Unit
            }
            // Both kinds lead to the same return photo step.
            2, 3 -> {
                (receiver as ReceiptPresenter).showReturnPhoto()
                Unit
            }
            // The stages must run in this order. Stage two defers an event node only when it
            // reaches a target that stage one gathered. Stage three then refreshes exactly the
            // targets in changedTargets that stage two filled, plus those whose state changed.
            4 -> {
                val invalidator = receiver as FocusInvalidator
                val propertiesNodes: NodeSet = invalidator.propertiesNodes
                val propertiesElements = propertiesNodes.elements
                val propertiesMetadata = propertiesNodes.metadata
                // The metadata array holds one more word than the groups scanned. Size 3 gives
                // last group 1, so groups 0 and 1 are scanned. A size of 1 or less skips the scan
                // entirely.
                val lastPropertiesGroup = propertiesMetadata.size - 2
                // targetNodes is shared by all three stages: stage one fills it, stage two only
                // reads it, and stage three drains it.
                val targetNodes: NodeSet = invalidator.targetNodes
                // Each metadata word covers eight slots; a slot byte below 0x80 marks an occupied slot
                if (lastPropertiesGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = propertiesMetadata[group]
                        // Skips a whole word when the masked test shows that none of its bytes
                        // marks an occupied slot, so an empty stretch costs a single comparison.
                        if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 slots for every group before the last and 7 for the last
                            // one. With last group 2, group 1 computes (1 - 2).inv() = 0, so 8 - 0
                            // = 8. Group 2 computes 0.inv() = -1, whose sign bit shifted down is
                            // 1, so 8 - 1 = 7.
                            val slotCount = 8 - ((group - lastPropertiesGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    // The element index is group times 8 plus slot, so group 2,
                                    // slot 5 reads element 21.
                                    val propertiesNode = propertiesElements[(group shl 3) + slot] as PropertiesNode as ChainNode
                                    val first: ChainNode = propertiesNode.node
                                    // An unattached properties node is skipped entirely: neither
                                    // the node nor its descendants are searched.
                                    if (first.isAttached) {
                                        var current: ChainNode? = first
                                        var stack: NodeVector? = null
                                        // Visits the node itself first. A TargetModifierNode is
                                        // gathered, and a DelegatingChainNode carrying the 0x400
                                        // bit is opened into its delegates. Any other node ends
                                        // this walk unless the stack still holds pending nodes.
                                        selfVisit@ while (current != null) {
                                            if (current is TargetModifierNode) {
                                                targetNodes.add(current)
                                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingChainNode) {
                                                var delegate: ChainNode? = current.delegate
                                                // Counts the delegates that carry the 0x400 bit.
                                                // With exactly one match, the walk moves on to it
                                                // without using a stack. For delegates A (match), B
                                                // (no match) and C (match), current first becomes A.
                                                // At C, A and C are both pushed and current is
                                                // cleared, so the remaining visits come from the
                                                // stack.
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        if (++matches == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = NodeVector(arrayOfNulls<ChainNode>(16))
                                                            }
                                                            if (current != null) {
                                                                stack.add(current)
                                                                current = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                // With zero matches, or with two or more, the walk
                                                // falls through to the stack. With zero matches the
                                                // delegating node contributes no target.
                                                if (matches == 1) {
                                                    continue@selfVisit
                                                }
                                            }
                                            // Takes the next pending node through popOrNull. A
                                            // null result ends the walk of this node.
                                            current = NodeChainUtils.popOrNull(stack)
                                        }
                                        val parent: ChainNode = propertiesNode.node
                                        // Second, the node's descendants are searched, and the
                                        // node must still be attached at this point.
                                        if (!parent.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val branches = NodeVector(arrayOfNulls<ChainNode>(16))
                                        val firstChild = parent.child
                                        // Seeds the work stack with the node's direct child, or
                                        // through addChildren when it has none.
                                        if (firstChild == null) {
                                            NodeChainUtils.addChildren(branches, parent)
                                        } else {
                                            branches.add(firstChild)
                                        }
                                        while (branches.isNotEmpty()) {
                                            // Pops from the end, so the branches stack is last in,
                                            // first out.
                                            val popped = branches.removeAt(branches.size - 1) as ChainNode
                                            // A popped node whose aggregate kind set lacks the
                                            // 0x400 bit is not walked along its child line.
                                            // addChildren feeds the stack from it instead.
                                            if ((popped.aggregateKindSet and 0x400) == 0) {
                                                NodeChainUtils.addChildren(branches, popped)
                                                continue
                                            }
                                            var branch: ChainNode? = popped
                                            // Walks down the child line to the first node carrying
                                            // the 0x400 bit and visits it the same way the node
                                            // itself was visited. It then ends this branch, so
                                            // nodes below that match are not reached from here.
                                            search@ while (branch != null) {
                                                if ((branch.kindSet and 0x400) != 0) {
                                                    var nested: NodeVector? = null
                                                    childVisit@ while (branch != null) {
                                                        if (branch is TargetModifierNode) {
                                                            targetNodes.add(branch)
                                                        } else if ((branch.kindSet and 0x400) != 0 && branch is DelegatingChainNode) {
                                                            var delegate: ChainNode? = branch.delegate
                                                            var matches = 0
                                                            while (delegate != null) {
                                                                if ((delegate.kindSet and 0x400) != 0) {
                                                                    if (++matches == 1) {
                                                                        branch = delegate
                                                                    } else {
                                                                        if (nested == null) {
                                                                            nested = NodeVector(arrayOfNulls<ChainNode>(16))
                                                                        }
                                                                        if (branch != null) {
                                                                            nested.add(branch)
                                                                            branch = null
                                                                        }
                                                                        nested.add(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.child
                                                            }
                                                            if (matches == 1) {
                                                                continue@childVisit
                                                            }
                                                        }
                                                        branch = NodeChainUtils.popOrNull(nested)
                                                    }
                                                    break@search
                                                }
                                                branch = branch.child
                                            }
                                        }
                                    }
                                }
                                // Shifts the next slot's byte into the low eight bits tested
                                // above.
                                slots = slots shr 8
                            }
                            // Only the last group yields fewer than 8 slots, so this ends the scan
                            // once that group is done.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        // Reached after every group, including those the masked test skipped, and
                        // stops the scan at the last group.
                        if (group == lastPropertiesGroup) {
                            break
                        }
                        group++
                    }
                }
                // Properties nodes are cleared once their targets are gathered. The emptiness
                // checks at the end depend on this.
                propertiesNodes.clear()
                val eventNodes: NodeSet = invalidator.eventNodes
                val eventElements = eventNodes.elements
                val eventMetadata = eventNodes.metadata
                val lastEventGroup = eventMetadata.size - 2
                // changedTargets collects the gathered targets that event nodes reach in this
                // stage. Stage three reads it to decide which targets refresh their event nodes.
                val changedTargets: NodeSet = invalidator.changedTargets
                if (lastEventGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = eventMetadata[group]
                        if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                            val slotCount = 8 - ((group - lastEventGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val eventNode = eventElements[(group shl 3) + slot] as EventNode
                                    val chainNode = eventNode as ChainNode
                                    val first: ChainNode = chainNode.node
                                    // An unattached event node is set to Inactive with no search
                                    // at all.
                                    if (!first.isAttached) {
                                        eventNode.onStateChanged(FocusStatus.Inactive)
                                    } else {
                                        var hasMultipleTargets = false
                                        // needsStateUpdate turns false when any target this node
                                        // reaches was gathered in stage one. That target goes into
                                        // changedTargets, and stage three updates the node instead
                                        // of this stage.
                                        var needsStateUpdate = true
                                        var target: TargetModifierNode? = null
                                        var current: ChainNode? = first
                                        var stack: NodeVector? = null
                                        selfVisit@ while (current != null) {
                                            if (current is TargetModifierNode) {
                                                // Finding a second target here or in the child
                                                // search sets hasMultipleTargets, while target
                                                // always keeps the latest one found.
                                                if (target != null) {
                                                    hasMultipleTargets = true
                                                }
                                                if (targetNodes.contains(current)) {
                                                    changedTargets.add(current)
                                                    needsStateUpdate = false
                                                }
                                                target = current
                                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingChainNode) {
                                                var delegate: ChainNode? = current.delegate
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        if (++matches == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = NodeVector(arrayOfNulls<ChainNode>(16))
                                                            }
                                                            if (current != null) {
                                                                stack.add(current)
                                                                current = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (matches == 1) {
                                                    continue@selfVisit
                                                }
                                            }
                                            current = NodeChainUtils.popOrNull(stack)
                                        }
                                        val parent: ChainNode = chainNode.node
                                        if (!parent.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val branches = NodeVector(arrayOfNulls<ChainNode>(16))
                                        val firstChild = parent.child
                                        if (firstChild == null) {
                                            NodeChainUtils.addChildren(branches, parent)
                                        } else {
                                            branches.add(firstChild)
                                        }
                                        // Uses the same child search as stage one, but records the
                                        // targets it finds instead of gathering them.
                                        while (branches.isNotEmpty()) {
                                            val popped = branches.removeAt(branches.size - 1) as ChainNode
                                            if ((popped.aggregateKindSet and 0x400) == 0) {
                                                NodeChainUtils.addChildren(branches, popped)
                                            } else {
                                                var branch: ChainNode? = popped
                                                search@ while (branch != null) {
                                                    if ((branch.kindSet and 0x400) != 0) {
                                                        var nested: NodeVector? = null
                                                        childVisit@ while (branch != null) {
                                                            if (branch is TargetModifierNode) {
                                                                if (target != null) {
                                                                    hasMultipleTargets = true
                                                                }
                                                                if (targetNodes.contains(branch)) {
                                                                    changedTargets.add(branch)
                                                                    needsStateUpdate = false
                                                                }
                                                                target = branch
                                                            } else if ((branch.kindSet and 0x400) != 0 && branch is DelegatingChainNode) {
                                                                var delegate: ChainNode? = branch.delegate
                                                                var matches = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                                        if (++matches == 1) {
                                                                            branch = delegate
                                                                        } else {
                                                                            if (nested == null) {
                                                                                nested = NodeVector(arrayOfNulls<ChainNode>(16))
                                                                            }
                                                                            if (branch != null) {
                                                                                nested.add(branch)
                                                                                branch = null
                                                                            }
                                                                            nested.add(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.child
                                                                }
                                                                if (matches == 1) {
                                                                    continue@childVisit
                                                                }
                                                            }
                                                            branch = NodeChainUtils.popOrNull(nested)
                                                        }
                                                        break@search
                                                    }
                                                    branch = branch.child
                                                }
                                            }
                                        }
                                        // The state is set here only when no reached target is
                                        // left for stage three. Several targets are combined
                                        // through FocusNodes.combinedState. A single target gives
                                        // its own state, or Inactive if it reports null, and no
                                        // target gives Inactive.
                                        if (needsStateUpdate) {
                                            val newState: FocusStatus
                                            if (hasMultipleTargets) {
                                                newState = FocusNodes.combinedState(eventNode)
                                            } else if (target != null) {
                                                newState = target.currentState() ?: FocusStatus.Inactive
                                            } else {
                                                newState = FocusStatus.Inactive
                                            }
                                            eventNode.onStateChanged(newState)
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastEventGroup) {
                            break
                        }
                        group++
                    }
                }
                // Event nodes are cleared once every one of them has been resolved or deferred.
                eventNodes.clear()
                // Every target gathered in stage one is scanned here, whether or not an event node
                // reached it.
                val targetElements = targetNodes.elements
                val targetMetadata = targetNodes.metadata
                val lastTargetGroup = targetMetadata.size - 2
                if (lastTargetGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = targetMetadata[group]
                        if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                            val slotCount = 8 - ((group - lastTargetGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val target = targetElements[(group shl 3) + slot] as TargetModifierNode
                                    // Unattached targets are dropped without being invalidated.
                                    if (target.isAttached) {
                                        // The state is read before invalidateFocus so that a
                                        // change can be detected afterwards.
                                        val previousState = target.currentState()
                                        target.invalidateFocus()
                                        // Event nodes are refreshed when the target's state
                                        // changed or when stage two deferred an event node to this
                                        // target. A target that was Inactive before and after,
                                        // with no deferral, triggers no refresh.
                                        if (previousState != target.currentState() || changedTargets.contains(target)) {
                                            FocusNodes.refreshEventNodes(target)
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastTargetGroup) {
                            break
                        }
                        group++
                    }
                }
                // All sets are cleared before onInvalidated runs. The checks below therefore fire
                // only if that callback leaves new nodes queued in one of the three sets.
                targetNodes.clear()
                changedTargets.clear()
                invalidator.onInvalidated.invoke()
                if (!propertiesNodes.isEmpty()) {
                    Errors.throwIllegalState("Unprocessed FocusProperties nodes")
                    throw NullPointerException()
                }
                if (!eventNodes.isEmpty()) {
                    Errors.throwIllegalState("Unprocessed FocusEvent nodes")
                    throw NullPointerException()
                }
                if (!targetNodes.isEmpty()) {
                    Errors.throwIllegalState("Unprocessed FocusTarget nodes")
                    throw NullPointerException()
                }
                Unit
            }
            // Invokes c only while f reports Inactive; in any other state this kind does nothing.
            5 -> {
                val focusOwner = receiver as b_2
                if (focusOwner.f.currentState() == FocusStatus.Inactive) {
                    focusOwner.c.invoke()
                }
                Unit
            }
            // Kind 6 sets the visible state to true, while kinds 7 and 8 both set it to false.
            6 -> {
                (receiver as RequestHandler).visible.update(true)
                Unit
            }
            7, 8 -> {
                (receiver as RequestHandler).visible.update(false)
                Unit
            }
            // Both kinds only trigger a dispatch on the receiver.
            9, 10 -> {
                (receiver as Dispatcher).dispatch()
                Unit
            }
            // Returns a ContentCaptureHolder for the view's session on API 29 and above. It
            // returns null when there is no session or on older releases.
            11 -> {
                val view = receiver as View
                val sdkVersion = Build.VERSION.SDK_INT
                // From API 30 the view is first given content-capture importance 1. On API 29 that
                // step is skipped, but a holder can still be created.
                if (sdkVersion >= 30) {
                    ViewCompatApi30.setImportantForContentCapture(view, 1)
                }
                var holder: ContentCaptureHolder? = null
                if (sdkVersion >= 29) {
                    val session: ContentCaptureSession? = ViewCompatApi29.getContentCaptureSession(view)
                    if (session != null) {
                        holder = ContentCaptureHolder(session, view)
                    }
                }
                holder
            }
            12 -> {
                val view = receiver as ComposeHostView
                // hasFocus also covers focused descendants, so focus inside the view is cleared
                // too, not only focus on the view itself.
                if (view.isFocused || view.hasFocus()) {
                    view.clearFocus()
                }
                Unit
            }
            else -> (receiver as ComposeHostView).snapshot()
        }
    }
}
