package app.util

import androidx.fragment.app.Fragment
import app.di.BaseActivity

/** Loading indicator of the activity hosting a fragment. */
object AnimationUtils2 {
    @JvmStatic
    fun hideLoading(fragment: Fragment) {
        (fragment.activity as? BaseActivity<*>)?.dismissDialog()
    }
}
