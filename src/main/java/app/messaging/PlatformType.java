/*
 * Enumerates client platforms, from UNKNOWN_OS at 0 to WEB at 3, each number returned by
 * getNumber.
 */
package app.messaging;

public enum PlatformType implements V8.c_2 {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);


    private final int number_;

    PlatformType(int number) {
        this.number_ = number;
    }

    @Override
    public int getNumber() {
        return this.number_;
    }
}
