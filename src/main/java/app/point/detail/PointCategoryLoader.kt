/*
 * Parses a binary weights file into named tensors and renames them through the registry's key
 * mapping. It then builds a ModelRegistry and, for each entry, loads its rule file, downloading it
 * first when a URL is set and the file is absent. onFileReady is the callback that starts this
 * chain, and readWeights returning null stops it. CrashGuard gates both the key mapping and the
 * reader: a class marked as crashing is skipped, and throwables are reported against that class.
 * The class also binds category titles to tab holders.
 */
package app.point.detail

import app.crashguard.CrashGuard
import app.dispatch2.SwitchDelegate2
import app.download.FileLoadListener
import app.download.ModelLoadTask
import app.mlmodel.ModelEntry
import app.mlmodel.ModelFileReader
import app.mlmodel.ModelRegistry
import app.mlmodel.ModelWeights
import app.tabbinding.CategoryBinder
import app.tabbinding.CategoryHolder
import com.lanvoza.model.domain.PointProductCategory
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

class PointCategoryLoader(
    val categories: ArrayList<Any>,
) : CategoryBinder, FileLoadListener {

    // Remaps the loaded weights through the registry's key mapping, then loads each entry's rule file.
    override fun onFileReady(file: File) {
        val weightsByName = readWeights(file)
        val filteredWeights = weightsByName?.let { loaded ->
            var mapped: HashMap<String, ModelWeights>? = hashMapOf<String, ModelWeights>()
            // When ModelRegistry is marked as crashing, or reading keyMapping throws, keyMap is
            // null and every tensor keeps its own name.
            val keyMap: Map<String, String>? = if (CrashGuard.isCrashing(ModelRegistry::class.java)) {
                null
            } else {
                try {
                    ModelRegistry.keyMapping
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, ModelRegistry::class.java)
                    null
                }
            }
            for ((sourceKey, weights) in loaded) {
                // Keys missing from the map keep their name. With the map {a→b}, tensor a is
                // stored as b and tensor c stays c.
                val targetKey = if (keyMap == null || !keyMap.containsKey(sourceKey)) {
                    sourceKey
                } else {
                    val redirected = keyMap[sourceKey]
                    // A key present in the map but mapped to null discards the whole result.
                    // mapped becomes null, so no registry is built and no rule file loads.
                    if (redirected == null) {
                        mapped = null
                        break
                    }
                    redirected
                }
                // If two source keys map to the same target, the one iterated later overwrites the
                // earlier, and HashMap gives no fixed order.
                mapped?.put(targetKey, weights)
            }
            mapped
        }
        // A constructor exception gives a null registry, which skips every rule file.
        val registry = filteredWeights?.let { weights ->
            try {
                ModelRegistry(weights)
            } catch (e: Exception) {
                null
            }
        }

        registry?.let {
            categories.forEach { entry ->
                val pair = entry as ModelEntry
                // An entry with prefix p and name n reads or writes the file p_n_rule in the
                // reader's directory.
                val modelKey = "${pair.prefix}_${pair.name}_rule"
                val target = SwitchDelegate2(0x11, pair, it)
                val weightFile = File(ModelFileReader.getDirectory(), modelKey)
                val url = pair.url
                // A download runs only when a URL exists and the file is absent. Otherwise the
                // local path goes straight to the target's onFileReady.
                if (url != null && !weightFile.exists()) {
                    ModelLoadTask(url, weightFile, target).execute()
                } else {
                    target.onFileReady(weightFile)
                }
            }
        }
    }

    /**
     * Reads a weights file: a little-endian header length, a JSON object of tensor shapes,
     * then the float data of each tensor in sorted key order. Returns null if the file is short or unreadable.
     */
    private fun readWeights(file: File): HashMap<String, ModelWeights>? {
        if (CrashGuard.isCrashing(ModelFileReader::class.java)) {
            return null
        }
        try {
            try {
                val stream = FileInputStream(file)
                // available() is taken as the file size, and the whole file is read into memory
                // before parsing.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                if (available < 4) {
                    return null
                }
                val header = ByteBuffer.wrap(bytes, 0, 4)
                header.order(ByteOrder.LITTLE_ENDIAN)
                val jsonLength = header.getInt()
                // Tensor data starts right after the header and the JSON. For jsonLength 20, the
                // first float is at byte 24.
                var position = jsonLength + 4
                if (available < position) {
                    return null
                }
                val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                val names = json.names()
                val keys = arrayOfNulls<String>(names.length())
                for (index in keys.indices) {
                    keys[index] = names.getString(index)
                }
                // The sorted key order is the order the file must store its tensors in.
                keys.sort()
                val weights = HashMap<String, ModelWeights>()
                for (key in keys) {
                    if (key == null) {
                        continue
                    }
                    val shapeArray = json.getJSONArray(key)
                    val shape = IntArray(shapeArray.length())
                    // count is the product of the dimensions. Shape [2,3] gives 6 floats, or 24
                    // bytes, and an empty shape gives 1.
                    var count = 1
                    for (index in shape.indices) {
                        shape[index] = shapeArray.getInt(index)
                        count *= shape[index]
                    }
                    val byteCount = count * 4
                    val end = position + byteCount
                    // Any tensor running past the end rejects the whole file rather than returning
                    // the tensors read so far.
                    if (end > available) {
                        return null
                    }
                    val buffer = ByteBuffer.wrap(bytes, position, byteCount)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = ModelWeights(shape)
                    buffer.asFloatBuffer().get(tensor.data, 0, count)
                    weights[key] = tensor
                    position = end
                }
                return weights
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            // Exceptions from parsing stop in the inner catch and fall through to return null
            // unreported. Only other Throwables, such as Errors, reach CrashGuard.
            CrashGuard.handleThrowable(e, ModelFileReader::class.java)
        }
        return null
    }

    override fun bindCategory(holder: CategoryHolder, position: Int) {
        // position must index a PointProductCategory in categories, else the cast or lookup
        // throws.
        val category = categories[position] as PointProductCategory
        holder.setTitle(category.title)
        category.key
    }
}
