package app.photo;

import app.ui.components.DialogIcon;
import app.util.AlertDialogs;

import app.util.A6_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One class serving two dialogs, picked by $primary. 0 uses the first set of strings and
 * PreviewComposables.statusLambda. Any other value uses the second set and hintLambda. Both
 * dialogs share the same confirm and dismiss callbacks.
 */
public final class ConfirmDialogLambda implements Function2 {
    public final int $primary;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    public ConfirmDialogLambda(Function0 function0, Function0 function02, int i) {
        this.$primary = i;
        this.onConfirm = function0;
        this.onDismiss = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$primary) {
            case 0:
                B0.m_2 composer = (B0.m_2) obj;
                // The dialog is skipped only when the low two flag bits equal 2 and z() is true;
                // P() is called instead.
                if ((((Number) obj2).intValue() & 3) != 2 || !((B0.t_2) composer).z()) {
                    AlertDialogs.AlertDialog(DialogIcon.QUESTION, this.onConfirm, this.onDismiss, null, A6_2.c(composer, 2131953237), PreviewComposables.statusLambda, A6_2.c(composer, 2131953234), A6_2.c(composer, 2131953235), null, composer, 196614, 264);
                } else {
                    ((B0.t_2) composer).P();
                }
                return Unit.a;
            // Every $primary other than 0 lands here.
            default:
                B0.m_2 composer2 = (B0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((B0.t_2) composer2).z()) {
                    AlertDialogs.AlertDialog(DialogIcon.QUESTION, this.onConfirm, this.onDismiss, null, A6_2.c(composer2, 2131953243), PreviewComposables.hintLambda, A6_2.c(composer2, 2131953242), A6_2.c(composer2, 2131953241), null, composer2, 196614, 264);
                } else {
                    ((B0.t_2) composer2).P();
                }
                return Unit.a;
        }
    }
}
