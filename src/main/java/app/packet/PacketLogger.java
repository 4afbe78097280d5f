/*
 * Holds one static logger named after this class's full name.
 */
package app.packet;

import java.util.logging.Logger;

public abstract class PacketLogger {
    public static final Logger LOGGER = Logger.getLogger(app.packet.PacketLogger.class.getName());
}
