/*
 * Maps each Lifecycle.Event ordinal to a case number: ON_CREATE 1, ON_RESUME 2, ON_STOP 3,
 * ON_DESTROY 4, and 0 for any other event. Each entry has its own try, so an enum constant missing
 * at runtime leaves only its own slot at 0.
 */
package app.ui.resources;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sized from the runtime enum, so every ordinal present has a slot.
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
