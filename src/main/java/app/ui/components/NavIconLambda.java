/*
 * Draws one of three fixed icons. Each icon is loaded as a drawable through y6_2.c and passed to
 * k1_2.a with a content description. The three shared instances differ only in kind, and
 * ComposableSingletons wraps each one once. Before drawing, invoke checks the change value and the
 * composer's z(), and calls P() instead of drawing when the check says so.
 */
package app.ui.components;

import B0.m_2;
import B0.t_2;

import N0.o_2;

import U0.v_2;

import androidx.compose.foundation.layout.c_2;

import com.lanvoza.R;

import app.util.y6_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import x0.k1_2;

public final class NavIconLambda implements Function2 {
    /**
     * These instances are created during class initialisation. Callers reuse them rather than
     * constructing new ones.
     */
    public static final NavIconLambda closeIcon = new NavIconLambda(0);
    public static final NavIconLambda backIcon = new NavIconLambda(1);
    public static final NavIconLambda infoIcon = new NavIconLambda(2);

    public NavIconLambda(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) composerObject;
                // Drawing happens unless the low two bits of the change value are 2 and z() is
                // also true. For example, a change value of 3 draws the icon, while 2 leaves the
                // outcome to z().
                if ((((Number) changedObject).intValue() & 3) != 2 || !((t_2) composer).z()) {
                    // The close and back icons pass null, 0L and the flags 48 and 12, while the
                    // info icon passes different values.
                    k1_2.a(y6_2.c(R.drawable.ic_close, composer, 0), "Close Icon", null, 0L, composer, 48, 12);
                } else {
                    ((t_2) composer).P();
                }
                return Unit.INSTANCE;
            case 1:
                m_2 composer2 = (m_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) != 2 || !((t_2) composer2).z()) {
                    k1_2.a(y6_2.c(R.drawable.ic_nav_back, composer2, 0), "Navigation Back Icon", null, 0L, composer2, 48, 12);
                } else {
                    ((t_2) composer2).P();
                }
                return Unit.INSTANCE;
            // This branch handles kind 2 and any other value outside 0 and 1.
            default:
                m_2 composer3 = (m_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) != 2 || !((t_2) composer3).z()) {
                    // Unlike the other icons, the info icon receives c_2.k(o_2.a, 24) and v_2.g,
                    // and the flags 3504 and 0.
                    k1_2.a(y6_2.c(R.drawable.ic_info, composer3, 0), "Info", c_2.k(o_2.a, 24), v_2.g, composer3, 3504, 0);
                } else {
                    ((t_2) composer3).P();
                }
                return Unit.INSTANCE;
        }
    }
}
