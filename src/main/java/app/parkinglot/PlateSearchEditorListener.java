/*
 * Handles the search action on the search toolbar's plate field. The typed text gets a dash
 * inserted when it lacks one and is then checked against the plate pattern. A valid plate clears
 * the field and, through the toolbar callback's map fragment presenter, starts a scooter lookup by
 * the upper-case plate, replacing any earlier lookup. An invalid plate is tracked and answered
 * with a status dialog.
 */
package app.parkinglot;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.alert.AlertParams;
import app.analytics.events.ScreenType;
import app.core.RemoteRentRepository;
import app.core.SessionManager2;
import app.core2.PhotoUriHelper;
import app.dialog3.StatusDialog;
import app.dialog3.StatusType;
import app.map.AccountSettingsNavigator;
import app.map.MapAction;
import app.map.MapConsumer;
import app.map.MapFragment;
import app.map.MapPresenter;
import app.map.ScooterSearchCallback;
import app.payment.transaction.ObservableCombine;
import app.payment.transaction.RxObservable2;
import app.res.ColorResolver;
import app.rxhelper.DisposalHelper;
import app.rxinternal.EmptyAction;
import app.rxinternal.EmptyConsumer;
import app.rxinternal.RxFunctions;
import app.rxobservers.ResultObserver;
import app.scheduler.SchedulerHolder;
import app.util.DisposablesKt;
import app.util.RxSubscribeKt;

import com.lanvoza.view.widget.WeMoSearchToolbar;

import ui.dialog.InsetDialogBuilder;

import java.util.List;
import java.util.Locale;

import kotlin.text.Regex;

public final class PlateSearchEditorListener implements TextView.OnEditorActionListener {
    public final WeMoSearchToolbar toolbar;
    public final EditText editText;

    public PlateSearchEditorListener(WeMoSearchToolbar weMoSearchToolbar, EditText editText) {
        this.toolbar = weMoSearchToolbar;
        this.editText = editText;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only action id 4 (EditorInfo.IME_ACTION_SEND) is handled; returning false for any other
        // action leaves it to the default handling.
        if (i != 4) {
            return false;
        }
        String obj = this.editText.getText().toString();
        int stability = WeMoSearchToolbar.stability;
        WeMoSearchToolbar weMoSearchToolbar = this.toolbar;
        weMoSearchToolbar.getClass();
        // Empty input consumes the action with no search and no dialog.
        if (obj.length() == 0) {
            return true;
        }
        // Insert the dash between the letter and digit parts of a plate typed without one.
        if (!kotlin.text.u_2.o(obj, '-') && obj.length() >= 6 && obj.length() <= 7) {
            boolean lettersFirst = new Regex("[a-zA-z]{3,4}\\d{3,4}").a(obj);
            boolean digitsFirst = new Regex("\\d{3,4}[a-zA-z]{3,4}").a(obj);
            if (lettersFirst) {
                List parts = new Regex("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)").b(obj);
                obj = parts.get(0) + "-" + parts.get(1);
            } else if (digitsFirst) {
                List parts2 = new Regex("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)").b(obj);
                obj = parts2.get(0) + "-" + parts2.get(1);
            }
        }
        // The pattern needs 7 or 8 characters in all, with 3-4 letters and 3-4 digits on either
        // side of a single dash, so ABC-1234 and 123-ABCD pass while AB-1234 and ABC1234 fail.
        if (obj != null && new Regex("(?=^.{7,8}$)([a-zA-Z]{3,4}-\\d{3,4}|\\d{3,4}-[a-zA-Z]{3,4})").a(obj)) {
            // Visibility 0 is VISIBLE and 8 is GONE: an open toolbox collapses back to the search
            // icon and the field is emptied, while obj still holds the plate.
            if (weMoSearchToolbar.getSearchEditTextToolboxLayout().getVisibility() == 0) {
                weMoSearchToolbar.getSearchEditTextToolboxLayout().setVisibility(8);
                weMoSearchToolbar.getSearchImageView().setVisibility(0);
                weMoSearchToolbar.getEditText().setText("");
            }
            SearchToolbarCallbacks searchToolbarCallbacks = weMoSearchToolbar.callback;
            if (searchToolbarCallbacks != null) {
                // The callback is assumed to be an AccountSettingsNavigator; any other
                // implementation throws ClassCastException here.
                AccountSettingsNavigator accountSettingsNavigator = (AccountSettingsNavigator) searchToolbarCallbacks;
                // Locale.US keeps upper-casing independent of the device locale, so the plate sent
                // to the API is the same on every device.
                String upperCase = obj.toUpperCase(Locale.US);
                MapFragment mapFragment = accountSettingsNavigator.fragment;
                MapPresenter mapPresenter = mapFragment.presenter();
                SessionManager2 sessionManager = mapPresenter.sessionManager;
                // No lookup starts while the session is busy, pending or active; the photo
                // handling below still runs in that case.
                if (!sessionManager.isBusy() && !sessionManager.state.isPending() && !sessionManager.state.isActive()) {
                    mapPresenter.searchState.handled = true;
                    // An unfinished earlier lookup is disposed, so its result cannot arrive after
                    // the new plate's result.
                    ResultObserver previousSearch = mapPresenter.scooterSearchDisposable;
                    if (previousSearch != null) {
                        if (previousSearch.isDisposed()) {
                            previousSearch = null;
                        }
                        if (previousSearch != null) {
                            DisposalHelper.dispose(previousSearch);
                        }
                    }
                    RemoteRentRepository repository = (RemoteRentRepository) mapPresenter.repository;
                    // The request carries the repository token and delivers its results on the
                    // main thread.
                    RxObservable2 request = repository.api.getScooter(upperCase, repository.token).observeOn(SchedulerHolder.mainThread());
                    MapConsumer onSubscribe = new MapConsumer(mapPresenter, 14);
                    EmptyAction emptyAction = RxFunctions.EMPTY_ACTION;
                    // The request is wrapped with the presenter's MapConsumer mode 14 and
                    // MapAction mode 1, and its outcome goes to ScooterSearchCallback modes 0 and
                    // 1, both given the upper-case plate.
                    ObservableCombine withSubscribe = new ObservableCombine(request, onSubscribe, emptyAction, 2);
                    MapAction onDispose = new MapAction(mapPresenter, 1);
                    EmptyConsumer emptyConsumer = RxFunctions.EMPTY_CONSUMER;
                    ResultObserver subscription = RxSubscribeKt.subscribeBy(new ObservableCombine(withSubscribe, emptyConsumer, onDispose, 2), new ScooterSearchCallback(mapPresenter, upperCase, 0), new ScooterSearchCallback(mapPresenter, upperCase, 1), 2);
                    // The subscription is registered with the presenter twice and also kept as
                    // scooterSearchDisposable, which the next search checks and disposes.
                    mapPresenter.addSubscription(subscription);
                    DisposablesKt.add(mapPresenter.disposables, subscription);
                    mapPresenter.scooterSearchDisposable = subscription;
                }
                // Runs for every valid plate, whether or not a lookup was started.
                PhotoUriHelper.handle(mapFragment.requireActivity());
            }
        } else {
            // For an invalid plate, the search is tracked with ScreenType.INVALID and marked
            // handled. A StatusDialog then shows the title and message strings, with one text view
            // tinted and its own icon. Nothing happens when the toolbar has no callback.
            SearchToolbarCallbacks searchToolbarCallbacks2 = weMoSearchToolbar.callback;
            if (searchToolbarCallbacks2 != null) {
                AccountSettingsNavigator accountSettingsNavigator2 = (AccountSettingsNavigator) searchToolbarCallbacks2;
                ScreenType screenType = ScreenType.INVALID;
                MapFragment mapFragment2 = accountSettingsNavigator2.fragment;
                mapFragment2.presenter().trackSearch(obj, screenType);
                mapFragment2.presenter().searchState.handled = true;
                String string = mapFragment2.getString(2131953491);
                String string2 = mapFragment2.getString(2131953490);
                StatusDialog statusDialog = new StatusDialog(mapFragment2.requireContext(), StatusType.NONE);
                statusDialog.setTitle(string);
                View contentView = (View) statusDialog.contentView;
                ((TextView) contentView.findViewById(2131296985)).setTextColor(ColorResolver.getColor(((AlertParams) ((InsetDialogBuilder) statusDialog.builder).params).context, 2131099685));
                ((AppCompatImageView) contentView.findViewById(2131296983)).setImageResource(2131231633);
                statusDialog.setMessage(string2, false);
                statusDialog.positiveButtonRes = 2131951963;
                statusDialog.show();
            }
        }
        // Returns true for valid and invalid input alike, so the action is always consumed.
        return true;
    }
}
