/*
 * Function1 that forwards FCM tokens to FcmTokenManager.saveFcmToken: kind 0 takes the token
 * string itself and any other kind takes an FcmEvent. It always returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TokenHandler implements Function1 {
    public final int kind;
    public final FcmTokenManager owner;

    public TokenHandler(FcmTokenManager fcmTokenManager, int kind) {
        this.kind = kind;
        this.owner = fcmTokenManager;
    }

    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                this.owner.saveFcmToken((String) value);
                return Unit.INSTANCE;
            default:
                // Only FcmTokenUpdate events carry a token; any other FcmEvent is ignored.
                FcmEvent fcmEvent = (FcmEvent) value;
                if (fcmEvent instanceof FcmTokenUpdate) {
                    this.owner.saveFcmToken(((FcmTokenUpdate) fcmEvent).getFcmToken());
                }
                return Unit.INSTANCE;
        }
    }
}
