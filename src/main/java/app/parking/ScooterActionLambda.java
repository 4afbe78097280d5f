/*
 * Calls ScooterActions.perform with the captured context and scooter, plus a new OpenUrlLambda for
 * the same context as the third argument. That lambda's index is 0 or 1, matching this index, but
 * both of its branches open the same contact URL.
 */
package app.parking;

import android.content.Context;
import app.core2.ScooterActions;
import com.lanvoza.model.domain.Scooter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScooterActionLambda implements Function0 {
    public final Context context;
    public final int index;
    public final Scooter scooter;

    public ScooterActionLambda(Context context, Scooter scooter, int index) {
        this.index = index;
        this.context = context;
        this.scooter = scooter;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // A new OpenUrlLambda is built on every invoke; whether it runs is decided inside
                // ScooterActions.perform.
                ScooterActions.perform(this.context, this.scooter, new OpenUrlLambda(this.context, 0));
                return Unit.INSTANCE;
            default:
                ScooterActions.perform(this.context, this.scooter, new OpenUrlLambda(this.context, 1));
                return Unit.INSTANCE;
        }
    }
}
