package app.appbar

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Lets the pull-to-refresh of the lists under a collapsing app bar start only while the app bar
 * is fully expanded, so a downward drag first expands the bar.
 */
class RefreshHelper(private val fragment: Fragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val root = fragment.view ?: return
        setRefreshEnabled(root, verticalOffset == 0)
    }

    private fun setRefreshEnabled(view: View, enabled: Boolean) {
        if (view is SwipeRefreshLayout) {
            view.isEnabled = enabled
            return
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) setRefreshEnabled(view.getChildAt(i), enabled)
        }
    }
}
