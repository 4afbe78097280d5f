/*
 * Singleton EncoderConfigurator whose encode cannot complete normally; its initializer builds
 * EventMessage rules for tags 1, 2, 4, 5 and 6.
 */
package app.core2;

import app.util.StringUtils;
import com.google.android.gms.internal.measurement.J2_2;
import encoding.EncoderConfigurator;

public final class SchemaEncoderTheta implements EncoderConfigurator {
    public static final SchemaEncoderTheta INSTANCE = new SchemaEncoderTheta();

    @Override
    public final void encode(Object value, Object context) {
        // Never returns; the exception from StringUtils.toException(value) is thrown.
        throw StringUtils.toException(value);
    }

    static {
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(1, EncodingStrategy.DEFAULT)));
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(2, EncodingStrategy.DEFAULT)));
        // The tags run 1, 2, then 4; no rule with tag 3 is built in this block, so keep that gap
        // when adding tags.
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(4, EncodingStrategy.DEFAULT)));
        int fifthTag = 5;
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(fifthTag, EncodingStrategy.DEFAULT)));
        int sixthTag = 6;
        J2_2.N(J2_2.I(EventMessage.class, new EncodingRule(sixthTag, EncodingStrategy.DEFAULT)));
    }
}
