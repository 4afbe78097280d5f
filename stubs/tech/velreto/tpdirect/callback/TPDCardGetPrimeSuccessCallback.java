/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.callback;

import tech.velreto.tpdirect.callback.dto.TPDCardInfoDto;
import tech.velreto.tpdirect.callback.dto.TPDMerchantReferenceInfoDto;

public interface TPDCardGetPrimeSuccessCallback {
    void onSuccess(String prime, TPDCardInfoDto cardInfo, String cardIdentifier, TPDMerchantReferenceInfoDto merchantReferenceInfo);
}
