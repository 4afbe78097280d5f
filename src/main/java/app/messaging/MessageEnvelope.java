/*
 * Holds an immutable record of one message's metadata and its raw payload. Every field is public
 * and final, and the single constructor sets each one. The static block touches only the UNKNOWN
 * default of each enum, so loading this class also initializes those three enums.
 */
package app.messaging;

public final class MessageEnvelope {
    public static final int DEFAULT_VALUE = 0;
    public final String collapseKey;
    public final EventType eventType;
    public final String from;
    public final String messageId;
    public final MessageType messageType;
    public final String packageName;
    public final PlatformType platform;
    public final String rawPayload;
    public final String senderId;
    public final int ttl;
    public final long timestamp;
    public final String token;

    // Reads the default enum values, which loads the enum classes.
    static {
        MessageType messageType;
        PlatformType platformType;
        EventType eventType;
        messageType = MessageType.UNKNOWN;
        platformType = PlatformType.UNKNOWN_OS;
        eventType = EventType.UNKNOWN_EVENT;
    }

    /**
     * Stores each argument exactly as given, with no null or range checks. The platformType
     * parameter lands in the field named platform, and ttl and timestamp accept any value.
     */
    public MessageEnvelope(long timestamp, String messageId, String collapseKey, MessageType messageType, PlatformType platformType, String packageName, String senderId, int ttl, String token, EventType eventType, String from, String rawPayload) {
        this.timestamp = timestamp;
        this.messageId = messageId;
        this.collapseKey = collapseKey;
        this.messageType = messageType;
        this.platform = platformType;
        this.packageName = packageName;
        this.senderId = senderId;
        this.ttl = ttl;
        this.token = token;
        this.eventType = eventType;
        this.from = from;
        this.rawPayload = rawPayload;
    }
}
