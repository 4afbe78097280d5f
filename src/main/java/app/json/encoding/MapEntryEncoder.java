/*
 * Object encoder whose behaviour is chosen by an integer kind. Kind 1 writes a Map.Entry as two
 * fields, key and value, named by the MapEntryFields descriptors. Kind 0 and every other kind
 * throw an EncodingException with the object's canonical class name; this is how
 * JsonDataEncoderBuilder's fallback rejects unregistered types.
 */
package app.json.encoding;

import com.google.firebase.encoders.EncodingException;
import encoding.EncoderConfigurator;
import encoding.FieldValueEncoder;
import java.io.IOException;
import java.util.Map;
import protobuf.MapEntryFields;

public final class MapEntryEncoder implements EncoderConfigurator {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object object, Object field) throws IOException {
        switch (kind){
            case 0:
                throw new EncodingException(
                        "Couldn't find encoder for type "
                                + object.getClass().getCanonicalName());
            case 1:
                Map.Entry<?, ?> entry = (Map.Entry) object;
                FieldValueEncoder dest = (FieldValueEncoder) field;
                // The field argument must be a FieldValueEncoder. Each value passes through its
                // encode, so the context handles nested values.
                dest.encode(MapEntryFields.key, entry.getKey());
                dest.encode(MapEntryFields.value, entry.getValue());
                return;
            default:
                throw new EncodingException(
                        "Couldn't find encoder for type "
                                + object.getClass().getCanonicalName());
        }

    }
}
