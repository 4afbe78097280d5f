/*
 * Suspend and future helpers: running a block in a launched scope, settling an anchor state at a
 * target value, and building a shared initialization future that is then transformed per caller.
 * The shared future lives in ProviderHolder.initFuture and is created under holder.lock on first
 * use.
 */
package app.util

import android.content.Context
import androidx.compose.material.AnchoredDragFinishedSignal
import app.data.AnchorState
import app.dispatch2.CoroutineLauncher
import adapters.FunctionAdapter
import callbacks.ResolverLambda
import camera.CameraSetup
import camera.ContextFunction
import camera.ProviderHolder
import futures.ChainedFuture
import futures.FutureChains
import gesture.DragPriority
import material.RestartableBlock
import material.SettleBlock
import transforms.TransformLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

object SuspendUtils {

    suspend fun runSuspend(
        block: Function0<*>,
        onFinish: Function2<*, *, *>
    ) {
        try {
            // Only AnchoredDragFinishedSignal is swallowed; any other exception propagates to the
            // caller.
            CoroutineLauncher.launchScope(RestartableBlock(block, onFinish, null))
        } catch (signal: AnchoredDragFinishedSignal) {
            // the drag was finished early; nothing left to do
        }
    }

    suspend fun settleAt(anchorState: AnchorState, newValue: Any?, velocity: Float) {
        anchorState.dragTo(newValue, DragPriority.Default, SettleBlock(anchorState, velocity, null, 0))
    }

    fun obtainStore(context: Context): ChainedFuture {
        val holder = ProviderHolder.INSTANCE
        // one shared initialization future, created on first use
        val dataSourceProvider = synchronized(holder.lock) {
            // The check and store happen under holder.lock, so concurrent callers share one
            // future. Only the first caller's context goes into CameraSetup; later callers'
            // contexts reach only the transform.
            var future = holder.initFuture
            if (future == null) {
                val camera = CameraSetup(context)
                future = FutureCompleters.create(ResolverLambda(14, holder, camera))
                holder.initFuture = future
            }
            future
        }
        val localStorage = ContextFunction(context, 0)
        val serviceControl = FunctionAdapter(localStorage, 2)
        val defaultStore = ExecutorProvider.directExecutor()

        // Each call returns a new chained future built from the shared one and this caller's
        // context function.
        return FutureChains.transform(dataSourceProvider, TransformLambda(serviceControl, 11), defaultStore)
    }
}
