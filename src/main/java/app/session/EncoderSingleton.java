/*
 * Exposes one shared instance through INSTANCE and has no other members.
 */
package app.session;

public final class EncoderSingleton {
    public static final EncoderSingleton INSTANCE = new EncoderSingleton();
}
