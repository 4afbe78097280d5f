/*
 * Handles an emitted event in one of two ways chosen by kind; the event is cast but never read.
 * For kind 0, target is the chosen payment type and source is the JKO presenter: a JKO payment
 * shows a message on the wallet orders activity, and any other type completes the host view.
 * Otherwise target is a map presenter and source a marker: an action is dispatched to the attached
 * view, if there is one, and then scooters near the marker's id are fetched.
 */
package app.dialog2;

import app.core2.ActionDispatcher;
import app.map.MapPresenter;
import app.map.NavigationTarget;
import app.parcel.Marker;
import app.util.HostViewActions;

import com.lanvoza.model.domain.WalletPaymentType;
import com.lanvoza.walletorders.WalletOrdersActivity;

import events.Event2;

public final class PaymentResultConsumer implements qd.c_2 {

    public final Object target;
    public final Object source;
    public final int kind;

    public PaymentResultConsumer(int kind, Object target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                Event2 event = (Event2) obj;
                WalletPaymentType type = WalletPaymentType.JKO;
                JkoPaymentPresenter presenter = (JkoPaymentPresenter) source;
                WalletPaymentType paymentType = (WalletPaymentType) target;
                // Enum constants can be compared by identity; a null payment type goes to the
                // completion branch.
                if (paymentType == type) {
                    WalletOrdersView view = (WalletOrdersView) presenter.view;
                    if (view != null) {
                        WalletOrdersActivity act = (WalletOrdersActivity) view;
                        act.showDialogMessage(act.getString(2131952821));
                    }
                } else {
                    WalletOrdersView view = (WalletOrdersView) presenter.view;
                    if (view != null) {
                        HostViewActions.complete(view, true);
                    }
                }
                break;
            }
            default: {
                Event2 event = (Event2) obj;
                MapPresenter presenter = (MapPresenter) target;
                NavigationTarget nav = (NavigationTarget) presenter.view;
                if (nav != null) {
                    // Skipped when no view is attached, but the fetch below still runs either way.
                    ActionDispatcher.dispatch(nav);
                }
                String markerId = ((Marker) source).getId();
                presenter.fetchScootersNear(markerId, null);
                break;
            }
        }
    }
}
