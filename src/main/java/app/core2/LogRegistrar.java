/*
 * Encoder configurator shared through INSTANCE. Calling configure throws what
 * StringUtils.unsupportedOperation builds from the first argument.
 */
package app.core2;

import com.google.android.gms.internal.measurement.J2_2;

import encoding.EncoderConfigurator;

import app.common.StringUtils;

public final class LogRegistrar implements EncoderConfigurator {
    public static final LogRegistrar INSTANCE = new LogRegistrar();

    @Override
    public final void configure(Object obj, Object obj2) {
        throw StringUtils.unsupportedOperation(obj);
    }

    static {
        // Runs once when the class loads. Only rule number 1 is built here.
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(1, EncodingStrategy.DEFAULT)));
    }
}
