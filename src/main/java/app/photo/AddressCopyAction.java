/*
 * Captures a pickup location and a copy callback. When invoked, it reads the location's address at
 * that moment, passes it to the callback and returns Unit.
 */
package app.photo;

import com.lanvoza.model.domain.landalio.LandalioLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AddressCopyAction implements Function0 {
    public final int $primary;
    public final Function1 $onCopy;
    public final LandalioLocation $pickupLocation;

    public AddressCopyAction(Function1 function1, LandalioLocation landalioLocation, int i) {
        this.$primary = i;
        this.$onCopy = function1;
        this.$pickupLocation = landalioLocation;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the value of $primary does not change the result.
        switch (this.$primary) {
            case 0: {
                String address = this.$pickupLocation.getAddress();
                this.$onCopy.invoke(address);
                return Unit.INSTANCE;
            }
            default: {
                String address = this.$pickupLocation.getAddress();
                this.$onCopy.invoke(address);
                return Unit.INSTANCE;
            }
        }
    }
}
