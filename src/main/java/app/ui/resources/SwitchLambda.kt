/*
 * Bundles many unrelated zero-argument bodies into one Function0 class. The constructor's kind
 * picks the branch, and target is cast to whatever type that branch needs. The branches include
 * building a NavHostController for a NavHostFragment with saved-state and graph restoration, a
 * paging-event lookup, a counter bump, a focus search over a modifier-node chain, draining queued
 * draw nodes for refresh, and flagging layout nodes for remeasure. Kinds 6, 8, 15 and 19 wrap
 * another SwitchLambda and invoke it, so instances can nest. Any kind not matched by an explicit
 * branch, negative ones included, falls to the else branch, which needs a LayoutNode target.
 */
package app.ui.resources

import androidx.lifecycle.k0_2
import androidx.lifecycle.w0_2
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import async.TaskScope
import box.ValueBox
import collections.CollectionUtils
import collections.MapUtils
import com.lanvoza.termconditions.TermsAndConditionsFragment
import counter.CounterHolder
import app.ui3.DeepLinkFragment
import draw.DrawCollector
import draw.DrawKey
import factory.DataSourceFactory
import focus.FocusAction
import focus.ModifierNodeUtils
import focus.TargetModifierNode
import foundation.ComposeHost
import foundation.FragmentCallbacks
import foundation.LayoutNodeHolder
import app.core.ActionHandler
import host.NodeHost
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Lambda
import layout.NavEntryState
import layout.NavStateProvider
import locals.LocalDensityKey
import modifier.BaseKeyView
import node.ElementNode
import node.LayoutNode
import node.ModifierNodeContainer
import node.NodeChainUtils
import options.ChangeOptions
import options.ChangeOptionsHolder
import options.ChangeOptionsKey
import options.OptionValue
import app.paging.ChangeEvent
import app.paging.EventSource
import paging.LoadKind
import paging.LoadStateEvent
import app.paging.PagingHolder
import app.paging.PagingSourceState
import screens.OwnerDialogFragment
import screens.OwnerFragment
import source.DataSourceHolder
import state.ScopeState
import state.StateConversions
import app.support.StatementHolder
import toggle.ToggleCallbackHolder
import declarations.TypeProjection
import unavailable.UnavailableSource
import unit.ScreenDensity
import values.ValueHolder
import values.ValueProvider
import vector.NodeVector
import vector.VectorView

/**
 * Shared no-argument lambda; [kind] selects which body runs against [target].
 */
class SwitchLambda(
    val target: Any,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The chosen branch's value is the return value, with Unit for the side-effect branches. A
     * target of the wrong type for the kind fails with ClassCastException at its cast.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val navHostFragment = target as NavHostFragment
                // A null context means the fragment is not attached, so no controller is built.
                val context = navHostFragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navHostController = NavHostController(context)
                // Binding the fragment as lifecycle owner and handing over its ViewModelStore ties
                // the controller's back stack to this fragment.
                navHostController.setLifecycleOwner(navHostFragment)
                navHostController.setViewModelStore(navHostFragment.viewModelStore)
                val navigatorProvider = navHostController.navigatorProvider
                val dialogContext = navHostFragment.requireContext()
                val dialogFragmentManager = navHostFragment.childFragmentManager
                // Dialog destinations use the child fragment manager, so the dialogs they show are
                // owned by this host fragment.
                navigatorProvider.addNavigator(DialogDestinationNavigator(dialogContext, dialogFragmentManager))
                val fragmentContext = navHostFragment.requireContext()
                val fragmentManager = navHostFragment.childFragmentManager
                val id = navHostFragment.id
                // Falls back to the generated fragment container id when the host has none.
                val containerId = if (id == 0 || id == -1) 2131297873 else id
                val fragmentNavigator = FragmentDestinationNavigator(fragmentContext, fragmentManager, containerId)
                navHostController.navigatorProvider.addNavigator(fragmentNavigator)
                // A restored bundle can be consumed only once, so the controller state is restored
                // here before the provider for the same key is registered below.
                val navState = navHostFragment.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (navState != null) {
                    navHostController.restoreState(navState)
                }
                navHostFragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:navControllerState",
                    SavedStateLambda(navHostController, 0)
                )
                // A graph id from saved state overrides the one in the arguments, because graphId
                // is checked first below.
                val graphState = navHostFragment.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    navHostFragment.graphId = graphState.getInt("android-support-nav:fragment:graphId")
                }
                navHostFragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:graphId",
                    SavedStateLambda(navHostFragment, 1)
                )
                val graphId = navHostFragment.graphId
                // Precedence is the saved or previously set graphId first, then the arguments. If
                // both are 0, no graph is set and the controller is returned without one.
                if (graphId != 0) {
                    navHostController.setGraph(navHostController.navInflater.inflate(graphId), null)
                } else {
                    val arguments = navHostFragment.arguments
                    // With null arguments this is 0 and the start-destination bundle is null, so
                    // nothing is inflated.
                    val argumentGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentGraphId != 0) {
                        navHostController.setGraph(
                            navHostController.navInflater.inflate(argumentGraphId),
                            startDestinationArgs
                        )
                    }
                }
                navHostController
            }
            1 -> {
                // Takes one event from the paging state's event list. It is returned only when it
                // is a LoadStateEvent of REFRESH kind; any other event, or none, yields null.
                val event = CollectionUtils.elementOrNull(
                    (((target as PagingHolder).accessor.state as ValueBox).value as PagingSourceState).events()
                ) as ChangeEvent?
                var refreshEvent: LoadStateEvent? = null
                if (event is LoadStateEvent && event.loadKind == LoadKind.REFRESH) {
                    refreshEvent = event
                }
                refreshEvent
            }
            2 -> {
                val sink = (target as EventSource).sink
                val unit = Unit
                // The same Unit instance that is emitted into the sink is also the return value.
                sink.emit(unit)
                unit
            }
            3 -> StateConversions.convert((target as TaskScope).snapshot())
            4 -> {
                val holder = target as CounterHolder
                val expected = holder.expectedCount
                val counter = holder.count
                // A compare-and-increment. With expected 3 and count 3 the count becomes 4; a
                // second call then sees 4 ≠ 3 and does nothing, so each expected value allows at
                // most one bump.
                if (expected == counter.intValue) {
                    counter.intValue = counter.intValue + 1
                }
                Unit
            }
            // Kinds 5, 7, 14 and 18 only type-check target and return it. Kinds 6, 8, 15 and 19
            // invoke a nested SwitchLambda and cast its result.
            5 -> target as OwnerFragment
            6 -> (target as SwitchLambda).invoke() as w0_2
            7 -> target as OwnerDialogFragment
            8 -> (target as SwitchLambda).invoke() as w0_2
            9 -> k0_2.k(target as w0_2)
            // Runs the host's action and returns true to report the event as handled.
            10 -> {
                (target as ComposeHost).onAction.invoke()
                true
            }
            11 -> {
                val function = (target as FragmentCallbacks).onLongAction
                // onLongAction may be null; the event is still reported as handled.
                function?.invoke()
                true
            }
            // Tries holder.node and its focus delegates first, then the first focus target among
            // its descendants. It returns true only when requestFocus or performFocus reports
            // success.
            12 -> {
                val holder: BaseKeyView = target as LayoutNodeHolder
                var current: BaseKeyView? = holder.node
                var stack: NodeVector? = null
                // Serves as the delegate counter while searching and as the focus result once found.
                var result = 0
                while (true) {
                    val action = FocusAction.instance
                    // Reset on every pass so that a delegate count left from the previous pass
                    // cannot be mistaken for a focus result.
                    result = 0
                    // A null current means holder.node and every queued delegate held no focus
                    // target, so the search moves on to descendants.
                    if (current == null) {
                        val root = holder.node
                        // Walking children requires an attached node; otherwise this throws.
                        if (!root.isAttached) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        val branches = NodeVector(arrayOfNulls<BaseKeyView>(16))
                        val child = root.child
                        // When root has no child node, NodeChainUtils.addChildren fills the queue
                        // from root. Otherwise the search starts at root's child.
                        if (child == null) {
                            NodeChainUtils.addChildren(branches, root)
                        } else {
                            branches.add(child)
                        }
                        // branches is used as a stack, since the last element is removed first,
                        // which gives depth-first order.
                        search@ while (branches.isNotEmpty()) {
                            var node: BaseKeyView? = branches.removeAt(branches.size - 1) as BaseKeyView
                            // 0x400 marks the focus target node kind
                            if ((node!!.aggregateChildKindSet and 0x400) == 0) {
                                // The rest of this chain lacks the focus kind, so the walk skips
                                // it and continues with what addChildren queues.
                                NodeChainUtils.addChildren(branches, node)
                                continue
                            }
                            // Follows child links to the first node whose own kindSet carries the
                            // focus bit.
                            while (node != null) {
                                if ((node.kindSet and 0x400) != 0) {
                                    var delegates: NodeVector? = null
                                    // Resolves that node to a concrete target through its
                                    // delegates, using the same scheme as the holder.node phase
                                    // below.
                                    while (node != null) {
                                        if (node is TargetModifierNode) {
                                            if (node.properties().canFocus) {
                                                result = if (ModifierNodeUtils.requestFocus(node)) 1 else 0
                                                // Breaking out of search ends the whole descendant
                                                // search, so at most one target is tried even when
                                                // focusing it fails.
                                                break@search
                                            }
                                            // A target that cannot take focus directly is passed
                                            // to performFocus with 7 and the shared FocusAction
                                            // instead.
                                            result = if (ModifierNodeUtils.performFocus(node, 7, action)) 1 else 0
                                            break@search
                                        }
                                        if ((node.kindSet and 0x400) != 0 && node is ModifierNodeContainer) {
                                            var delegate = node.firstDelegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and 0x400) != 0) {
                                                    // The first matching delegate replaces node. From
                                                    // the second match on, node and each further
                                                    // delegate are pushed. For matches A, B, C, node
                                                    // becomes A; at B, A and B are pushed; then C is
                                                    // pushed, and popping takes C next.
                                                    if (++count == 1) {
                                                        node = delegate
                                                    } else {
                                                        if (delegates == null) {
                                                            delegates = NodeVector(arrayOfNulls<BaseKeyView>(16))
                                                        }
                                                        if (node != null) {
                                                            delegates.add(node)
                                                            node = null
                                                        }
                                                        delegates.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            // With exactly one match, node is already that
                                            // delegate, so the loop re-examines it without
                                            // popping.
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        // Takes the next pending delegate; the loop ends once pop
                                        // gives null.
                                        node = NodeChainUtils.pop(delegates)
                                    }
                                    // This chain's focus node held no target, so the search
                                    // continues with the next queued branch.
                                    break
                                }
                                node = node.child
                            }
                        }
                        // After the descendant phase the outer loop always stops, whatever result
                        // holds.
                        break
                    }
                    // holder.node itself, or a delegate reached from it, is a focus target.
                    if (current is TargetModifierNode) {
                        result = if (current.properties().canFocus) {
                            if (ModifierNodeUtils.requestFocus(current)) 1 else 0
                        } else {
                            if (ModifierNodeUtils.performFocus(current, 7, action)) 1 else 0
                        }
                        break
                    }
                    if ((current.kindSet and 0x400) != 0 && current is ModifierNodeContainer) {
                        var delegate = current.firstDelegate
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                // result counts the matching delegates here before it later holds
                                // the focus outcome. The 1-versus-more handling is the same as in
                                // the descendant phase.
                                if (++result == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = NodeVector(arrayOfNulls<BaseKeyView>(16))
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
                        if (result == 1) {
                            continue
                        }
                    }
                    // When the stack is empty, current becomes null and the next pass searches
                    // descendants.
                    current = NodeChainUtils.pop(stack)
                }
                result != 0
            }
            13 -> {
                // Reads the density provided to host, builds an ActionHandler from it and stores a
                // new ScopeState in the host's scope holder, replacing whatever scope was there.
                val local = LocalDensityKey.local
                val host = target as NodeHost
                val density = NodeChainUtils.currentValueOf(host, local) as ScreenDensity
                val handler = ActionHandler(density)
                val scope = ScopeState(handler)
                host.scopeHolder.scope = scope
                Unit
            }
            14 -> target as DeepLinkFragment
            15 -> (target as SwitchLambda).invoke() as w0_2
            16 -> (target as ValueHolder).value
            17 -> (target as ValueProvider).provide()
            18 -> target as TermsAndConditionsFragment
            19 -> (target as SwitchLambda).invoke() as w0_2
            20 -> {
                // Produces a frozen copy of holder.options with the key's changes applied. The
                // original holder and its options are left untouched.
                val changeOptions = ChangeOptionsKey.instance
                val holder = target as ChangeOptionsHolder
                val source = holder.options
                val copy = ChangeOptions()
                // Copies every option value into the new instance, bound to it as owner.
                for (field in ChangeOptions::class.java.declaredFields) {
                    if (!Modifier.isStatic(field.modifiers)) {
                        field.isAccessible = true
                        // Fields that are not OptionValue, or that are null, keep whatever the new
                        // ChangeOptions() constructor gave them.
                        val optionValue = field.get(source) as? OptionValue
                        if (optionValue != null) {
                            field.name.startsWith("is", false)
                            val ownerClass = ChangeOptions::class
                            val name = field.name
                            val builder = StringBuilder("get")
                            var capitalized = field.name
                            // Upper-cases only the first character, so "color" gives getterName
                            // "getColor". An empty name stays empty and gives just "get".
                            if (capitalized.length > 0) {
                                capitalized = Character.toUpperCase(capitalized[0]) + capitalized.substring(1)
                            }
                            val getterName = builder.append(capitalized).toString()
                            kotlin.jvm.internal.q_2(ownerClass, name, getterName)
                            val value = optionValue.value
                            // The copy's OptionValue reuses the same value reference but names
                            // copy as its owner.
                            field.set(copy, OptionValue(value, copy))
                        }
                    }
                }
                // Changes are applied while the copy is still mutable; frozen is set only after
                // they run.
                changeOptions.invoke(copy)
                copy.frozen = true
                ChangeOptionsHolder(copy)
            }
            21 -> (target as StatementHolder).resolve()
            22 -> (target as TypeProjection).getType()
            23 -> {
                target as UnavailableSource
                throw NullPointerException()
            }
            24 -> {
                // Each call builds a new map, so every factory gets its own.
                val map = MapUtils.create()
                val holder = target as DataSourceHolder
                DataSourceFactory(holder, map)
            }
            // Throws IndexOutOfBoundsException for lists shorter than three, and
            // ClassCastException when that element is not an Int.
            25 -> (target as List<*>)[2] as Int
            26 -> {
                // Compares root's current folded child count with lastChildCount. For example, 4
                // recorded against 5 now marks every slot entry dirty and requests a remeasure.
                // lastChildCount itself is not updated here.
                val state = (target as NavStateProvider).state()
                val root = state.root
                val size = (root.foldedChildren() as VectorView).vector.size
                if (state.lastChildCount != size) {
                    val iterator = state.slots.entries.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next().value as NavEntryState).dirty = true
                    }
                    // Skips the request when a measure is already pending, to avoid asking twice.
                    if (!root.layoutDelegate.measurePending) {
                        LayoutNode.requestRemeasure(root, false, 7)
                    }
                }
                Unit
            }
            27 -> {
                // Drains two parallel queue pairs, first layout nodes with their keys and then
                // element nodes with their keys. The key at each index belongs to the node at the
                // same index.
                val collector = target as DrawCollector
                var index = 0
                // pending is cleared before the work starts, so anything queued while draining is
                // handled as a new batch.
                collector.pending = false
                // A set means a node reached through several entries is refreshed only once.
                val collected = HashSet<ElementNode>()
                val layoutNodes = collector.layoutNodes
                val layoutCount = layoutNodes.size
                val layoutKeys = collector.layoutKeys
                if (layoutCount > 0) {
                    val content = layoutNodes.content
                    var layoutIndex = 0
                    do {
                        val layoutNode = content[layoutIndex] as LayoutNode
                        val key = layoutKeys.content[layoutIndex] as DrawKey
                        val head = layoutNode.nodes.head as BaseKeyView
                        // Detached heads are skipped, yet their entries are still dropped by the
                        // clear below.
                        if (head.isAttached) {
                            DrawCollector.collect(head, key, collected)
                        }
                    } while (++layoutIndex < layoutCount)
                }
                layoutNodes.clear()
                layoutKeys.clear()
                val nodes = collector.nodes
                val nodeCount = nodes.size
                val nodeKeys = collector.nodeKeys
                if (nodeCount > 0) {
                    val content = nodes.content
                    do {
                        val node: BaseKeyView = content[index] as ElementNode
                        val key = nodeKeys.content[index] as DrawKey
                        if (node.isAttached) {
                            DrawCollector.collect(node, key, collected)
                        }
                    } while (++index < nodeCount)
                }
                nodes.clear()
                nodeKeys.clear()
                // Refreshing happens only after both queues are emptied, once per distinct node.
                for (node in collected) {
                    node.refresh()
                }
                Unit
            }
            28 -> {
                val holder = target as ToggleCallbackHolder
                // Passes the negation of checked to the callback; checked itself is not changed
                // here.
                holder.onToggle.invoke(!holder.checked)
                Unit
            }
            else -> {
                // Invalidates the measure delegate and, when the node has lookahead, that delegate
                // too, so both passes see the change.
                val layoutDelegate = (target as LayoutNode).layoutDelegate
                layoutDelegate.measureDelegate.invalidated = true
                val lookaheadDelegate = layoutDelegate.lookaheadDelegate
                if (lookaheadDelegate != null) {
                    lookaheadDelegate.invalidated = true
                }
                Unit
            }
        }
    }
}
