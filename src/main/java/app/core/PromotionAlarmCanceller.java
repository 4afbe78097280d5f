/*
 * Cancels the promotion alarm for each WemoPassPromotionLocalPushType entry. The AlarmManager
 * comes from a lazy value, resolved on the first loop pass.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.lanvoza.WemoApplication;
import com.lanvoza.model.domain.WemoPassPromotionLocalPushType;
import com.lanvoza.wemopass.promotion.WemoPassPromotionAlarmReceiver;

import java.util.Iterator;

public final class PromotionAlarmCanceller {
    public final WemoApplication application;
    public final kotlin.Lazy alarmManager;

    public PromotionAlarmCanceller(WemoApplication application) {
        this.application = application;
        this.alarmManager = kotlin.LazyKt.lazy(new DeferredAction(this, 15));
    }

    public final void cancelPromotionAlarms() {
        Iterator iterator = WemoPassPromotionLocalPushType.getEntries().iterator();
        while (iterator.hasNext()) {
            WemoPassPromotionLocalPushType pushType = (WemoPassPromotionLocalPushType) iterator.next();
            Intent intent = new Intent(this.application, WemoPassPromotionAlarmReceiver.class);
            // An alarm matches only if the intent (same receiver component) and the type's request
            // code equal those used when it was set. FLAG_UPDATE_CURRENT yields a matching
            // PendingIntent even if none existed, and cancelling one that has no alarm has no
            // effect.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    this.application,
                    pushType.getRequestCode(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
            AlarmManager alarmManager = (AlarmManager) this.alarmManager.getValue();
            alarmManager.cancel(pendingIntent);
        }
    }
}
