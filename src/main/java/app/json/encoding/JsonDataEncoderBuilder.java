/*
 * Holds the encoder registries for JSON output: one map from class to object encoder and one from
 * class to value encoder. The value map is seeded with String, Boolean and Date encoders.
 * Registering a class through create moves it into the object map and drops it from the value map,
 * so a class sits in at most one of them. Objects in neither map go to fallbackEncoder, which
 * throws.
 */
package app.json.encoding;

import app.factory.ViewModelFactory;
import encoding.EncoderConfigurator;
import java.util.Date;
import java.util.HashMap;

public final class JsonDataEncoderBuilder implements ViewModelFactory {
    public static final MapEntryEncoder throwingEncoder;
    public static final ValueEncoder stringEncoder;
    public static final ValueEncoder booleanEncoder;
    public static final DateEncoder dateEncoder;

    /**
     * Keyed by exact class. Each put into one map is paired with a remove from the other.
     */
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public final MapEntryEncoder fallbackEncoder;
    public boolean ignoreNullValues;

    static {
        throwingEncoder = new MapEntryEncoder(0);

        stringEncoder = new ValueEncoder(0);
        booleanEncoder = new ValueEncoder(1);
        dateEncoder = new DateEncoder();
    }



    public JsonDataEncoderBuilder() {
        this.fallbackEncoder = throwingEncoder;
        this.ignoreNullValues = false;
        this.valueEncoders.put(String.class, stringEncoder);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, booleanEncoder);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, dateEncoder);
        this.objectEncoders.remove(Date.class);
    }

    @Override
    public final ViewModelFactory create(Class src, EncoderConfigurator bytesMapper) {
        // Returns this so registrations can be chained; a later create for the same class replaces
        // the earlier mapper.
        this.objectEncoders.put(src, bytesMapper);
        this.valueEncoders.remove(src);
        return this;
    }
}
