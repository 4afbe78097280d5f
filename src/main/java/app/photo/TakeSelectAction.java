/*
 * Zero-argument callback that passes its stored TAKE to onSelect and returns Unit. This lets a
 * click handler carry the take it belongs to.
 */
package app.photo;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TakeSelectAction implements Function0 {

    /**
     * Selects the branch in invoke, but kinds 0, 1, 2 and any other value all run the same call.
     */
    public final int kind;
    public final Function1 onSelect;
    public final UploadTourRentPhotoRequest.TAKE take;

    public TakeSelectAction(Function1 onSelect, UploadTourRentPhotoRequest.TAKE take, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.take = take;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The result of onSelect is discarded, and every branch returns Unit.INSTANCE.
                onSelect.invoke(this.take);
                return Unit.INSTANCE;
            case 1:
                onSelect.invoke(this.take);
                return Unit.INSTANCE;
            case 2:
                onSelect.invoke(this.take);
                return Unit.INSTANCE;
            default:
                onSelect.invoke(this.take);
                return Unit.INSTANCE;
        }
    }
}
