/*
 * Implements five callback interfaces with one class whose constructor tag decides what p and q
 * do, while a, apply_2 and b ignore the tag. p adjusts the given view from the insets it receives,
 * writing one inset side into top padding, bottom padding or top margin. Depending on the tag, it
 * then either passes the insets on or returns E0_2.b. q resolves a dependency for the given
 * container from executor lookups, a shared instance or a FirebaseSessionsRegistrar method. The
 * tag is the only state, so one instance can serve every call.
 */
package app.dispatch2

import A8.g_2
import A8.i_2
import android.view.View
import android.view.ViewGroup
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import n2.E0_2
import app.share.i0_2
import java.util.concurrent.ScheduledExecutorService

// One shared implementation for several small callbacks; `tag` selects the behaviour.
class SwitchDelegate(
    @JvmField
    val tag: Int
):
    i_2,
    a9.a_2,
    g_2,
    s.a_2,
    n2.v_2 {
    /**
     * Hands back the registrar's own component list unchanged, with nothing added or filtered.
     */
    override fun a(registrar: ComponentRegistrar): List<*> {
        return registrar.components
    }

    override fun apply_2(input: Any?): Any? {
        return null
    }

    override fun b(provider: a9.b_2?) {
    }

    /**
     * Tags 14 to 23 alternate: even tags copy field b of insets.a.f(1) into the top padding, and
     * odd tags copy field d of insets.a.f(2) into the bottom padding. The other three padding
     * sides keep their current values. For example, tag 17 with d equal to 48 leaves the top
     * padding alone and sets the bottom padding to 48.
     */
    override fun p(
        v: View,
        insets: E0_2
    ): E0_2 {
        when (tag) {
            14 -> {
                val top = insets.a.f(1).b
                v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
                return insets
            }

            15 -> {
                val bottom = insets.a.f(2).d
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                return insets
            }

            16 -> {
                val top = insets.a.f(1).b
                v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
                return insets
            }

            17 -> {
                val bottom = insets.a.f(2).d
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                return insets
            }

            18 -> {
                val top = insets.a.f(1).b
                v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
                return insets
            }

            19 -> {
                val bottom = insets.a.f(2).d
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                return insets
            }

            20 -> {
                val top = insets.a.f(1).b
                v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
                return insets
            }

            21 -> {
                val bottom = insets.a.f(2).d
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                return insets
            }

            22 -> {
                val top = insets.a.f(1).b
                v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
                return insets
            }

            23 -> {
                val bottom = insets.a.f(2).d
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                return insets
            }

            // Tags 24, 27 and 28 set the top margin instead of padding. The cast throws
            // ClassCastException when the view's layout params are not MarginLayoutParams, and
            // assigning layoutParams back is what makes the view pick up the changed margin.
            24 -> {
                val insets10 = insets.a.f(135)
                val lp10 = v.layoutParams as ViewGroup.MarginLayoutParams
                lp10.topMargin = insets10.b
                v.layoutParams = lp10
                // Returns E0_2.b rather than the incoming insets; tag 28 does the same margin work
                // but returns the insets it received.
                return E0_2.b
            }

            25 -> {
                val top = insets.a.f(135).b
                v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
                return E0_2.b
            }

            26 -> {
                // Tag 26 is the only branch that reads f(7) for its bottom value.
                val bottom = insets.a.f(7).d
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                return E0_2.b
            }

            27 -> {
                val insets13 = insets.a.f(135)
                val lp13 = v.layoutParams as ViewGroup.MarginLayoutParams
                lp13.topMargin = insets13.b
                v.layoutParams = lp13
                return E0_2.b
            }

            28 -> {
                val insets14 = insets.a.f(135)
                val lp14 = v.layoutParams as ViewGroup.MarginLayoutParams
                lp14.topMargin = insets14.b
                v.layoutParams = lp14
                return insets
            }

            else -> {
                // Every tag not listed, such as 0 to 13 or anything above 28, lands here and
                // behaves like the odd tags 15 to 23.
                val bottom = insets.a.f(2).d
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                return insets
            }
        }
    }

    /**
     * Tags 3 to 5 cast the result of get() on the a, c or b field of ExecutorsRegistrar to
     * ScheduledExecutorService, and tag 6 returns B8.o_2.INSTANCE. Tags 7 to 11 and every other
     * tag call a FirebaseSessionsRegistrar method with the container, which is declared nullable
     * and passed through as is.
     */
    override fun q(container: i0_2?): Any? {
        return when (tag) {
            3 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            4 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            5 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            6 -> B8.o_2.INSTANCE
            7 -> FirebaseSessionsRegistrar.f(container)
            8 -> FirebaseSessionsRegistrar.e(container)
            9 -> FirebaseSessionsRegistrar.d(container)
            10 -> FirebaseSessionsRegistrar.c(container)
            11 -> FirebaseSessionsRegistrar.a(container)
            else -> FirebaseSessionsRegistrar.b(container)
        }
    }

}
