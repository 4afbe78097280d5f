/*
 * Reads the app's signing certificates and joins their Base64 SHA-1 hashes with colons.
 * Separately, it loads a class by name through reflection and checks that it is an
 * OkHttpGlideModule. The two parts share no state. Every reflective failure goes through
 * throwInstantiationError, so it surfaces as a RuntimeException that keeps its cause.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 获取 App 的签名 Hash 码
 */
object AppSignatureHelper {

    /**
     * 获取 App 签名 Hash 码
     *
     * @return App 的签名 Hash 码
     */
    fun getAppSignatureHash(ctx: Context): String {
        try {
            val pInfo = ctx.packageManager
                .getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
            // A null signature array throws here instead of reaching the catch blocks, which
            // handle only a missing package or a missing SHA1 algorithm.
            val signs = pInfo.signatures!!
            val sigBuilder = StringBuilder()
            val md = MessageDigest.getInstance("SHA1")
            for (sign in signs) {
                md.update(sign.toByteArray())
                // digest() also resets md, so each signature is hashed on its own rather than
                // folded into the previous one.
                sigBuilder.append(Base64.encodeToString(md.digest(), Base64.DEFAULT))
                sigBuilder.append(":")
            }
            if (sigBuilder.isNotEmpty()) {
                // Drops the trailing colon: two signatures build "A:B:" and end as "A:B". With no
                // signatures the builder stays empty and the result is an empty string.
                sigBuilder.setLength(sigBuilder.length - 1)
            }
            return sigBuilder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }

    fun instantiateGlideModule(s: String): OkHttpGlideModule {
        val clazz = try {
            Class.forName(s)
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find GlideModule implementation", e)
        }

        val module = try {
            clazz.getDeclaredConstructor().newInstance()
        } catch (e: InstantiationException) {
            throwInstantiationError(clazz, e)
        } catch (e: IllegalAccessException) {
            throwInstantiationError(clazz, e)
        } catch (e: NoSuchMethodException) {
            throwInstantiationError(clazz, e)
        } catch (e: InvocationTargetException) {
            throwInstantiationError(clazz, e)
        }

        if (module !is OkHttpGlideModule) {
            throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }
        return module
    }

    /**
     * Returning Nothing lets the catch branches above serve as values of the try expression
     * without a dummy result.
     */
    fun throwInstantiationError(
        clazz: Class<*>,
        e: ReflectiveOperationException
    ): Nothing {
        throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
    }
}
