package app.data.continuations;

import app.support2.UiUtils;

import com.lanvoza.model.entity.ListResult;
import com.lanvoza.model.network.ApiException;

import cg.O_2;
import de.J_2;
import nd.h_2;
import qd.d_2;

import java.util.List;

public final class ListResultMapper implements d_2 {

    public static final ListResultMapper INSTANCE = new ListResultMapper();

    @Override
    public final Object apply_2(Object obj) {
        O_2 response = (O_2) obj;
        // Only a successful response has its body read. Any other response is parsed from
        // response.c and returned as an ApiException.
        if (response.a.isSuccessful()) {
            ListResult body = (ListResult) response.b;
            List data = body != null ? body.getData() : null;
            // A missing body or a null data list falls back to J_2.a.
            if (data == null) {
                data = J_2.a;
            }
            // Without meta, radius defaults to 1000 and the other two meta values stay null, so an
            // absent meta is distinguishable from real values.
            int radius = (body != null ? body.getMeta() : null) != null
                ? body.getMeta().getRadius()
                : 1000;
            Boolean secondMeta = (body != null ? body.getMeta() : null) != null
                ? Boolean.valueOf(body.getMeta().getHasScooterWithinCustomRadius())
                : null;
            Integer customMeta = (body != null ? body.getMeta() : null) != null
                ? Integer.valueOf(body.getMeta().getCustomRadius())
                : null;
            return h_2.g(new ScooterListResult(data, radius, secondMeta, customMeta));
        }
        com.lanvoza.model.domain.Error parsedError = UiUtils.parseErrorBody(response.c);
        return h_2.e(new ApiException(parsedError));
    }
}
