/*
 * Starts or stops OngoingRentalService to match the rent status in the shared ScooterInfoState. A
 * null status does nothing, and RENTING without key page info also does nothing. RENTING with key
 * page info starts the service, passing that info's time. Every other status stops the service.
 * create binds the same context and state to a fresh instance, which invoke then runs.
 */
package app.map;

import android.content.Context;
import android.content.Intent;

import com.lanvoza.mainpage.keypage.OngoingRentalService;
import com.lanvoza.model.domain.KeyPageInfo;
import com.lanvoza.model.domain.RentStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RentalServiceToggle extends ie.i_2 implements Function2 {
    public final Context context;
    public final B0.m0_2 rentStatusState;

    public RentalServiceToggle(Context context, B0.m0_2 mutableState, ge.a_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.rentStatusState = mutableState;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        B0.m0_2 mutableState = this.rentStatusState;
        return new RentalServiceToggle(this.context, mutableState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RentalServiceToggle) create((Hf.G_2) obj, (ge.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        ScooterInfoState scooterInfoState = (ScooterInfoState) this.rentStatusState.getValue();
        RentStatus rentStatus = scooterInfoState.rentStatus;
        if (rentStatus == null) {
            return Unit.INSTANCE;
        }
        KeyPageInfo keyPageInfo = ((ScooterInfoState) this.rentStatusState.getValue()).keyPageInfo;
        if (rentStatus == RentStatus.RENTING) {
            if (keyPageInfo != null) {
                // getTime must hold a decimal long. Anything else throws NumberFormatException,
                // and no service is started.
                long time = Long.parseLong(keyPageInfo.getTime());
                Intent intent = new Intent(this.context, OngoingRentalService.class);
                intent.putExtra("key_keypage_info_time", time);
                this.context.startService(intent);
            }
        } else {
            // The stop is sent for every non-renting status, even if the service was never
            // started; in that case Android just returns false.
            this.context.stopService(new Intent(this.context, OngoingRentalService.class));
        }
        return Unit.INSTANCE;
    }
}
