/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.callback.dto;

import java.util.Collections;
import java.util.List;

/** Merchant reference info that comes with a card prime (affiliate codes). */
public class TPDMerchantReferenceInfoDto {
    private final List<String> affiliateCodes;

    public TPDMerchantReferenceInfoDto(List<String> affiliateCodes) {
        this.affiliateCodes = affiliateCodes == null ? Collections.<String>emptyList() : affiliateCodes;
    }

    public List<String> getAffiliateCodes() {
        return affiliateCodes;
    }
}
