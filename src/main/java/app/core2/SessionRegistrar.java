/*
 * Encoder configurator shared through INSTANCE. Its configure never returns normally: it throws
 * what StringUtils.unsupportedOperation builds from the first argument.
 */
package app.core2;

import com.google.android.gms.internal.measurement.J2_2;

import encoding.EncoderConfigurator;

import app.common.StringUtils;

public final class SessionRegistrar implements EncoderConfigurator {
    public static final SessionRegistrar INSTANCE = new SessionRegistrar();

    @Override
    public final void configure(Object obj, Object obj2) {
        throw StringUtils.unsupportedOperation(obj);
    }

    static {
        // Runs once, when the class loads. It builds six EventMessage rules numbered 1 through 6,
        // all with the DEFAULT strategy, and passes each through J2_2.I and then J2_2.N.
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(1, EncodingStrategy.DEFAULT)));
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(2, EncodingStrategy.DEFAULT)));
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(3, EncodingStrategy.DEFAULT)));
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(4, EncodingStrategy.DEFAULT)));
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(5, EncodingStrategy.DEFAULT)));
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(6, EncodingStrategy.DEFAULT)));
    }
}
