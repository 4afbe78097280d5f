/*
 * Component factory that turns an Executor from the ComponentContainer into a coroutine
 * dispatcher, choosing the executor by the qualifier that kind selects. Five shared instances
 * cover kinds 0 to 4; kinds 0 and 4 both resolve the NonBlockingExecutor one.
 */
package app.di.executor;

import app.dispatch2.ComponentFactory;
import app.dispatch2.ContentType;

import app.coroutine.CoroutineLauncher;

import app.share.ComponentContainer;

import app.di.qualifier.BackgroundExecutor;
import app.di.qualifier.BlockingExecutor;
import app.di.qualifier.LightweightExecutor;
import app.di.qualifier.NonBlockingExecutor;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements ComponentFactory {
    public static final ExecutorProvider defaultInstance;
    public static final ExecutorProvider firstInstance;
    public static final ExecutorProvider secondInstance;
    public static final ExecutorProvider thirdInstance;
    public static final ExecutorProvider fourthInstance;
    public final int kind;

    static {
        defaultInstance = new ExecutorProvider(0);
        firstInstance = new ExecutorProvider(1);
        secondInstance = new ExecutorProvider(2);
        thirdInstance = new ExecutorProvider(3);
        fourthInstance = new ExecutorProvider(4);
    }

    public ExecutorProvider(int i) {
        this.kind = i;
    }

    /**
     * Looks up the Executor under a ContentType pairing the qualifier annotation class with
     * Executor.class, then wraps it with CoroutineLauncher.asCoroutineDispatcher; kind 3, for
     * example, yields a dispatcher over the BackgroundExecutor one.
     */
    public Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 1:
                return CoroutineLauncher.asCoroutineDispatcher((Executor) componentContainer.get(new ContentType(BlockingExecutor.class, Executor.class)));
            case 2:
                return CoroutineLauncher.asCoroutineDispatcher((Executor) componentContainer.get(new ContentType(LightweightExecutor.class, Executor.class)));
            case 3:
                return CoroutineLauncher.asCoroutineDispatcher((Executor) componentContainer.get(new ContentType(BackgroundExecutor.class, Executor.class)));
            // Kind 0, kind 4 and any unlisted kind end up here.
            default:
                return CoroutineLauncher.asCoroutineDispatcher((Executor) componentContainer.get(new ContentType(NonBlockingExecutor.class, Executor.class)));
        }
    }
}
