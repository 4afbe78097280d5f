package app.photo;

import app.ui.components.SwitchLambda;

import com.google.android.gms.internal.measurement.J2_2;

public final class ImageBoxContent implements pe.l_2 {
    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        k1.L_2 scope = (k1.L_2) obj;
        // The placeable's a and b are passed on, along with the placeable and scope, to
        // SwitchLambda case 22.
        k1.X_2 placeable = ((k1.I_2) obj2).t(((J1.a_2) obj3).a);
        return J2_2.u(scope, placeable.a, placeable.b, new SwitchLambda(22, placeable, scope));
    }
}
