package app.di;

import Kf.Y_2;
import Kf.e0_2;
import Kf.f0_2;

import com.lanvoza.WemoApplication;
import com.lanvoza.model.domain.Error;
import com.lanvoza.model.network.ApiException;

import java.net.SocketTimeoutException;

public final class ErrorMapper {
    public final WemoApplication application;
    public final C8.d_2 crashReporter;
    public final e0_2 errorChannel;
    public final Y_2 errorFlow;

    public ErrorMapper(WemoApplication application, C8.d_2 crashReporter) {
        this.application = application;
        this.crashReporter = crashReporter;
        this.errorChannel = f0_2.b(0, 1, Jf.a_2.DROP_OLDEST, 1);
        this.errorFlow = new Y_2(this.errorChannel);
    }

    /**
     * Every error goes to crashReporter.b first, then becomes one ErrorUiState on errorChannel.
     */
    public final void handleError(Throwable error) {
        this.crashReporter.b(error);
        if (error instanceof ApiException) {
            Error bodyError = ((ApiException) error).error;
            // Uses the local string resource when flagged. Otherwise a resource id of -2 selects
            // the error's own message, and anything else falls back to string 2131952144.
            String bodyMessage = bodyError.shouldUseLocalResourceString()
                    ? this.application.getString(bodyError.getStringResource())
                    : bodyError.getStringResource() == -2
                    ? bodyError.getMessage()
                    : this.application.getString(2131952144);
            this.errorChannel.h(new ErrorUiState(bodyError, bodyMessage));
        } else if (error instanceof SocketTimeoutException) {
            Error socketError = Error.Companion.buildSocketTimeOutError();
            this.errorChannel.h(new ErrorUiState(socketError,
                    this.application.getString(socketError.getStringResource())));
        } else {
            this.errorChannel.h(new ErrorUiState(null,
                    this.application.getString(2131952144)));
        }
    }
}
