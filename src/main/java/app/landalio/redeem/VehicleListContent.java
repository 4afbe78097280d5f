/*
 * Three-argument Compose content rendering the redeem result held in vehicleState: nothing when it
 * is null, a title when its vehicle list is empty, otherwise a list with the current selection.
 * The ColorScheme argument goes to PaddingKt.j with SizeKt.c to build the modifier in both
 * branches. The selection callback is a SwitchLambda over viewState and selectedVehicle, kept in a
 * composer slot and rebuilt only when viewState changes instance.
 */
package app.landalio.redeem;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import app.compose.ComposerEmpty;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import app.ui.ComposableContent;

import app.ui.components.SwitchLambda;

import app.ui.theme.ColorScheme;

import com.lanvoza.model.domain.landalio.LandalioRedeemResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VehicleListContent implements ComposableContent {
    public final MutableState selectedVehicle;
    public final MutableState vehicleState;
    public final ViewState viewState;

    public VehicleListContent(MutableState vehicleState, ViewState viewState, MutableState selectedVehicle) {
        this.vehicleState = vehicleState;
        this.viewState = viewState;
        this.selectedVehicle = selectedVehicle;
    }

    @Override // app.ui.ComposableContent
    public final Object invoke(Object schemeObj, Object composerObj, Object changedObj) {
        ColorScheme colorScheme = (ColorScheme) schemeObj;
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // When the caller has not yet recorded whether the scheme changed (bits 1 and 2 clear),
        // sets 4 if it changed or 2 if it is the same; e.g. 0 with an equal scheme gives 2.
        if ((intValue & 6) == 0) {
            intValue |= ((ComposerImpl) composer).changed(colorScheme) ? 4 : 2;
        }
        // Skips when (flags & 19) == 18 and the composer is skipping: bit 1 set and bits 0 and 4
        // clear; e.g. 18 skips, while 20 gives 16 and composes.
        if ((intValue & 19) != 18 || !((ComposerImpl) composer).skipping()) {
            LandalioRedeemResult landalioRedeemResult = ((UiState) this.vehicleState.getValue()).landalioRedeemResult;
            // A null result emits nothing and opens no group.
            if (landalioRedeemResult != null) {
                if (landalioRedeemResult.getVehicles().isEmpty()) {
                    ((ComposerImpl) composer).startGroup(438061114);
                    // Separate group keys for the empty and non-empty branches keep their slot
                    // contents apart when the result switches between them.
                    RedeemScreenKt.ScreenTitle(androidx.compose.foundation.layout.PaddingKt.j(androidx.compose.foundation.layout.SizeKt.c, colorScheme), (ComposerImpl) composer, 0, 0);
                    ((ComposerImpl) composer).endGroup(false);
                } else {
                    ((ComposerImpl) composer).startGroup(438262459);
                    MutableState stateRef = this.selectedVehicle;
                    // Reading the state here makes this content recompose when the selection
                    // changes.
                    LandalioRedeemResult.Vehicle vehicle = (LandalioRedeemResult.Vehicle) stateRef.getValue();
                    List<LandalioRedeemResult.Vehicle> vehicles = landalioRedeemResult.getVehicles();
                    Modifier modifier = androidx.compose.foundation.layout.PaddingKt.m(androidx.compose.foundation.layout.PaddingKt.j(androidx.compose.foundation.layout.SizeKt.c, colorScheme), 8, 0.0f, 2);
                    ((ComposerImpl) composer).startGroup(429789649);
                    ViewState viewState = this.viewState;
                    // The SwitchLambda is created on first composition, when the slot is EMPTY, or
                    // when viewState is a different instance; otherwise the stored one is reused.
                    boolean changed = ((ComposerImpl) composer).changedInstance(viewState);
                    Object nextSlot = ((ComposerImpl) composer).nextSlot();
                    if (changed || nextSlot == ComposerEmpty.EMPTY) {
                        nextSlot = new SwitchLambda(10, viewState, stateRef);
                        ((ComposerImpl) composer).updateValue(nextSlot);
                    }
                    ((ComposerImpl) composer).endGroup(false);
                    RedeemScreenKt.VehicleList(modifier, vehicle, vehicles, (Function1) nextSlot, (ComposerImpl) composer, 0, 0);
                    ((ComposerImpl) composer).endGroup(false);
                }
            }
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
