/*
 * Composable bodies written directly against the composer API. ComposeTopContent replaces its
 * modifier and content with fixed defaults and starts an accessibility effect. It then hands off
 * to MultiPageContent, which keeps a remembered FadeState, emits one layout node and composes each
 * stored FadeItem inside it. Both functions fold their changed flags into a dirty mask, skip the
 * body when nothing relevant changed, and register a restart block. Every start call on the
 * composer is paired with an end call in both branches.
 */
package app.util

import android.view.View
import android.view.ViewGroup
import app.activity.HostActivity
import box.BoxPolicies
import composable.ComposableLambdas
import composable.ScopeUpdateLambda
import functions.ContentFunction
import keys.CompositeKeys
import lambdas.ItemLambda
import material.AccessibilityEffect
import material.ContentLambda
import material.DefaultContent
import material.FadeItem
import material.FadeState
import material.HostState
import node.NodeSetters
import platform.AccessibilityHelper
import platform.LocalAccessibility
import runtime.ComposeOps
import runtime.ComposerHandle
import runtime.GroupComposer
import runtime.RestartLambda
import runtime.SlotDefaults
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import ui.UiModifier

object ComposeViewUtils {

    fun MultiPageContent(
        modifier: UiModifier,
        content: ContentFunction,
        composer: ComposerHandle,
        changed: Int
    ) {
        val groupComposer = composer as GroupComposer
        groupComposer.startRestartGroup(2036134589)
        // Each parameter slot takes three bits of the flags: slot 0 under mask 6, modifier under
        // 0x30 and content under 0x180. When the caller has not settled a slot, 4, 32 or 256 marks
        // it changed, and 2, 16 or 128 marks it unchanged.
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) groupComposer.changed(null) else groupComposer.changedInstance(null)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (groupComposer.changed(modifier)) 32 else 16)
        }
        // Worked case: with all three slots unchanged, dirty holds 2 | 16 | 128 = 146. Masking
        // with 0x93 keeps those bits plus bit 0, so the body is skipped only when nothing changed,
        // bit 0 is clear and the composer allows skipping.
        if (((if ((changed and 0x180) == 0) dirty or (if (groupComposer.changedInstance(content)) 256 else 128) else dirty) and 0x93) == 146 &&
            groupComposer.isSkipping()
        ) {
            groupComposer.skipToGroupEnd()
        } else {
            var remembered = groupComposer.rememberedValue()
            // On first composition the state is created with a non-null currentKey, so the rebuild
            // branch below runs once to fill items.
            if (remembered === SlotDefaults.EMPTY) {
                val newState = FadeState()
                remembered = newState
                newState.currentKey = Any()
                newState.items = ArrayList()
                groupComposer.updateRememberedValue(remembered)
            }
            val state = remembered as FadeState
            val unchanged = null == state.currentKey
            val items = state.items
            if (!unchanged) {
                // the shown key changed: rebuild the item list
                groupComposer.startReplaceGroup(1521898746)
                // Clearing the key sends later recompositions to the else branch until currentKey
                // is set again.
                state.currentKey = null
                val keys = ArrayList<Any?>(items.size)
                for (index in 0 until items.size) {
                    items[index] as FadeItem
                    keys.add(null)
                }
                val initialPages = keys.toMutableList()
                if (!initialPages.contains(null)) {
                    // With an empty item list, this turns the empty key list into [null].
                    initialPages.add(null)
                }
                items.clear()
                val ordered = ItemLists.prepare(initialPages)
                for (index in 0 until ordered.size) {
                    // Any non-null entry from prepare throws ClassCastException instead of
                    // producing an item.
                    if (ordered[index] != null) {
                        throw ClassCastException()
                    }
                    items.add(FadeItem(ComposableLambdas.create(1471040642, groupComposer, ItemLambda(6, initialPages, state))))
                }
                groupComposer.end(false)
            } else {
                groupComposer.startReplaceGroup(1524065801)
                groupComposer.end(false)
            }
            val policy = BoxPolicies.measurePolicy(Alignments.TOP_START, false)
            val keyHash = groupComposer.compoundKeyHash
            val localMap = groupComposer.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(groupComposer, modifier)
            val factory = NodeSetters.CONSTRUCTOR
            groupComposer.startReusableNode()
            if (groupComposer.inserting) {
                groupComposer.createNode(factory)
            } else {
                groupComposer.useNode()
            }
            ComposeOps.set(groupComposer, policy, NodeSetters.SET_MEASURE_POLICY)
            ComposeOps.set(groupComposer, localMap, NodeSetters.SET_LOCAL_MAP)
            val setHash = NodeSetters.SET_COMPOSITE_KEY_HASH
            // The key hash is written to the node only when the node is new or the stored value
            // differs, so it is not set again on every pass.
            if (groupComposer.inserting || groupComposer.rememberedValue() != keyHash) {
                CompositeKeys.applyHash(keyHash, groupComposer, keyHash, setHash)
            }
            ComposeOps.set(groupComposer, materialized, NodeSetters.SET_MODIFIER)
            state.scope = ComposeOps.currentRecomposeScope(groupComposer)
            groupComposer.startReplaceGroup(1801432280)
            for (index in 0 until items.size) {
                val item = items[index] as FadeItem
                // Each item sits in its own movable group and renders through its stored content,
                // which receives the caller's content wrapped as a composable lambda.
                groupComposer.startMovableGroup(2123976768, null)
                val itemContent = ComposableLambdas.create(2041982076, groupComposer, ContentLambda(content, 1))
                item.content.invoke(itemContent, groupComposer, 6)
                groupComposer.end(false)
            }
            groupComposer.end(false)
            // end(true) closes the layout node opened by startReusableNode.
            groupComposer.end(true)
        }
        val scope = groupComposer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = RestartLambda(modifier, content, changed, 11)
        }
    }

    fun ComposeTopContent(
        hostState: HostState,
        modifier: UiModifier,
        content: ContentFunction,
        composer: ComposerHandle,
        changed: Int
    ) {
        val groupComposer = composer as GroupComposer
        groupComposer.startRestartGroup(431012348)
        // Modifier and content bits are forced on with 0x1b0, so only hostState decides skipping.
        // If it is unchanged, the low bits give 2, and 0x1b2 masked with 0x93 is 146, so the body
        // is skipped when the composer allows it.
        val dirty = (if ((changed and 6) == 0) (if (groupComposer.changed(hostState)) 4 else 2) or changed else changed) or 0x1b0
        var currentModifier = modifier
        var currentContent = content
        if ((dirty and 0x93) == 146 && groupComposer.isSkipping()) {
            groupComposer.skipToGroupEnd()
        } else {
            // defaults are always applied here
            currentModifier = EmptyModifier.INSTANCE
            currentContent = DefaultContent.INSTANCE
            if (hostState.currentData.value != null) {
                throw ClassCastException()
            }
            val accessibility = groupComposer.consume(LocalAccessibility.KEY) as AccessibilityHelper
            // The effect is rebuilt whenever the consumed accessibility instance differs from the
            // last composition; otherwise the remembered one is reused.
            val invalid = groupComposer.changedInstance(null) or groupComposer.changedInstance(accessibility)
            var effect = groupComposer.rememberedValue()
            if (invalid || effect === SlotDefaults.EMPTY) {
                effect = AccessibilityEffect(accessibility, null)
                groupComposer.updateRememberedValue(effect)
            }
            ComposeOps.launchedEffect(groupComposer, null, effect as Function2<*, *, *>)
            if (hostState.currentData.value != null) {
                throw ClassCastException()
            }
            // Masking with 0x3f0 passes only the modifier and content bits. Since those bits are
            // already set, MultiPageContent does not re-check them and examines only its first
            // slot.
            MultiPageContent(currentModifier, currentContent, groupComposer, dirty and 0x3f0)
        }
        val scope = groupComposer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ScopeUpdateLambda(hostState, currentModifier, currentContent, changed, 14)
        }
    }

    /**
     * Returns the single child of the activity's content frame. It fails with
     * IllegalStateException when the frame is missing, empty or holds more than one child.
     */
    fun getContentView(activity: HostActivity): View {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        if (content != null) {
            if (content.childCount == 0) {
                error("Content view has no children. Provide root view explicitly")
            } else if (content.childCount != 1) {
                error("More than one child view found in Activity content view")
            }
            return content.getChildAt(0)
        } else {
            error("Activity has no content view")
        }
    }
}
