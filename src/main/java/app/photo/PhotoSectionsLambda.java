/*
 * Fills a lazy list in order: one TakePhotoItem per takePhotos entry, then one TakePhotoPairItem
 * per returnPhotos entry. A PhotoMapContent item follows while returnPhotos holds fewer than two
 * entries, and a trailing spacer item comes last for the RETURN stage. Items follow each map's
 * iteration order. Every item shares the same context and onSelect callback; only the pair items
 * also receive onFailure.
 */
package app.photo;

import android.content.Context;

import app.map.ItemSpacer;

import com.google.android.gms.internal.measurement.J2_2;
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PhotoSectionsLambda implements Function1 {
    public final Context context;
    public final Function1 onFailure;
    public final Function1 onSelect;
    public final Map returnPhotos;
    public final UploadTourRentPhotoRequest.STAGE stage;
    public final Map takePhotos;

    public PhotoSectionsLambda(Map map, Map map2, UploadTourRentPhotoRequest.STAGE stage, Context context, Function1 function1, Function1 function12) {
        this.takePhotos = map;
        this.returnPhotos = map2;
        this.stage = stage;
        this.context = context;
        this.onSelect = function1;
        this.onFailure = function12;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.foundation.lazy.LazyListIntervalContent lazyScope = (androidx.compose.foundation.lazy.LazyListIntervalContent) obj;
        Iterator it = this.takePhotos.entrySet().iterator();
        Context context;
        Function1 function1;
        // context and function1 are assigned before the hasNext test, so they hold the field
        // values even when takePhotos is empty. The second loop and the PhotoMapContent item use
        // them after this loop ends.
        while (true) {
            boolean hasNext = it.hasNext();
            context = this.context;
            function1 = this.onSelect;
            if (!hasNext) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            UploadTourRentPhotoRequest.TAKE take = (UploadTourRentPhotoRequest.TAKE) entry.getKey();
            InspectionPhotoState inspectionPhotoState = (InspectionPhotoState) entry.getValue();
            TakePhotoItem takePhotoItem = new TakePhotoItem(take, context, inspectionPhotoState, function1);
            J2_2.s(lazyScope, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(takePhotoItem, true, -246108682), 7);
        }
        Map map = this.returnPhotos;
        for (Map.Entry entry2 : (Set<Map.Entry>) map.entrySet()) {
            UploadTourRentPhotoRequest.TAKE take2 = (UploadTourRentPhotoRequest.TAKE) entry2.getKey();
            InspectionPhotoState inspectionPhotoState2 = (InspectionPhotoState) entry2.getValue();
            TakePhotoPairItem takePhotoPairItem = new TakePhotoPairItem(take2, context, inspectionPhotoState2, function1, this.onFailure);
            J2_2.s(lazyScope, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(takePhotoPairItem, true, 1481877855), 7);
        }
        // Fewer than two return photos: show the add/submit item
        if (map.size() < 2) {
            // With zero or one return photos the extra item is added; at two or more it is left
            // out.
            PhotoMapContent photoMapContent = new PhotoMapContent(map, function1);
            J2_2.s(lazyScope, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(photoMapContent, true, -1400060746), 7);
        }
        // Only RETURN adds the trailing item, built from ItemSpacer(3) and
        // ToolbarComposables.backLambda. RENT and any other stage end after the photo items.
        if (this.stage == UploadTourRentPhotoRequest.STAGE.RETURN) {
            J2_2.s(lazyScope, new ItemSpacer(3), ToolbarComposables.backLambda, 5);
        }
        return Unit.INSTANCE;
    }
}
