/*
 * Handles a Boolean according to index. Index 0 stores it under the
 * is-physical-open-trunk-button-alert-skip preference and copies it into trunkOpen. Any other
 * index logs it, copies it into trunkOpen, and records an OPEN_TRUNK event when it is true.
 */
package app.parking;

import android.content.SharedPreferences;
import app.logging.Logger3;
import app.map.MapPresenter;
import com.lanvoza.model.domain.UserEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrunkStatusUpdateLambda implements Function1 {
    public final int index;
    public final androidx.compose.runtime.MutableState trunkOpen;
    public final MapPresenter viewModel;

    public TrunkStatusUpdateLambda(MapPresenter viewModel, androidx.compose.runtime.MutableState trunkOpen, int index) {
        this.index = index;
        this.viewModel = viewModel;
        this.trunkOpen = trunkOpen;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.index;
        // A null value throws NullPointerException on unboxing in either branch.
        Boolean bool = (Boolean) value;
        switch (i) {
            case 0:
                boolean skip = bool.booleanValue();
                SharedPreferences.Editor edit = this.viewModel.preferenceStore.preferences.edit();
                edit.putBoolean("is-physical-open-trunk-button-alert-skip", skip);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the value can be read back right away.
                edit.apply();
                // The same MutableState receives the skip flag here and the trunk status in the
                // other branch, so what it holds depends on the index the caller chose.
                this.trunkOpen.setValue(bool);
                return Unit.INSTANCE;
            default:
                boolean booleanValue = bool.booleanValue();
                Logger3.Companion.log("ExpandedKeyPage onTrunkStatusUpdated: " + booleanValue);
                this.trunkOpen.setValue(bool);
                // A false value only updates the state; no event is recorded for it.
                if (booleanValue) {
                    this.viewModel.recordEvent(UserEvent.Type.OPEN_TRUNK);
                }
                return Unit.INSTANCE;
        }
    }
}
