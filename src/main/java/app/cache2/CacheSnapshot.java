/*
 * Represents a cache entry whose data is read through a buffered input, opened lazily from the
 * FileStore with the ClassDescriptor, alongside a separate Closeable. sink opens that input on its
 * first call and returns the same instance afterwards. close marks the snapshot closed and quietly
 * closes both the buffered input, if it was opened, and the extra stream. Both methods are
 * synchronized, so sink cannot open a new input while close runs, and any sink call after close
 * throws IllegalStateException.
 */
package app.cache2;

import bytestream.BufferedInput;
import bytestream.ClassDescriptor;
import bytestream.FileStore;
import bytestream.RealBufferedInput;
import bytestream.Streams;

import common.Body;

import ioutil.CloseUtils;

import java.io.Closeable;

public final class CacheSnapshot extends SnapshotBase {
    public boolean closed;
    public final ClassDescriptor metadata;
    public final Closeable stream;
    public final String key;
    public final FileStore header;
    public RealBufferedInput sinkBuffer;

    public CacheSnapshot(ClassDescriptor classDescriptor, FileStore fileStore, String key, Closeable closeable) {
        this.metadata = classDescriptor;
        this.header = fileStore;
        this.key = key;
        this.stream = closeable;
    }

    @Override
    public final synchronized void close() {
        this.closed = true;
        RealBufferedInput buffered = this.sinkBuffer;
        if (buffered != null) {
            CloseUtils.closeQuietly(buffered);
        }
        Closeable closeable = this.stream;
        if (closeable != null) {
            CloseUtils.closeQuietly(closeable);
        }
    }

    @Override
    public final Body body() {
        return null;
    }

    @Override
    public final synchronized BufferedInput sink() {
        if (!this.closed) {
            RealBufferedInput buffered = this.sinkBuffer;
            if (buffered != null) {
                return buffered;
            }
            RealBufferedInput opened = Streams.buffer(this.header.open(this.metadata));
            this.sinkBuffer = opened;
            return opened;
        }
        throw new IllegalStateException("closed");
    }
}
