package app.util

import androidx.fragment.app.Fragment
import app.di.BaseActivity
import app.di.HostContract

/** Shows the loading dialog of the activity hosting this screen (a fragment). */
fun HostContract.showProgress() {
    ((this as? Fragment)?.activity as? BaseActivity<*>)?.showLoadingDialog(false)
}

/** Hides the loading dialog of the activity hosting this screen. */
fun HostContract.hideProgress() {
    ((this as? Fragment)?.activity as? BaseActivity<*>)?.dismissDialog()
}
