package app.photo;

import android.content.Context;
import android.net.Uri;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Like TakePhotoItem, but with two cached actions: pick (TakeSelectAction case 2) and remove (case
 * 3).
 */
public final class TakePhotoPairItem implements pe.l_2 {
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
    public final Object c(Object obj, Object obj2, Object obj3) {
        i0.k itemScope = (i0.k) obj;
        B0.m_2 composer = (B0.m_2) obj2;
        if ((((Number) obj3).intValue() & 17) != 16 || !((B0.t_2) composer).z()) {
            String strTakeLabel = TakeLabel.takeLabel(this.take, this.context);
            Uri uri = this.photoState.uri;
            if (uri == null) {
                uri = Uri.EMPTY;
            }
            Uri uri2 = uri;
            ((B0.t_2) composer).V(2073504658);
            // Both g() calls always run. The pick action is rebuilt when onPick or take changes,
            // or when the slot is empty.
            boolean changed = ((B0.t_2) composer).g(this.onPick) | ((B0.t_2) composer).g(this.take);
            Function1 function1 = this.onPick;
            UploadTourRentPhotoRequest.TAKE take = this.take;
            Object cached = ((B0.t_2) composer).K();
            B0.d0_2 empty = B0.l_2.a;
            if (changed || cached == empty) {
                cached = new TakeSelectAction(function1, take, 2);
                ((B0.t_2) composer).f0(cached);
            }
            Function0 function0 = (Function0) cached;
            ((B0.t_2) composer).r(false);
            ((B0.t_2) composer).V(2073506893);
            // Second group with its own key and cache slot, so the remove action follows onRemove
            // and take independently of the pick action.
            boolean changed2 = ((B0.t_2) composer).g(this.onRemove) | ((B0.t_2) composer).g(this.take);
            Function1 function12 = this.onRemove;
            UploadTourRentPhotoRequest.TAKE take2 = this.take;
            Object cached2 = ((B0.t_2) composer).K();
            // empty was read for the first group and is reused for this comparison.
            if (changed2 || cached2 == empty) {
                cached2 = new TakeSelectAction(function12, take2, 3);
                ((B0.t_2) composer).f0(cached2);
            }
            Function0 function02 = (Function0) cached2;
            ((B0.t_2) composer).r(false);
            ReturnTourComposablesKt.CarPhotoItem(strTakeLabel, uri2, true, function0, function02, composer, 384);
        } else {
            ((B0.t_2) composer).P();
        }
        return Unit.a;
    }
}
