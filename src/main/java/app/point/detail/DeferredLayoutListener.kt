/*
 * Runs a one-off action when a view's layout changes. It either jumps the point list pager to the
 * category with a given key, or attaches a child view to a host once its frame has a parent. The
 * two public constructors fix the mode and pack their arguments into untyped fields, and
 * onLayoutChange casts them back by mode.
 */
package app.point.detail

import android.view.View
import android.widget.FrameLayout
import app.pageradapter.ChildView
import app.pageradapter.ContainerHost
import com.lanvoza.model.domain.PointProductCategory

class DeferredLayoutListener private constructor(
    val mode: Int,
    val kind: Any,
    val target: Any,
    val source: Any?
) : View.OnLayoutChangeListener {

    constructor(
        categories: ArrayList<Any>,
        fragment: PointListFragment,
        key: String?,
    ) : this(
        mode = 0,
        kind = categories,
        target = fragment,
        source = key,
    )

    constructor(
        host: ContainerHost,
        frame: FrameLayout,
        child: ChildView,
    ) : this(
        mode = 1,
        kind = frame,
        target = child,
        source = host,
    )

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Mode 0 selects the page of the category with the given key; mode 1 attaches the child once the frame has a parent.
        when (mode) {
            0 -> {
                // Removed before the lookup, so the jump is tried on the first layout only, even
                // when no category matches.
                view.removeOnLayoutChangeListener(this)
                val index = (kind as ArrayList<PointProductCategory>).indexOfFirst {
                    it.key == (source as String?)
                }
                // An unmatched key leaves the pager on its current page. A null key matches only a
                // category whose key is also null, because indexOfFirst compares with ==.
                if (index != -1) {
                    (target as PointListFragment).viewPager.currentItem = index
                }
            }

            else -> {
                val frame = kind as FrameLayout
                // Layouts before the frame has a parent are ignored and the listener stays
                // registered. After that it removes itself, so attach runs once.
                if (frame.parent != null) {
                    frame.removeOnLayoutChangeListener(this)
                    (source as ContainerHost).attach(target as ChildView)
                }
            }
        }
    }
}
