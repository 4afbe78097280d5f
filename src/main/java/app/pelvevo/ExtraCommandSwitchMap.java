/*
 * Maps each ExtraCommand ordinal to a fixed case number (LOCK 1, UNLOCK 2, FLASH 3), which
 * PelveVoViewModel.relaunchJob switches on to resend a command; every other ordinal stays 0 and
 * falls to the default.
 */
package app.pelvevo;

import com.lanvoza.model.domain.PelveVoPageInfo;

public abstract class ExtraCommandSwitchMap {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$PelveVoPageInfo$Vehicle$VehicleType$ExtraCommand;

    static {
        int[] map = new int[PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand.values().length];
        // Each NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead
        // of failing class loading.
        try {
            map[PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand.LOCK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand.UNLOCK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand.FLASH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$lanvoza$model$domain$PelveVoPageInfo$Vehicle$VehicleType$ExtraCommand = map;
    }
}
