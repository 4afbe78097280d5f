/*
 * Prints a Serializable to target, cast to PrintStream when kind is 0 and to PrintWriter
 * otherwise, and returns itself for chaining; refreshHost refreshes the PointDetailActivity
 * hosting a CouponDetailFragment.
 */
package app.point

import app.coupon.CouponDetailFragment
import com.lanvoza.point.PointDetailActivity
import java.io.PrintStream
import java.io.PrintWriter
import java.io.Serializable

class TextPrinter(val target: Any, val kind: Int) {
    fun print(value: Serializable?): TextPrinter {
        when (kind) {
            0 -> (target as PrintStream).print(value)
            else -> (target as PrintWriter).print(value)
        }
        return this
    }

    companion object {
        @JvmStatic
        fun refreshHost(fragment: CouponDetailFragment) {
            (fragment.activity as PointDetailActivity).refresh()
        }
    }
}
