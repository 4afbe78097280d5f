/*
 * Drives a documents-review screen from DocumentsReviewViewModel. onViewCreated registers a
 * camera-result listener and a back-press handler. It then starts four collections, each with its
 * own collector: three selections from viewModel.state and the view model's message events.
 * onDestroyView cancels and clears the loading dialog held in pendingDisposable. navigateBack
 * chooses between popping the navigation stack and finishing the activity.
 */
package com.lanvoza.account.review

import app.analytics.events.AnalyticsEventLogger
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.core2.BackPressedHelper
import app.base.GeneratedFragmentBase
import app.ui.binding.DocumentsReviewFragmentBinding
import app.dialog3.LoadingDialog
import app.identity.review.DocumentsReviewViewModel
import app.identity.review.ProgressToggleLambda
import app.identity.review.RejectReasonsUpdater
import app.identity.review.ResubmitClickListener
import app.identity.review.ShowReviewResultLambda
import app.identity.review.ShowToastLambda
import app.util.FragmentViewBindingDelegate
import factories.StateSelectorFlow
import app.binding.DocumentsReviewBinder
import flow.StateFlowFactory
import functions.EmptyCallback
import identity.DataBlockHolder
import app.quest.ReviewBackPressHandler
import app.session.RegistrationStepFlow
import app.identity.review.CameraResultHandler
import com.lanvoza.R

class DocumentsReviewFragment : GeneratedFragmentBase(28) {
  val viewModel: DocumentsReviewViewModel by viewModels()

  val binding: DocumentsReviewFragmentBinding by FragmentViewBindingDelegate.fragmentViewBinding(
      this, DocumentsReviewBinder(), EmptyCallback)
  var subscription: AnalyticsEventLogger? = null
  /**
   * Cancelled and cleared when the view is destroyed, so no dialog reference outlives the view it
   * was shown over.
   */
  @JvmField var pendingDisposable: LoadingDialog? = null

  override fun onDestroyView() {
    super.onDestroyView()
    pendingDisposable?.cancelAndDismiss()
    pendingDisposable = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val resultHandler = CameraResultHandler(this)
    // The listener is registered on the parent fragment manager with this fragment as lifecycle
    // owner, so results arrive only while the fragment is at least started. Registering again for
    // each new view replaces the earlier listener for the same key.
    parentFragmentManager.setFragmentResultListener("IDENTITY_CAMERA_RESULT_KEY", this, resultHandler::invoke)

    // Passes viewLifecycleOwner, so the handler is bound to the view's lifecycle rather than the
    // fragment's.
    BackPressedHelper.addCallback(
        requireActivity().onBackPressedDispatcher, viewLifecycleOwner, ReviewBackPressHandler(this))

    binding.toolbar.setNavigationOnClickListener(ResubmitClickListener(this, 3))

    // Each stream below is launched in the view's lifecycle scope, so its collection is cancelled
    // when the view is destroyed and starts anew for the next view.
    val progressFlow = StateFlowFactory.distinctUntilChanged(StateSelectorFlow(viewModel.state, 18))
    val progressCollector = ProgressToggleLambda(this, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(progressFlow, progressCollector, 6), viewLifecycleOwner.lifecycleScope)

    val rejectReasonsFlow = StateFlowFactory.distinctUntilChanged(StateSelectorFlow(viewModel.state, 19))
    val rejectReasonsCollector = RejectReasonsUpdater(this, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(rejectReasonsFlow, rejectReasonsCollector, 6), viewLifecycleOwner.lifecycleScope)

    // Unlike the two streams above, this selection passes through DataBlockHolder before the
    // distinctUntilChanged wrapper is applied.
    val reviewResultSelector = StateSelectorFlow(viewModel.state, 20)
    val reviewResultFlow = StateFlowFactory.distinctUntilChanged(DataBlockHolder(reviewResultSelector, 14))
    val reviewResultCollector = ShowReviewResultLambda(this, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(reviewResultFlow, reviewResultCollector, 6), viewLifecycleOwner.lifecycleScope)

    val messages = viewModel.events.messages
    val toastCollector = ShowToastLambda(this, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(messages, toastCollector, 6), viewLifecycleOwner.lifecycleScope)
  }

  companion object {
    // Pops the back stack when the current destination is the given one, otherwise closes the activity.
    @JvmStatic
    fun navigateBack(fragment: DocumentsReviewFragment) {
      // Example: if the current entry's destination is registrationCompletionFragment, the stack
      // is popped and the activity stays; with no current entry, or any other destination, the
      // activity is finished.
      val entry = fragment.findNavController().currentBackStackEntry
      if (entry != null) {
        val destination = entry.destination
        if (destination != null && destination.id == R.id.registrationCompletionFragment) {
          fragment.findNavController().popBackStack()
          return
        }
      }
      fragment.requireActivity().finish()
    }
  }
}
