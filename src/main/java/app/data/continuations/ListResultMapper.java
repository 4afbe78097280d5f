/*
 * Turns a Retrofit Response into an RxJava Single. When the raw response reports success, the
 * body's data list and meta fields are copied into a ScooterListResult, with defaults for anything
 * missing. Otherwise the error body is parsed and the Single fails with an ApiException.
 */
package app.data.continuations;

import app.util.ResultErrorsKt;

import com.lanvoza.model.entity.ListResult;
import com.lanvoza.model.network.ApiException;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;

public final class ListResultMapper implements Function {

    /**
     * Holds no state, so this one shared instance serves every mapping.
     */
    public static final ListResultMapper INSTANCE = new ListResultMapper();

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        // isSuccessful on the raw response is true for HTTP codes 200 to 299; any other code takes
        // the error path below.
        if (response.raw().isSuccessful()) {
            ListResult body = (ListResult) response.body();
            List data = body != null ? body.getData() : null;
            // A missing body or a null data list falls back to an empty list.
            if (data == null) {
                data = Collections.emptyList();
            }
            // Falls back to 1000 when the body or its meta is null. For example, a successful
            // response with no meta yields radius 1000.
            int radius = (body != null ? body.getMeta() : null) != null
                ? body.getMeta().getRadius()
                : 1000;
            // Without meta, this flag and the custom radius below stay null rather than false or
            // 0, so an absent value can be told apart from a real one.
            Boolean secondMeta = (body != null ? body.getMeta() : null) != null
                ? Boolean.valueOf(body.getMeta().getHasScooterWithinCustomRadius())
                : null;
            Integer customMeta = (body != null ? body.getMeta() : null) != null
                ? Integer.valueOf(body.getMeta().getCustomRadius())
                : null;
            return Single.just(new ScooterListResult(data, radius, secondMeta, customMeta));
        }
        // The error body is parsed only on the non-success path, and the result is emitted as an
        // error instead of being thrown.
        com.lanvoza.model.domain.Error parsedError = ResultErrorsKt.parseApiErrorBody(response.errorBody());
        return Single.error(new ApiException(parsedError));
    }
}
