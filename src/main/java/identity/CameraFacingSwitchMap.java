/*
 * Table from CardSide ordinal to a case number: front is 1, back is 2 and unknown is 3. A constant
 * missing at run time leaves its slot at 0 instead of failing class setup.
 */
package identity;

public abstract class CameraFacingSwitchMap {
    public static final int[] $SwitchMap$identity$CameraFacing;

    static {
        int[] iArr = new int[CardSide.values().length];
        try {
            iArr[CardSide.FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[CardSide.BACK.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[CardSide.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$identity$CameraFacing = iArr;
    }
}
