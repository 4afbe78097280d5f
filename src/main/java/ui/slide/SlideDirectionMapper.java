/*
 * Table indexed by SlideDirection ordinal that gives switch case numbers 1 to 4. It is sized from
 * the enum, so any constant not assigned in the static block reads 0.
 */
package ui.slide;

public abstract class SlideDirectionMapper {
    public static final int[] $SwitchMap$ui$slide$SlideDirection = new int[SlideDirection.values().length];

    static {
        $SwitchMap$ui$slide$SlideDirection[SlideDirection.LEFT_TO_RIGHT.ordinal()] = 1;
        $SwitchMap$ui$slide$SlideDirection[SlideDirection.RIGHT_TO_LEFT.ordinal()] = 2;
        $SwitchMap$ui$slide$SlideDirection[SlideDirection.TOP_TO_BOTTOM.ordinal()] = 3;
        $SwitchMap$ui$slide$SlideDirection[SlideDirection.BOTTOM_TO_END.ordinal()] = 4;
    }
}
