/*
 * Splits byte arrays out of a JSON payload and puts them back. extractBinaries copies the tree,
 * swapping each byte[] for a placeholder object and collecting the bytes in a list.
 * restoreBinaries walks a tree in place and swaps each placeholder for the buffer at its index.
 * The buffers passed to restoreBinaries must be in the order the list was filled, since num is the
 * only link between a placeholder and its bytes.
 */
package app.packet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PacketBinaryCodec {
    public static final Logger LOGGER = Logger.getLogger(PacketBinaryCodec.class.getName());

    public static Object extractBinaries(Object paramObject, ArrayList<byte[]> paramArrayList) {
        if (paramObject == null)
            return null;

        if (paramObject instanceof byte[]) {
            // The placeholder's num is the list size before the add, so the first buffer gets 0
            // and the second gets 1; {a:[1, bytes]} becomes {a:[1,{_placeholder:true,num:0}]}.
            JSONObject object = new JSONObject();
            try {
                object.put("_placeholder", true);
                object.put("num", paramArrayList.size());
            } catch (JSONException jSONException) {
                LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", jSONException);
                // On a JSONException the call returns null, and when the call is nested, that null
                // is stored in the parent in place of the value.
                return null;
            }
            paramArrayList.add((byte[])paramObject);
            return object;
        }
        if (paramObject instanceof JSONArray) {
            JSONArray object = (JSONArray) paramObject;
            // New arrays and objects are built, so the input tree is left unchanged; non-JSON
            // leaves such as numbers and strings are returned as they are.
            JSONArray array = new JSONArray();
            for (int j = 0, k = object.length(); j < k; j++) {
                try {
                    array.put(j, extractBinaries(object.get(j), paramArrayList));
                } catch (JSONException jSONException) {
                    LOGGER.log(Level.WARNING, "An error occured while putting packet data to JSONObject", jSONException);
                    return null;
                }
            }
            return array;
        }
        if (paramObject instanceof JSONObject) {
            Iterator<String> iterator;
            JSONObject object = (JSONObject) paramObject;
            JSONObject result = new JSONObject();
            for (iterator = object.keys(); iterator.hasNext(); ) {
                String str = iterator.next();
                try {
                    result.put(str, extractBinaries(object.get(str), paramArrayList));
                } catch (JSONException jSONException) {
                    LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", jSONException);
                    return null;
                }
            }
            return result;
        }
        return paramObject;
    }

    public static Object restoreBinaries(Object paramObject, byte[][] paramArrayOfbyte) {
        if (paramObject instanceof JSONArray) {
            JSONArray array = (JSONArray) paramObject;
            for (int i = 0, j = array.length(); i < j; i++) {
                try {
                    array.put(i, restoreBinaries(array.get(i), paramArrayOfbyte));
                } catch (JSONException jSONException) {
                    LOGGER.log(Level.WARNING, "An error occured while putting packet data to JSONObject", jSONException);
                    return null;
                }
            }
            return array;
        }
        if (paramObject instanceof JSONObject) {
            JSONObject object = (JSONObject) paramObject;
            // An object counts as a placeholder only if _placeholder is true; a num outside 0 to
            // length - 1, or a missing num read as -1, gives null, so num 3 with two buffers
            // restores to null.
            if (object.optBoolean("_placeholder")) {
                int k = object.optInt("num", -1);
                if (k >= 0 && k < paramArrayOfbyte.length)
                    return paramArrayOfbyte[k];
                return null;
            }
            for (Iterator<String> iterator = object.keys(); iterator.hasNext(); ) {
                String str = iterator.next();
                try {
                    object.put(str, restoreBinaries(object.get(str), paramArrayOfbyte));
                } catch (JSONException jSONException) {
                    LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", jSONException);
                    return null;
                }
            }
        }
        return paramObject;
    }
}
