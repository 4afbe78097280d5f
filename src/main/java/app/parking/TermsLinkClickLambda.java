/*
 * Packs two separate click handlers into one Function0, chosen by mode, which each constructor
 * fixes: the Scooter constructor sets mode 0 and the EventLogger constructor sets mode 1. Mode 0
 * shows a battery-swap toast when the scooter reports getUserBatSwap and isUpdate is true;
 * otherwise it sets the captured MutableState to true. Mode 1 logs one of two terms-of-service
 * events according to isUpdate. If the TermsViewModel's current state has terms, it then passes
 * their URL to the captured Function1. The Object fields change type with mode, so each cast is
 * valid only for the matching constructor.
 */
package app.parking;

import android.content.Context;
import app.analytics.events.EventLogger;
import app.support2.UiUtils;
import app.terms.TermsUiState;
import app.terms.TermsViewModel;
import com.lanvoza.R;
import com.lanvoza.model.domain.Scooter;
import com.lanvoza.model.domain.TermsAndConditions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TermsLinkClickLambda implements Function0 {
    public final boolean isUpdate;
    public final int mode;
    /**
     * A MutableState in mode 0 and a Function1 in mode 1.
     */
    public final Object state;
    /**
     * A Scooter in mode 0 and an EventLogger in mode 1.
     */
    public final Object subject;
    /**
     * A Context in mode 0 and a TermsViewModel in mode 1.
     */
    public final Object target;

    public TermsLinkClickLambda(Scooter subject, boolean isUpdate, Context target, androidx.compose.runtime.MutableState state) {
        this.mode = 0;
        this.subject = subject;
        this.isUpdate = isUpdate;
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Both conditions must hold for the toast; when either is false, the state is set
                // to true instead.
                if (((Scooter) this.subject).getUserBatSwap() && this.isUpdate) {
                    // No format arguments are supplied to the toast string.
                    String[] data = new String[0];
                    Context context = (Context) this.target;
                    UiUtils.showFormattedToast(context, R.string.user_status_battery_swap_popup, data);
                } else {
                    ((androidx.compose.runtime.MutableState) this.state).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                EventLogger eventLogger = (EventLogger) this.subject;
                // The two event names differ only by the update_ prefix, and both are logged with
                // null parameters.
                if (this.isUpdate) {
                    eventLogger.logEvent("update_terms_of_service_link_click", null);
                } else {
                    eventLogger.logEvent("terms_of_service_link_click", null);
                }
                // Reads the current value of the MutableStateFlow behind uiState.a once per click,
                // so the URL reflects the state at click time.
                TermsAndConditions termsAndConditions = ((TermsUiState) ((kotlinx.coroutines.flow.MutableStateFlow) ((TermsViewModel) this.target).uiState.a).getValue()).termsAndConditions;
                // With no terms loaded, the event is still logged but no URL is passed on.
                if (termsAndConditions != null) {
                    ((Function1) this.state).invoke(termsAndConditions.getUrl());
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 1 constructor; unlike the mode 0 constructor, it takes isUpdate first.
     */
    public TermsLinkClickLambda(boolean isUpdate, EventLogger subject, TermsViewModel target, Function1 state) {
        this.mode = 1;
        this.isUpdate = isUpdate;
        this.subject = subject;
        this.target = target;
        this.state = state;
    }
}
