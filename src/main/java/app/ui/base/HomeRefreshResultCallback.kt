package app.ui.base

import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Activity-result callback of HomeFragment (the kind-27 branch of the former merged
 * app.plans.CallbackAdapter): any result from the launched screen refreshes the home content.
 */
class HomeRefreshResultCallback(val target: SwipeRefreshLayout.OnRefreshListener, val kind: Int = 27) : ActivityResultCallback<androidx.activity.result.ActivityResult> {
    override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
        target.onRefresh()
    }
}
