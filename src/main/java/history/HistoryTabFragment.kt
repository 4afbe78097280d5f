/*
 * Shows the paged reservation history in a list and reports failed loads. The view model's paging
 * flow feeds the adapter, and two collectors of the adapter's load states drive the screen. The
 * first swaps the progress bar and the list while a refresh is loading and shows a toast when the
 * refresh fails. The second stops the pull-to-refresh spinner each time the refresh state changes.
 * Pulling down asks the adapter to refresh, which reloads through the same flow.
 */
package history

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.base.GeneratedFragmentBase
import app.dialog3.ListDividerDecoration
import app.support2.UiUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.R
import com.lanvoza.databinding.FragmentHistoryTabViewBinding
import com.lanvoza.model.ImageLoaderImpl
import com.lanvoza.model.network.ApiException
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

class HistoryTabFragment : GeneratedFragmentBase(8) {

    val binding by viewBinding(FragmentHistoryTabViewBinding::bind)

    internal val viewModel: HistoryViewModel by viewModels()

    internal lateinit var landalioHistoryItemAdapter: LandalioReservationAdapter

    @Inject
    lateinit var imageLoader: ImageLoaderImpl

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dividerItemDecoration = ListDividerDecoration(requireContext())

        landalioHistoryItemAdapter = LandalioReservationAdapter(this, imageLoader)

        with(binding.recycler) {
            setHasFixedSize(true)
            adapter = landalioHistoryItemAdapter
            addItemDecoration(dividerItemDecoration)
        }

        binding.refresh.setOnRefreshListener { landalioHistoryItemAdapter.refresh() }

        // collectLatest cancels a submitData that is still running once newer PagingData arrives,
        // and collection ends with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingFlow.collectLatest(landalioHistoryItemAdapter::submitData)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            landalioHistoryItemAdapter.loadStateFlow.collectLatest {

                // Only the refresh state counts here, so loading further pages keeps the list
                // visible.
                val isLoading = it.refresh is LoadState.Loading

                binding.progress.isVisible = isLoading
                binding.recycler.isVisible = !isLoading

                val errorState = it.refresh as? LoadState.Error
                // Only refresh failures raise a toast; append and prepend errors are ignored here.
                errorState?.let { loadState ->
                    val error = loadState.error
                    val error2 = (error as? ApiException)?.error

                    // A string resource of -2 means the error carries its own message text
                    val errorMsg = if (error2 != null) {
                        // A local resource string takes priority, then the error's own message,
                        // and anything else falls back to the generic load error text.
                        if (error2.shouldUseLocalResourceString())
                            getString(error2.getStringResource())
                        else if (error2.getStringResource() == -2)
                            error2.getMessage()
                        else
                            getString(R.string.msg_load_data_error)
                    } else
                        getString(R.string.msg_load_data_error)

                    UiUtils.showToast(this@HistoryTabFragment, errorMsg)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            landalioHistoryItemAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .collect { binding.refresh.isRefreshing = false }
        }
    }
}
