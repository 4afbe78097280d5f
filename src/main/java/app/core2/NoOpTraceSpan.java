/*
 * A BaseTraceSpan whose begin, finish, close and flush all do nothing, with one shared NO_OP
 * instance tagged "unusedTag".
 */
package app.core2;

public final class NoOpTraceSpan extends BaseTraceSpan {
    public static final NoOpTraceSpan NO_OP = new NoOpTraceSpan("unusedTag");

    public NoOpTraceSpan(String str) {
        super(str);
    }

    @Override
    public final void begin(long startTime) {
    }

    @Override
    public final void finish(long startTime) {
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }
}
