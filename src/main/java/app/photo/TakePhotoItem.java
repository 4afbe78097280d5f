/*
 * Renders one list item for a take-photo slot. It builds the slot's label with
 * TakeLabel.takeLabel, falls back to Uri.EMPTY when the photo state has no uri, and calls
 * ReturnTourComposablesKt.CarPhotoItem with false as its third argument. PhotoSectionsLambda
 * creates one instance per takePhotos entry. The click action and a second action are kept in
 * composer slots, so recompositions reuse them.
 */
package app.photo;

import android.content.Context;
import android.net.Uri;

import app.analytics.AnalyticsBundles;
import app.ui.components.DefaultsFactory;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TakePhotoItem implements kotlin.jvm.functions.Function3 {
    public final UploadTourRentPhotoRequest.TAKE take;
    public final Context context;
    public final InspectionPhotoState photoState;
    public final Function1 onClick;

    public TakePhotoItem(UploadTourRentPhotoRequest.TAKE take, Context context, InspectionPhotoState inspectionPhotoState, Function1 function1) {
        this.take = take;
        this.context = context;
        this.photoState = inspectionPhotoState;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return c(obj, obj2, obj3);
    }

    public final Object c(Object obj, Object obj2, Object obj3) {
        i0.k itemScope = (i0.k) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        // The item is built unless obj3 masked with 17 equals 16 and z() holds; in that case P()
        // is called.
        if ((((Number) obj3).intValue() & 17) != 16 || !((androidx.compose.runtime.ComposerImpl) composer).z()) {
            String strTakeLabel = TakeLabel.takeLabel(this.take, this.context);
            Uri uri = this.photoState.uri;
            // A missing photo shows as Uri.EMPTY, so CarPhotoItem always receives a non-null uri.
            if (uri == null) {
                uri = Uri.EMPTY;
            }
            Uri uri2 = uri;
            ((androidx.compose.runtime.ComposerImpl) composer).V(2073488466);
            boolean changed = ((androidx.compose.runtime.ComposerImpl) composer).g(this.onClick) | ((androidx.compose.runtime.ComposerImpl) composer).g(this.take);
            Function1 function1 = this.onClick;
            UploadTourRentPhotoRequest.TAKE take = this.take;
            Object cached = ((androidx.compose.runtime.ComposerImpl) composer).K();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // TakeSelectAction(onClick, take, 1) is rebuilt when g reports a change in onClick or
            // take, or when the slot is empty. A new take therefore never keeps the previous
            // take's action.
            if (changed || cached == empty) {
                cached = new TakeSelectAction(function1, take, 1);
                ((androidx.compose.runtime.ComposerImpl) composer).f0(cached);
            }
            Function0 function0 = (Function0) cached;
            Object cached2 = AnalyticsBundles.configureAndGet((androidx.compose.runtime.ComposerImpl) composer, false, 2073490743);
            // This DefaultsFactory(23) depends on no input, so it is created only when the slot is
            // empty and is reused after that.
            if (cached2 == empty) {
                cached2 = new DefaultsFactory(23);
                ((androidx.compose.runtime.ComposerImpl) composer).f0(cached2);
            }
            Function0 function02 = (Function0) cached2;
            ((androidx.compose.runtime.ComposerImpl) composer).r(false);
            ReturnTourComposablesKt.CarPhotoItem(strTakeLabel, uri2, false, function0, function02, composer, 24960);
        } else {
            ((androidx.compose.runtime.ComposerImpl) composer).P();
        }
        return Unit.INSTANCE;
    }
}
