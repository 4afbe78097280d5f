/*
 * Singleton EncoderConfigurator whose encode cannot complete normally, and whose class initializer
 * builds EventMessage rules for tags 1, 2 and 3.
 */
package app.core2;

import app.util.StringUtils;
import com.google.android.gms.internal.measurement.J2_2;
import encoding.EncoderConfigurator;

public final class SchemaEncoderGamma implements EncoderConfigurator {
    public static final SchemaEncoderGamma INSTANCE = new SchemaEncoderGamma();

    @Override
    public final void encode(Object value, Object context) {
        // Never returns normally: the exception StringUtils.toException builds from the value is
        // thrown.
        throw StringUtils.toException(value);
    }

    static {
        // Runs after INSTANCE is assigned, since static initializers execute in textual order.
        int thirdTag = 3;
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(1, EncodingStrategy.DEFAULT)));
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(2, EncodingStrategy.DEFAULT)));
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(thirdTag, EncodingStrategy.DEFAULT)));
    }
}
