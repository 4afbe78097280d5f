/*
 * Stateless composable body that renders PhotoPickerUi.PhotoGrid with fixed inputs: the map from
 * MapsKt__MapsKt.c(), FRONT_LEFT as the take argument, and a list of all four corner takes. Only
 * the Function1 callback is created through the composer, as a MapLambda with code 2, using the
 * same marker test as PhotoComposableSwitch. PhotoComposables wraps the shared instance in a
 * ComposableLambdaImpl.
 */
package app.photo;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import java.util.List;
import java.util.Map;

import app.map.MapLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TourPhotoPage implements Function2 {

    /**
     * The class has no fields, so this single shared object serves every caller.
     */
    public static final TourPhotoPage instance = new TourPhotoPage();

    @Override
    public final Object invoke(Object o1, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
        int i = ((Number) o2).intValue();
        if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
            ((androidx.compose.runtime.ComposerImpl) composer).P();
        } else {
            Map<UploadTourRentPhotoRequest.TAKE, Object> uris = kotlin.collections.MapsKt__MapsKt.c();
            // The list order is FRONT_LEFT, FRONT_RIGHT, BACK_RIGHT, BACK_LEFT, so the back pair
            // puts right before left. TakeOrdinalMap numbers them the other way, BACK_LEFT 3 then
            // BACK_RIGHT 4.
            List<UploadTourRentPhotoRequest.TAKE> takes = kotlin.collections.CollectionsKt__CollectionsKt.h(new UploadTourRentPhotoRequest.TAKE[]{
                    UploadTourRentPhotoRequest.TAKE.FRONT_LEFT,
                    UploadTourRentPhotoRequest.TAKE.FRONT_RIGHT,
                    UploadTourRentPhotoRequest.TAKE.BACK_RIGHT,
                    UploadTourRentPhotoRequest.TAKE.BACK_LEFT});

            ((androidx.compose.runtime.ComposerImpl) composer).V(551745391);
            Object rememberedValue = ((androidx.compose.runtime.ComposerImpl) composer).K();
            // A new MapLambda is created and passed to f0() only when K() returns
            // Composer.Companion.a. Otherwise the value from K() is cast to Function1 as is.
            if (rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                rememberedValue = new MapLambda(2);
                ((androidx.compose.runtime.ComposerImpl) composer).f0(rememberedValue);
            }
            Function1<UploadTourRentPhotoRequest.TAKE, Unit> mapLambda = (Function1<UploadTourRentPhotoRequest.TAKE, Unit>) rememberedValue;
            ((androidx.compose.runtime.ComposerImpl) composer).r(false);

            // Passes a null modifier with default mask 1 and changed mask 28080. All of these are
            // fixed values for this call.
            PhotoPickerUi.PhotoGrid(null,
                    uris,
                    UploadTourRentPhotoRequest.TAKE.FRONT_LEFT,
                    takes,
                    mapLambda,
                    (androidx.compose.runtime.ComposerImpl) composer,
                    28080,
                    1);
        }
        return Unit.INSTANCE;
    }
}
