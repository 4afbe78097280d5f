/*
 * Converts packets to and from their wire form, which is a type index followed by the payload.
 * Text frames carry the index as one decimal digit and, when asked, the payload as UTF-8 with each
 * byte held in one char. Binary frames carry the index as their first byte. The static block fills
 * the name-to-index map and its reverse before any call, and decode and encode share the
 * non-strict utf8Options. encode hands its result to an EncodedCallback instead of returning it.
 */
package app.socket.parser;

import app.compose.StringFormatter;
import app.core2.Utf8Codec;
import app.task.RidePlanOwner;

import encoding.Utf8Options;

import io.socket.utf8.UTF8Exception;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class PacketCodec {
    /**
     * Number of decimal digits in Integer.MAX_VALUE, which is 10.
     */
    public static final int maxIntLength = String.valueOf(Integer.MAX_VALUE).length();
    /**
     * The single shared packet that decode returns on every failure.
     */
    public static final Packet errorPacket = new Packet("error", "parser error");
    /**
     * Reverse of packetTypes, keyed by Integer index, so that decoders can map a digit or byte
     * back to a type name.
     */
    public static final HashMap packetIndexes = new HashMap();
    public static final RidePlanOwner packetTypes = new RidePlanOwner();
    public static final Utf8Options utf8Options = new Utf8Options();

    static {
        // Indexes run 0 to 6 with no gaps, so decode's check against packetIndexes.size() (7)
        // accepts exactly these.
        packetTypes.put("open", 0);
        packetTypes.put("close", 1);
        packetTypes.put("ping", 2);
        packetTypes.put("pong", 3);
        packetTypes.put("message", 4);
        packetTypes.put("upgrade", 5);
        packetTypes.put("noop", 6);
        // Filled after all puts, so it holds one entry for each type.
        for (Map.Entry entry : (Set<Map.Entry>) packetTypes.entrySet()) {
            packetIndexes.put(entry.getValue(), entry.getKey());
        }
        // Read both by decode, through the options passed to Utf8Codec.decode, and by encode,
        // through isScalarValue.
        utf8Options.strict = false;
    }

    public static Packet decode(String str, boolean utf8Decode) {
        int typeIndex;
        if (str == null) {
            return errorPacket;
        }
        try {
            // Takes the type from the first char before any UTF-8 decoding. '4' gives 4, a letter
            // such as 'a' gives 10, which fails the range check below, and a char with no numeric
            // value gives -1. An empty string throws here and is mapped to -1.
            typeIndex = Character.getNumericValue(str.charAt(0));
        } catch (IndexOutOfBoundsException e) {
            typeIndex = -1;
        }
        if (utf8Decode) {
            try {
                str = Utf8Codec.decode(str, utf8Options);
            } catch (UTF8Exception e) {
                return errorPacket;
            }
        }
        // Example: "7hi" gives 7, which is not below the size of 7, so the result is errorPacket.
        if (typeIndex < 0 || typeIndex >= packetIndexes.size()) {
            return errorPacket;
        }
        // The data is everything after the type char: "4hi" becomes message/"hi", while "2"
        // becomes ping with null data.
        if (str.length() > 1) {
            return new Packet((String) packetIndexes.get(typeIndex), str.substring(1));
        }
        return new Packet((String) packetIndexes.get(typeIndex), null);
    }

    /**
     * Inverse of the byte[] branch of encode: the first byte is the type index, and the remaining
     * bytes are copied into a new payload array.
     */
    public static Packet decodeBinary(byte[] data) {
        byte typeIndex = data[0];
        byte[] payload = new byte[(data.length - 1)];
        System.arraycopy(data, 1, payload, 0, data.length - 1);
        return new Packet((String) packetIndexes.get((int) typeIndex), payload);
    }

    public static void encode(Packet packet, boolean utf8Encode, EncodedCallback encodedCallback) {
        Object data = packet.data;
        // Example: a message with bytes {9, 8} is delivered as {4, 9, 8}, with no UTF-8 step even
        // when utf8Encode is true.
        if (data instanceof byte[]) {
            byte[] bytes = (byte[]) data;
            byte[] encodedBytes = new byte[(bytes.length + 1)];
            encodedBytes[0] = ((Integer) packetTypes.get(packet.type)).byteValue();
            System.arraycopy(bytes, 0, encodedBytes, 1, bytes.length);
            encodedCallback.deliver(encodedBytes);
            return;
        }
        // Text form: the type index as decimal text, followed by String.valueOf of the payload
        // when there is one. A null payload sends just the digit.
        String encoded = String.valueOf(packetTypes.get(packet.type));
        Object payload = packet.data;
        if (payload != null) {
            StringBuilder builder = StringFormatter.newBuilder(encoded);
            String text = String.valueOf(payload);
            if (utf8Encode) {
                boolean strict = utf8Options.strict;
                int length = text.length();
                // Collecting code points first keeps a surrogate pair as one entry, so that it is
                // encoded as four bytes rather than as two three-byte halves.
                int codePointCount = text.codePointCount(0, length);
                int[] codePoints = new int[codePointCount];
                int offset = 0;
                int count = 0;
                while (offset < length) {
                    int codePoint = text.codePointAt(offset);
                    codePoints[count] = codePoint;
                    offset += Character.charCount(codePoint);
                    count++;
                }
                // Writes each code point as its UTF-8 bytes, one char per byte.
                StringBuilder utf8 = new StringBuilder();
                int index = -1;
                while (++index < codePointCount) {
                    int codePoint = codePoints[index];
                    StringBuilder byteChars = new StringBuilder();
                    String chunk;
                    // Code points below 0x80 are one byte, kept as the same char.
                    if ((codePoint & ~0x7f) == 0) {
                        chunk = byteChars.append(Character.toChars(codePoint)).toString();
                    } else {
                        // Two bytes for values up to 0x7FF. For example, U+00E9 gives
                        // (0xE9>>6)&0x1f|0xc0 = 0xC3, then the last step below adds 0xE9&0x3f|0x80
                        // = 0xA9.
                        if ((codePoint & ~0x7ff) == 0) {
                            byteChars.append(Character.toChars(codePoint >> 6 & 0x1f | 0xc0));
                        } else if ((~0xffff & codePoint) == 0) {
                            // When Utf8Codec.isScalarValue rejects the value, it is replaced by
                            // 65533, which is U+FFFD, before its three bytes are written.
                            if (!Utf8Codec.isScalarValue(codePoint, strict)) {
                                codePoint = 65533;
                            }
                            byteChars.append(Character.toChars(codePoint >> 12 & 0xf | 0xe0));
                            byteChars.append(Character.toChars(codePoint >> 6 & 0x3f | 0x80));
                        } else if ((~0x1fffff & codePoint) == 0) {
                            byteChars.append(Character.toChars(codePoint >> 18 & 7 | 0xf0));
                            byteChars.append(Character.toChars(codePoint >> 12 & 0x3f | 0x80));
                            byteChars.append(Character.toChars(codePoint >> 6 & 0x3f | 0x80));
                        }
                        // Every multi-byte branch ends with the low six bits as a continuation
                        // byte.
                        chunk = byteChars.append(Character.toChars(codePoint & 0x3f | 0x80)).toString();
                    }
                    utf8.append(chunk);
                }
                text = utf8.toString();
            }
            encoded = builder.append(text).toString();
        }
        encodedCallback.deliver(encoded);
    }
}
