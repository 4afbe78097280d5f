/*
 * Runs the documents step of registration. It starts a document load in the view model's scope,
 * builds a description with one coloured phrase, and wires the two camera launchers and the next
 * button. Three collectors share DocumentsViewModel.state and its message events. A de-duplicated
 * mapped state drives progress visibility, the full state drives the button state, and events go
 * to ErrorMessageCollector. A LoadingDialog held in controller is torn down with the view. Back
 * presses go to a custom callback, and showConfirmDialog asks before registration is left.
 */
package com.lanvoza.registration.documents

import documents.LeaveRegistrationAction
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import backpress.BackPressCallback
import app.base.BindingFactory
import app.base.GeneratedFragmentBase
import app.payment.creditcard.IndexedFlowCollector
import com.lanvoza.databinding.DocumentsFragmentBinding
import common.MappedFlow
import app.registration2.ViewModelOwnerLambda
import app.core2.BackPressedHelper
import coroutines.CoroutineLauncher
import app.util.FragmentViewBindingDelegate
import app.dialog3.LoadingDialog
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import documents.ErrorMessageCollector
import documents.ButtonStateCollector
import documents.DocumentsClickListener
import documents.DocumentsViewModel
import documentflow.LoadDocumentsTask
import documents.ProgressVisibilityCollector
import flow.FlowOperators
import functions.EmptyCallback
import lazy.LazyFactory
import lazy.LazyMode
import owner.FragmentOwnerProvider
import resolver.DispatchLambda
import androidx.core.content.ContextCompat
import viewmodel.ViewModelHolder
import com.lanvoza.R

class DocumentsFragment : GeneratedFragmentBase(14) {
    val binding: DocumentsFragmentBinding by FragmentViewBindingDelegate.create(
        this,
        BindingFactory(1, 20),
        EmptyCallback
    )
    @JvmField var controller: LoadingDialog? = null

    val viewModel: ViewModelHolder<DocumentsViewModel>

    init {
        val ownerProvider = FragmentOwnerProvider(this, 22)
        val owner = LazyFactory.create(LazyMode.NONE, FragmentOwnerProvider(ownerProvider, 23))
        val viewModelClass = DocumentsViewModel::class
        val storeProducer = ViewModelOwnerLambda(owner, 2)
        val extrasProducer = ViewModelOwnerLambda(owner, 3)
        val factoryProducer = DispatchLambda(6, this, owner)
        viewModel = ViewModelHolder(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancel and dismiss any dialog still held, then drop the reference so a recreated view
        // never finds the old view's dialog.
        controller?.cancelAndDismiss()
        controller = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val documentsViewModel = viewModel.value
        // The load is launched in viewModelScope rather than the view's scope, so it is tied to
        // the view model and goes on if the view is destroyed. It starts again on every
        // onViewCreated.
        CoroutineLauncher.launch(
            documentsViewModel.viewModelScope,
            null,
            null,
            LoadDocumentsTask(documentsViewModel, null),
            3
        )

        binding.toolbar.setOnMenuItemClickListener(DocumentsMenuClickListener(this, 5))

        val description = binding.description
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.documents_description_prefix))
        val highlightColor = ContextCompat.getColor(requireContext(), R.color.documents_highlight)
        val highlightSpan = ForegroundColorSpan(highlightColor)
        // The span starts at the builder's length before the highlight is appended and ends at its
        // length after, so only the highlight is coloured. For example, a 12-character prefix and
        // a 6-character highlight give the range 12 to 18.
        val highlightStart = builder.length
        builder.append(getString(R.string.documents_description_highlight))
        builder.setSpan(highlightSpan, highlightStart, builder.length, 17)
        builder.append(getString(R.string.documents_description_suffix))
        // SpannedString turns the builder into an immutable text before it is set.
        description.text = SpannedString(builder)

        // One listener class serves all three buttons, and the index 0, 1 or 2 tells it which one
        // was pressed.
        binding.cameraLauncher.setOnClickListener(DocumentsClickListener(this, 0))
        binding.cameraLauncher2.setOnClickListener(DocumentsClickListener(this, 1))
        binding.nextButton.setOnClickListener(DocumentsClickListener(this, 2))

        // Observe UI state
        val loadingState = FlowOperators.distinctUntilChanged(MappedFlow(viewModel.value.state, 15))
        val loadingCollector = ProgressVisibilityCollector(this, null)
        FlowOperators.launchIn(
            IndexedFlowCollector(loadingState, loadingCollector, 6),
            viewLifecycleOwner.lifecycleScope
        )
        // The raw state is collected with no mapping or de-duplication, so ButtonStateCollector
        // sees every emission.
        val documentState = viewModel.value.state
        val documentCollector = ButtonStateCollector(this, null)
        FlowOperators.launchIn(
            IndexedFlowCollector(documentState, documentCollector, 6),
            viewLifecycleOwner.lifecycleScope
        )
        val events = viewModel.value.messages.events
        val eventCollector = ErrorMessageCollector(this, null)
        FlowOperators.launchIn(
            IndexedFlowCollector(events, eventCollector, 6),
            viewLifecycleOwner.lifecycleScope
        )

        // The callback is tied to viewLifecycleOwner and gets this fragment to act on when back is
        // pressed.
        BackPressedHelper.add(
            requireActivity().onBackPressedDispatcher,
            viewLifecycleOwner,
            BackPressCallback(this, 13)
        )
    }

    /**
     * Asks the user to confirm through a question dialog; the positive action runs LeaveRegistrationAction.
     */
    fun showConfirmDialog() {
        val dialog = StatusDialog(requireActivity(), StatusType.QUESTION)
        dialog.setTitle(getString(R.string.dialog_confirm_cancel_registration_title))
        dialog.setMessage(getString(R.string.dialog_confirm_cancel_registration_description), false)
        dialog.positiveButtonRes = R.string.dialog_confirm_cancel_registration_stop_registration
        dialog.negativeButtonRes = R.string.dialog_confirm_cancel_registration_continue
        dialog.confirmAction = LeaveRegistrationAction(this, 23)
        dialog.show()
    }
}
