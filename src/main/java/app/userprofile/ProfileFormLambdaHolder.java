/*
 * Holds one ProfileFormLambda in a final field, set only at construction.
 */
package app.userprofile;

public final class ProfileFormLambdaHolder {
    public final ProfileFormLambda callback;

    public ProfileFormLambdaHolder(ProfileFormLambda callback) {
        this.callback = callback;
    }
}
