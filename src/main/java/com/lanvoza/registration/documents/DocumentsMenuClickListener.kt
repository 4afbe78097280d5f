package com.lanvoza.registration.documents

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import com.lanvoza.R

/**
 * Toolbar menu listener of the documents screens (kinds 5 and 6 of the former merged
 * app.plans.CallbackAdapter). Kind 5 handles the documents menu; any other kind the identity
 * menu. Only the matching item id returns true.
 */
class DocumentsMenuClickListener(val target: Any, val kind: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = when (kind) {
        5 -> when (item.itemId) {
            R.id.documents_menu_cancel -> {
                (target as DocumentsFragment).showConfirmDialog()
                true
            }
            else -> false
        }
        else -> when (item.itemId) {
            R.id.identity_menu_cancel -> {
                with(target as IdentityValidationFragment) {
                    StatusDialog(requireActivity(), StatusType.QUESTION).also {
                        it.setTitle(getString(R.string.dialog_confirm_cancel_registration_title))
                        it.setMessage(getString(R.string.dialog_confirm_cancel_registration_description), false)
                        it.positiveButtonRes = R.string.dialog_confirm_cancel_registration_stop_registration
                        it.negativeButtonRes = R.string.dialog_confirm_cancel_registration_continue
                        // Confirming leaves the identity validation (FragmentCallback kind 25 of the
                        // release, which this version does not have).
                        it.confirmAction = app.dialog3.CacheEventSource { requireActivity().finish() }
                        it.show()
                    }
                }
                true
            }
            else -> false
        }
    }
}
