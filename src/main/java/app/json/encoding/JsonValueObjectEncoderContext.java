/*
 * Streams objects as JSON through an Android JsonWriter wrapped around the given Writer.
 * encodeValue decides how to write each value by checking, in order: null, Number, arrays,
 * Collection, Map, a registered object encoder, a registered value encoder, Enum, and finally the
 * fallback encoder. Object encoders receive this context and call back into the field methods such
 * as encode and encodeInt. Each of those writes a name and then the value, so nested objects
 * recurse through encodeValue. The encoder maps and the fallback are stored as the references
 * passed in, not copied.
 */
package app.json.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import encoding.EncoderConfigurator;
import encoding.FieldDescriptor;
import encoding.FieldValueEncoder;
import encoding.ValueEncoderContext;
import encoding.ValueEncoderType;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class JsonValueObjectEncoderContext implements FieldValueEncoder, ValueEncoderContext {
    /**
     * Read only by checkActive; the constructor sets it to true.
     */
    public final boolean open;

    public final JsonWriter jsonWriter;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final MapEntryEncoder fallbackEncoder;
    /**
     * When true, encodeNamedValue skips a null value entirely, writing neither its name nor a
     * null.
     */
    public final boolean ignoreNullValues;

    public JsonValueObjectEncoderContext(Writer output, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.open = true;
        this.jsonWriter = new JsonWriter(output);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Writes the descriptor's name followed by the value and honours ignoreNullValues; object
     * encoders use it for reference-typed fields.
     */
    @Override
    public final FieldValueEncoder encode(FieldDescriptor fieldDescriptor, Object obj)
            throws IOException {
        return encodeNamedValue(obj, fieldDescriptor.name);
    }

    /**
     * Writes a bare value with no name, so it fits only where JsonWriter expects a value, such as
     * after a name or inside an array; the String value encoder calls it.
     */
    @Override
    public final ValueEncoderContext addStringValue(String value) throws IOException {
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext addBooleanValue(boolean value) throws IOException {
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    /**
     * Each primitive field writer writes the descriptor name and then the value, so it must run
     * between beginObject and endObject; unlike encodeNamedValue it has no null case.
     */
    @Override
    public final FieldValueEncoder encodeBoolean(FieldDescriptor fieldDescriptor, boolean z_value)
            throws IOException {
        String name = fieldDescriptor.name;
        checkActive();
        JsonWriter writer = jsonWriter;
        writer.name(name);
        checkActive();
        jsonWriter.value(z_value);
        return this;
    }

    /**
     * Same name-then-value pattern; JsonWriter rejects NaN and infinite doubles unless it is
     * lenient.
     */
    @Override
    public final FieldValueEncoder encodeDouble(FieldDescriptor fieldDescriptor, double d_value)
            throws IOException {
        String name = fieldDescriptor.name;
        checkActive();
        JsonWriter writer = jsonWriter;
        writer.name(name);
        checkActive();
        jsonWriter.value(d_value);
        return this;
    }

    @Override
    public final FieldValueEncoder encodeInt(FieldDescriptor fieldDescriptor, int i_value)
            throws IOException {
        String name = fieldDescriptor.name;
        checkActive();
        JsonWriter writer = jsonWriter;
        writer.name(name);
        checkActive();
        jsonWriter.value(i_value);
        return this;
    }

    @Override
    public final FieldValueEncoder encodeLong(FieldDescriptor fieldDescriptor, long l_value)
            throws IOException {
        String name = fieldDescriptor.name;
        checkActive();
        JsonWriter writer = jsonWriter;
        writer.name(name);
        checkActive();
        jsonWriter.value(l_value);
        return this;
    }

    /**
     * Writes a single value to the JSON output.
     */
    public final JsonValueObjectEncoderContext encodeValue(Object obj) throws IOException {
        // A direct null is always written as JSON null here. Array and collection elements reach
        // this point directly, so their null entries appear even when ignoreNullValues is set.
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }

        // Boxed numbers of any Number subtype are written directly. This check comes before the
        // registries, so a Number class registered through create is never used.
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }

        // Arrays are written element by element; byte arrays become a Base64 string.
        if (obj.getClass().isArray()) {
            // A byte[] becomes one JSON string instead of an array of numbers; for example,
            // {1,2,3} gives "AQID".
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                this.checkActive();
                jsonWriter.value(Base64.encodeToString(bytes, 0x2));
                return this;
            }
            // Primitive arrays are written with direct value calls. Number[] and other object
            // arrays recurse into encodeValue for each element, so nested arrays, maps and
            // registered types work inside them.
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                for (int i : (int[]) obj) {
                    jsonWriter.value(i);
                }
            } else if (obj instanceof long[]) {
                for (long i : (long[]) obj) {
                    this.checkActive();
                    jsonWriter.value(i);
                }
            } else if (obj instanceof double[]) {
                for (double i : (double[]) obj) {
                    jsonWriter.value(i);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean b : (boolean[]) obj) {
                    jsonWriter.value(b);
                }
            } else if (obj instanceof Number[]) {
                for (Number n : (Number[]) obj) {
                    encodeValue(n);
                }
            } else {
                for (Object o : (Object[]) obj) {
                    this.encodeValue(o);
                }
            }
            jsonWriter.endArray();
            return this;
        }

        // Elements are written in the collection's iteration order.
        if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            jsonWriter.beginArray();
            for (Object o : collection) {
                this.encodeValue(o);
            }
            jsonWriter.endArray();
            return this;
        }

        if (obj instanceof Map) {
            Map map = (Map) obj;
            jsonWriter.beginObject();
            // Each entry is written as a field through encodeNamedValue, so ignoreNullValues also
            // applies to map values.
            for (Object entryObj : map.entrySet()) {
                Map.Entry entry = (Map.Entry) entryObj;
                Object key = entry.getKey();
                try {
                    // This cast enforces string keys. A key such as Integer 5 fails here and is
                    // rethrown as an EncodingException naming 5 and class java.lang.Integer.
                    String name = (String) key;
                    this.encodeNamedValue(entry.getValue(), name);
                } catch (ClassCastException e) {
                    throw new EncodingException(
                            String.format(
                                    "Only String keys are currently supported in maps, got %s of type %s"
                                            + " instead.",
                                    key, key.getClass()),
                            e);
                }
            }
            jsonWriter.endObject();
            return this;
        }

        // The lookup uses the exact runtime class, so a subclass of a registered class is not
        // matched. The encoder writes its fields into the object opened just before it.
        EncoderConfigurator objectEncoder = (EncoderConfigurator) objectEncoders.get((obj.getClass()));
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }

        // A value encoder writes a bare value with no surrounding object, as the String and
        // Boolean encoders seeded by JsonDataEncoderBuilder do.
        ValueEncoderType valueEncoder = (ValueEncoderType) valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }

        // An enum with no registered encoder is written as its number if it is an ActionType, and
        // otherwise as its constant name.
        if (obj instanceof Enum) {
            if (obj instanceof ActionType) {
                int value = ((ActionType) obj).getNumber();
                this.checkActive();
                jsonWriter.value(value);
            } else {
                String name = ((Enum) obj).name();
                this.checkActive();
                jsonWriter.value(name);
            }
            return this;
        }
        // Anything else goes to the fallback inside an object. With the throwing fallback, this
        // ends in an EncodingException naming the class after beginObject has already been
        // written.
        jsonWriter.beginObject();
        fallbackEncoder.encode(obj, this);
        jsonWriter.endObject();
        return this;
    }

    public final JsonValueObjectEncoderContext encodeNamedValue(Object obj, String name)
            throws IOException {
        // With ignoreNullValues set, the null check comes before the name is written, so a null
        // leaves no trace in the output.
        if (this.ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            this.checkActive();
            jsonWriter.name(name);
            return encodeValue(obj);
        }
        // Otherwise the name is always written, and a null becomes an explicit JSON null.
        this.checkActive();
        jsonWriter.name(name);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        return encodeValue(obj);
    }


    /**
     * Guards each write: if the open flag is false, it throws IllegalStateException with the
     * message below.
     */
    public final void checkActive() {
        if (!this.open) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
