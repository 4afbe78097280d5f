/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.callback;

import tech.velreto.tpdirect.callback.dto.TPDLinePayResult;

/** Told what the link Line Pay returned to the app says about the payment. */
public interface TPDLinePayResultListener {
    void onParseSuccess(TPDLinePayResult result);

    void onParseFail(int status, String message);
}
