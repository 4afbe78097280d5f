/*
 * Builds a lookup table that turns a Layer.AreaType ordinal into a fixed case number from 1 to 7,
 * for switching on area types.
 */
package app.map2;

import com.lanvoza.model.domain.Layer;

public abstract class AreaTypeOrdinals {
    // Maps each area type's ordinal to its switch case number.
    public static final int[] $SwitchMap$com$lanvoza$model$domain$Layer$AreaType;

    static {
        // Sized to the enum, so an ordinal with no assignment below keeps the value 0, which
        // matches no case.
        int[] ordinals = new int[Layer.AreaType.values().length];
        // A constant missing from the running enum throws NoSuchFieldError; catching it leaves
        // that slot at 0 instead of failing class initialization.
        try {
            ordinals[Layer.AreaType.OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Layer.AreaType.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Layer.AreaType.FORBIDDEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Layer.AreaType.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Layer.AreaType.NON_ALERT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Layer.AreaType.ADVERTISEMENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Layer.AreaType.NON_SERVICE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$Layer$AreaType = ordinals;
    }
}
