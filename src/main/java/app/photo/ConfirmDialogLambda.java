/*
 * Emits one of two question dialogs, chosen by $primary, that share the same confirm and dismiss
 * callbacks. Each case passes its own three resource ids through c and its own PreviewComposables
 * lambda to AlertDialogs.AlertDialog. The remaining arguments are the same in both.
 */
package app.photo;

import app.ui.components.DialogIcon;
import app.util.AlertDialogs;

import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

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
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // The dialog is emitted unless the second argument masked with 3 equals 2 and the
                // composer's z() check also holds; in that case P() is called on the composer
                // instead.
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).z()) {
                    AlertDialogs.AlertDialog(DialogIcon.QUESTION, this.onConfirm, this.onDismiss, null, StringResources_androidKt.c(composer, 2131953237), PreviewComposables.statusLambda, StringResources_androidKt.c(composer, 2131953234), StringResources_androidKt.c(composer, 2131953235), null, composer, 196614, 264);
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                }
                return Unit.INSTANCE;
            // Any $primary other than 0 lands here and uses hintLambda in place of statusLambda.
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer2).z()) {
                    AlertDialogs.AlertDialog(DialogIcon.QUESTION, this.onConfirm, this.onDismiss, null, StringResources_androidKt.c(composer2, 2131953243), PreviewComposables.hintLambda, StringResources_androidKt.c(composer2, 2131953242), StringResources_androidKt.c(composer2, 2131953241), null, composer2, 196614, 264);
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer2).P();
                }
                return Unit.INSTANCE;
        }
    }
}
