/*
 * Four slide directions whose getValue returns 1 through 4 in declaration order.
 */
package ui.slide;

public enum SlideDirection {
    LEFT_TO_RIGHT(1),
    RIGHT_TO_LEFT(2),
    TOP_TO_BOTTOM(3),
    BOTTOM_TO_END(4);

    private final int value;

    SlideDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
