/*
 * Sends a promotion code through ApiManager.redeemPromotionCode and reports the outcome to a
 * PromotionCodeView. The first Consumer receives a Response. When response.a.b() holds, the view's
 * onPromotionCodeApplied runs. Otherwise the text from response.c is parsed with Gson into an
 * ErrorResponse and shown as a message or an error type. The second Consumer receives a Throwable
 * and shows a fixed error string. applyPromotionCode and detachView share one Disposable, and
 * detachView disposes it and drops the view on ON_DESTROY.
 */
package com.lanvoza.promotioncode;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.lanvoza.R;
import com.lanvoza.model.ApiManager;
import com.lanvoza.model.CurrentUserManager;
import com.lanvoza.model.domain.ApiError;
import com.lanvoza.model.domain.ErrorResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import retrofit2.Response;

public class PromotionCodePresenter implements LifecycleObserver {
    CurrentUserManager session;
    private PromotionCodeView view;
    private Disposable disposable;
    private ApiManager apiService;

    public PromotionCodePresenter(CurrentUserManager session, ApiManager apiService, PromotionCodeView view) {
        this.view = view;
        this.apiService = apiService;
        this.session = session;

        view.getLifecycleOwner().f().a(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void detachView() {
        // Disposing before the view is cleared stops a pending request from calling back into it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        view = null;
    }

    public final void applyPromotionCode(String code) {
        // An earlier request still running is dropped, so only the latest one is kept and
        // disposed on destroy.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = apiService.redeemPromotionCode(code).a(new Consumer() {
            @Override
            public final void accept(Object o) throws Exception {
                Response response = (Response) o;
                if (response.a.b()) {
                    view.onPromotionCodeApplied();
                } else {
                    // With no response.c, nothing is shown to the user.
                    if (response.c != null) {
                        ErrorResponse errorResponse = ErrorResponse.jsonToErrorResponse(new Gson(), response.c.d());
                        ApiError apiError = errorResponse.getError();
                        // Silent errors show nothing; otherwise a server message is preferred over
                        // the error type.
                        if (!apiError.isSilent()) {
                            if (apiError.hasMessage()) {
                                view.showMessage(apiError.getMessage());
                            } else {
                                view.showErrorType(apiError.getType());
                            }
                        }
                    }
                }
            }
        }, new Consumer() {
            @Override
            public final void accept(Object throwable) throws Exception {
                Log.getStackTraceString((Throwable) throwable);
                // Any thrown error shows the same promotion_code_error string, never a server
                // message.
                view.showMessage(R.string.promotion_code_error);
            }
        });
    }
}
