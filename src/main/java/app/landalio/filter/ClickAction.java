/*
 * Click handlers packed into one Function0, picked by id: id 0 toggles a seats type, id 1 toggles
 * an energy type, and id 2 handles a scooter trunk click. For ids 0 and 1, the current list, the
 * option and the flag are captured when the object is built. When flag is false, an analytics
 * event is logged before the new list is built, and the new list then goes to the callback. Id 2
 * may open a trunk dialog or show a toast, depending on battery swap and flag, and then runs the
 * handler.
 */
package app.landalio.filter;

import app.analytics.events.CapacityRange;
import app.analytics.events.EnergyType2;
import app.analytics.events.EventLogger;

import android.content.Context;
import android.os.Bundle;

import com.lanvoza.R;
import com.lanvoza.model.domain.Scooter;
import com.lanvoza.model.domain.landalio.EnergyType;
import com.lanvoza.model.domain.landalio.SeatsType;

import kotlin.collections.CollectionsKt___CollectionsKt;

import androidx.core.os.BundleKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.parking.PhysicalOpenTrunkDialogState;

import app.support2.UiUtils;

public final class ClickAction implements Function0 {

    public final int id;

    /**
     * The current option list for ids 0 and 1; the Scooter for id 2.
     */
    public final Object source;

    /**
     * For ids 0 and 1, true takes the V path with no logging and false logs and takes the Z path.
     * For id 2, it picks between the dialog and the toast.
     */
    public final boolean flag;

    /**
     * The SeatsType or EnergyType for ids 0 and 1; the Context for id 2.
     */
    public final Object option;

    /**
     * The EventLogger for ids 0 and 1; the Function0 run last for id 2.
     */
    public final Object handler;

    /**
     * The Function1 that receives the new list for ids 0 and 1; the MutableState holding the
     * dialog state for id 2.
     */
    public final Object callback;

    /**
     * With this constructor the id must be 0 or 1, because any other id reaches the default
     * branch, which casts source to Scooter.
     */
    public ClickAction(boolean z, List list, Enum option, EventLogger eventLogger, Function1 function1, int i) {
        this.id = i;
        this.flag = z;
        this.source = list;
        this.option = option;
        this.handler = eventLogger;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        Bundle bundle;
        switch (this.id) {
            case 0: {
                // Deselects the seats type, or logs and selects it.
                List list = (List) this.source;
                SeatsType seatsType = (SeatsType) this.option;
                ArrayList arrayList;
                if (this.flag) {
                    arrayList = CollectionsKt___CollectionsKt.V((Iterable) list, seatsType);
                } else {
                    CapacityRange capacityRange;
                    switch (seatsType) {
                        case BELOW_5:
                            capacityRange = CapacityRange.BELOW_5;
                            break;
                        case AMONG_6_TO_8:
                            capacityRange = CapacityRange.AMONG_6_TO_8;
                            break;
                        case ABOVE_9:
                            capacityRange = CapacityRange.ABOVE_9;
                            break;
                        default:
                            // Not reached for the three mapped values; a SeatsType with no mapping
                            // throws here before anything is logged or passed on.
                            throw new NoWhenBranchMatchedException();
                    }
                    // The capacity range's raw value is sent under seating_capacity, with view set
                    // to mappage.
                    bundle = BundleKt.b(new Pair("view", "mappage"), new Pair("seating_capacity", capacityRange.getRawValue()));
                    ((EventLogger) this.handler).logEvent("mappage_filter_capacity_option_click", bundle);
                    arrayList = CollectionsKt___CollectionsKt.Z((Collection) list, seatsType);
                }
                ((Function1) this.callback).invoke(arrayList);
                return Unit.INSTANCE;
            }
            case 1: {
                // Deselects the energy type, or logs and selects it.
                List list2 = (List) this.source;
                EnergyType energyType = (EnergyType) this.option;
                ArrayList arrayList2;
                if (this.flag) {
                    arrayList2 = CollectionsKt___CollectionsKt.V((Iterable) list2, energyType);
                } else {
                    EnergyType2 energyType2;
                    switch (energyType) {
                        case ELECTRIC:
                            energyType2 = EnergyType2.ELECTRIC;
                            break;
                        case GASOLINE:
                            energyType2 = EnergyType2.GASOLINE;
                            break;
                        case HYBRID:
                            energyType2 = EnergyType2.HYBRID;
                            break;
                        default:
                            // Not reached for ELECTRIC, GASOLINE or HYBRID; any other EnergyType
                            // throws before logging.
                            throw new NoWhenBranchMatchedException();
                    }
                    bundle = BundleKt.b(new Pair("view", "mappage"), new Pair("energy_type", energyType2.getRawValue()));
                    ((EventLogger) this.handler).logEvent("mappage_filter_power_type_option_click", bundle);
                    arrayList2 = CollectionsKt___CollectionsKt.Z((Collection) list2, energyType);
                }
                ((Function1) this.callback).invoke(arrayList2);
                return Unit.INSTANCE;
            }
            default:
                // When the scooter has no user battery swap, only the handler runs.
                if (((Scooter) this.source).getUserBatSwap()) {
                    // A false flag sets the state to an open PhysicalOpenTrunkDialogState, and a
                    // true flag shows the trunk lock tip toast instead.
                    if (!this.flag) {
                        ((androidx.compose.runtime.MutableState) this.callback).setValue(new PhysicalOpenTrunkDialogState(true));
                    } else {
                        UiUtils.showFormattedToast((Context) this.option, R.string.map_text_trunk_lock_tip, new String[0]);
                    }
                }
                ((Function0) this.handler).invoke();
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes id to 2; only this constructor supplies the Scooter, Context, Function0 and
     * MutableState that the default branch casts.
     */
    public ClickAction(Scooter scooter, boolean z, Context context, Function0 function0, androidx.compose.runtime.MutableState mutableState) {
        this.id = 2;
        this.source = scooter;
        this.flag = z;
        this.option = context;
        this.handler = function0;
        this.callback = mutableState;
    }
}
