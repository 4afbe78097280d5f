/*
 * Writes named field values, with one method per value kind. Each call returns an encoder so calls
 * can be chained, and any call may throw IOException.
 */
package encoding;

import java.io.IOException;

public interface FieldValueEncoder {
    FieldValueEncoder encode(FieldDescriptor field, Object value) throws IOException;
    FieldValueEncoder encodeInt(FieldDescriptor field, int value) throws IOException;
    FieldValueEncoder encodeLong(FieldDescriptor field, long value) throws IOException;
    FieldValueEncoder encodeDouble(FieldDescriptor field, double value) throws IOException;
    FieldValueEncoder encodeBoolean(FieldDescriptor field, boolean value) throws IOException;
}
