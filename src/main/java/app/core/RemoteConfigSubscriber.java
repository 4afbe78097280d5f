package app.core;

import android.os.Build;

import com.google.android.gms.internal.measurement.J2_2;
import com.google.gson.JsonSyntaxException;
import com.lanvoza.model.APIManagerImpl$getUserAppServiceStatus$1$responseUserAppService$1;
import com.lanvoza.model.domain.AppConfig;
import com.lanvoza.model.domain.EolInfo;
import com.lanvoza.model.domain.RideSafetyRemind;
import com.lanvoza.model.domain.UserAppService;
import com.lanvoza.model.entity.SingleResult;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches one remote document per subscription, chosen by index. 0 is the ride safety reminder, 1
 * the user app service status, 2 the app config, and any other value the EOL config.
 */
public final class RemoteConfigSubscriber implements nd.i_2 {

    public final int index;

    public final RemoteRentRepository repository;

    public RemoteConfigSubscriber(RemoteRentRepository repository, int index) {
        super();
        this.index = index;
        this.repository = repository;
    }

    /**
     * Only IOException and JsonSyntaxException become errors here; anything else thrown escapes
     * this method.
     */
    @Override
    public final void e(Ad.f_2 emitter) {
        // Emitter to deliver to, or null once the subscriber has been disposed
        Ad.f_2 activeEmitter = null;

        switch(this.index) {
            case 0: {
                RemoteRentRepository repository = this.repository;
                try {
                    Response response = ApiClient.get(repository.network, "https://storage.googleapis.com/app_team/prod/RideSafetyRemind.json", true, 2);

                    ResponseBody responseBody = (response != null) ? response.body() : null;

                    if(responseBody != null) {
                        RideSafetyRemind rideSafetyRemind = (RideSafetyRemind) repository.gson.e(RideSafetyRemind.class, responseBody.string());

                        // The parsed value goes out only while the emitter is still live; a
                        // disposed subscriber gets nothing.
                        if (!emitter.isDisposed()) {
                            activeEmitter = emitter;
                        }
                        if (activeEmitter != null) {
                            activeEmitter.c(rideSafetyRemind);
                        }
                        emitter.a();
                    }
                    else {
                        // An empty body is reported as an error, not as an empty value.
                        emitter.b(new Exception("Callback is empty."));
                    }
                }
                catch(IOException ioException) {
                    // Errors raised after disposal are dropped instead of delivered.
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.b(ioException);
                    }
                }
                catch(JsonSyntaxException syntaxException) {
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.b(syntaxException);
                    }
                }
                break;
            }
            case 1: {
                RemoteRentRepository repository = this.repository;

                try {
                    Response response = ApiClient.get(repository.network, "https://status.example/api/app/public", false, 6);

                    ResponseBody responseBody = (response != null) ? response.body() : null;

                    if (responseBody == null) {
                        if (!emitter.isDisposed()) {
                            activeEmitter = emitter;
                        }
                        if(activeEmitter != null) {
                            activeEmitter.b(new Gd.d_2("Callback is empty.",2));
                        }
                    }
                    else {
                        // The anonymous type subclass carries the generic SingleResult type to the
                        // parser.
                        SingleResult result = (SingleResult) repository.gson.f(responseBody.string(), new APIManagerImpl$getUserAppServiceStatus$1$responseUserAppService$1().getType());

                        // A response the server marks unsuccessful is reported as an error, so
                        // subscribers never receive a failed status object.
                        if(result.isRequestSuccess()) {
                            UserAppService userAppService = (UserAppService) result.getData();

                            if (!emitter.isDisposed()) {
                                activeEmitter = emitter;
                            }
                            if(activeEmitter != null) {
                                activeEmitter.c(userAppService);
                            }
                            emitter.a();
                        }
                        else {
                            if (!emitter.isDisposed()) {
                                activeEmitter = emitter;
                            }
                            if(activeEmitter != null) {
                                activeEmitter.b(new Gd.d_2("Eris Failed but ignore",2));
                            }
                        }
                    }
                }
                catch (IOException e1) {
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.b(e1);
                    }
                }
                catch (JsonSyntaxException e1) {
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.b(e1);
                    }
                }
                break;
            }
            case 2: {
                RemoteRentRepository repository = this.repository;

                String address = "https://storage.googleapis.com/app-android/";

                address += "user-app/";

                // API 24 and up read androidVersion.json, while API 23 and below get the separate
                // 6_0 file.
                address += (Build.VERSION.SDK_INT > 23) ? "prod/androidVersion.json" : "prod/androidVersion-6_0.json";

                // A fresh millisecond timestamp makes each URL distinct, such as ?ts=1000 then
                // ?ts=1001. A cache keyed by URL therefore cannot return an older copy.
                address += "?ts="+System.currentTimeMillis();

                try {
                    Response response = ApiClient.get(repository.network, address, true, 2);

                    ResponseBody responseBody = (response != null) ? response.body() : null;

                    // An empty body ends this subscription with an error.
                    if(responseBody == null) {
                        emitter.b(new Gd.d_2("Callback is empty.",1));
                    }
                    else
                    {
                        AppConfig appConfig = (AppConfig) repository.gson.e(AppConfig.class, responseBody.string());

                        if (!emitter.isDisposed()) {
                            activeEmitter = emitter;
                        }
                        if(activeEmitter != null) {
                            activeEmitter.c(appConfig);
                        }
                        emitter.a();
                    }
                }
                catch (IOException e2) {
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.b(e2);
                    }
                }
                catch (JsonSyntaxException e2) {
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.b(e2);
                    }
                }
                break;

            }

            default: {

                RemoteRentRepository repository = this.repository;
                // Same flow as case 0, with EolInfo as the parsed type.
                String statusUrl = J2_2.A(System.currentTimeMillis(), "https://storage.googleapis.com/app-android/user-app/prod/eolConfig.json?ts=");

                try {
                    Response response = ApiClient.get(repository.network, statusUrl, true, 2);

                    ResponseBody responseBody = (response != null) ? response.body() : null;
                    if(responseBody!= null)
                    {
                        EolInfo eolInfo = (EolInfo)repository.gson.e(EolInfo.class, responseBody.string());

                        if (!emitter.isDisposed()) {
                            activeEmitter = emitter;
                        }
                        if(activeEmitter != null) {
                            activeEmitter.c(eolInfo);
                        }
                        emitter.a();
                    }
                    else {
                        emitter.b(new Exception("Callback is empty."));
                    }
                } catch (IOException ioException) {
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.b(ioException);
                    }
                }
                catch (JsonSyntaxException e2) {
                    if (emitter.isDisposed()) {
                        emitter = null;
                    }
                    if (emitter != null) {
                        emitter.b(e2);
                    }
                }
                break;

            }

        }
    }
}
