/*
 * Composable slot content for one ActionItem. invoke decodes the Compose changed bitmask and skips
 * the whole group when the item is known unchanged and the composer allows skipping. Otherwise it
 * remembers an ActionTask built from the item and state, rebuilding it only when the item changed,
 * and renders a ScooterScreens.LinkButton titled from the item.
 */
package app.parking;

import app.compose.ComposerEmpty;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import app.history.ActionTask;

import app.ui.ComposableContent;

import app.ui.layout.ActionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Renders each ActionItem as a LinkButton whose click runs its action and then calls onDismiss.
 */
public final class ComposeSlotLambda implements ComposableContent {
    public final Function0 onDismiss;
    public final MutableState state;

    public ComposeSlotLambda(Function0 onDismiss, MutableState state) {
        this.onDismiss = onDismiss;
        this.state = state;
    }

    @Override // app.ui.ComposableContent
    public final Object invoke(Object itemValue, Object composerValue, Object changedValue) {
        ActionItem item = (ActionItem) itemValue;
        ComposerImpl composerImpl = (ComposerImpl) composerValue;
        int intValue = ((Number) changedValue).intValue();
        // Bits 1 and 2 (mask 6) carry the item's change state; when both are clear,
        // composerImpl.changed decides, giving 4 for changed and 2 for unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composerImpl.changed(item) ? 4 : 2;
        }
        // Example: changedValue 16 with an unchanged item gives 16 | 2 = 18, and 18 & 19 = 18, so
        // the group is skipped if composerImpl.skipping() is true; 20 gives 20 & 19 = 16 and
        // always recomposes.
        if ((intValue & 19) != 18 || !composerImpl.skipping()) {
            String title = item.a.a;
            composerImpl.startReplaceableGroup(-1180724101);
            // True only when bits 1 to 3 equal 4; e.g. 20 & 14 = 4, while 18 & 14 = 2 keeps the
            // remembered task.
            boolean itemChanged = (intValue & 14) == 4;
            Object rememberedValue = composerImpl.rememberedValue();
            // A rememberedValue equal to ComposerEmpty.Empty is also replaced, so a task exists
            // before the cast below.
            if (itemChanged || rememberedValue == ComposerEmpty.Empty) {
                rememberedValue = new ActionTask(23, item, this.state);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            composerImpl.endReplaceableGroup(false);
            final Function0 onClick = (Function0) rememberedValue;
            // onDismiss runs after the item's action, when the button is clicked.
            ScooterScreens.LinkButton(title, () -> {
                onClick.invoke();
                this.onDismiss.invoke();
                return Unit.INSTANCE;
            }, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
