/*
 * Builds the bottom sheet panel for the map inside a composition. It remembers three callbacks,
 * each rebuilt only when its own inputs change, works out a flag from the sheet state, reads the
 * current filter from the UI state, and hands all five to ComposableUtils.BottomSheetPanel. The
 * remembered callbacks live in three replaceable groups that open and close in a fixed order, so
 * the composer finds the same cached value in the same slot on every pass.
 */
package app.callbacks4;

import app.compose.Composer;
import app.compose.ComposerImpl;
import app.compose.ComposerEmpty;
import app.compose.ComposerEmptySlot;
import app.compose.MutableState;

import app.core2.ComposableUtils;

import app.map.MapActionTask;
import app.map.MapPresenter;
import app.map.LandalioUiState;

import app.analytics.events.EventLogger;

import app.landalio.filter.VehicleFilter;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import app.home.ActionRunner;

import layout.ColorScheme;

import navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import functions.ComposableContent;

import ui.ReturnMapFragment;

public final class BottomSheetContent implements ComposableContent {
    public final MapPresenter presenter;
    public final boolean isEnabled;
    public final EventLogger model;
    public final Navigator sheet;
    public final Function0 onDismiss;
    public final ReturnMapFragment onSelect;
    public final ParcelableSnapshotMutableIntState sheetOpenState;
    public final MutableState uiState;

    public BottomSheetContent(MapPresenter presenter, boolean isEnabled, EventLogger model, Navigator sheet, Function0 onDismiss, ReturnMapFragment onSelect, ParcelableSnapshotMutableIntState sheetOpenState, MutableState uiState) {
        this.presenter = presenter;
        this.isEnabled = isEnabled;
        this.model = model;
        this.sheet = sheet;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.sheetOpenState = sheetOpenState;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ColorScheme colorScheme = (ColorScheme) p1;
        Composer composer = (Composer) p2;
        int i = ((Number) p3).intValue();

        // When bits 0x11 of the changed mask equal 16 and the composer reports it may skip, the
        // whole body is skipped; for example a mask of 0x10 with skipping on skips, while 0x11
        // gives 17 and always runs the body.
        if ((i & 0x11) == 16 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            ComposerImpl unsafeComposer2 = (ComposerImpl) composer;
            // Each startReplaceableGroup here must be matched by the end(false) below it before
            // the next group opens, and the keys must stay fixed so the slots line up between
            // passes.
            unsafeComposer2.startReplaceableGroup(1408720952);
            MapPresenter p0 = this.presenter;
            boolean b = unsafeComposer2.changed(p0);
            Object rdv0_1 = unsafeComposer2.rememberedValue();
            ComposerEmptySlot empty = ComposerEmpty.EMPTY;
            // The callback is rebuilt when the presenter changed, or when the slot is still empty
            // on the first pass; otherwise the cached instance is reused.
            if (b || rdv0_1 == empty) {
                rdv0_1 = new MapActionTask(p0, 7);
                unsafeComposer2.updateRememberedValue(rdv0_1);
            }
            Function0 onDismiss2 = (Function0) rdv0_1;
            unsafeComposer2.end(false);
            // True only when the sheet state's int value is 5 and isEnabled is false.
            boolean b3 = this.sheetOpenState.getIntValue() == 5 && !this.isEnabled;
            VehicleFilter p0_2 = ((LandalioUiState) this.uiState.getValue()).mapFilter;
            unsafeComposer2.startReplaceableGroup(1408727994);
            EventLogger p0_3 = this.model;
            // Bitwise | rather than || so that every changed call runs on each pass, keeping the
            // sequence of checks the same whether or not an earlier input changed.
            boolean b2_1 = unsafeComposer2.changed(p0_3) | unsafeComposer2.changed(p0);
            Object rdv1 = unsafeComposer2.rememberedValue();
            if (b2_1 || rdv1 == empty) {
                rdv1 = new CallbackDispatcher(1, p0_3, p0);
                unsafeComposer2.updateRememberedValue(rdv1);
            }
            Function1 onSelectAction = (Function1) rdv1;
            unsafeComposer2.end(false);
            unsafeComposer2.startReplaceableGroup(1408736213);
            Navigator p0_4 = this.sheet;
            boolean b3_1 = unsafeComposer2.changed(p0_4) | unsafeComposer2.changed(p0_3);
            Function0 p0_5 = this.onDismiss;
            boolean b4 = b3_1 | unsafeComposer2.changedInstance(p0_5);
            ReturnMapFragment p5 = this.onSelect;
            b4 |= unsafeComposer2.changedInstance(p5);
            Object rdv4 = unsafeComposer2.rememberedValue();
            if (b4 || rdv4 == empty) {
                rdv4 = new ActionRunner(p0_4, p0_3, p0_5, p5, 2);
                unsafeComposer2.updateRememberedValue(rdv4);
            }
            Function0 onSelectCallback = (Function0) rdv4;
            unsafeComposer2.end(false);
            ComposableUtils.BottomSheetPanel(onDismiss2, b3, p0_2, onSelectAction, onSelectCallback, unsafeComposer2, 0);
        }

        return Unit.INSTANCE;
    }
}
