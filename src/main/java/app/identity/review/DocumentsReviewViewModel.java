/*
 * Holds the document review screen state in a MutableStateFlow and exposes it read-only through
 * state. Errors are forwarded to the injected ErrorMapper, and loading of reject reasons starts as
 * soon as the object is built.
 */
package app.identity.review;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import flow.ReadOnlyStateFlow;
import flow.StateFlowFactory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.core.SessionManager2;
import app.data.continuations.UserRemoteRepository;
import app.di.ErrorMapper;
import app.session.RegistrationStepFlow;

public final class DocumentsReviewViewModel extends ViewModel {

   public final UserRemoteRepository repository;
   public final MutableStateFlow stateFlow;
   public final ErrorMapper tracker;
   /** The error mapper under the name DocumentsReviewFragment reads its messages by. */
   public final ErrorMapper events;
   public final ReadOnlyStateFlow state;

   public DocumentsReviewViewModel(
           SessionManager2 sessionManager,
           UserRemoteRepository repository,
           ErrorMapper tracker) {

      this.repository = repository;
      this.tracker = tracker;
      // tracker and events are the same object, so handling through either one reaches a single
      // mapper.
      this.events = tracker;
      this.stateFlow = StateFlowFactory.mutableStateFlow(
              new UiState(false, null, null)
      );
      // stateFlow is set before the launch below, so the update lambdas that read
      // viewModel.stateFlow find it assigned.
      this.state = new ReadOnlyStateFlow(this.stateFlow);

      RejectReasonsLoader.launch(this, sessionManager.loadRejectReasons());
   }

   public final void reportError(Throwable throwable) {
      this.tracker.handleError(throwable);
   }
}
