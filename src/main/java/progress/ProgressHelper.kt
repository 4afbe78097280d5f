package progress

import androidx.fragment.app.Fragment
import app.di.BaseActivity

/** Loading dialog of the activity hosting a fragment (a BaseActivity); other hosts show none. */
object ProgressHelper {
    @JvmStatic
    fun show(fragment: Fragment) {
        (fragment.activity as? BaseActivity<*>)?.showLoadingDialog(false)
    }

    @JvmStatic
    fun dismiss(fragment: Fragment) {
        (fragment.activity as? BaseActivity<*>)?.dismissDialog()
    }
}
