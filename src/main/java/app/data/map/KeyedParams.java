/*
 * Plain holder pairing a string key with an untyped map of values.
 */
package app.data.map;

import java.util.HashMap;

public final class KeyedParams {
    public String key;
    public HashMap values;
}
