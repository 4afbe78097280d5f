/*
 * Shows the voucher step of a rental as a fully expanded bottom sheet whose Compose content comes
 * from ContentComposable. It listens on its child fragment manager for the picker's result and
 * watches the trunk view model. A successful submission runs the close callback and dismisses the
 * sheet, the loading flag toggles a shared loading dialog, and errors open message dialogs.
 * References are released in onDestroyView and onDestroy.
 */
package app.rent.voucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dialog3.LoadingDialog
import app.dialog3.MessageDialog
import app.map.MapActionCallback
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnLifecycleDestroyed
import app.ui.insurance.VoucherCloseCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.payment.creditcard.HiltInjectedFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class VoucherBottomSheetFragment : HiltInjectedFragment() {
    var onCloseCallback: VoucherCloseCallback? = null
    var adapter: MapActionCallback? = null
    var loadingDialog: LoadingDialog? = null

    val viewModel by viewModels<TrunkViewModel>()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Only results set through the child fragment manager arrive here, so the voucher picker
        // must be shown as a child of this sheet.
        childFragmentManager.setFragmentResultListener(
            "request_key_select_voucher",
            viewLifecycleOwner,
            CheckedVoucherResultListener(this, 9)
        )

        // The cast throws unless the hosting dialog is a BottomSheetDialog.
        val d = dialog as BottomSheetDialog
        val behavior = d.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
        // collapsed height.
        behavior.skipCollapsed = true

        // Only a change to true closes the sheet; false and null are ignored, and
        // distinctUntilChanged keeps a repeated true from closing it twice.
        viewModel.uiStateFlow
            .map { it.useVoucherSuccess }
            .distinctUntilChanged()
            .onEach { useVoucherSuccess ->
                if (useVoucherSuccess == true) {
                    onCloseCallback?.invoke()
                    dismiss()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiStateFlow
            .map { it.isLoading }
            .distinctUntilChanged()
            .onEach { isLoading ->
                if (isLoading) {
                    // One loading dialog is created the first time it is needed and reused for
                    // later loads.
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialog(requireContext())
                    }
                    loadingDialog?.showLoading(null)
                } else {
                    loadingDialog?.cancelAndDismiss()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorLogger
            .errorFlow
            .onEach { error ->
                MessageDialog(requireContext()).apply {
                    addMessages(error.errorMessage)
                    showDialog()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                ContentComposable(this@VoucherBottomSheetFragment)
            }
        }
    }

    /**
     * Dismisses the loading dialog along with the view, so it does not stay on screen once the
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.cancelAndDismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        onCloseCallback = null
        adapter = null
    }
}
