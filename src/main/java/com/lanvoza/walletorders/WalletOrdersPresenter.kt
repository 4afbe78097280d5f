/*
 * Checks whether the app named by jkoPackageName is installed and, if it is not, shows a question
 * dialog offering to install it. Both the package lookup and the dialog use the attached view cast
 * to WalletOrdersActivity as their Context. The presenter also holds pendingOrders and
 * selectedPaymentType as public mutable fields for callers.
 */
package com.lanvoza.walletorders

import android.content.Context
import android.content.pm.PackageManager
import app.core.PreferenceStore as Preferences
import com.lanvoza.BasePresenter
import com.lanvoza.R
import com.lanvoza.model.domain.WalletPaymentType
import il.WalletOrdersView
import com.lanvoza.model.ApiManager as PaymentRepository
import uk.DialogBuilder
import uk.DialogType
import yg.InstallAppListener
import java.util.LinkedHashMap

class WalletOrdersPresenter(
        val paymentRepository: PaymentRepository,
        val preferences: Preferences
) : BasePresenter<WalletOrdersView>() {
    val pendingOrders = LinkedHashMap<Any, Any>()
    var selectedPaymentType: WalletPaymentType? = null

    private val jkoPackageName = "com.jkos.app"

    /**
     * Returns true only when the package lookup succeeds. With no attached view it returns false
     * and shows no dialog, because the dialog needs the view as well.
     */
    fun checkJkoInstalled(): Boolean {
        val currentView = view
        val installed = if (currentView != null) {
            // The cast throws ClassCastException if the attached view is not a
            // WalletOrdersActivity.
            val packageManager = (currentView as WalletOrdersActivity).applicationContext.packageManager
            try {
                // getPackageInfo throws NameNotFoundException for a missing package, so reaching
                // the next line means it is installed. The returned info is discarded.
                packageManager.getPackageInfo(jkoPackageName, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        } else {
            false
        }
        if (!installed) {
            // The view is read again here. If it is null at this point, the method still returns
            // false without a dialog.
            val dialogView = view
            if (dialogView != null) {
                val context: Context = dialogView as WalletOrdersActivity
                val dialog = DialogBuilder(context, DialogType.QUESTION)
                dialog.setTitle(context.getString(R.string.dialog_jko_payment_not_install_title))
                dialog.setMessage(context.getString(R.string.dialog_jko_payment_not_install_description), false)
                dialog.positiveButtonTextRes = R.string.dialog_install
                dialog.negativeButtonTextRes = R.string.dialog_button_cancel
                // The positive button passes the context and jkoPackageName to InstallAppListener.
                dialog.onPositiveClick = InstallAppListener(context, 9, jkoPackageName)
                dialog.show()
            }
            return false
        }
        return true
    }
}
