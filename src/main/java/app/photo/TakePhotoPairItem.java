/*
 * Renders one list item for a return-photo slot. PhotoSectionsLambda builds one per returnPhotos
 * entry, passing onSelect as onPick and onFailure as onRemove. The item shows the take's label and
 * uri, or Uri.EMPTY when there is none. It passes two cached actions to
 * ReturnTourComposablesKt.CarPhotoItem with true as its third argument, where TakePhotoItem passes
 * false.
 */
package app.photo;

import android.content.Context;
import android.net.Uri;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TakePhotoPairItem implements kotlin.jvm.functions.Function3 {
    public final UploadTourRentPhotoRequest.TAKE take;
    public final Context context;
    public final InspectionPhotoState photoState;
    public final Function1 onPick;
    public final Function1 onRemove;

    public TakePhotoPairItem(UploadTourRentPhotoRequest.TAKE take, Context context, InspectionPhotoState inspectionPhotoState, Function1 function1, Function1 function12) {
        this.take = take;
        this.context = context;
        this.photoState = inspectionPhotoState;
        this.onPick = function1;
        this.onRemove = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return c(obj, obj2, obj3);
    }

    public final Object c(Object obj, Object obj2, Object obj3) {
        i0.k itemScope = (i0.k) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        // Skipped with P() when obj3 masked with 17 equals 16 and z() holds; otherwise the item is
        // built.
        if ((((Number) obj3).intValue() & 17) != 16 || !((androidx.compose.runtime.ComposerImpl) composer).z()) {
            String strTakeLabel = TakeLabel.takeLabel(this.take, this.context);
            Uri uri = this.photoState.uri;
            if (uri == null) {
                uri = Uri.EMPTY;
            }
            Uri uri2 = uri;
            ((androidx.compose.runtime.ComposerImpl) composer).V(2073504658);
            // The first action, TakeSelectAction(onPick, take, 2), sits in its own V/r(false)
            // group. It is rebuilt when onPick or take changes or when its slot is empty.
            boolean changed = ((androidx.compose.runtime.ComposerImpl) composer).g(this.onPick) | ((androidx.compose.runtime.ComposerImpl) composer).g(this.take);
            Function1 function1 = this.onPick;
            UploadTourRentPhotoRequest.TAKE take = this.take;
            Object cached = ((androidx.compose.runtime.ComposerImpl) composer).K();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (changed || cached == empty) {
                cached = new TakeSelectAction(function1, take, 2);
                ((androidx.compose.runtime.ComposerImpl) composer).f0(cached);
            }
            Function0 function0 = (Function0) cached;
            ((androidx.compose.runtime.ComposerImpl) composer).r(false);
            ((androidx.compose.runtime.ComposerImpl) composer).V(2073506893);
            // The second action gets a separate group and slot, keyed on onRemove and take and
            // built as TakeSelectAction(onRemove, take, 3). A change to one callback therefore
            // does not rebuild the other action.
            boolean changed2 = ((androidx.compose.runtime.ComposerImpl) composer).g(this.onRemove) | ((androidx.compose.runtime.ComposerImpl) composer).g(this.take);
            Function1 function12 = this.onRemove;
            UploadTourRentPhotoRequest.TAKE take2 = this.take;
            Object cached2 = ((androidx.compose.runtime.ComposerImpl) composer).K();
            if (changed2 || cached2 == empty) {
                cached2 = new TakeSelectAction(function12, take2, 3);
                ((androidx.compose.runtime.ComposerImpl) composer).f0(cached2);
            }
            Function0 function02 = (Function0) cached2;
            ((androidx.compose.runtime.ComposerImpl) composer).r(false);
            // Unlike TakePhotoItem, both actions here come from caller callbacks, so neither is a
            // fixed factory.
            ReturnTourComposablesKt.CarPhotoItem(strTakeLabel, uri2, true, function0, function02, composer, 384);
        } else {
            ((androidx.compose.runtime.ComposerImpl) composer).P();
        }
        return Unit.INSTANCE;
    }
}
