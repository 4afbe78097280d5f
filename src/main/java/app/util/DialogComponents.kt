/*
 * Builds an overflow-menu flow that ends in a warning dialog, plus helpers that compare and map
 * parameter types. ShowExpandableDialog owns two remembered flags: one opens the dropdown in
 * RenderSwitchBar and one shows ShowWarningDialog. RenderSwitchBar holds no state and reports
 * clicks only through its callbacks. hasDifferentErasedParams pairs entries and calls
 * getErasedParameterType on both sides of each pair.
 */
package app.util

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R
import app.account.AccountSettingsViewModel
import app.home.SectionListContent
import app.theme.AppTheme
import app.ui.components.DialogIcon
import app.ui.components.RentScreenContent

@Composable
fun RenderSurface(
    viewModel: AccountSettingsViewModel,
) {
    AppTheme {
        RentScreenContent(viewModel)
    }
}

@Composable
fun ShowExpandableDialog(
    onDismiss: () -> Unit,
) {
    // isShowFAQEnabled drives whether the dropdown is expanded and isDialogShown gates the warning
    // dialog; remember keeps both across recompositions.
    var isShowFAQEnabled by remember { mutableStateOf(false) }
    var isDialogShown by remember { mutableStateOf(false) }

    // The arguments are positional. The third lambda flips the menu flag and serves both as
    // dismiss and as the first step of an item click. For example, with the menu open (true),
    // picking the item flips the flag to false and then sets isDialogShown, so the menu closes as
    // the dialog appears.
    RenderSwitchBar(
        isShowFAQEnabled,
        { isDialogShown = true },
        { isShowFAQEnabled = true },
        { isShowFAQEnabled = !isShowFAQEnabled }
    )

    // Dismissing only hides the dialog, while confirming also calls the outer onDismiss, so the
    // caller hears only about confirmation.
    if (isDialogShown) {
        ShowWarningDialog(
            onDismiss = { isDialogShown = false },
            onConfirm = {
                isDialogShown = false
                onDismiss()
            }
        )
    }
}

@Composable
fun RenderSwitchBar(
    isChecked: Boolean,
    onToggleClick: () -> Unit,
    onStateChangeRequest: () -> Unit,
    onConfirmSwitch: () -> Unit
) {
    Box {
        IconButton(onClick = onStateChangeRequest) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = null,
                tint = Color.Black,
                modifier = Modifier
            )
        }
        // In ShowExpandableDialog a tap outside the menu flips the flag, and that closes an open
        // menu.
        DropdownMenu(expanded = isChecked, onDismissRequest = onConfirmSwitch) {
            // onConfirmSwitch runs before onToggleClick, so the same click closes the menu and
            // requests the next step.
            DropdownMenuItem(
                text = { Text(text = stringResource(id = R.string.confirm)) },
                onClick = {
                    onConfirmSwitch()
                    onToggleClick()
                }
            )
        }
    }
}

@Composable
fun ShowWarningDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The six strings are read during composition and passed as one list to SectionListContent,
    // which renders the dialog body.
    val warningList = listOf(
        stringResource(id = R.string.warning1),
        stringResource(id = R.string.warning2),
        stringResource(id = R.string.warning3),
        stringResource(id = R.string.warning4),
        stringResource(id = R.string.warning5),
        stringResource(id = R.string.warning6)
    )
    AlertDialogs(
        dialogIcon = DialogIcon.WARNING,
        onDismissRequest = onDismiss,
        onConfirmation = onConfirm,
        dialogTitle = stringResource(id = R.string.warning_hint),
        dialogContent = { SectionListContent(warningList) },
        confirmButtonText = stringResource(id = R.string.confirm)
    )
}

/**
 * Other combinations of descriptor types return false without mapping anything.
 */
fun hasDifferentErasedParams(
    superDescriptor: Fe.b_2,
    subDescriptor: Fe.b_2
): Boolean {
    if (subDescriptor is Qe.g_2 && superDescriptor is Fe.v_2) {
        subDescriptor.h0().size
        superDescriptor.h0().size
        // zip pairs the entries by position and stops at the shorter list, so extra entries are
        // never compared and an empty side gives false.
        for ((subParameter, superParameter) in subDescriptor.o1_2().h0().zip(superDescriptor.a_6().h0())) {
            // The first pair where exactly one side maps to a We.k ends the loop with true.
            if ((getErasedParameterType(subDescriptor, subParameter) is We.k) !=
                (getErasedParameterType(superDescriptor, superParameter) is We.k)
            ) {
                return true
            }
        }
    }
    return false
}

fun getErasedParameterType(
    f: Fe.v_2,
    parameter: Ie.W_2
): We.l_2 {
    // Leaving this block early maps the parameter type as nullable.
    run block@{
        // The special case applies only when f is named "remove" and f.h0() has exactly one
        // element.
        if (f is Fe.v_2 && (f as Ie.o_2).getName().b() == "remove" && f.h0().size == 1) {
            if (kf.d_2.j(f).l_4() !is Qe.c_2 && !Ce.i_2.z(f)) {
                val paramType = app.core2.P2_2.c((f.a_6().h0().first() as Ie.X_2).c())
                if ((paramType as? We.k)?.i == lf.c_2.INT) {
                    val overridden = Oe.f_2.a(f)
                    if (overridden != null) {
                        val originalParamType = app.core2.P2_2.c((overridden.a_6().h0().first() as Ie.X_2).c())
                        val overriddenContainer = overridden.l_4()
                        // Any failed check here falls through to the general tests below.
                        if (gf.d_2.g(overriddenContainer) == Ce.o_2.J.i()
                            && originalParamType is We.j_2 && originalParamType.i == "java/lang/Object"
                        ) {
                            return@block
                        }
                    }
                }
            }
        }
        // From this point each failed test returns the plain mapping of parameter. Passing every
        // test ends the block normally, which reaches the final return just as the early exit
        // does.
        if (f.h0().size != 1) {
            return app.core2.P2_2.c((parameter as Ie.X_2).c())
        }
        val classContainer = f.l_4() as? Fe.f_2
            ?: return app.core2.P2_2.c((parameter as Ie.X_2).c())
        val containerForDesc = (f.h0().first() as Ie.X_2).c().t().a() as? Fe.f_2
        if (containerForDesc == null
            || Ce.i_2.t(classContainer) == null
            || kf.d_2.g(classContainer) != kf.d_2.g(containerForDesc)
        ) {
            return app.core2.P2_2.c((parameter as Ie.X_2).c())
        }
    }
    return app.core2.P2_2.c(uf.d0_2.g((parameter as Ie.X_2).c(), true))
}
