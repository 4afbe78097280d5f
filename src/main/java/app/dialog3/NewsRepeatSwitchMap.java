/*
 * Table from each NewsRepeat constant's ordinal to a 1-based case number, from ONESHOT 1 to NEVER
 * 4, for switch statements. Each store is guarded by NoSuchFieldError, so a constant absent at run
 * time leaves its slot at 0 and matches no case.
 */
package app.dialog3;

import com.lanvoza.model.domain.NewsRepeat;

public abstract class NewsRepeatSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[NewsRepeat.values().length];
        try {
            iArr[NewsRepeat.ONESHOT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[NewsRepeat.PER_DAY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[NewsRepeat.EVERY_TIME_APP_IS_OPENED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[NewsRepeat.NEVER.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
