package app.loader

import Dd.k
import Hf.D_2
import Hf.V_2
import Hf.i0_2
import android.os.Looper
import app.callbacks2.ContinuationImageCallback
import app.callbacks2.DelegatingImageCallback
import app.callbacks2.DirectionSwitchMap
import app.callbacks2.TraversalVisitor
import app.data.ActionHandler
import app.util.ExecutorProvider
import java.util.concurrent.Executor
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

// Runs a callback-based call as a suspending function and looks up the class loader
// of the "GmsDynamite" thread.
object DynamiteLoader {

    /**
     * The "GmsDynamite" thread, found or started on first use.
     */
    @JvmField
    var dynamiteThread: Thread? = null

    /**
     * The context class loader of [dynamiteThread], cached after the first lookup.
     */
    @JvmField
    var dynamiteClassLoader: ClassLoader? = null

    /**
     * Prefixes [name] with "Vela ".
     *
     * @param name the suffix for the tag
     * @return the full tag string
     */
    @JvmStatic
    fun tagFor(name: String): String = "Vela $name"

    /**
     * Hands [block] to [client] together with [request] and suspends until the callback
     * resumes the coroutine.
     *
     * The callback runs on the executor of the current dispatcher, or on the default
     * executor when the context has no dispatcher.
     *
     * @return the result delivered via the callback
     */
    @JvmStatic
    suspend fun executeSuspending(
        client: DirectionSwitchMap,
        request: ActionHandler,
        block: () -> Any?
    ): Any? {
        // If the dispatcher exposes an executor through i0_2.Y(), it is used; otherwise the
        // dispatcher is wrapped in V_2.
        val dispatcher = coroutineContext[ContinuationInterceptor] as? D_2
        val executor: Executor = if (dispatcher != null) {
            (dispatcher as? i0_2)?.Y() ?: V_2(dispatcher)
        } else {
            ExecutorProvider.defaultExecutor()
        }
        return suspendCancellableCoroutine { continuation ->
            val delegatingCallback = Ref.ObjectRef<DelegatingImageCallback?>()
            // The Ref gives the callback and the cancellation handler the same reference to the
            // delegating callback.
            delegatingCallback.element = DelegatingImageCallback(
                ContinuationImageCallback(block, null, null, delegatingCallback, continuation)
            )

            continuation.invokeOnCancellation(
                TraversalVisitor(delegatingCallback, 0)
            )

            val callback = delegatingCallback.element
                ?: throw UninitializedPropertyAccessException(
                    "lateinit property delegatingCallback has not been initialized"
                )
            // The request is submitted only after the cancellation handler is registered, so a
            // cancel during submit still reaches it.
            client.submit(request, executor, callback)
        }
    }

    /**
     * Returns the context class loader of the "GmsDynamite" thread, looking it up once.
     *
     * @return the class loader, or null if it could not be read
     */
    @JvmStatic
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
        // Only a non-null loader is cached, so a null result repeats the lookup on the next call.
        if (dynamiteClassLoader == null) {
            var thread = dynamiteThread
            var loader: ClassLoader? = null
            if (thread == null) {
                // If the main thread has no thread group, no thread is looked up and the loader
                // stays null.
                thread = Looper.getMainLooper().thread.threadGroup?.let { findOrStartThread(it) }
                dynamiteThread = thread
            }
            // A thread started here has its context class loader set to null, so this read returns
            // null for it.
            if (thread != null) {
                synchronized(thread) {
                    try {
                        loader = dynamiteThread!!.contextClassLoader
                    } catch (e: SecurityException) {
                        e.message
                    }
                }
            }
            dynamiteClassLoader = loader
        }
        return dynamiteClassLoader
    }

    /**
     * Searches the "dynamiteLoader" group of [mainThreadGroup] for the "GmsDynamite" thread,
     * creating the group and starting the thread without a context class loader if needed.
     *
     * @param mainThreadGroup the group from the main thread
     * @return the thread, or null if it could not be looked up or created
     */
    private fun findOrStartThread(mainThreadGroup: ThreadGroup): Thread? {
        // Locks a class object shared across the process, so concurrent searches cannot both
        // create the thread.
        synchronized(Void::class.java) {
            val loaderGroup = try {
                val groupCount = mainThreadGroup.activeGroupCount()
                val groups = arrayOfNulls<ThreadGroup>(groupCount)
                mainThreadGroup.enumerate(groups)
                var found: ThreadGroup? = null
                for (group in groups) {
                    if ("dynamiteLoader" == group!!.name) {
                        found = group
                        break
                    }
                }
                // The group is created under the main thread's group when none is named
                // "dynamiteLoader".
                val group = found ?: ThreadGroup(mainThreadGroup, "dynamiteLoader")

                val threadCount = group.activeCount()
                val threads = arrayOfNulls<Thread>(threadCount)
                group.enumerate(threads)
                // An existing "GmsDynamite" thread is returned before any new thread is created.
                for (thread in threads) {
                    if ("GmsDynamite" == thread?.name) {
                        return thread
                    }
                }
                group
            } catch (e: SecurityException) {
                e.message
                return null
            }

            val created = try {
                k(loaderGroup, "GmsDynamite")
            } catch (e: SecurityException) {
                e.message
                return null
            }
            try {
                created.setContextClassLoader(null)
                created.start()
            } catch (e: SecurityException) {
                // If start fails, the unstarted thread is still returned and cached by the caller.
                e.message
            }
            return created
        }
    }
}
