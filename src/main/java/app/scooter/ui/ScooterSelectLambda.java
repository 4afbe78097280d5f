/*
 * Zero-argument callback that calls onScooterSelected on its listener with the stored scooter;
 * both branches do the same, so the variant never changes the outcome. A null listener makes it a
 * no-op, and it always returns Unit.INSTANCE.
 */
package app.scooter.ui;

import app.parkinglot.ScooterListener;

import com.lanvoza.model.domain.Scooter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScooterSelectLambda implements Function0 {
    public final int variant;
    public final ScooterListener listener;
    public final Scooter scooter;

    public ScooterSelectLambda(ScooterListener scooterListener, Scooter scooter, int variant) {
        this.variant = variant;
        this.listener = scooterListener;
        this.scooter = scooter;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                ScooterListener scooterListener = this.listener;
                if (scooterListener != null) {
                    // The scooter passed is the one captured at construction, not one looked up at
                    // call time.
                    scooterListener.onScooterSelected(this.scooter);
                    break;
                }
                break;
            }
            default: {
                ScooterListener scooterListener = this.listener;
                if (scooterListener != null) {
                    scooterListener.onScooterSelected(this.scooter);
                    break;
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
