/*
 * Mutable packet record holding a type, event, namespace, payload and attachment count; id starts
 * at -1 until a caller sets it.
 */
package app.packet;

import org.json.JSONArray;

public final class Packet {
    public Object data;

    public String event;

    public int attachmentCount;

    public int type;

    public String namespace;

    public int id = -1;

    public Packet(int paramInt) {
        this.type = paramInt;
    }

    public Packet(int paramInt, JSONArray paramJSONArray) {
        this.type = paramInt;
        this.data = paramJSONArray;
    }
}
