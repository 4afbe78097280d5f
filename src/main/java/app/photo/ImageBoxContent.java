/*
 * Acts as a layout measure step. It measures the given Measurable with the a field of the incoming
 * Constraints, then hands the placeable's a and b values to J2_2.u, together with a SwitchLambda
 * holding the placeable and scope, and returns the result.
 */
package app.photo;

import app.ui.components.SwitchLambda;

import com.google.android.gms.internal.measurement.J2_2;

public final class ImageBoxContent implements kotlin.jvm.functions.Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return c(obj, obj2, obj3);
    }

    public final Object c(Object obj, Object obj2, Object obj3) {
        androidx.compose.ui.layout.MeasureScope scope = (androidx.compose.ui.layout.MeasureScope) obj;
        androidx.compose.ui.layout.Placeable placeable = ((androidx.compose.ui.layout.Measurable) obj2).t(((androidx.compose.ui.unit.Constraints) obj3).a);
        return J2_2.u(scope, placeable.a, placeable.b, new SwitchLambda(22, placeable, scope));
    }
}
