package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind 0 expects a raw token string. Any other kind expects an FcmEvent.
 */
public final class TokenHandler implements Function1 {
    public final int kind;
    public final FcmTokenManager owner;

    public TokenHandler(FcmTokenManager fcmTokenManager, int i) {
        this.kind = i;
        this.owner = fcmTokenManager;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                this.owner.saveFcmToken(str);
                return Unit.INSTANCE;
            default:
                FcmEvent fcmEvent = (FcmEvent) obj;
                // Other event types are ignored, and the call still returns Unit.
                if (fcmEvent instanceof FcmTokenUpdate) {
                    String str2 = ((FcmTokenUpdate) fcmEvent).getFcmToken();
                    this.owner.saveFcmToken(str2);
                }
                return Unit.INSTANCE;
        }
    }
}
