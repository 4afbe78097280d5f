/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.api.base;

import android.content.Context;

import tech.velreto.tpdirect.api.TPDSetup;
import tech.velreto.tpdirect.exception.TPDCustomException;
import tech.velreto.tpdirect.model.IEventObserverable;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

/** Common base of the app-to-app payment types (Plus Pay, Line Pay...). */
public abstract class TPDBasePaymentType {
    protected final Context context;
    protected EventBus eventBus;

    protected TPDBasePaymentType(Context context) {
        this.context = context;
    }

    protected void setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /** Registers the observer once, so repeated getPrime calls do not deliver events twice. */
    protected void ensureEventObserverIsRegistered(IEventObserverable observer) {
        if (!eventBus.isRegistered(observer)) {
            eventBus.register(observer);
        }
    }

    /** The return URL must be given and must have a scheme (a deep link or a URL scheme). */
    protected void preCheckReturnUrl(String returnUrl) throws TPDCustomException {
        if (returnUrl == null || returnUrl.isEmpty() || !returnUrl.contains(":")) {
            throw new TPDCustomException("Invalid return url: " + returnUrl);
        }
    }

    protected void saveUriToTPDSetup(Context context, String returnUrl) {
        TPDSetup.getInstance(context).setReturnUri(returnUrl);
    }
}
