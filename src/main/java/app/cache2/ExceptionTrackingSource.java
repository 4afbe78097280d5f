/*
 * Wraps a source and records exceptions thrown by its reads before letting them propagate. The
 * constructor chosen fixes mode: the RawSource form stores any Exception in failure, while the
 * FailureHolder form stores only IOExceptions in that holder's error field. In both modes the
 * exception is rethrown unchanged through rethrow, so checked exceptions escape read without being
 * declared.
 */
package app.cache2;

import bytestream.BufferedInput;
import bytestream.DataBuffer;
import bytestream.DelegatingSource;
import bytestream.RawSource;

import net.FailureHolder;

import java.io.IOException;

public final class ExceptionTrackingSource extends DelegatingSource {
    /**
     * 0 from the RawSource constructor and 1 from the FailureHolder one; any value other than 0
     * takes the holder path.
     */
    public final int mode;
    public Object failure;

    public ExceptionTrackingSource(RawSource source) {
        super(source);
        this.mode = 0;
    }

    public ExceptionTrackingSource(FailureHolder owner, BufferedInput delegate) {
        super(delegate);
        this.mode = 1;
        this.failure = owner;
    }

    @Override
    public final long read(DataBuffer sink, long byteCount) {
        try {
            switch (mode) {
                case 0:
                    try {
                        return super.read(sink, byteCount);
                    } catch (Exception e) {
                        this.failure = e;
                        throw e;
                    }
                default:
                    try {
                        // Lets the compiler accept the IOException catch below.
                        if (false) {
                            throw (IOException) null;
                        }
                        return super.read(sink, byteCount);
                    } catch (IOException e) {
                        ((FailureHolder) this.failure).error = e;
                        throw e;
                    }
            }
        } catch (Throwable th) {
            // rethrow never returns. Its RuntimeException return type only lets the call be
            // written as a throw statement.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
