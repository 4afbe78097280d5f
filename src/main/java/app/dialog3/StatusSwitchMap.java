/*
 * Ordinal table for StatusType giving SUCCESS through CHECK the case numbers 1 to 5 in declaration
 * order; NONE is never assigned and stays 0. Each store is guarded by NoSuchFieldError, so a
 * constant missing at run time only leaves its slot at 0.
 */
package app.dialog3;

public abstract class StatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[StatusType.values().length];
        try {
            iArr[StatusType.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StatusType.FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[StatusType.QUESTION.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[StatusType.WARNING.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[StatusType.CHECK.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
