/*
 * Builds a DataStoreImpl stack over a DataStoreCore that persists through FileStorage with
 * ProtoSerializer. It also reports whether storage can be used on the running device.
 */
package app.util

import android.content.Context
import android.os.Build
import app.base.DispatchingSupplier
import app.base.TaskLambda
import app.bootstrap.SdkConfigurator
import app.coroutines.CoroutineScope
import app.datastore.DataMigration
import app.datastore.DataStoreCore
import app.dispatch.MultiPurposeDelegate
import app.serialization.ProtoSerializer
import app.storage.FileStorage
import app.system.StorageChecker
import mapping.DataStoreImpl

object StorageFactory {
    /**
     * All migrations are wrapped in a single DataMigration, and produceFile reaches FileStorage
     * through a DispatchingSupplier. The core is then wrapped twice in DataStoreImpl.
     */
    @JvmStatic
    fun createDataStore(
        multiPurposeDelegate: MultiPurposeDelegate?,
        migrations: List<*>,
        scope: CoroutineScope,
        produceFile: TaskLambda
    ): DataStoreImpl<*> {
        return DataStoreImpl(
            DataStoreImpl(
                DataStoreCore(
                    FileStorage(ProtoSerializer.INSTANCE, DispatchingSupplier(produceFile, 7)),
                    listOf(DataMigration<Any?>(migrations, null)),
                    // without a handler a default one is used
                    multiPurposeDelegate ?: SdkConfigurator(1),
                    scope,
                ),
            ),
        )
    }

    @JvmStatic
    fun isStorageAvailable(requireContext: Context): Boolean {
        // On API 24 and above, the answer comes from StorageChecker; older versions return true
        // without any check.
        if (Build.VERSION.SDK_INT >= 24) {
            return StorageChecker.isAvailable(requireContext)
        } else {
            return true
        }
    }
}
