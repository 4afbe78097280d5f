/*
 * Value encoder chosen by kind: kind 0 writes a String, and any other kind writes a Boolean. Both
 * go through the ValueEncoderContext passed as the second argument.
 */
package app.json.encoding;

import encoding.ValueEncoderContext;
import encoding.ValueEncoderType;
import java.io.IOException;

public final class ValueEncoder implements ValueEncoderType {
    public final int kind;

    public ValueEncoder(int kind) {
        this.kind = kind;
    }
    @Override
    public final void encode(Object value, Object dictionary) throws IOException {
        switch (kind){
            case 0:
                String stringValue = (String) value;
                ValueEncoderContext context0 = (ValueEncoderContext) dictionary;
                context0.addStringValue(stringValue);
                return;
            default:
                // Unboxing needs a non-null Boolean. encodeValue writes null before any encoder
                // lookup, so that path never passes null here.
                Boolean booleanValue = (Boolean) value;
                ValueEncoderContext context1 = (ValueEncoderContext) dictionary;
                context1.addBooleanValue((boolean) booleanValue);
        }
    }
}
