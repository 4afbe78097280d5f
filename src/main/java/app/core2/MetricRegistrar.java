/*
 * Encoder configurator shared through INSTANCE. Its configure never returns normally: it throws
 * what StringUtils.unsupportedOperation builds from the first argument.
 */
package app.core2;

import com.google.android.gms.internal.measurement.J2_2;

import encoding.EncoderConfigurator;

import app.common.StringUtils;

public final class MetricRegistrar implements EncoderConfigurator {
    public static final MetricRegistrar INSTANCE = new MetricRegistrar();

    @Override
    public final void configure(Object obj, Object obj2) {
        throw StringUtils.unsupportedOperation(obj);
    }

    static {
        // Runs once at class loading. Rules numbered 1 to 3, each with the DEFAULT strategy, are
        // built for EventMessage and passed through J2_2.I then J2_2.N.
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(1, EncodingStrategy.DEFAULT)));
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(2, EncodingStrategy.DEFAULT)));
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(3, EncodingStrategy.DEFAULT)));
    }
}
