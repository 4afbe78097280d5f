/*
 * Lists the log environments, each tied to a fixed integer that getNumber reports, from UNKNOWN at
 * 0 through PROD at 3. Reordering the constants would not change these numbers.
 */
package app.session;

public enum LogEnvironment implements com.google.firebase.encoders.json.NumberedEnum {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    private final int number;

    LogEnvironment(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return this.number;
    }
}
