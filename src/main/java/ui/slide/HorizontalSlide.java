/*
 * Two horizontal slide directions; getValue returns the fixed int 1 or 2 given to each.
 */
package ui.slide;

public enum HorizontalSlide {
    TO_RIGHT(1),
    TO_LEFT(2);

    private final int value;

    HorizontalSlide(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
