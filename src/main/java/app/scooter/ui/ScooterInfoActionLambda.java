/*
 * Zero-argument callback that forwards to a scooter listener: variants 0 and 2 call onRetry, while
 * 1 and every other variant call onRefresh. A null listener makes it a no-op, and it always
 * returns Unit.INSTANCE.
 */
package app.scooter.ui;

import app.parkinglot.ScooterListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScooterInfoActionLambda implements Function0 {
    public final int variant;
    public final ScooterListener listener;

    public ScooterInfoActionLambda(ScooterListener scooterListener, int variant) {
        this.variant = variant;
        this.listener = scooterListener;
    }

    @Override
    public final Object invoke() {
        // Example: variant 3 falls into the default branch and calls onRefresh, the same as
        // variant 1.
        switch (this.variant) {
            case 0: {
                ScooterListener scooterListener = this.listener;
                if (scooterListener != null) {
                    scooterListener.onRetry();
                }
                break;
            }
            case 1: {
                ScooterListener scooterListener = this.listener;
                if (scooterListener != null) {
                    scooterListener.onRefresh();
                }
                break;
            }
            case 2: {
                ScooterListener scooterListener = this.listener;
                if (scooterListener != null) {
                    scooterListener.onRetry();
                }
                break;
            }
            // Catches 1's twin and any unlisted variant, so new variants refresh rather than
            // retry.
            default: {
                ScooterListener scooterListener = this.listener;
                if (scooterListener != null) {
                    scooterListener.onRefresh();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
