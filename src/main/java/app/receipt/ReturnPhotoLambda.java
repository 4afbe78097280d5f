/*
 * Asks the receipt activity to take a return photo unless the presenter has already recorded one.
 * create copies the presenter, the view and the receipt info into a fresh instance and ignores the
 * scope value; invoke then runs the body at once. When no photo has been taken yet, the body hands
 * over a callback bound to the presenter's onReturnPhoto and logs an analytics event for the
 * receipt's rent.
 */
package app.receipt;

import com.lanvoza.model.domain.Rent;
import com.lanvoza.receipt.ReceiptInfo;
import com.lanvoza.receipt.ReceiptInfoActivity;
import coroutine.api.Continuation2;
import coroutine.core.CoroutineState;
import coroutine.impl.SuspendLambda;
import coroutine.result.ResultKt;
import coroutine.scope.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReturnPhotoLambda extends SuspendLambda implements Function2 {
    public final ReceiptInfo receipt;
    public final RentReceiptView activity;
    public final ReceiptPresenter owner;

    public ReturnPhotoLambda(ReceiptPresenter receiptPresenter, RentReceiptView rentReceiptView, ReceiptInfo receiptInfo, Continuation2 continuation2) {
        super(2, continuation2);
        this.owner = receiptPresenter;
        this.activity = rentReceiptView;
        this.receipt = receiptInfo;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        RentReceiptView rentReceiptView = this.activity;
        ReceiptInfo receiptInfo = this.receipt;
        return new ReturnPhotoLambda(this.owner, rentReceiptView, receiptInfo, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ReturnPhotoLambda) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ReceiptPresenter receiptPresenter = this.owner;
        // photoTaken guards the whole step, so once it is set a rerun has no effect.
        if (!receiptPresenter.photoTaken) {
            // The action points at onReturnPhoto on this presenter, so the activity calls back
            // into the presenter through it. The view is cast to ReceiptInfoActivity, and any
            // other implementation would throw ClassCastException.
            RideSummaryAction rideSummaryAction = new RideSummaryAction(0, this.owner, ReceiptPresenter.class, "onReturnPhoto", "onReturnPhoto()V", 0, 3);
            ((ReceiptInfoActivity) this.activity).takeReturnPhoto(rideSummaryAction);
            // The analytics event is logged after the photo request, with the rent from the same
            // receipt.
            Rent rent = this.receipt.rent;
            receiptPresenter.analytics.logReturnPhoto(rent);
        }
        return Unit.INSTANCE;
    }
}
