/*
 * Callback that receives an encoded packet, either a String or a byte array.
 */
package app.socket.parser;

import java.io.Serializable;

public interface EncodedCallback {
    void deliver(Serializable data);
}
