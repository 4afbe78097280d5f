/*
 * An Observable source whose index picks which remote JSON document to fetch: 0 the ride safety
 * reminder, 1 the app service status wrapped in a SingleResult, 2 the app version config, and any
 * other value the end-of-life config. Each branch fetches through ApiClient.get on the subscribing
 * thread and parses with the repository's Gson. It then either emits one value and completes, or
 * signals one error. A missing response or body, an IOException and a JsonSyntaxException all end
 * as errors through tryOnError, which delivers nothing once the subscriber is disposed.
 */
package app.core;

import android.os.Build;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import com.lanvoza.model.domain.AppConfig;
import com.lanvoza.model.domain.EolInfo;
import com.lanvoza.model.domain.RideSafetyRemind;
import com.lanvoza.model.domain.UserAppService;
import com.lanvoza.model.entity.SingleResult;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RemoteConfigSubscriber implements ObservableOnSubscribe<Object> {

    /**
     * Picks the branch in subscribe; values other than 0, 1 and 2 fall through to the end-of-life
     * fetch.
     */
    public final int index;

    public final RemoteRentRepository repository;

    public RemoteConfigSubscriber(RemoteRentRepository repository, int index) {
        super();
        this.index = index;
        this.repository = repository;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        // Emitter to deliver to, or null once the subscriber has been disposed
        ObservableEmitter<Object> activeEmitter = null;

        switch(this.index) {
            case 0: {
                RemoteRentRepository repository = this.repository;
                try {
                    Response response = ApiClient.get(repository.network, "https://storage.googleapis.com/app_team/prod/RideSafetyRemind.json", true, 2);

                    // A null Response and a null body are both treated as an empty callback below.
                    ResponseBody responseBody = (response != null) ? response.body() : null;

                    if(responseBody != null) {
                        // string() reads the whole body at once. Malformed JSON raises
                        // JsonSyntaxException, which is caught below.
                        RideSafetyRemind rideSafetyRemind = repository.gson.fromJson(responseBody.string(), RideSafetyRemind.class);

                        // onNext is skipped after disposal, while onComplete is still called,
                        // because the emitter ignores terminal signals once disposed.
                        if (!emitter.isDisposed()) {
                            activeEmitter = emitter;
                        }
                        if (activeEmitter != null) {
                            activeEmitter.onNext(rideSafetyRemind);
                        }
                        emitter.onComplete();
                    }
                    else {
                        // This branch uses a plain Exception, while branches 1 and 2 use
                        // IllegalStateException, so callers that match on the error type see
                        // different classes.
                        emitter.tryOnError(new Exception("Callback is empty."));
                    }
                }
                catch(IOException ioException) {
                    // Dropping the local reference means a disposed subscriber gets no error;
                    // tryOnError would also decline delivery in that case.
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.tryOnError(ioException);
                    }
                }
                catch(JsonSyntaxException syntaxException) {
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.tryOnError(syntaxException);
                    }
                }
                break;
            }
            case 1: {
                RemoteRentRepository repository = this.repository;

                try {
                    // The status URL comes from ServerConfig and, unlike the other branches,
                    // carries no ts parameter.
                    Response response = ApiClient.get(repository.network, app.network.ServerConfig.appStatusUrl(), false, 6);

                    ResponseBody responseBody = (response != null) ? response.body() : null;

                    if (responseBody == null) {
                        if (!emitter.isDisposed()) {
                            activeEmitter = emitter;
                        }
                        if(activeEmitter != null) {
                            activeEmitter.tryOnError(new IllegalStateException("Callback is empty."));
                        }
                    }
                    else {
                        // The anonymous TypeToken keeps the generic SingleResult<UserAppService>
                        // type, so Gson fills data as a UserAppService.
                        SingleResult result = (SingleResult) repository.gson.fromJson(responseBody.string(), new TypeToken<SingleResult<UserAppService>>() {}.getType());

                        // A result that parses but reports failure becomes an
                        // IllegalStateException, and its data is not emitted.
                        if(result.isRequestSuccess()) {
                            UserAppService userAppService = (UserAppService) result.getData();

                            if (!emitter.isDisposed()) {
                                activeEmitter = emitter;
                            }
                            if(activeEmitter != null) {
                                activeEmitter.onNext(userAppService);
                            }
                            emitter.onComplete();
                        }
                        else {
                            if (!emitter.isDisposed()) {
                                activeEmitter = emitter;
                            }
                            if(activeEmitter != null) {
                                activeEmitter.tryOnError(new IllegalStateException("Eris Failed but ignore"));
                            }
                        }
                    }
                }
                catch (IOException e) {
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.tryOnError(e);
                    }
                }
                catch (JsonSyntaxException e) {
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.tryOnError(e);
                    }
                }
                break;
            }
            case 2: {
                RemoteRentRepository repository = this.repository;

                String address = app.network.ServerConfig.getConfigBaseUrl();

                address += "user-app/";

                // Only releases above API 23 (M) get androidVersion.json. E.g. SDK 24 requests
                // base + "user-app/prod/androidVersion.json?ts=…", while SDK 23 requests the -6_0
                // file.
                address += (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) ? "prod/androidVersion.json" : "prod/androidVersion-6_0.json";

                // Appending the current time in milliseconds makes each request URL different from
                // the last.
                address += "?ts="+System.currentTimeMillis();

                try {
                    Response response = ApiClient.get(repository.network, address, true, 2);

                    ResponseBody responseBody = (response != null) ? response.body() : null;

                    // Here the null-body error is sent without the disposal check; tryOnError
                    // itself declines delivery once the subscriber is disposed.
                    if(responseBody == null) {
                        emitter.tryOnError(new IllegalStateException("Callback is empty."));
                    }
                    else
                    {
                        AppConfig appConfig = repository.gson.fromJson(responseBody.string(), AppConfig.class);

                        if (!emitter.isDisposed()) {
                            activeEmitter = emitter;
                        }
                        if(activeEmitter != null) {
                            activeEmitter.onNext(appConfig);
                        }
                        emitter.onComplete();
                    }
                }
                catch (IOException e) {
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.tryOnError(e);
                    }
                }
                catch (JsonSyntaxException e) {
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.tryOnError(e);
                    }
                }
                break;

            }

            default: {

                RemoteRentRepository repository = this.repository;
                // Same base and ts suffix as branch 2, but the end-of-life file has no per-SDK
                // variant.
                String statusUrl = app.network.ServerConfig.getConfigBaseUrl() + "user-app/prod/eolConfig.json?ts=" + System.currentTimeMillis();

                try {
                    Response response = ApiClient.get(repository.network, statusUrl, true, 2);

                    ResponseBody responseBody = (response != null) ? response.body() : null;
                    if(responseBody!= null)
                    {
                        EolInfo eolInfo = repository.gson.fromJson(responseBody.string(), EolInfo.class);

                        if (!emitter.isDisposed()) {
                            activeEmitter = emitter;
                        }
                        if(activeEmitter != null) {
                            activeEmitter.onNext(eolInfo);
                        }
                        emitter.onComplete();
                    }
                    else {
                        emitter.tryOnError(new Exception("Callback is empty."));
                    }
                } catch (IOException ioException) {
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.tryOnError(ioException);
                    }
                }
                catch (JsonSyntaxException e) {
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.tryOnError(e);
                    }
                }
                break;

            }

        }
    }
}
