/*
 * A Compose content function with two modes, chosen by which constructor is used. Id 0 calls
 * VehicleFilterComponents.BatteryIcon with a modifier, a flag, a callback and a category. Id 1
 * calls ScooterScreens.BatteryIconSection with two strings, a number and a flag. The shared fields
 * hold different things per mode, so first, second, number and flags must be read with the id in
 * mind.
 */
package app.landalio.filter;

import com.lanvoza.model.domain.landalio.VehicleCategory;

import app.core2.VehicleFilterComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.parking.ScooterScreens;

public final class FilterComposable implements Function2 {

    public final int id;

    public final androidx.compose.ui.Modifier modifier;

    public final boolean flag;

    /**
     * The Function1 callback for id 0; the first String for id 1.
     */
    public final Object first;

    /**
     * For id 0, the changed bits, which are passed on ORed with 1; for id 1, the plain int
     * argument, passed as is.
     */
    public final int number;

    /**
     * The VehicleCategory for id 0; the second String for id 1.
     */
    public final Object second;

    /**
     * For id 0, the defaults, passed unchanged; for id 1, the changed bits, passed on ORed with 1.
     */
    public final int flags;

    public FilterComposable(androidx.compose.ui.Modifier modifier, boolean z, Function1 function1, VehicleCategory vehicleCategory, int i, int i2) {
        this.id = 0;
        this.modifier = modifier;
        this.flag = z;
        this.first = function1;
        this.second = vehicleCategory;
        this.number = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.id) {
            case 0:
                // The int argument of invoke is ignored; the stored changed value ORed with 1 goes
                // through a0 instead.
                VehicleFilterComponents.BatteryIcon(this.modifier, this.flag, (Function1) this.first, (VehicleCategory) this.second, composer, androidx.compose.runtime.RecomposeScopeImplKt.a0(this.number | 1), this.flags);
                return Unit.INSTANCE;
            default:
                ScooterScreens.BatteryIconSection(this.modifier, (String) this.first, this.number, (String) this.second, this.flag, composer, androidx.compose.runtime.RecomposeScopeImplKt.a0(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    public FilterComposable(androidx.compose.ui.Modifier modifier, String str, int i, String str2, boolean z, int i2) {
        this.id = 1;
        this.modifier = modifier;
        this.first = str;
        this.number = i;
        this.second = str2;
        this.flag = z;
        this.flags = i2;
    }
}
