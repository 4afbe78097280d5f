/*
 * Single-method contract turning a JSONObject into a ConfigSnapshot, with a LogSink passed along
 * and JSONException allowed to propagate.
 */
package app.config;

import app.log.LogSink;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    ConfigSnapshot parse(LogSink logSink, JSONObject json) throws JSONException;
}
