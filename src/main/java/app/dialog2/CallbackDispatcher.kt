/*
 * Routes several unrelated callback interfaces through one class, and the constructor mode picks
 * the behavior inside each method. apply_2 either reads transport contexts that have events from a
 * database, checks whether a cursor has rows, or encodes a value as UTF-8 bytes. The method e runs
 * registration steps when enabled. The method n backs a surface request with a new SurfaceTexture.
 * The method p applies window insets to a view as padding or margin. The mode is fixed at
 * construction and shared by every method, so one number must suit whichever method a caller
 * invokes; n ignores it.
 */
package app.dialog2

import C.h0_2
import C.v0
import I8.O0_2
import M5.A_2
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.SurfaceTexture
import android.util.Base64
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import app.util.B4_2
import java.nio.charset.Charset
import n2.E0_2

/**
 * Shared implementation of several small callbacks; [mode] selects which one runs.
 */
class CallbackDispatcher(private val mode: Int) : n2.v_2, G6.g_2, h0_2, a6.h_2, w6.e_2 {

    override fun apply_2(input: Any?): Any? {
        return when (mode) {
            2 -> {
                // Selects each transport context that has at least one row in events, and DISTINCT
                // keeps it to a single row; only columns 1 to 3 are read below.
                val cursor = (input as SQLiteDatabase)
                        .rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                                arrayOf<String>())
                // The finally block closes the cursor even when building an entry or decoding
                // extras throws.
                try {
                    val contexts = ArrayList<Any?>()
                    while (cursor.moveToNext()) {
                        val builder = z6.j_2.a()
                        builder.k(cursor.getString(1))
                        // The stored integer priority is converted through J6.a_2.b before it is
                        // set on the builder.
                        builder.c = J6.a_2.b(cursor.getInt(2))
                        val extras = cursor.getString(3)
                        // A null extras column stays null; otherwise the text is Base64-decoded
                        // with flag 0, which is Base64.DEFAULT.
                        builder.b = if (extras == null) null else Base64.decode(extras, 0)
                        contexts.add(builder.j())
                    }
                    contexts
                } finally {
                    cursor.close()
                }
            }
            // Returns true when the cursor holds at least one row; the cursor is left open for the
            // caller.
            3 -> (input as Cursor).count > 0
            else -> J8.a_2.a.b(input as O0_2).toByteArray(Charset.forName("UTF-8"))
        }
    }

    /**
     * Does nothing unless enabled is true, and modes other than 23 and 24 ignore the call.
     */
    override fun e(enabled: Boolean) {
        when (mode) {
            23 -> {
                // Mode 23 also needs A_2.b() to be true; it then calls a6.n_2.a once for each of
                // the CrashReport, ErrorReport and AnrReport kinds, each with its own N5.m_2
                // value.
                if (enabled && A_2.b()) {
                    a6.n_2.a(N5.m_2(26), a6.k.CrashReport)
                    a6.n_2.a(N5.m_2(27), a6.k.ErrorReport)
                    a6.n_2.a(N5.m_2(28), a6.k.AnrReport)
                }
            }
            24 -> {
                // Mode 24 runs only while f6.a_2.b reports false for N5.o_2; a Throwable from
                // adding the N5.n_2 callback or from a6.t_2.c() is handed to f6.a_2.a with that
                // class instead of propagating.
                if (enabled && !f6.a_2.b(N5.o_2::class.java)) {
                    try {
                        val callback = N5.n_2()
                        a6.t_2.e.add(callback)
                        a6.t_2.c()
                    } catch (throwable: Throwable) {
                        f6.a_2.a(throwable, N5.o_2::class.java)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Every mode is served the same way: a Surface sized to request.b is built and handed to
     * request.a.
     */
    override fun n(request: v0) {
        val texture = SurfaceTexture(0)
        texture.setDefaultBufferSize(request.b.width, request.b.height)
        // Detaching right after creation leaves the new texture without an OpenGL ES context.
        texture.detachFromGLContext()
        val surface = Surface(texture)
        // Both the surface and its texture go into the H.d_2 value passed as the third argument.
        request.a(surface, B4_2.a(), H.d_2(0, surface, texture))
    }

    /**
     * Each mode reads one inset set from insets.a.f and writes a single edge: mask 135 or 1 feeds
     * the top through .b, and mask 7 feeds the bottom through .d. Modes 5, 7, 10 and 12 return the
     * incoming insets, and all others return E0_2.b.
     */
    override fun p(view: View, insets: E0_2): E0_2 {
        return when (mode) {
            0 -> {
                val top = insets.a.f(135).b
                // Only the top padding changes and the other three keep their values; for example,
                // if b is 63, the top padding becomes 63.
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
                E0_2.b
            }
            1 -> {
                val bottom = insets.a.f(7).d
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                E0_2.b
            }
            4 -> {
                val top = insets.a.f(1).b
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
                E0_2.b
            }
            5 -> {
                val bottom = insets.a.f(7).d
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                // Unlike mode 1, this branch hands back the incoming insets instead of E0_2.b.
                insets
            }
            6 -> {
                val top = insets.a.f(1).b
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
                E0_2.b
            }
            7 -> {
                val bottom = insets.a.f(7).d
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                insets
            }
            9 -> {
                val top = insets.a.f(1).b
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
                E0_2.b
            }
            10 -> {
                val bottom = insets.a.f(7).d
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                insets
            }
            11 -> {
                val top = insets.a.f(1).b
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
                E0_2.b
            }
            12 -> {
                val bottom = insets.a.f(7).d
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                insets
            }
            19 -> {
                val bars = insets.a.f(135)
                // Margin modes need MarginLayoutParams on the view, otherwise this cast throws
                // ClassCastException.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = bars.b
                // Assigning the params back makes the view request a layout with the new margin;
                // changing the object alone does not.
                view.layoutParams = params
                E0_2.b
            }
            20 -> {
                val bars = insets.a.f(135)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = bars.b
                view.layoutParams = params
                E0_2.b
            }
            21 -> {
                val bottom = insets.a.f(7).d
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                E0_2.b
            }
            22 -> {
                val bars = insets.a.f(7)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = bars.d
                view.layoutParams = params
                E0_2.b
            }
            27 -> {
                val bars = insets.a.f(135)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = bars.b
                view.layoutParams = params
                E0_2.b
            }
            28 -> {
                val bottom = insets.a.f(7).d
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                E0_2.b
            }
            else -> {
                // Modes not listed above, including 2, 3, 23 and 24, land here and set the bottom
                // margin from mask 7.
                val bars = insets.a.f(7)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = bars.d
                view.layoutParams = params
                E0_2.b
            }
        }
    }
}
