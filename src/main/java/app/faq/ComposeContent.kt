/*
 * Builds the bodies of several Compose content lambdas from one class. The kind passed at
 * construction picks a branch in invoke, and that branch reads its inputs from the arg and extra
 * fields and from the invoke parameters. Most branches first test a flag integer from p3 together
 * with the composer's z(), and call P() instead of emitting UI when both hold. Branches that
 * attach click handlers build a small action object from arg or extra and store it with f0. They
 * rebuild it only when the composer checks on its inputs return true or K() yields
 * Composer.Companion.a. Every branch returns Unit.
 */
package app.faq

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.Color
import androidx.paging.LoadState.Error
import androidx.paging.LoadState.Loading
import android.content.Context
import app.landalio.redeem.ResetFlagAction
import app.callbacks4.CallbackDispatcher
import app.components.ErrorView
import app.components.InvitationCards
import app.components.TitleBars
import app.core.ComposableContent
import app.home.NavigateCallback
import app.invitation.InvitationAction
import app.menu.MenuLabel
import app.parking.PairedActionRunner
import app.parking.ParkingLotView
import app.landalio.filter.CategorySelectAction
import app.promotion.PromotionTab
import app.scooter.ui.ParkingLotNavigation
import app.scooter.ui.ScooterScreenComponents
import app.theme.ColorPalette
import app.widgets.CategorySwitch
import app.widgets.EmptyView
import app.widgets.ParkingLotScreen
import com.lanvoza.model.domain.InvitationInfo
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.landalio.VehicleCategory
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import g0.v0
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.ProgressIndicatorKt

/**
 * kind is fixed at construction, so each instance always renders the same branch. arg and extra
 * are untyped and each branch casts them to its own types, so a wrong type throws at the cast
 * during invoke, not at construction. Kinds 0 to 8 have their own branches, and every other value,
 * negatives included, falls to the final else branch.
 */
class ComposeContent(val kind: Int, val arg: Any?, val extra: Any?) : ComposableContent {
    /**
     * p2 is always cast to a composer. p1 is read only by kind 1, as PaddingValues. p3 is read as
     * a Number by every kind except 3 and 6, which ignore it and cast p2 straight to ComposerImpl.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (kind) {
        0 -> {
            val c = p2 as androidx.compose.runtime.Composer
            val intVal = (p3 as Number).toInt()
            // The mask keeps bits 0x10 and 0x01 and requires exactly 16. With p3 = 16 the z()
            // check decides, while 17 (16 or 1) or 0 go straight to the else branch and emit the
            // title bar.
            if ((intVal and 0x11) == 16 && (c as ComposerImpl).z()) {
                (c as ComposerImpl).P()
            } else {
                val modBase = androidx.compose.foundation.layout.SizeKt.c
                val d = ColorSchemeKt.a
                // The background color is property p of the ColorScheme returned by l(d), laid
                // over SizeKt.c. arg supplies the title text and extra the String callback; a
                // non-String arg throws at the cast.
                TitleBars.titleBar(
                    androidx.compose.foundation.BackgroundKt.b(modBase, ((c as ComposerImpl).l(d) as ColorScheme).p, ColorKt.a),
                    arg as String,
                    extra as (String) -> Unit,
                    c, 0, 0
                )
            }
            // Each branch ends in Unit, so invoke returns Unit whichever path ran, including the
            // P() path.
            Unit
        }
        1 -> { // invitation box
            val paddingValues = p1 as PaddingValues
            val c = p2 as androidx.compose.runtime.Composer
            val intVal = (p3 as Number).toInt()
            // When bits 0x06 of p3 are clear, the flags are completed from the composer's g check
            // on the padding: or 4 if it returns true, or 2 if false. Example: p3 = 16 with g
            // false gives dirty = 18, and with g true gives 20. When either 0x06 bit is already
            // set, p3 is used unchanged.
            val dirty = if ((intVal and 6) == 0) intVal or (if ((c as ComposerImpl).g(paddingValues)) 4 else 2) else intVal
            // Masking with 0x13 must give 18, meaning bits 0x10 and 0x02 set and 0x01 clear. Dirty
            // 18 can reach P(), while 20 masks to 16 and always renders.
            if ((dirty and 0x13) == 18 && (c as ComposerImpl).z()) {
                (c as ComposerImpl).P()
            } else {
                val columnSpacingSpec = androidx.compose.foundation.layout.Arrangement.g(16f)
                val mod = androidx.compose.foundation.layout.PaddingKt.m(
                    androidx.compose.foundation.layout.PaddingKt.j(
                        androidx.compose.foundation.layout.SizeKt.c(androidx.compose.ui.Modifier.Companion.a, 1f),
                        paddingValues
                    ),
                    24f, 0f, 2
                )
                val measurePolicy = ColumnKt.a(columnSpacingSpec, androidx.compose.ui.Alignment.Companion.m, c, 6)
                val cImpl = c as ComposerImpl
                // P is read before Z() runs, so the K() comparison further down uses the value
                // taken before the node was started.
                val keyHash = cImpl.P
                val localMap = cImpl.n()
                val mod0 = androidx.compose.ui.ComposedModifierKt.d(c, mod)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Companion.b

                // Emit the column layout node
                cImpl.Z()
                // Either m(constructor) or i0() runs depending on O. The W calls below then run on
                // both paths in the same order: measure policy, locals, the key-hash step, then
                // the modifier.
                if (cImpl.O) {
                    cImpl.m(constructor)
                } else {
                    cImpl.i0()
                }
                androidx.compose.runtime.RecomposeScopeImplKt.W(c, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.g)
                androidx.compose.runtime.RecomposeScopeImplKt.W(c, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.f)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.j
                // The a0 step runs when O is set or when K() returns something other than the hash
                // read earlier; otherwise it is left out.
                if (cImpl.O || cImpl.K() != keyHash) {
                    Ve.b_2.a0(keyHash, cImpl, keyHash, setKeyHash)
                }
                androidx.compose.runtime.RecomposeScopeImplKt.W(c, mod0, androidx.compose.ui.node.ComposeUiNode.Companion.d)

                // invitationInfo may be null, and then bonus is 0. Otherwise bonus is
                // discountQuantity times discountContent; for example 3 and 5 give 15.
                val invitationInfo = arg as InvitationInfo?
                val bonus = if (invitationInfo != null) {
                    val discountContent = invitationInfo.discountContent
                    invitationInfo.discountQuantity * discountContent
                } else {
                    0
                }

                cImpl.V(1652234590)
                val infoChanged = cImpl.i(invitationInfo)
                val onLocalInvitation = extra as Function2<*, *, *>
                // The action is rebuilt when i() on the info or g() on the callback returns true,
                // or when K() yields Composer.Companion.a. Otherwise the object stored earlier by
                // f0 is reused, so the old callback stays only while both checks return false.
                val invalidation = infoChanged or cImpl.g(onLocalInvitation)
                var rcSrc = cImpl.K()
                if (invalidation || rcSrc == androidx.compose.runtime.Composer.Companion.a) {
                    rcSrc = InvitationAction(9, invitationInfo, onLocalInvitation)
                    cImpl.f0(rcSrc)
                }
                val fn = rcSrc as Function0<Unit>
                cImpl.r(false)
                // The discount card receives the computed bonus and the cached action, with the
                // composer and 0 as flags.
                InvitationCards.discountCard(bonus, fn, c, 0)

                // Without info the code card shows "--" as the code and 0 invited friends.
                val invCode = invitationInfo?.invitationCode ?: "--"
                InvitationCards.codeCard(invitationInfo?.invitedFriends ?: 0, 0, c, invCode)
                // This r(true) balances the single Z() above; in every branch here Z() and r(true)
                // are called the same number of times.
                cImpl.r(true)
            }
            Unit
        }
        2 -> { // tab title
            val c = p2 as androidx.compose.runtime.Composer
            val intVal = (p3 as Number).toInt()
            if ((intVal and 0x11) == 16 && (c as ComposerImpl).z()) {
                (c as ComposerImpl).P()
            } else {
                val modFillOff = androidx.compose.foundation.layout.PaddingKt.k(androidx.compose.ui.Modifier.Companion.a, 8f)
                val tab = arg as PromotionTab
                // FontWeight.h is chosen only when this tab's ordinal equals PagerState.j(),
                // otherwise FontWeight.e. For example, ordinal 1 with j() = 1 takes h, while
                // ordinal 0 takes e.
                val weightVal = if (tab.ordinal == (extra as androidx.compose.foundation.pager.PagerState).j()) androidx.compose.ui.text.font.FontWeight.h else androidx.compose.ui.text.font.FontWeight.e
                // The text is the string resource tabTitleRes, given the padded modifier and the
                // chosen weight. Every other style argument is passed as 0, null or false.
                TextKt.b(StringResources_androidKt.c(c, tab.tabTitleRes), modFillOff, 0L, 0L, null, weightVal, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 48, 0, 131036)
            }
            Unit
        }
        3 -> {
            // This kind has no flag test on p3 and always renders the parking lot screen for the
            // view's presenter.
            val statsPresenterInst = (arg as ParkingLotView).presenter
            val cImpl = p2 as ComposerImpl

            cImpl.V(-46881561)
            val controller = extra as androidx.navigation.NavController
            // A new NavigateCallback is built only when i(controller) returns true or K() yields
            // Composer.Companion.a; otherwise the stored one is passed on.
            val invalidation = cImpl.i(controller)
            var rcSrc = cImpl.K()
            if (invalidation || rcSrc == androidx.compose.runtime.Composer.Companion.a) {
                rcSrc = NavigateCallback(controller, 9)
                cImpl.f0(rcSrc)
            }
            val fn = rcSrc as Function0<Unit>
            cImpl.r(false)
            ParkingLotScreen.content(statsPresenterInst, fn, cImpl, 0)
            Unit
        }
        4 -> { // menu items
            val c = p2 as androidx.compose.runtime.Composer
            val intVal = (p3 as Number).toInt()
            if ((intVal and 0x11) == 16 && (c as ComposerImpl).z()) {
                (c as ComposerImpl).P()
            } else {
                // arg must be an array of pairs: the first element a String label, the second a
                // Function0. Each pair gets its own menu item in array order, and an empty array
                // emits no items.
                for (ctrl in arg as Array<Pair<*, *>>) {
                    val label = ctrl.first as String
                    val onClick = ctrl.second as Function0<*>
                    // The label is wrapped in a composable lambda built from MenuLabel under key
                    // 131568943.
                    val labelContent = androidx.compose.runtime.internal.ComposableLambdaKt.c(131568943, c, MenuLabel(label, 9))

                    val cImpl = c as ComposerImpl
                    cImpl.V(1477141066)
                    val invalidation = cImpl.g(onClick)
                    var rcSrc = cImpl.K()
                    if (invalidation || rcSrc == androidx.compose.runtime.Composer.Companion.a) {
                        // The click action combines the item's callback with the MutableState in
                        // extra, which every item in the array shares. Only g(onClick) or the
                        // Composer.Companion.a comparison rebuilds it, so a different extra alone
                        // does not replace a stored action.
                        rcSrc = ResetFlagAction(onClick, extra as MutableState, 2)
                        cImpl.f0(rcSrc)
                    }
                    val fn = rcSrc as Function0<Unit>
                    cImpl.r(false)
                    androidx.compose.material3.AndroidMenu_androidKt.b(labelContent, fn, null, null, null, false, null, null, null, cImpl, 6)
                }
            }
            Unit
        }
        5 -> { // warning message
            val c = p2 as androidx.compose.runtime.Composer
            val intVal = (p3 as Number).toInt()
            if ((intVal and 0x11) == 16 && (c as ComposerImpl).z()) {
                (c as ComposerImpl).P()
            } else {
                val modifierBase = androidx.compose.ui.Modifier.Companion.a
                val modPad = androidx.compose.foundation.layout.PaddingKt.l(modifierBase, 16f, 10f)
                val columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.Arrangement.c, androidx.compose.ui.Alignment.Companion.m, c, 0)
                val cImpl = c as ComposerImpl
                val columnKeyHash = cImpl.P
                val columnLocals = cImpl.n()
                val columnMod = androidx.compose.ui.ComposedModifierKt.d(c, modPad)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Companion.b

                // Emit the column layout node
                cImpl.Z()
                if (cImpl.O) {
                    cImpl.m(constructor)
                } else {
                    cImpl.i0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.g
                androidx.compose.runtime.RecomposeScopeImplKt.W(c, columnPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.f
                androidx.compose.runtime.RecomposeScopeImplKt.W(c, columnLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.j
                if (cImpl.O || cImpl.K() != columnKeyHash) {
                    Ve.b_2.a0(columnKeyHash, cImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.d
                androidx.compose.runtime.RecomposeScopeImplKt.W(c, columnMod, setModifier)

                val rowAlignVer = androidx.compose.ui.Alignment.Companion.k
                // The row uses Arrangement.g(8f) and Alignment.Companion.k, and is emitted with
                // the same constructor and setters as the column through the identical W sequence.
                val rowPolicy = v0.b(androidx.compose.foundation.layout.Arrangement.g(8f), rowAlignVer, c, 54)
                val rowKeyHash = cImpl.P
                val rowLocals = cImpl.n()
                val rowMod = androidx.compose.ui.ComposedModifierKt.d(c, modifierBase)

                // Emit the row layout node
                cImpl.Z()
                if (cImpl.O) {
                    cImpl.m(constructor)
                } else {
                    cImpl.i0()
                }
                androidx.compose.runtime.RecomposeScopeImplKt.W(c, rowPolicy, setMeasurePolicy)
                androidx.compose.runtime.RecomposeScopeImplKt.W(c, rowLocals, setLocals)
                if (cImpl.O || cImpl.K() != rowKeyHash) {
                    Ve.b_2.a0(rowKeyHash, cImpl, rowKeyHash, setKeyHash)
                }
                androidx.compose.runtime.RecomposeScopeImplKt.W(c, rowMod, setModifier)

                // The painter comes from a fixed drawable id and is tinted Color.g. "Warning Icon"
                // is passed as its content description.
                IconKt.a(PainterResources_androidKt.c(2131231673, c, 0), "Warning Icon", null, Color.g, c, 3120, 4)
                val titleColor = ColorPalette.warningText
                // extra is the warning title, drawn in ColorPalette.warningText after the icon.
                TextKt.b(extra as String, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 384, 0, 131066)
                // Only the icon and title are emitted between the row's Z() and this first
                // r(true). The arg text comes after it and before the second r(true), which
                // balances the column's Z().
                cImpl.r(true)

                // The message gets PaddingKt.o with 28f as the first padding value and 0f for the
                // other three.
                val modForText = androidx.compose.foundation.layout.PaddingKt.o(modifierBase, 28f, 0f, 0f, 0f, 14)
                TextKt.b(arg as String, modForText, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 48, 0, 131068)
                cImpl.r(true)
            }
            Unit
        }
        6 -> {
            val c1 = p2 as ComposerImpl

            // Two actions are cached under separate keys, 1276926456 and 1276938076. Each is
            // rebuilt when i() on the context or i() on the parking lot returns true, or when K()
            // yields Composer.Companion.a.
            c1.V(1276926456)
            val ctx = arg as Context
            val ctxChanged = c1.i(ctx)
            val parkingLot = extra as ParkingLot
            val hasStuff = ctxChanged or c1.i(parkingLot)
            var rc1 = c1.K()
            val empty = androidx.compose.runtime.Composer.Companion.a
            if (hasStuff || rc1 == empty) {
                // Variant 0 of ParkingLotNavigation becomes the first action and variant 1 the
                // second; both capture the same context and lot.
                rc1 = ParkingLotNavigation(ctx, parkingLot, 0)
                c1.f0(rc1)
            }
            val fn1 = rc1 as Function0<Unit>
            c1.r(false)

            c1.V(1276938076)
            val b2hasStuff = c1.i(ctx) or c1.i(parkingLot)
            var rc2 = c1.K()
            if (b2hasStuff || rc2 == empty) {
                rc2 = ParkingLotNavigation(ctx, parkingLot, 1)
                c1.f0(rc2)
            }
            val fn2 = rc2 as Function0<Unit>
            c1.r(false)

            // The order is fixed, variant 0 first and variant 1 second, so swapping fn1 and fn2
            // swaps which action each parameter receives.
            ScooterScreenComponents.parkingLotActions(fn1, fn2, c1, 0)
            Unit
        }
        7 -> { // vehicle category switches
            val c = p2 as androidx.compose.runtime.Composer
            val intVal = (p3 as Number).toInt()
            if ((intVal and 0x11) == 16 && (c as ComposerImpl).z()) {
                (c as ComposerImpl).P()
            } else {
                // One switch is emitted per VehicleCategory entry, in entry order. arg may be
                // null, and then no switch is selected.
                for (j in VehicleCategory.entries) {
                    val selectedValue = arg as VehicleCategory?
                    val itemSelected = selectedValue == j
                    // The switch map turns each entry's ordinal into 1, 2 or 3, and any other
                    // mapped value throws NoWhenBranchMatchedException.
                    val switchMap = db.c_2.`$SwitchMap$com$lanvoza$model$domain$landalio$VehicleCategory`

                    // Each mapped value picks one of two drawable ids: the first when the entry
                    // equals arg, the second otherwise.
                    val iconResId = when (switchMap[j.ordinal]) {
                        1 -> if (itemSelected) 2131231629 else 2131231628
                        2 -> if (itemSelected) 2131231420 else 2131231418
                        3 -> if (itemSelected) 2131231397 else 2131231396
                        else -> throw NoWhenBranchMatchedException()
                    }

                    val outer = selectedValue == j
                    // The same mapping chooses the text passed as the switch's second argument.
                    // For example, mapped value 2 with the entry selected gives "Car switch
                    // selected".
                    val actionStrRes = when (switchMap[j.ordinal]) {
                        1 -> if (outer) "Scooter switch selected" else "Scooter switch unselected"
                        2 -> if (outer) "Car switch selected" else "Car switch unselected"
                        3 -> if (outer) "Bike switch selected" else "Bike switch unselected"
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // itemSelected, outer and selected all hold the same comparison with arg.
                    val selected = selectedValue == j

                    val cImpl = c as ComposerImpl
                    cImpl.V(-919820476)
                    val onCategorySelect = extra as (VehicleCategory) -> Unit
                    // Both the callback and the entry are checked, so each loop pass keeps a
                    // CategorySelectAction bound to its own entry j.
                    val rcFlag = cImpl.g(onCategorySelect) or cImpl.g(j)
                    var rcSrc = cImpl.K()
                    if (rcFlag || rcSrc == androidx.compose.runtime.Composer.Companion.a) {
                        rcSrc = CategorySelectAction(onCategorySelect, j, 1)
                        cImpl.f0(rcSrc)
                    }
                    val fn = rcSrc as Function0<Unit>
                    cImpl.r(false)

                    CategorySwitch.switchButton(iconResId, actionStrRes, selected, fn, null, 0f, 0f, cImpl, 0)
                }
            }
            Unit
        }
        8 -> { // paged list with load state overlay
            val c = p2 as androidx.compose.runtime.Composer
            val intVal = (p3 as Number).toInt()
            if ((intVal and 0x11) == 16 && (c as ComposerImpl).z()) {
                (c as ComposerImpl).P()
            } else {
                val modifierBase = androidx.compose.ui.Modifier.Companion.a
                val fillMod = androidx.compose.foundation.layout.SizeKt.c
                val columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.Arrangement.c, androidx.compose.ui.Alignment.Companion.m, c, 0)
                val ccmp = c as ComposerImpl
                val columnKeyHash = ccmp.P
                val columnLocals = ccmp.n()
                val columnMod = androidx.compose.ui.ComposedModifierKt.d(c, fillMod)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Companion.b

                // Emit the column layout node
                ccmp.Z()
                if (ccmp.O) {
                    ccmp.m(constructor)
                } else {
                    ccmp.i0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.g
                androidx.compose.runtime.RecomposeScopeImplKt.W(c, columnPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.f
                androidx.compose.runtime.RecomposeScopeImplKt.W(c, columnLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.j
                if (ccmp.O || ccmp.K() != columnKeyHash) {
                    Ve.b_2.a0(columnKeyHash, ccmp, columnKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.d
                androidx.compose.runtime.RecomposeScopeImplKt.W(c, columnMod, setModifier)

                // The list fills the width and spaces its items 12 apart. Its content padding is
                // PaddingValuesImpl(start, top, end, bottom) = 8, 16, 8, 16.
                val fillModOuter = androidx.compose.foundation.layout.SizeKt.c(modifierBase, 1f)
                val itemSpacing = androidx.compose.foundation.layout.Arrangement.g(12f)
                val vertical = 16f
                val horizontal = 8f
                val rp = PaddingValuesImpl(horizontal, vertical, horizontal, vertical)

                ccmp.V(155885906)
                val pagingItems = arg as androidx.paging.compose.LazyPagingItems
                val itemsChanged = ccmp.i(pagingItems)
                var src = ccmp.K()
                if (itemsChanged || src == androidx.compose.runtime.Composer.Companion.a) {
                    // The list body is a CallbackDispatcher over the paging items and the
                    // MutableState in extra. Only i(pagingItems) and the Composer.Companion.a
                    // comparison trigger a rebuild.
                    src = CallbackDispatcher(2, pagingItems, extra as MutableState)
                    ccmp.f0(src)
                }
                val listContent = src as Function1<*, *>
                ccmp.r(false)

                // LazyDslKt.a receives the cached body as its content; nothing else in this branch
                // adds list items.
                LazyDslKt.a(fillModOuter, null, rp, false, itemSpacing, null, null, false, listContent, c, 24582, 234)

                // After the list, a box with a scroll modifier built from ScrollKt.a(c) is emitted
                // in the same column, and the state overlays below go inside it.
                val scrollMod = ScrollKt.b(fillMod, ScrollKt.a(c))
                val boxPolicy = BoxKt.e(androidx.compose.ui.Alignment.Companion.a, false)
                val boxKeyHash = ccmp.P
                val boxLocals = ccmp.n()
                val boxMod = androidx.compose.ui.ComposedModifierKt.d(c, scrollMod)

                // Emit the box layout node
                ccmp.Z()
                if (ccmp.O) {
                    ccmp.m(constructor)
                } else {
                    ccmp.i0()
                }
                androidx.compose.runtime.RecomposeScopeImplKt.W(c, boxPolicy, setMeasurePolicy)
                androidx.compose.runtime.RecomposeScopeImplKt.W(c, boxLocals, setLocals)
                if (ccmp.O || ccmp.K() != boxKeyHash) {
                    Ve.b_2.a0(boxKeyHash, ccmp, boxKeyHash, setKeyHash)
                }
                androidx.compose.runtime.RecomposeScopeImplKt.W(c, boxMod, setModifier)

                val boxScope = androidx.compose.foundation.layout.BoxScopeInstance.a
                // The checks run in a fixed order: Error on c().a wins over Loading, and the empty
                // view shows only when neither holds and the snapshot from d.value has b() equal
                // to 0. So an empty list that is still loading shows the indicator, not the empty
                // view.
                if (pagingItems.c().a is Error) {
                    ccmp.V(-405782985)
                    ErrorView.content(boxScope.b(), c, 0)
                    ccmp.r(false)
                } else if (pagingItems.c().a is Loading) {
                    ccmp.V(-405585546)
                    // The indicator is placed with Alignment.Companion.e inside the box and
                    // colored ColorPalette.loadingIndicator over Color.f.
                    ProgressIndicatorKt.a(boxScope.a(modifierBase, androidx.compose.ui.Alignment.Companion.e), ColorPalette.loadingIndicator, 0f, Color.f, 0, c, 3120, 20)
                    ccmp.r(false)
                } else if ((pagingItems.d.value as androidx.paging.ItemSnapshotList).b() == 0) {
                    ccmp.V(-405232890)
                    EmptyView.content(boxScope.b(), c, 0)
                    ccmp.r(false)
                } else {
                    // The last branch emits nothing, but it still calls V with its own key and
                    // then r(false), like the other three.
                    ccmp.V(-405111122)
                    ccmp.r(false)
                }
                // Two r(true) calls follow, balancing the box's Z() and then the column's.
                ccmp.r(true)
                ccmp.r(true)
            }
            Unit
        }
        else -> {
            val c = p2 as androidx.compose.runtime.Composer
            val intVal = (p3 as Number).toInt()
            if ((intVal and 0x11) == 16 && (c as ComposerImpl).z()) {
                (c as ComposerImpl).P()
            } else {
                // The menu item's content is sa.t_2.b, and its click runs a PairedActionRunner
                // built from the two Function0 values in arg and extra.
                val itemContent = sa.t_2.b
                val cImpl = c as ComposerImpl
                cImpl.V(1491511994)
                val firstAction = arg as Function0<*>
                val firstChanged = cImpl.g(firstAction)
                val secondAction = extra as Function0<*>
                // A true g() check on either action rebuilds the runner, which always receives
                // them in the order first, second.
                val invalidation = firstChanged or cImpl.g(secondAction)
                var rcSrc = cImpl.K()
                if (invalidation || rcSrc == androidx.compose.runtime.Composer.Companion.a) {
                    rcSrc = PairedActionRunner(firstAction, secondAction, 1)
                    cImpl.f0(rcSrc)
                }
                val fn = rcSrc as Function0<Unit>
                cImpl.r(false)
                androidx.compose.material3.AndroidMenu_androidKt.b(itemContent, fn, null, null, null, false, null, null, null, cImpl, 6)
            }
            Unit
        }
    }
}
