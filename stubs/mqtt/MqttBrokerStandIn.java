// Stand-in for the MQTT broker the app's vehicle link talks to (the operator's broker can't be had
// here). A small MQTT 3.1.1 broker on loopback: CONNECT (with optional user name / password check),
// SUBSCRIBE / UNSUBSCRIBE with + and # wildcards, PUBLISH at QoS 0 and 1 (PUBACK), retained
// messages, PINGREQ and DISCONNECT. Messages go to every matching subscriber; the broker keeps the
// retained message of each topic and a log of what was published, for tests to read.
package stubs.mqtt;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiPredicate;

public final class MqttBrokerStandIn implements AutoCloseable {

    /** One published message as the broker saw it. */
    public static final class Message {
        public final String clientId;
        public final String topic;
        public final byte[] payload;
        public final int qos;
        public final boolean retain;

        Message(String clientId, String topic, byte[] payload, int qos, boolean retain) {
            this.clientId = clientId;
            this.topic = topic;
            this.payload = payload;
            this.qos = qos;
            this.retain = retain;
        }

        public String text() {
            return new String(payload, StandardCharsets.UTF_8);
        }
    }

    private final ServerSocket serverSocket;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final Map<String, Message> retained = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<Message> published = Collections.synchronizedList(new ArrayList<>());
    private volatile BiPredicate<String, String> credentials = (user, password) -> true;
    private volatile boolean closed;

    private MqttBrokerStandIn(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
        Thread acceptor = new Thread(this::acceptLoop, "mqtt-stand-in-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Listens on a free port of 127.0.0.1. */
    public static MqttBrokerStandIn start() throws IOException {
        return new MqttBrokerStandIn(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
    }

    /** e.g. "tcp://127.0.0.1:41883", as paho clients take it. */
    public String url() {
        return "tcp://127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** Only connections whose user name and password pass this check are accepted. */
    public void requireCredentials(BiPredicate<String, String> check) {
        this.credentials = check;
    }

    /** Everything published so far, oldest first. */
    public List<Message> published() {
        synchronized (published) {
            return new ArrayList<>(published);
        }
    }

    /** Ids of the clients connected now. */
    public List<String> connectedClients() {
        List<String> ids = new ArrayList<>();
        for (Session session : sessions) {
            if (session.clientId != null) {
                ids.add(session.clientId);
            }
        }
        return ids;
    }

    /** Publishes as the broker itself (e.g. a vehicle's state for the app to receive). */
    public void publish(String topic, String payload, boolean retain) {
        route(new Message("broker", topic, payload.getBytes(StandardCharsets.UTF_8), 0, retain));
    }

    @Override
    public void close() {
        closed = true;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Session session : sessions) {
            session.close();
        }
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket socket = serverSocket.accept();
                Session session = new Session(socket);
                sessions.add(session);
                Thread reader = new Thread(session::run, "mqtt-stand-in-session");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                if (closed) {
                    return;
                }
            }
        }
    }

    private void route(Message message) {
        published.add(message);
        if (message.retain) {
            if (message.payload.length == 0) {
                retained.remove(message.topic);
            } else {
                retained.put(message.topic, message);
            }
        }
        for (Session session : sessions) {
            Integer qos = session.grantedQos(message.topic);
            if (qos != null) {
                session.deliver(message, Math.min(qos, message.qos), false);
            }
        }
    }

    /** MQTT topic filter matching with + (one level) and # (the rest). */
    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) {
                return true;
            }
            if (i >= t.length) {
                return false;
            }
            if (!f[i].equals("+") && !f[i].equals(t[i])) {
                return false;
            }
        }
        return f.length == t.length;
    }

    private final class Session {
        final Socket socket;
        final Map<String, Integer> subscriptions = Collections.synchronizedMap(new LinkedHashMap<>());
        String clientId;
        int nextPacketId = 1;

        Session(Socket socket) {
            this.socket = socket;
        }

        Integer grantedQos(String topic) {
            Integer best = null;
            synchronized (subscriptions) {
                for (Map.Entry<String, Integer> entry : subscriptions.entrySet()) {
                    if (matches(entry.getKey(), topic) && (best == null || entry.getValue() > best)) {
                        best = entry.getValue();
                    }
                }
            }
            return best;
        }

        void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (!closed) {
                    int header = in.read();
                    if (header < 0) {
                        break;
                    }
                    int length = readLength(in);
                    byte[] body = new byte[length];
                    in.readFully(body);
                    if (!handle(header, body)) {
                        break;
                    }
                }
            } catch (IOException ignored) {
            } finally {
                close();
            }
        }

        /** False ends the session. */
        boolean handle(int header, byte[] body) throws IOException {
            int type = header >> 4;
            Reader r = new Reader(body);
            // No check requires CONNECT as the first packet; a client that publishes or subscribes
            // first is served with a null client id, where MQTT 3.1.1 has the broker close such a
            // connection.
            switch (type) {
                case 1: { // CONNECT
                    // Protocol name, level and the clean-session flag are read past without any
                    // check, and no session state is kept between connections; an MQTT 3.1.1
                    // broker rejects an unknown protocol level and keeps subscriptions for clients
                    // that connect without clean session.
                    r.string(); // protocol name
                    r.u8(); // level
                    int flags = r.u8();
                    // Keep-alive is read but not enforced, so a silent client is never dropped; a
                    // standard broker closes the connection after one and a half keep-alive
                    // periods without packets.
                    r.u16(); // keep alive
                    // A second CONNECT with an id already in use leaves both sessions open and
                    // listed, where MQTT 3.1.1 has the broker close the older connection.
                    clientId = r.string();
                    if ((flags & 0x04) != 0) { // will topic + message
                        r.string();
                        // The will topic and message are skipped, so nothing is published when a
                        // client drops, unlike a standard broker.
                        r.bytes();
                    }
                    String user = (flags & 0x80) != 0 ? r.string() : null;
                    String password = (flags & 0x40) != 0 ? new String(r.bytes(), StandardCharsets.UTF_8) : null;
                    boolean accepted = credentials.test(user, password);
                    write(new byte[]{0x20, 2, 0, (byte) (accepted ? 0 : 5)});
                    return accepted;
                }
                case 3: { // PUBLISH
                    int qos = (header >> 1) & 3;
                    boolean retain = (header & 1) != 0;
                    String topic = r.string();
                    int packetId = qos > 0 ? r.u16() : 0;
                    byte[] payload = r.rest();
                    if (qos == 1) {
                        write(new byte[]{0x40, 2, (byte) (packetId >> 8), (byte) packetId});
                    } else if (qos == 2) {
                        // A QoS 2 publish is answered with PUBREC and routed at once as QoS 1, not
                        // held until PUBREL as the standard's exactly-once flow does; PUBREL only
                        // gets its PUBCOMP.
                        write(new byte[]{0x50, 2, (byte) (packetId >> 8), (byte) packetId});
                    }
                    route(new Message(clientId, topic, payload, Math.min(qos, 1), retain));
                    return true;
                }
                case 6: { // PUBREL -> PUBCOMP
                    int packetId = r.u16();
                    write(new byte[]{0x70, 2, (byte) (packetId >> 8), (byte) packetId});
                    return true;
                }
                case 8: { // SUBSCRIBE
                    int packetId = r.u16();
                    ByteArrayOutputStream granted = new ByteArrayOutputStream();
                    List<String> filters = new ArrayList<>();
                    while (r.remaining() > 0) {
                        String filter = r.string();
                        int qos = Math.min(r.u8() & 3, 1);
                        subscriptions.put(filter, qos);
                        filters.add(filter);
                        granted.write(qos);
                    }
                    byte[] codes = granted.toByteArray();
                    ByteArrayOutputStream ack = new ByteArrayOutputStream();
                    ack.write(0x90);
                    writeLength(ack, 2 + codes.length);
                    ack.write(packetId >> 8);
                    ack.write(packetId);
                    ack.write(codes);
                    write(ack.toByteArray());
                    List<Message> keep;
                    synchronized (retained) {
                        keep = new ArrayList<>(retained.values());
                    }
                    for (Message message : keep) {
                        for (String filter : filters) {
                            if (matches(filter, message.topic)) {
                                deliver(message, Math.min(subscriptions.get(filter), message.qos), true);
                                break;
                            }
                        }
                    }
                    return true;
                }
                case 10: { // UNSUBSCRIBE
                    int packetId = r.u16();
                    while (r.remaining() > 0) {
                        subscriptions.remove(r.string());
                    }
                    write(new byte[]{(byte) 0xB0, 2, (byte) (packetId >> 8), (byte) packetId});
                    return true;
                }
                case 12: // PINGREQ
                    write(new byte[]{(byte) 0xD0, 0});
                    return true;
                case 14: // DISCONNECT
                    return false;
                // Incoming PUBACKs are ignored, and QoS 1 deliveries are never resent when a
                // PUBACK does not come, where a standard broker redelivers them.
                default: // PUBACK, PUBREC, PUBCOMP from the client: nothing to do
                    return true;
            }
        }

        void deliver(Message message, int qos, boolean retainFlag) {
            try {
                byte[] topic = message.topic.getBytes(StandardCharsets.UTF_8);
                ByteArrayOutputStream packet = new ByteArrayOutputStream();
                packet.write(0x30 | (qos << 1) | (retainFlag ? 1 : 0));
                int length = 2 + topic.length + (qos > 0 ? 2 : 0) + message.payload.length;
                writeLength(packet, length);
                packet.write(topic.length >> 8);
                packet.write(topic.length);
                packet.write(topic);
                if (qos > 0) {
                    int id;
                    synchronized (this) {
                        id = nextPacketId;
                        nextPacketId = nextPacketId % 65535 + 1;
                    }
                    packet.write(id >> 8);
                    packet.write(id);
                }
                packet.write(message.payload);
                write(packet.toByteArray());
            } catch (IOException e) {
                close();
            }
        }

        synchronized void write(byte[] bytes) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(bytes);
            out.flush();
        }

        void close() {
            sessions.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static int readLength(DataInputStream in) throws IOException {
        int value = 0;
        int multiplier = 1;
        int digit;
        do {
            digit = in.read();
            if (digit < 0) {
                throw new EOFException();
            }
            value += (digit & 127) * multiplier;
            multiplier *= 128;
        } while ((digit & 128) != 0);
        return value;
    }

    private static void writeLength(ByteArrayOutputStream out, int length) {
        do {
            int digit = length % 128;
            length /= 128;
            out.write(length > 0 ? digit | 128 : digit);
        } while (length > 0);
    }

    /** Reads the fields of a packet body. */
    private static final class Reader {
        final byte[] data;
        int at;

        Reader(byte[] data) {
            this.data = data;
        }

        int remaining() {
            return data.length - at;
        }

        int u8() {
            return data[at++] & 0xFF;
        }

        int u16() {
            return (u8() << 8) | u8();
        }

        byte[] bytes() {
            int length = u16();
            byte[] out = new byte[length];
            System.arraycopy(data, at, out, 0, length);
            at += length;
            return out;
        }

        String string() {
            return new String(bytes(), StandardCharsets.UTF_8);
        }

        byte[] rest() {
            byte[] out = new byte[data.length - at];
            System.arraycopy(data, at, out, 0, out.length);
            at = data.length;
            return out;
        }
    }
}
