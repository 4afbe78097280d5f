/*
 * Holds the models, preferences, OAuth user and card-request subscription behind the payment
 * screen. PaymentActivity reads and sets its package-private fields directly to run registration
 * and card creation. The constructor registers the presenter as an observer of the view's
 * lifecycle, so detachView runs on ON_DESTROY, disposes the card request and nulls the view.
 * Callbacks arriving after that check for a null view before touching it. fetchUserInfo is the
 * step that follows a successful registration and decides how the completion screen is opened.
 */
package com.lanvoza.paymentsetting;

import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lanvoza.model.ApiManager;
import com.lanvoza.model.CurrentUserManager;
import com.lanvoza.model.LocationHelper;
import com.lanvoza.model.SessionStore;
import com.lanvoza.model.domain.OAuthSignInUser;
import com.lanvoza.model.domain.User;
import com.lanvoza.model.domain.UserRentState;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PaymentPresenter
        implements LifecycleObserver {

    PaymentView view;

    CurrentUserManager registrationModel;

    SessionStore userInfoModel;

    ApiManager cardModel;

    List<String> photoFileNames;

    private LocationHelper store;

    SharedPreferences prefs;
    OAuthSignInUser oauthSignInUser;

    /**
     * Holds only the card-creation subscription set by PaymentActivity; the register request is
     * tracked in CurrentUserManager.pendingRequest instead.
     */
    Disposable disposable;

    public PaymentPresenter(CurrentUserManager registrationModel, LocationHelper store, SessionStore userInfoModel,
            ApiManager cardModel, List<String> photoFileNames, PaymentView view) {
        this.store = store;
        this.registrationModel = registrationModel;
        this.userInfoModel = userInfoModel;
        this.cardModel = cardModel;
        this.photoFileNames = photoFileNames;
        this.view = view;
        // The constructor requires a non-null store and a view whose lifecycle owner is already
        // available.
        prefs = store.preferences;
        // Registering here is what makes detachView run when the owner reaches ON_DESTROY.
        view.getLifecycleOwner().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void detachView() {

        // Disposing an already-disposed subscription is skipped; a null disposable means no card
        // request was started.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // After this the load callbacks in fetchUserInfo skip all view calls.
        view = null;
    }

    // Registration already succeeded; when loading the user fails, the next screen fetches the user itself.
    void fetchUserInfo(final int inviterCredit, final int inviteeCredit) {
        registrationModel.loadUserInfo(new CurrentUserManager.UserInfoListener() {
            @Override
            public void onUserInfoLoaded(User user, UserRentState rentState) {
                // The user is still marked as updated after the view has gone, but no navigation
                // happens.
                if (view == null) {
                    registrationModel.notifyUserUpdated();
                    return;
                }
                view.dismissProgress();
                registrationModel.notifyUserUpdated();
                // Passing false tells the completion screen that the user is already loaded.
                view.navigateToRegistrationComplete(inviterCredit, inviteeCredit, false);
            }

            @Override
            public void onUserInfoFailed(boolean isNetworkError) {
                if (view == null) {
                    return;
                }
                view.dismissProgress();
                view.navigateToRegistrationComplete(inviterCredit, inviteeCredit, true);
            }
        });
    }
}
