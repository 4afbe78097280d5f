package timeplan

import android.content.Context
import android.content.ContextWrapper
import com.lanvoza.maincontainer.MainActivity
import support.SupportTag

/** The ride-plans tab's FAQ link: the help centre, as the account's help entry opens it. */
fun openFaq(context: Context) {
    var current: Context? = context
    while (current is ContextWrapper && current !is MainActivity) current = current.baseContext
    (current as? MainActivity)?.supportLauncher?.showHelpCenter(SupportTag.SDK_ACCOUNT)
}
