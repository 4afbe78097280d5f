/*
 * Supplies three Compose contents chosen by class id, each reading one MutableState. Id 0 draws a
 * rent-detail title card and a loading card, id 1 draws a flash icon, and any other id runs a
 * composable stored in the state. Each branch first tests the changed flags and, when the composer
 * is skipping, jumps to the group end instead of drawing.
 */
package app.history;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import app.receipt.RentDetailUiState;

import app.util.ComposeWidgets;
import app.util.DeviceIdProvider;
import app.util.DrawableResources;

import com.lanvoza.R;

import graphics.ColorHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.IconComposable;

/* Several composable lambdas sharing one class; the class id selects the content. */
public final class UiContentLambda implements Function2 {
    public final int $r8$classId;
    public final MutableState $uiState$delegate;

    public UiContentLambda(MutableState mutableState, int classId) {
        this.$r8$classId = classId;
        this.$uiState$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                // With changed equal to 2 and a skipping composer nothing is drawn; changed 0, or
                // a composer that is not skipping, draws the content.
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).isSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    // The group encloses only the conditional transaction-info title card; the
                    // loading card is added after the group ends.
                    composerImpl2.startGroup(-1180214350);
                    MutableState uiState = this.$uiState$delegate;
                    if (((RentDetailUiState) uiState.getValue()).transactionInfoVisible) {
                        ComposeWidgets.titleCard(0, 0, composerImpl2, DeviceIdProvider.getString2(composerImpl2, R.string.transaction_info));
                    }
                    composerImpl2.end(false);
                    // The loading card is drawn with a null title and is independent of
                    // transactionInfoVisible, so both cards can show at once.
                    if (((RentDetailUiState) uiState.getValue()).loading) {
                        ComposeWidgets.titleCard(0, 1, composerImpl2, null);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) changed).intValue();
                if ((intValue2 & 3) != 2 || !((ComposerImpl) composer2).isSkipping()) {
                    // A state value of exactly 1 chooses vd_flash_on; every other value, 0
                    // included, chooses vd_flash_off.
                    IconComposable.icon(DrawableResources.painterResource(((Number) this.$uiState$delegate.getValue()).intValue() == 1 ? R.drawable.vd_flash_on : R.drawable.vd_flash_off, composer2, 0), "Flash Icon", null, ColorHolder.tint, composer2, 3120, 4);
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer2).skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) changed).intValue();
                // This branch masks the changed flags with 11 rather than 3 before the skip test.
                if ((intValue3 & 11) != 2 || !((ComposerImpl) composer3).isSkipping()) {
                    Function2 function2 = (Function2) this.$uiState$delegate.getValue();
                    // A null stored content draws nothing; otherwise it is run with the same
                    // composer and 0 as its changed flags.
                    if (function2 != null) {
                        function2.invoke(composer3, 0);
                    }
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
