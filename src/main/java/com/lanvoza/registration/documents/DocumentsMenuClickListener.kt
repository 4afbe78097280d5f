package com.lanvoza.registration.documents

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.dialog3.StatusDialog
import app.dialog3.StatusType

/**
 * Toolbar menu listener of the documents screens (kinds 5 and 6 of the former merged
 * app.plans.CallbackAdapter). Kind 5 handles the documents menu; any other kind the identity
 * menu. Only the matching item id returns true.
 */
class DocumentsMenuClickListener(val target: Any, val kind: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = when (kind) {
        5 -> when (item.itemId) {
            2131298022 -> {
                (target as DocumentsFragment).showConfirmDialog()
                true
            }
            else -> false
        }
        else -> when (item.itemId) {
            2131298236 -> {
                with(target as IdentityValidationFragment) {
                    StatusDialog(requireActivity(), StatusType.QUESTION).also {
                        it.setTitle(getString(2131952978))
                        it.setMessage(getString(2131953172), false)
                        it.positiveButtonRes = 2131953154
                        it.negativeButtonRes = 2131953171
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
