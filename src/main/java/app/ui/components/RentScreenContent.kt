/*
 * Supplies composable bodies as plain two-argument functions. invoke takes a composer and a
 * changed-flags number, casts the stored target to the type its kind expects, and then either
 * skips the group or emits UI for that target. Kinds 0 through 13 each have their own body, and
 * every other kind falls through to a screen action row. Layout bodies open a reusable node, set
 * its measure policy, locals, key hash and modifier, emit children, and close it with end(true),
 * so every start must stay paired with an end. Click handlers are kept in the composer's
 * remembered slots and rebuilt only when their owner changes.
 */
package app.ui.components

import actions.ControllerAction
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import com.lanvoza.account.settings.AccountSettingsFragment
import com.lanvoza.historydetail.RentHistoryActivity
import com.lanvoza.model.domain.PromotionCheck
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.receipt.LandalioReceiptActivity
import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity
import com.lanvoza.landalio.car.returninspection.ReturnInspectionActivity
import com.lanvoza.rideplan.TimePlanPurchaseResult
import fonts.FontWeights
import helpers.ComposeHelpers
import java.time.format.DateTimeFormatter
import lambdas.ComposableLambdas
import layouts.Arrangements
import layouts.BoxLayout
import layouts.ColumnLayout
import material.IconViews
import material.TextViews
import material.TypographyLocal
import material.TypographySet
import navigation.HandlerAction
import navigation.NavigationHandler
import node.NodeSetters
import overlay.OverlayAction
import overlay.OverlayController
import app.ui3.UserPaymentTypeSwitchMap
import app.promotion.DiscountTypeSwitchMap
import app.promotion.PromotionStatus
import promotion.VoucherType
import receipt.ReceiptContent
import calvaria.CalvaRiaContent
import returninspection.ReturnInspectionContent
import richtext.StyledText
import runtime.ComposerSentinels
import runtime.NodeUpdater
import runtime.UiComposer
import runtime.UiComposerImpl
import screens.ScreenController
import shared.DateFormats
import shared.HistoryViews
import shared.Painters
import shared.ScreenViews
import shared.Strings
import shared.UiUnits
import sharedui.DismissButton
import sharedui.ImageSupport
import sharedui.ScrollSupport
import textstyle.TextAlignment
import theme.ThemeViews
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer

/**
 * Composable content bodies; [kind] selects the body and [target] is the object it renders.
 */
class ScreenContent(@JvmField val target: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * p1 is expected to be the composer and p2 a Number of changed flags. Branches that build
     * nodes, open groups or remember values cast p1 to UiComposerImpl. A target whose runtime type
     * does not match its kind fails with ClassCastException at the cast. Every branch returns
     * Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // This marks a slot that has never been written. It is compared by identity further down,
        // so a click handler is still created on first composition even when its owner reports no
        // change.
        val empty = ComposerSentinels.empty
        // Each layout branch builds its modifier on this base, and kind 0 also builds its scroll
        // modifier on it.
        val modifierRoot = EmptyModifier.INSTANCE
        when (kind) {
            0 -> {
                // Kind 0 builds a full-size centered box holding a scrollable column, and the
                // content of that column is the target lambda.
                val composer = p1 as UiComposer
                // Skip when nothing changed since the last composition.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // This modifier goes on the outer box only. The column below gets its own
                    // modifier, also built from the root.
                    val modifier = c_2.c(modifierRoot, 1.0f)
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.center, false)
                    val impl = composer as UiComposerImpl
                    // The key hash, locals and materialized modifier are captured before the node
                    // starts, then written into the node by the setters that follow.
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    // On first composition (inserting) the node is created from the factory. On
                    // recomposition the existing node is reused, and the same setters run against
                    // it.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    // The measure policy and locals are set before the key hash and modifier. The
                    // same order is repeated for the nested column further down.
                    NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    NodeUpdater.set(composer, locals, setLocals)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The key hash is written when the node is new or when the remembered slot
                    // holds a different hash. An unchanged hash on recomposition skips the write.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(composer, materialized, setModifier)
                    // The scroll modifier is built from the root, so the column gets the scroll
                    // behaviour without inheriting the box's modifier.
                    val scrolled = ScrollSupport.scrollable(modifierRoot, ScrollSupport.rememberState(composer))
                    // The column is top-arranged and start-aligned, with flags 0 passed to its
                    // measure policy.
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = impl.compoundKeyHash
                    val columnLocals = impl.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(composer, scrolled)
                    // This second node is nested inside the box because the box has not been ended
                    // yet.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // The factory and setters fetched for the box are reused for the column, so
                    // both nodes are configured the same way.
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, columnLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                        ComposeHelpers.applyKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, columnModifier, setModifier)
                    (target as (Any?, Any?) -> Any?).invoke(composer, 0)
                    // The first end closes the column and the second closes the box. Dropping
                    // either one leaves the node tree unbalanced for whatever the caller emits
                    // next.
                    impl.end(true)
                    impl.end(true)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as UiComposer
                // Only bits 0 and 1 of the flags are tested. A value of 2 gives 2 and 3 = 2 and
                // permits skipping while the composer is skipping. A value of 3 gives 3 and a
                // value of 0 gives 0, and both compose the body again.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // The whole screen is handed to the rent history view, which receives the
                    // activity's view model.
                    HistoryViews.rentHistory((target as RentHistoryActivity).viewModel, composer, 0)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Receipt content is wrapped in the app theme. The content lambda captures the
                    // activity through ReceiptContent and is held by ComposableLambdas.remember
                    // under a fixed key.
                    ThemeViews.appTheme(
                        false,
                        ComposableLambdas.remember(-528759819, composer, ReceiptContent(target as LandalioReceiptActivity)),
                        composer,
                        48,
                        1
                    )
                }
                return Unit
            }
            3 -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // The promotion status picks its string inside a separate group per status, so
                    // a status change swaps groups instead of reusing one.
                    val label: String = when (target as PromotionStatus) {
                        PromotionStatus.ACTIVE -> {
                            val impl = composer as UiComposerImpl
                            ComposeHelpers.groupString(impl, -1636198472, 2131953678, impl, false)
                        }
                        PromotionStatus.INACTIVE -> {
                            val impl = composer as UiComposerImpl
                            ComposeHelpers.groupString(impl, -1636194630, 2131953683, impl, false)
                        }
                        else -> {
                            val impl = composer as UiComposerImpl
                            // Any other status still opens and closes a group before throwing,
                            // which keeps group starts and ends paired at the point of failure.
                            impl.startReplaceGroup(-1636201129)
                            impl.end(false)
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    // The label is drawn with every optional text parameter left at its default
                    // value.
                    TextViews.text(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            // Kind 4 builds a centered column, spaced 20 apart, with an optional bold title and an
            // optional description for a promotion check.
            4 -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val modifier = c_2.c(modifierRoot, 1.0f)
                    val horizontal = Alignments.centerHorizontally
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(20), horizontal, composer, 54)
                    val impl = composer as UiComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(composer, columnPolicy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                    // The group opened here is not closed after the when. Instead, the second
                    // end(false) inside each title branch closes it, so a new branch must end both
                    // its own group and this one.
                    impl.startReplaceGroup(-1158273695)
                    val check = target as PromotionCheck
                    val type = check.discount.type
                    val typeMapping =
                        DiscountTypeSwitchMap.`$SwitchMap$com$lanvoza$model$domain$PromotionDiscount$DiscountType`
                    // The switch map turns the discount type's ordinal into a branch number from 1
                    // to 7. Any other number throws after balancing its group.
                    val title: String? = when (typeMapping[type.ordinal]) {
                        1 -> {
                            impl.startReplaceGroup(-1329259125)
                            val amount = check.discount.amount
                            // A missing amount is formatted as 0. For example, a null amount gives
                            // the same text as an amount of 0.
                            val text = Strings.format(2131953045, arrayOf<Any?>(amount ?: 0), impl)
                            impl.end(false)
                            impl.end(false)
                            text
                        }
                        2 -> {
                            impl.startReplaceGroup(-1329027121)
                            val amount = check.discount.amount
                            // Type 2 needs both amount and quantity. If either is null, the title
                            // is null and no title text is drawn. For example, amount 500 with
                            // quantity null yields no title at all.
                            if (amount != null) {
                                val quantity = check.discount.quantity
                                if (quantity != null) {
                                    // The two formatted strings are joined directly, with no
                                    // separator added in between.
                                    val text = Strings.format(2131951916, arrayOf<Any?>(amount), impl) +
                                        Strings.format(2131951912, arrayOf<Any?>(quantity), impl)
                                    impl.end(false)
                                    impl.end(false)
                                    text
                                } else {
                                    impl.end(false)
                                    impl.end(false)
                                    null
                                }
                            } else {
                                impl.end(false)
                                impl.end(false)
                                null
                            }
                        }
                        3 -> {
                            impl.startReplaceGroup(-1328659213)
                            impl.end(false)
                            // The title is taken straight from the check here and may be null, in
                            // which case nothing is drawn.
                            val text = check.title
                            impl.end(false)
                            text
                        }
                        // Types 4 to 7 never show a title. Types 6 and 7 use separate groups even
                        // though both produce null.
                        4, 5 -> {
                            impl.startReplaceGroup(-1328508368)
                            impl.end(false)
                            impl.end(false)
                            null
                        }
                        6 -> {
                            impl.startReplaceGroup(-1328441904)
                            impl.end(false)
                            impl.end(false)
                            null
                        }
                        7 -> {
                            impl.startReplaceGroup(-1328387344)
                            impl.end(false)
                            impl.end(false)
                            null
                        }
                        else -> {
                            impl.startReplaceGroup(1758234328)
                            impl.end(false)
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    // The optional title sits in a fixed group, so the slots after it line up the
                    // same way whether or not a title is drawn.
                    impl.startReplaceGroup(1300090709)
                    if (title != null) {
                        TextViews.text(
                            title, null, 0L, 0L, null, FontWeights.bold, null, 0L, null, TextAlignment(3), 0L, 0,
                            false, 0, 0, null, null, composer, 196608, 0, 130526
                        )
                    }
                    impl.end(false)
                    impl.startReplaceGroup(-616097795)
                    // The description is looked up again from the same switch map. Unlike the
                    // title block, each branch here closes only its own group, and the surrounding
                    // group is closed after the when.
                    val description: String? = when (typeMapping[check.discount.type.ordinal]) {
                        1, 2, 3 -> {
                            impl.startReplaceGroup(-382413399)
                            impl.end(false)
                            // Types 1 to 3 show the check's own description, which may be null.
                            check.description
                        }
                        4, 5 -> {
                            impl.startReplaceGroup(-382249688)
                            // A null title becomes an empty string. A missing end time, or a
                            // format that returns null, gives an empty end text through orEmpty.
                            val promotionTitle = check.title.orEmpty()
                            val useEndAt = check.useEndAt
                            val text = Strings.format(
                                2131953051,
                                arrayOf<Any?>(promotionTitle, useEndAt?.let { DateFormats.format(it) }.orEmpty()),
                                impl
                            )
                            impl.end(false)
                            text
                        }
                        6 -> {
                            impl.startReplaceGroup(-381946942)
                            val conflictPromotionTitle = check.conflictPromotionTitle
                            val text: String
                            // The conflicting promotion's title is used only when it is non-null
                            // with a nonzero length. Otherwise the message falls back to the
                            // promotion title and end time, built like types 4 and 5 but with a
                            // different string.
                            if (conflictPromotionTitle != null && conflictPromotionTitle.length != 0) {
                                impl.startReplaceGroup(-381639732)
                                text = Strings.format(2131953047, arrayOf<Any?>(check.conflictPromotionTitle), impl)
                                impl.end(false)
                            } else {
                                impl.startReplaceGroup(-381893002)
                                // A null title and a missing or unformattable end time both fall
                                // back to empty text, matching the orEmpty handling of types 4 and
                                // 5.
                                var promotionTitle = check.title
                                var endText = ""
                                if (promotionTitle == null) {
                                    promotionTitle = ""
                                }
                                val useEndAt = check.useEndAt
                                if (useEndAt != null) {
                                    val formatted = DateFormats.format(useEndAt)
                                    if (formatted != null) {
                                        endText = formatted
                                    }
                                }
                                text = Strings.format(2131953048, arrayOf<Any?>(promotionTitle, endText), impl)
                                impl.end(false)
                            }
                            impl.end(false)
                            text
                        }
                        7 -> {
                            // Type 7 has no description.
                            impl.startReplaceGroup(-381388788)
                            impl.end(false)
                            null
                        }
                        else -> {
                            impl.startReplaceGroup(1234585435)
                            impl.end(false)
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    impl.end(false)
                    impl.startReplaceGroup(1300099072)
                    // The description uses the same alignment as the title but keeps the default
                    // font weight.
                    if (description != null) {
                        TextViews.text(
                            description, null, 0L, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 130558
                        )
                    }
                    impl.end(false)
                    // This closes the column node opened at the start of the branch.
                    impl.end(true)
                }
                return Unit
            }
            // Kind 5 builds a horizontally centered column with a voucher type's icon above its
            // label.
            5 -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val modifier = c_2.p(modifierRoot, 56, 0.0f, 2)
                    val horizontal = Alignments.centerHorizontally
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, horizontal, composer, 48)
                    val impl = composer as UiComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(composer, columnPolicy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                    val voucherType = target as VoucherType
                    // The icon painter is loaded from the voucher's icon resource, with a fixed
                    // content description.
                    IconViews.icon(
                        Painters.load(voucherType.iconRes, composer, 0), "Voucher Type Icon", null, 0L,
                        composer, 48, 12
                    )
                    // The label comes from the voucher's string resource. It is styled with the
                    // body style of the typography read from the composition through
                    // TypographyLocal.
                    val label = Strings.get(composer, voucherType.stringRes)
                    val typographyLocal = TypographyLocal.current
                    val style = ((composer as UiComposerImpl).consume(typographyLocal) as TypographySet).bodyStyle
                    TextViews.text(
                        label, null, 0L, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65022
                    )
                    // This closes the column opened for the voucher icon and label.
                    impl.end(true)
                }
                return Unit
            }
            // Kind 6 draws already-styled text as it is, and the target must be a StyledText.
            6 -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    TextViews.annotatedText(
                        target as StyledText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, null, composer, 0, 0, 262142
                    )
                }
                return Unit
            }
            7 -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Same theme wrapping as kind 2, but with its own remember key and a
                    // CalvaRiaActivity captured in the content.
                    ThemeViews.appTheme(
                        false,
                        ComposableLambdas.remember(
                            463100168, composer, CalvaRiaContent(target as CalvaRiaActivity)
                        ),
                        composer,
                        48,
                        1
                    )
                }
                return Unit
            }
            8 -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Same theme wrapping again, with a separate key and a
                    // ReturnInspectionActivity captured in the content.
                    ThemeViews.appTheme(
                        false,
                        ComposableLambdas.remember(
                            -1407659268, composer, ReturnInspectionContent(target as ReturnInspectionActivity)
                        ),
                        composer,
                        48,
                        1
                    )
                }
                return Unit
            }
            // Kind 9 builds a top-start box holding a dismiss button whose click handler is bound
            // to the overlay controller.
            9 -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val modifier = a_2.l(modifierRoot, 20, 16)
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val impl = composer as UiComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(composer, boxPolicy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                    impl.startReplaceGroup(-2128405253)
                    val controller = target as OverlayController
                    // The handler is rebuilt when the controller differs from the last composition
                    // or when the slot is still empty. Otherwise the remembered instance is passed
                    // again, so the button receives the same lambda.
                    val changed = impl.changed(controller)
                    var action = impl.rememberedValue()
                    if (changed || action === empty) {
                        action = OverlayAction(controller, 1)
                        impl.updateRememberedValue(action)
                    }
                    val onAction = action as () -> Unit
                    // The remember group is closed before the button is emitted, so the button's
                    // own slots stay outside it.
                    impl.end(false)
                    DismissButton.show(onAction, composer, 0)
                    // This closes the box node around the dismiss button.
                    impl.end(true)
                }
                return Unit
            }
            10 -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Kind 10 shows a purchase summary line built from the plan name, the amount
                    // and the purchase time.
                    val result = target as TimePlanPurchaseResult
                    val planName = result.planName
                    val amount = result.amount
                    // purchasedAt must carry year, month, day, hour, minute and second fields for
                    // this pattern. HH is the 24-hour field, so a purchase at 3 pm prints its hour
                    // as 15. The text is drawn at 16 sp.
                    TextViews.text(
                        Strings.format(
                            2131953463,
                            arrayOf<Any?>(
                                planName,
                                amount,
                                DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(result.purchasedAt)
                            ),
                            composer
                        ),
                        null, 0L, UiUnits.sp(16), null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0,
                        null, null, composer, 3072, 0, 130550
                    )
                }
                return Unit
            }
            11 -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // A null payment type maps to -1 and therefore gets the default icon.
                    val type = target as UserPaymentType?
                    val index = if (type == null) {
                        -1
                    } else {
                        UserPaymentTypeSwitchMap.`$SwitchMap$com$lanvoza$model$domain$UserPaymentType`[type.ordinal]
                    }
                    // Index 1 gives the credit card description and index 2 the wallet icon. Any
                    // other index, including -1, gives the default. The credit card and default
                    // choices use the same drawable and differ only in their content description.
                    val pair: Pair<Int, String> = if (index != 1) {
                        if (index != 2) {
                            Pair(2131231550, "Default payment icon")
                        } else {
                            Pair(2131231556, "Wallet icon")
                        }
                    } else {
                        Pair(2131231550, "Credit Card icon")
                    }
                    val iconRes = pair.first
                    val description = pair.second
                    // The image shows the chosen icon with its description, and every other image
                    // parameter is left at its default.
                    ImageSupport.image(
                        Painters.load(iconRes, composer, 0), description, null, null, null, 0.0f, null,
                        composer, 0, 124
                    )
                }
                return Unit
            }
            12 -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Kind 12 builds a back action whose handler is remembered against the
                    // navigation handler inside its own group.
                    val impl = composer as UiComposerImpl
                    impl.startReplaceGroup(-1542055538)
                    val handler = target as NavigationHandler
                    val changed = impl.changed(handler)
                    var action = impl.rememberedValue()
                    // A new HandlerAction is created only when the handler changed or the slot is
                    // still empty. Otherwise the stored action is reused.
                    if (changed || action === empty) {
                        action = HandlerAction(handler, 9)
                        impl.updateRememberedValue(action)
                    }
                    val onAction = action as () -> Unit
                    impl.end(false)
                    // The back action is emitted after the remember group has closed.
                    UiUnits.backAction(onAction, impl, 0)
                }
                return Unit
            }
            13 -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // The screen is handed to the account settings view, which receives the
                    // fragment's view model.
                    ScreenViews.accountSettings((target as AccountSettingsFragment).viewModel, composer, 0)
                }
                return Unit
            }
            else -> {
                // Every kind not matched above lands here, including negative values and values
                // above 13, and the target must be a ScreenController.
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val impl = composer as UiComposerImpl
                    impl.startReplaceGroup(-1326795626)
                    val controller = target as ScreenController
                    val changed = impl.changed(controller)
                    var action = impl.rememberedValue()
                    // The controller action is recreated only when the controller changed or
                    // nothing has been remembered yet. This keeps one handler instance across
                    // recompositions.
                    if (changed || action === empty) {
                        action = ControllerAction(controller, 21)
                        impl.updateRememberedValue(action)
                    }
                    val onAction = action as () -> Unit
                    impl.end(false)
                    // The action row receives the remembered handler after its group has closed.
                    ScreenViews.actionRow(onAction, impl, 0)
                }
                return Unit
            }
        }
    }
}
