package app.map;

import app.payment.transaction.BufferWrapper;
import buffers.Buffer;

public final class ChannelPair {
    public final Buffer firstBuffer = new Buffer();
    /**
     * Built from firstBuffer, which is declared above so it is set first.
     */
    public final BufferWrapper firstWrapper = new BufferWrapper(firstBuffer, 2);
    public final Buffer secondBuffer = new Buffer();
    public final BufferWrapper secondWrapper = new BufferWrapper(secondBuffer, 2);
}
