/*
 * One callback class with two behaviours picked by kind. Kind 0 configures the fa.j_2 object
 * passed as p1: sizes, alignment, twelve-unit spacings, an 8dp value, a white colour, and
 * onDismiss wrapped in a DelegatingAction. Any other kind casts p1 to Boolean and calls onDismiss
 * only when it is true.
 */
package app.map

import android.content.res.Resources
import android.util.TypedValue
import app.ui.components.DelegatingAction
import com.google.android.gms.internal.measurement.J2_2

class StyleConfigurator(val onDismiss: () -> Unit, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as fa.j_2).run {
                m = J2_2.v(10f, 1)
                n = 0.5f
                o = fa.e_2.ALIGN_ANCHOR
                c()
                b()
                val spacing = 12f
                e = J2_2.v(spacing, 1)
                f = J2_2.v(spacing, 1)
                g = J2_2.v(spacing, 1)
                h = J2_2.v(spacing, 1)
                j = J2_2.v(spacing, 1)
                i = J2_2.v(spacing, 1)
                // t is set in pixels, converted from 8dp with the system display density; for
                // example, density 2.0 gives 16f.
                t = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics,
                )
                a(android.R.color.white)
                G = fa.t_2(DelegatingAction(onDismiss, 5))
            }
            else -> if (p1 as Boolean) {
                onDismiss()
            }
        }
    }
}
