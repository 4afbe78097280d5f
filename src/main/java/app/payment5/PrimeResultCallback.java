/*
 * Bridges the payment library's prime callbacks into an rx Emitter. A success sends the prime or
 * status string as one item and completes; a failure sends a PaymentException carrying the status
 * and message.
 */
package app.payment5;

import rx.Emitter;

import tech.velreto.tpdirect.callback.TPDCardGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDLinePayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDPlusPayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.dto.TPDCardInfoDto;
import tech.velreto.tpdirect.callback.dto.TPDMerchantReferenceInfoDto;

public final class PrimeResultCallback implements TPDCardGetPrimeSuccessCallback, TPDGetPrimeFailureCallback,
        TPDLinePayGetPrimeSuccessCallback, TPDPlusPayGetPrimeSuccessCallback {
    /**
     * kind matters only in onFailure; both success methods ignore it.
     */
    public final int kind;
    public final Emitter emitter;

    public PrimeResultCallback(Emitter emitter, int kind) {
        this.kind = kind;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String status) {
        Emitter emitter = this.emitter;
        // The one-string success is dropped if the subscriber has already disposed.
        if (!emitter.isDisposed()) {
            emitter.onNext(status);
            emitter.onComplete();
        }
    }

    @Override
    public void onSuccess(String prime, TPDCardInfoDto cardInfo, String cardIdentifier,
            TPDMerchantReferenceInfoDto merchantReferenceInfo) {
        Emitter emitter = this.emitter;
        emitter.onNext(prime);
        emitter.onComplete();
    }

    @Override
    public void onFailure(int status, String message) {
        Emitter emitter = this.emitter;
        // Kind 1 sends the error without a disposal check and also calls onComplete; other kinds
        // send it only while the emitter is not disposed.
        if (kind == 1) {
            emitter.onError(new PaymentException(status, message));
            emitter.onComplete();
            return;
        }
        if (!emitter.isDisposed())
            emitter.onError(new PaymentException(status, message));
    }
}
