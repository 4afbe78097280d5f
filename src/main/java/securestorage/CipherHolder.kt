package securestorage

import android.content.Context
import app.sdk.core.SdkCore
import java.util.Collections

/**
 * Static front of the SDK's encrypted storage: the shared [SdkCore] (which migrates or recovers a
 * preferences file the first time it is opened), the names already checked, and the AES helpers.
 */
object CipherHolder {

    @JvmStatic
    val sdkCore: SdkCore by lazy { SdkCore() }

    /** Preference names whose migration/recovery was already checked in this process. */
    @JvmField
    val checkedNames: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /** Recovers a file written before; the SDK core does it. */
    @JvmStatic
    val recoverer: SdkCore?
        get() = sdkCore

    @JvmStatic
    fun getPreferences(context: Context, name: String): EncryptedPreferences = sdkCore.getPreferences(context, name)

    @JvmStatic
    fun get(context: Context, name: String): EncryptedPreferences = getPreferences(context, name)

    @JvmStatic
    fun encryptString(plainText: String?, secretKey: ByteArray): String? = SdkCore.encryptString(plainText, secretKey)

    @JvmStatic
    fun decryptString(encryptedData: String?, secretKey: ByteArray): String? = SdkCore.decryptString(encryptedData, secretKey)

    @JvmStatic
    fun deriveKey(context: Context): ByteArray = SdkCore.deriveKey(context)

    @JvmStatic
    fun getAppContextOrSelf(context: Context, name: String): Context = SdkCore.getAppContextOrSelf(context, name)
}
