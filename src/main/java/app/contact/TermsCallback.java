/*
 * Handles the outcome of a terms-and-conditions request as a Function1, with switchingField
 * picking the branch. Case 0 receives a Throwable, logs it and shows a timeout or unknown-error
 * toast. Any other value receives a Retrofit Response. Success with data opens a WebView on the
 * terms URL; otherwise the error body is parsed with the Gson from TermsDependencies and turned
 * into a toast. Every branch reads obj.view afresh and shows nothing when it is null.
 */
package app.contact;

import app.faq.WebViewLauncher;

import android.content.Context;
import android.widget.Toast;

import retrofit2.Response;

import com.lanvoza.model.domain.ErrorResponse;
import com.lanvoza.model.domain.TermsAndConditions;
import com.lanvoza.model.entity.SingleResult;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;
import com.lanvoza.R;

public final class TermsCallback implements Function1 {
    /**
     * 0 selects the Throwable handler; every other value selects the Response handler.
     */
    public final int switchingField;
    public final TermsDependencies obj;

    public TermsCallback(TermsDependencies dependencies, int i) {
        this.switchingField = i;
        this.obj = dependencies;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switchingField) {
            case 0: {
                Throwable throwable = (Throwable) obj;
                timber.log.Timber.e(throwable);

                if (throwable instanceof SocketTimeoutException) { // if timeout exception, error message will be different
                    ContactUsFragment fragment = (ContactUsFragment) this.obj.view;
                    if (fragment != null) {
                        Context context = fragment.getContext();
                        int message = R.string.error_connection_timeout;
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ContactUsFragment fragment2 = (ContactUsFragment) this.obj.view;
                    if (fragment2 != null) {
                        Context context = fragment2.getContext();
                        int message = R.string.error_unknown;
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
                return Unit.INSTANCE;
            }

            default: {

                // The body is cast to SingleResult and may be null, for example on a failed
                // response.
                Response resp = (Response) obj;

                Object resp2 = resp.body();
                SingleResult result;
                if (resp2 != null) {
                    result = (SingleResult) resp2;
                } else {
                    result = null;
                }
                TermsAndConditions terms = null;
                if (result != null) {
                    terms = (TermsAndConditions) result.getData();
                }

                // Success needs both a successful status and non-null data. A successful response
                // with null data falls into the error branch and shows nothing if errorBody is
                // null.
                if (resp.isSuccessful() && terms != null) {
                    ContactUsFragment fragment2 = (ContactUsFragment) this.obj.view;
                    if (fragment2 != null) {

                        String url = terms.getUrl();

                        String string = fragment2.getString(R.string.terms_of_service_title);

                        // Open a WebView to show the terms' html page.
                        WebViewLauncher.openWebView(fragment2.requireActivity(), string, url, false, 12);

                    }
                } else {
                    ResponseBody body = resp.errorBody();
                    if (body != null) {
                        String string;
                        try {
                            // Reading consumes the body stream. An IOException is rethrown
                            // unchecked and aborts the callback.
                            string = body.string();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }

                        ErrorResponse response = ErrorResponse.jsonToErrorResponse(this.obj.serializer, string);

                        // A null result leads to a generic long toast rather than to the
                        // error-type path.
                        if (response == null) { // the error body could not be parsed
                            ContactUsFragment fragment5 = (ContactUsFragment) this.obj.view;
                            if (fragment5 != null) {

                                Context context = fragment5.getContext();
                                int message = R.string.error_unknown;
                                int duration = Toast.LENGTH_LONG;
                                Toast.makeText(context, message, duration).show();
                            }
                        } else {

                            com.lanvoza.model.domain.Error error5 = response.getError();
                            boolean checkToken;
                            if (error5 != null) {
                                // An expired-token error sets checkToken false, so no toast is
                                // shown.
                                checkToken = !error5.isTokenExpired();
                            } else {
                                checkToken = true;
                            }
                            if (checkToken) {

                                // If the error is null, checkToken was true but this check still
                                // fails, so nothing is shown.
                                error5 = response.getError();
                                if (error5 != null) {
                                    int resId = error5.getStringResource();

                                    // For resId -1 or -2 the error's type string is toasted
                                    // instead of a string resource; that string may be null.
                                    if (resId != -1 && resId != -2) {
                                        ContactUsFragment fragment6 = (ContactUsFragment) this.obj.view;
                                        if (fragment6 != null) {

                                            Context context = fragment6.getContext();
                                            int message = resId;
                                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        ContactUsFragment fragment3 = (ContactUsFragment) this.obj.view;
                                        if (fragment3 != null) {

                                            com.lanvoza.model.domain.Error error7 = response.getError();
                                            String error6 = null;
                                            if (error7 != null) {
                                                error6 = error7.getType();
                                            }
                                            String errorType = error6;
                                            Toast.makeText(fragment3.getContext(), errorType, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

}
