/*
 * Runs one configure pass on the main-thread coroutine that reconfigure launches. It copies the
 * overrides into the shared instance, awaits configure, then clears the manager's job handle.
 */
package app.push

import android.app.Application
import kotlinx.coroutines.CoroutineScope

/** Body of the configure job launched by [MinevelManager.reconfigure]. */
class ConfigureCoroutine(
        val metaData: HashMap<String, String>?,
        val manager: MinevelManager,
        val application: Application)
    : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        MinevelManager.INSTANCE.metaData = if (metaData != null) HashMap(metaData) else null
        MinevelManager.configure(manager, application)
        manager.configJob = null
    }
}
