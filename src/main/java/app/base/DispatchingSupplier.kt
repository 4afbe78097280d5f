/*
 * Packs many unrelated zero-argument computations into one class, where invoke switches on variant
 * and reads amount as whatever type that branch expects. Some branches return amount or a cast of
 * it, and several resolve a ViewModelStoreOwner through another supplier. Others build maps,
 * hashes, input objects or shaders, or run work under a lock. Both fields are vals, so an instance
 * takes the same branch on every call.
 */
package app.base

import android.graphics.Shader
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanvoza.authentication.splash.SplashScreenFragment
import com.lanvoza.camera.registration.IdentityCameraFragment
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

// Zero-argument function whose result is selected by [variant] and computed from the captured [amount].
class DispatchingSupplier(@JvmField val amount: Any?, @JvmField val variant: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * Variants 20, 25 and any value outside 0 to 27 return amount unchanged; the other branches
     * cast amount first, so a mismatched pairing fails with ClassCastException.
     */
    override fun invoke(): Any? = when (variant) {
        0 -> amount as SplashScreenFragment
        // The nested supplier is invoked on every call, so a chain of suppliers resolves anew each
        // time; 10, 21 and 26 do the same.
        1 -> (amount as DispatchingSupplier).invoke() as ViewModelStoreOwner
        2 -> {
            var hash = 0
            for ((key, value) in amount as Map<String, Any>) {
                // Arrays are hashed by content, so maps holding arrays with equal contents hash
                // alike; for Array<*> this is shallow.
                val valueHash = when (value) {
                    is BooleanArray -> value.contentHashCode()
                    is CharArray -> value.contentHashCode()
                    is ByteArray -> value.contentHashCode()
                    is ShortArray -> value.contentHashCode()
                    is IntArray -> value.contentHashCode()
                    is FloatArray -> value.contentHashCode()
                    is LongArray -> value.contentHashCode()
                    is DoubleArray -> value.contentHashCode()
                    is Array<*> -> value.contentHashCode()
                    else -> value.hashCode()
                }
                // xor binds looser than *, so each entry adds valueHash xor (keyHash * 127), e.g.
                // key hash 1 with value hash 0 adds 127; summing makes the total independent of
                // iteration order.
                hash += valueHash xor key.hashCode() * 127
            }
            hash
        }
        3 -> {
            val pending = amount as B0.t0_2
            val keyMap = X.A_2<Any, Any>(pending.a.size)
            val keyInfos = pending.a
            val count = keyInfos.size
            for (index in 0 until count) {
                val keyInfo = keyInfos[index] as B0.Y_2
                var entry: Any = keyInfo
                val objectKey = keyInfo.b
                // A non-null b makes the key the pair of a and b, so equal a values with different
                // b values land under separate keys.
                val key: Any = if (objectKey != null) B0.X_2(keyInfo.a, keyInfo.b) else keyInfo.a
                val slot = keyMap.d(key)
                // A negative result from d means the key is absent, and its bitwise inverse is the
                // insertion index, e.g. -3 inverts to 2.
                val isNew = slot < 0
                val existing = if (isNew) null else keyMap.c[slot]
                if (existing != null) {
                    // Several entries under one key are kept in a list
                    entry = if (existing is MutableList<*>) {
                        (existing as MutableList<Any?>).add(entry)
                        existing
                    } else {
                        de.x_2.j(existing, entry)
                    }
                }
                if (isNew) {
                    val insertAt = slot.inv()
                    keyMap.b[insertAt] = key
                    keyMap.c[insertAt] = entry
                } else {
                    keyMap.c[slot] = entry
                }
            }
            B0.l0_2(keyMap)
        }
        4 -> {
            val recomposer = amount as B0.I0_2
            // B() is called and the state checked while recomposer.b is held; at or below
            // ShuttingDown a CancellationException caused by recomposer.d is thrown even if an
            // awaiter was obtained.
            val awaiter = synchronized(recomposer.b) {
                val pendingAwaiter = recomposer.B()
                if ((recomposer.r.value as B0.C0_2) <= B0.C0_2.ShuttingDown) {
                    throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        .also { it.initCause(recomposer.d) }
                }
                pendingAwaiter
            }
            // The awaiter is resumed only after the lock is released, so its continuation does not
            // run while b is held.
            if (awaiter != null) {
                awaiter.resumeWith(Result.success(Unit))
            }
            Unit
        }
        5 -> ((amount as Mc.d_2).b as View).context.getSystemService("input_method") as InputMethodManager
        6 -> BaseInputConnection((amount as B1.G_2).c as View, false)
        7 -> {
            // The supplier is invoked on each call, and check throws IllegalStateException unless
            // the extension is exactly preferences_pb.
            val file = (amount as () -> Any?).invoke() as File
            check(file.extension == "preferences_pb") {
                "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
            }
            n9.b_2.v(file.absoluteFile)
        }
        8 -> D9.n_2(amount as z2.h_2)
        9 -> amount as IdentityCameraFragment
        10 -> (amount as DispatchingSupplier).invoke() as ViewModelStoreOwner
        11 -> (amount as () -> Any?).invoke() as ViewModelStoreOwner
        12 -> (amount as () -> Any?).invoke() as ViewModelStoreOwner
        13 -> (amount as () -> Any?).invoke() as ViewModelStoreOwner
        14 -> (amount as () -> Any?).invoke() as ViewModelStoreOwner
        15 -> (amount as () -> Any?).invoke() as ViewModelStoreOwner
        16 -> {
            val builtIns = amount as Ee.k
            val initializer = builtIns.f
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val settings = initializer.invoke() as Ee.i_2
            // Clearing f makes this branch one-shot, because a later invoke finds it null and
            // throws the AssertionError above.
            builtIns.f = null
            settings
        }
        17 -> {
            val span = amount as F1.b_2
            var shader: Shader? = null
            // 9205357640488583168L is the packed value of an unspecified size
            if ((span.c.value as T0.f_2).a != 9205357640488583168L) {
                val sizeState = span.c
                // A size for which T0.f_2.e holds also yields null, so a shader is built only for
                // a specified size where e is false.
                if (!T0.f_2.e((sizeState.value as T0.f_2).a)) {
                    val size = (sizeState.value as T0.f_2).a
                    shader = span.a.b(size)
                }
            }
            shader
        }
        18 -> ((amount as Fe.Q_2).b as (Any?) -> Any?).invoke(vf.f_2.a) as nf.o_2
        19 -> arrayOfNulls<G3.c_2>((amount as Array<Kf.h_2>).size)
        20 -> amount
        21 -> (amount as DispatchingSupplier).invoke() as ViewModelStoreOwner
        22 -> {
            val source = amount as Ge.k
            source.a.i(source.b).s()
        }
        23 -> (amount as Ie.V_2).m.value as List<*>
        24 -> {
            val holder = amount as K0.b_2
            val delegate = holder.a
            // holder.d must be set before invoke, because null throws IllegalArgumentException
            // before delegate.c is reached.
            val value = holder.d ?: throw IllegalArgumentException("Value should be initialized")
            delegate.c(holder, value)
        }
        25 -> amount
        26 -> (amount as DispatchingSupplier).invoke() as ViewModelStoreOwner
        27 -> {
            // The full pass repeats as long as L0.w_2.a returns true for the same observer.
            do {
                val observer = amount as L0.w_2
                synchronized(observer.f) {
                    // JVM monitors are reentrant, so the flag c is what stops a nested invoke on
                    // the same thread from starting a second pass; the finally resets it even if a
                    // callback throws.
                    if (!observer.c) {
                        observer.c = true
                        try {
                            val scopeMaps = observer.f
                            val size = scopeMaps.c
                            if (size > 0) {
                                val entries = scopeMaps.a
                                var index = 0
                                do {
                                    val scopeMap = entries[index] as L0.v_2
                                    val changes = scopeMap.g
                                    val elements = changes.b
                                    val metadata = changes.a
                                    // With fewer than two metadata words lastGroup is negative and
                                    // no slots are visited, though changes.b() still runs.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // Visit each occupied slot of this 8-slot group
                                            if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                                // For earlier groups group - lastGroup is negative,
                                                // its inverse is non-negative and the shift gives 0,
                                                // so all 8 slots are scanned; on the last group the
                                                // shift gives 1, so only 7 are.
                                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slots) {
                                                    // A low byte below 128 selects the slot, and the
                                                    // element found there is passed to scopeMap.a.
                                                    if ((word and 0xffL) < 128L) {
                                                        val element = elements[(group shl 3) + slot]
                                                        scopeMap.a.invoke(element)
                                                    }
                                                    word = word shr 8
                                                }
                                                // Only the last group scans fewer than 8 slots, so
                                                // this stops the group loop after it.
                                                if (slots != 8) break
                                            }
                                            if (group == lastGroup) break
                                            group++
                                        }
                                    }
                                    changes.b()
                                } while (++index < size)
                            }
                        } finally {
                            observer.c = false
                        }
                    }
                }
            } while (L0.w_2.a(amount as L0.w_2))
            Unit
        }
        else -> amount
    }
}
