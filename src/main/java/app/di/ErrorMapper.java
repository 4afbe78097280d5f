/*
 * Turns any Throwable into an ErrorUiState for the UI. handleError first records the throwable
 * with Crashlytics, then picks an Error and a display string by the throwable's type and emits the
 * pair on one shared flow. errorFlow, events and messages are the same read-only view of that
 * flow, so a collector of any of them sees every emitted state.
 */
package app.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import android.app.Application;
import com.lanvoza.model.domain.Error;
import com.lanvoza.model.network.ApiException;

import java.net.SocketTimeoutException;
import com.lanvoza.R;

public final class ErrorMapper {
    public final Application application;
    public final FirebaseCrashlytics crashReporter;
    public final MutableSharedFlow<ErrorUiState> errorChannel;
    public final SharedFlow<ErrorUiState> errorFlow;
    /** The error messages under the names the screens collect them by (= errorFlow). */
    public final SharedFlow<ErrorUiState> events;
    public final SharedFlow<ErrorUiState> messages;

    public ErrorMapper(Application application, FirebaseCrashlytics crashReporter) {
        this.application = application;
        this.crashReporter = crashReporter;
        // No replay and a one-slot buffer that drops the oldest entry, so tryEmit never fails or
        // suspends. A subscriber that joins later misses earlier errors, and with no subscriber an
        // emitted state is lost.
        this.errorChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
        this.errorFlow = FlowKt.asSharedFlow(this.errorChannel);
        this.events = this.errorFlow;
        this.messages = this.errorFlow;
    }

    public final void handleError(Throwable error) {
        // Recorded before any mapping, so every throwable is reported, even one that ends in the
        // generic message.
        this.crashReporter.recordException(error);
        if (error instanceof ApiException) {
            // The wrapped Error must be non-null, since its methods are called directly below.
            Error bodyError = ((ApiException) error).error;
            // Uses the local string resource when flagged. Otherwise a resource id of -2 selects
            // the error's own message, and anything else falls back to string R.string.error_unknown.
            String bodyMessage = bodyError.shouldUseLocalResourceString()
                    ? this.application.getString(bodyError.getStringResource())
                    : bodyError.getStringResource() == -2
                    ? bodyError.getMessage()
                    : this.application.getString(R.string.error_unknown);
            this.errorChannel.tryEmit(new ErrorUiState(bodyError, bodyMessage));
        } else if (error instanceof SocketTimeoutException) {
            // A timeout uses the built Error's own string resource, with no check of the
            // local-resource flag.
            Error socketError = Error.buildSocketTimeOutError();
            this.errorChannel.tryEmit(new ErrorUiState(socketError,
                    this.application.getString(socketError.getStringResource())));
        } else {
            // Any other throwable yields a state with no Error and the generic unknown-error text.
            this.errorChannel.tryEmit(new ErrorUiState(null,
                    this.application.getString(R.string.error_unknown)));
        }
    }
}
