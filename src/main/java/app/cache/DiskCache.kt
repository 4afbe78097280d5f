/*
 * Keeps a disk cache of files in a minevel_disk_cache folder, each named after a URL's hash and
 * indexed in an LruDiskStore. The first getCacheEntry builds the index lazily by scanning the
 * folder and passing each file through addFile. addFile accepts only non-empty files of at most
 * 100 MiB that sit directly in the cache folder. invalidate marks the index stale, tells the
 * weakly held listeners, and leaves the next lookup to rebuild.
 */
package app.cache

import android.content.Context
import android.os.Environment
import app.map.ReturnMapFragment
import app.dialog3.CacheEventSource
import attribution.cache.Threads
import util.ListUtils
import app.lifecycle.Logger2
import lru.LruDiskStore
import java.io.File
import java.util.Collections
import java.util.WeakHashMap

class DiskCache : CacheLifecycle, CacheEventSource {
    /**
     * Starts as a weak set or as null, depending on the constructor. buildIndex replaces any value
     * that is not an LruDiskStore, and the casts in addFile and getCacheEntry rely on that.
     */
    var store: Any? = null
    var built = false
    var stale = false
    private val listenerSet: MutableSet<AirisUploadTask> =
        Collections.newSetFromMap(WeakHashMap<AirisUploadTask, Boolean>())

    constructor() {
        store = Collections.newSetFromMap(WeakHashMap<AirisUploadTask, Boolean>())
    }

    constructor(@Suppress("UNUSED_PARAMETER") i: Int)

    @Synchronized
    fun getCacheFolder(context: Context): File {
        // Uses the external cache directory when storage is mounted or not removable and that
        // directory exists; otherwise it uses the internal cache directory. A failed mkdirs is
        // only logged, and the File is still returned.
        val cacheFolder = if (
            Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() ||
            !Environment.isExternalStorageRemovable()
        ) {
            context.externalCacheDir?.path ?: context.cacheDir.path
        } else {
            context.cacheDir.path
        }
        val cacheFile = File(cacheFolder + File.separator + "minevel_disk_cache")
        if (!cacheFile.exists()) {
            if (cacheFile.mkdirs()) {
                Logger2.logger.info("create disk cache folder: %s", cacheFile)
            } else {
                Logger2.logger.info("create disk cache folder failed: %s", cacheFile)
            }
        }
        return cacheFile
    }

    override fun addListener(listener: AirisUploadTask) {
        val listeners = listenerSet
        listeners.add(listener)
        // report the current state to the new listener
        when {
            // Stale is checked first, so an invalidated cache reports onStale even though built
            // may still be true.
            stale -> listener.onStale()
            built -> listener.onStart()
            else -> listener.onPending()
        }
    }

    @Synchronized
    fun getCacheFile(context: Context, url: String): File {
        // The name is the decimal String.hashCode of the URL, so the URL a gives 97. The name can
        // be negative, and URLs with the same hash share one file.
        return File(getCacheFolder(context), url.hashCode().toString())
    }

    @Synchronized
    fun addFile(context: Context, file: File) {
        try {
            if (file.exists()) {
                val file_size = file.length()
                // 104857600 bytes is 100 × 1024 × 1024, or 100 MiB. Any exception is logged, not
                // thrown.
                if (file_size > 104857600) {
                    Logger2.logger.info("add disk cache but size too large: %d/%d, %s", file_size, 104857600, file)
                } else if (file_size == 0L) {
                    Logger2.logger.info("add disk cache but invalid: %d, %s", file_size, file)
                } else if (file.parentFile != getCacheFolder(context)) {
                    Logger2.logger.info("add disk cache but invalid folder: %d, %s", file_size, file)
                } else {
                    Logger2.logger.info("add disk cache: %d, %s", file_size, file)
                    @Suppress("UNCHECKED_CAST") val store = store as LruDiskStore
                    store.put(file.name, file)
                }
            } else {
                Logger2.logger.info("add disk cache but file not existed: %s", file)
            }
        } catch (e: Throwable) {
            Logger2.logger.error(e, "add disk cache failed: %s", file)
        }
    }

    @Synchronized
    fun getCachedFile(context: Context, url: String): File? {
        return getCacheEntry(context, getCacheFile(context, url).name)
    }

    override fun removeListener(listener: AirisUploadTask) {
        val listeners = listenerSet
        listeners.remove(listener)
    }

    override fun commit() {
        if (built || stale) {
            @Suppress("UNCHECKED_CAST") val store = store as ReturnMapFragment
            store.presenter().unpaidView()
        }
    }

    fun buildIndex(context: Context) {
        // A stale flag, or a store that is not yet an LruDiskStore, discards the old index and
        // resets both flags, so the scan below runs again.
        if (stale || store !is LruDiskStore) {
            Logger2.logger.info("re-build disk cache")
            stale = false
            built = false
            store = LruDiskStore(this)
        }
        if (built) {
            return
        }
        try {
            Logger2.logger.info("start building disk cache")
            val cacheFolder = getCacheFolder(context)
            val files = cacheFolder.listFiles()
            if (files != null) {
                val diskCaches = mutableListOf<File>()
                for (file in files) {
                    // leave out files matching ".tmp"
                    if (kotlin.text.q_2.f(file.name, ".tmp", false)) {
                        continue
                    }
                    diskCaches.add(file)
                }
                // oldest first
                val diskCachesSorted = ListUtils.sorted(
                    diskCaches,
                    Comparator<File> { left, right -> left.lastModified().compareTo(right.lastModified()) }
                )
                if (diskCachesSorted != null) {
                    // Files go in oldest first by lastModified, so the most recently touched ones
                    // are added last. Existing zero-length files are deleted instead of added.
                    for (file in diskCachesSorted)
                        if (file.exists() && file.length() > 0) {
                            addFile(context, file)
                        } else if (file.exists()) {
                            if (file.delete()) {
                                Logger2.logger.info("delete invalid disk cache: %s", file)
                            } else {
                                Logger2.logger.info("delete invalid disk cache failed: %s", file)
                            }
                        }
                }
            }
            // This line runs even when listFiles returns null. If the scan throws, built stays
            // false and the next lookup scans again.
            built = true
            Logger2.logger.info("finish building disk cache")
        } catch (e: Throwable) {
            Logger2.logger.error(e, "build disk cache failed")
        }
    }

    @Synchronized
    fun getCacheEntry(context: Context, cacheKey: String): File? {
        buildIndex(context)

        try {
            @Suppress("UNCHECKED_CAST") val store = store as LruDiskStore
            val file = store.get(cacheKey) as File?
            if (file != null && file.exists() && file.length() > 0) {
                file.setLastModified(System.currentTimeMillis())
                return file
            } else {
                // A missing, deleted or empty file has its key dropped, so the store stops
                // returning it. A hit is touched first, which moves it later in the next rebuild's
                // order.
                store.remove(cacheKey)
                return null
            }
        } catch (e: Throwable) {
            Logger2.logger.error(e, "get disk cache failed: %s", cacheKey)
            return null
        }
    }

    fun invalidate() {
        // built is left as it is; the next getCacheEntry clears both flags and rebuilds. onStale
        // goes to each listener in Threads.snapshot of the set.
        stale = true
        val listeners = Threads.snapshot(
            listenerSet
        )
        for (listener in listeners) {
            listener.onStale()
        }
    }
}
