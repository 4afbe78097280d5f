package app.terms

import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.lanvoza.maincontainer.MainActivity

/**
 * The branches of the merged ActionClickListener(target, kind) that the app constructs: kind 4 (the
 * home tab's pass entry opens the purchase tab of MainActivity) and the close buttons of the map's
 * detail dialogs and the notification settings sheet (kinds 9, 10, 11, 14: dismiss [target]).
 */
class CloseClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            4 -> ((target as Fragment).activity as MainActivity).openPurchaseTab(false, false)
            else -> when (target) {
                is Dialog -> target.dismiss()
                is DialogFragment -> target.dismiss()
            }
        }
    }
}
