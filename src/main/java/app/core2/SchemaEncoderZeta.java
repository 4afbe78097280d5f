/*
 * Singleton EncoderConfigurator whose encode cannot complete normally; its class initializer
 * builds one EventMessage rule, for tag 1.
 */
package app.core2;

import app.util.StringUtils;
import com.google.android.gms.internal.measurement.J2_2;
import encoding.EncoderConfigurator;

public final class SchemaEncoderZeta implements EncoderConfigurator {
    public static final SchemaEncoderZeta INSTANCE = new SchemaEncoderZeta();

    @Override
    public final void encode(Object value, Object context) {
        // Never returns normally; the value is turned into an exception and thrown.
        throw StringUtils.toException(value);
    }

    static {
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(1, EncodingStrategy.DEFAULT)));
    }
}
