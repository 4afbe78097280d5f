package loading

import androidx.fragment.app.Fragment
import app.di.BaseActivity

/** The loading dialog of a fragment's host screen (a BaseActivity); other hosts show none. */
object LoadingIndicator {
    @JvmStatic
    fun show(fragment: Fragment) {
        (fragment.activity as? BaseActivity<*>)?.showLoadingDialog(false)
    }

    @JvmStatic
    fun hide(fragment: Fragment) {
        (fragment.activity as? BaseActivity<*>)?.dismissDialog()
    }
}
