/*
 * A Future that also takes a listener Runnable paired with an Executor.
 */
package app.layout4;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture extends Future {

    void addListener(Runnable listener, Executor executor);
}
