/*
 * Obtains a messaging registration token, either from the default messaging instance or from a
 * separately configured app instance matched by sender ID. fetchToken picks the source from the
 * extras map, wraps the resulting Task, and blocks the calling thread on a lock condition until
 * the task completes, then returns whatever the success listener stored. sdkTokenTask finds or
 * creates the matching instance under this object's monitor and, when the public getInstance call
 * yields no task, retries through reflection. getMessageData filters incoming RemoteMessage
 * objects and returns null whenever sdkCore is unset.
 */
package push.fcm

import R6.t_2
import app.sdk.core.SdkCore
import push.TokenProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import logging.Logger
import s8.g_2
import s8.h_2
import android.content.Context
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class FcmTokenProvider : TokenProvider {

    companion object {
        /**
         * Shared slot for a provider object; nothing in this class reads or writes it.
         */
        @JvmField
        var instance: FcmTokenProvider? = null
    }

    /**
     * Must be non-null for getMessageData to return anything.
     */
    @JvmField
    var sdkCore: SdkCore? = null

    /**
     * Held weakly so the provider does not keep the Context alive; once it is collected, context
     * yields null and sdkTokenTask returns null.
     */
    @JvmField
    var contextRef: WeakReference<Context>? = null

    val context: Context? get() {
        val context = contextRef?.get()
        if (context == null) {
            Logger.logger.debug("invalid context")
        }
        return context
    }

    /**
     * Returns null when there is no context or no matching instance could be found or created;
     * every failure along the way is logged and swallowed rather than thrown.
     */
    val sdkTokenTask: Task<String?>? get() {
        // The scan and the create step run under this object's monitor, so concurrent callers go
        // through them one at a time.
        val app = synchronized(this) {
            var firebaseApp: g_2?
            val context = context
            if (context == null) {
                firebaseApp = null
            } else {
                firebaseApp = null
                try {
                    // Reuses an existing instance whose c.e equals the sender ID string, stopping
                    // at the first match.
                    for (app in g_2.c()) {
                        app.a()
                        if (app.c.e == "YOUR_GCM_SENDER_ID") {
                            firebaseApp = app
                            break
                        }
                    }
                    if (firebaseApp == null) {
                        try {
                            // Each encoded string is decrypted with this key; creation happens
                            // only when the first two results are non-null, while the third may be
                            // null and is passed as is.
                            val key = "YOUR_DECRYPTION_KEY".toByteArray(Charsets.UTF_8)
                            val apiKey = SdkCore.decryptString("cb+PUIfN6uv5uXaPeo+nBg6xnsCTigPeNUxvNuiidV16IrTGEagKgx5TeYn7Cw572EKdftNQHA==:B2I/66lepUGyVe/X", key)
                            val appId = SdkCore.decryptString("FKj/Rj0eKioD+zthgdYSlfoQS+LPxzNGgncBUqJgYuCILLiEQpyxdA5ZeX8hM20qXYQWygJuTg==:2Sr1GlrWSTTwwY9+", key)
                            if (apiKey != null && appId != null) {
                                Logger.logger.debug("initialize Acme FirebaseApp")
                                val projectId = SdkCore.decryptString("vkZnoRRO/crvRhtIRow29riH38wfmeLhbiY/BgqI3IWLdXGKUFzz7w==:4j/T6aa3hpPsJpEB", key)
                                t_2.f(apiKey, "ApiKey must be set.")
                                t_2.f(appId, "ApplicationId must be set.")
                                // Registers a new instance under a fixed name with the same sender
                                // ID the scan above compares against, so a later call finds it in
                                // the loop.
                                firebaseApp = g_2.g(context, "Minevel", h_2(appId, apiKey, null, null, "YOUR_GCM_SENDER_ID", null, projectId))
                            } else {
                                Logger.logger.debug("initialize Acme FirebaseApp but invalid key and app ID")
                            }
                            // i() is attempted once, right after creation; if it fails, this is
                            // only logged and the instance is still returned.
                            firebaseApp?.run {
                                try {
                                    i()
                                } catch (e: Throwable) {
                                    Logger.logger.debugWithCause(e, "disable data collection failed")
                                }
                            }
                        } catch (e: Throwable) {
                            Logger.logger.debugWithCause(e, "initialize Acme FirebaseApp failed")
                        }
                    } else {
                        firebaseApp.a()
                        Logger.logger.debug("Acme FirebaseApp has already been initialized: %s", firebaseApp.c.e)
                    }
                } catch (e: Throwable) {
                    Logger.logger.debugWithCause(e, "initialize Acme FirebaseApp failed")
                }
            }
            firebaseApp
        } ?: return null
        var task: Task<String?>? = null
        try {
            task = FirebaseMessaging.getInstance(app)?.f()
        } catch (e: Throwable) {
            Logger.logger.debugWithCause(e, "get acme token task with acme messaging failed")
        }
        // Reflection fallback: look up getInstance taking the instance type by name, else the
        // first declared method whose single parameter has that type, then invoke it statically.
        if (task == null) {
            var method: Method? = null
            try {
                method = FirebaseMessaging::class.java.getDeclaredMethod("getInstance", g_2::class.java)
            } catch (e: Throwable) {
                // Falls back to scanning the declared methods below.
            }
            try {
                method = method ?: FirebaseMessaging::class.java.declaredMethods.firstOrNull { it.parameterTypes.count() == 1 && it.parameterTypes.first() == g_2::class.java }
                if (method != null) {
                    Logger.logger.debug("get acme token task")
                    // Lifts access checks so a non-public overload can be invoked.
                    method.isAccessible = true
                    task = (method.invoke(null, app) as? FirebaseMessaging)?.f()
                } else {
                    Logger.logger.debug("get acme token task but no method")
                }
            } catch (e: Throwable) {
                Logger.logger.debugWithCause(e, "get acme token task failed")
            }
        } else {
            Logger.logger.debug("get acme token task with acme messaging")
        }
        return task
    }

    /**
     * Yields the data map only when sdkCore is set, extras is a RemoteMessage, it carries a from
     * field and b() is non-null; otherwise null.
     */
    override fun getMessageData(extras: Any?): Map<*, *>? = if (sdkCore == null || extras !is RemoteMessage) {
        null
    } else if (extras.a.getString("from") == null || extras.b() == null) {
        Logger.logger.debug("invalid remote message: $extras")
        null
    } else {
        extras.b()
    }

    override fun fetchToken(extras: Map<*, *>?): String? {
        // A fresh lock and condition per call; the completion listener signals the condition
        // whether the task succeeded or failed.
        val lock = ReentrantLock()
        val cond = lock.newCondition()
        var token: String? = null
        try {
            val getMessageDataToken = { t: Task<String?>? ->
                t?.run {
                    lock.withLock {
                        addOnFailureListener { Logger.logger.debugWithCause(it, "failed to get token") }
                            .addOnSuccessListener { token = it }
                            .addOnCompleteListener {
                                lock.withLock { cond.signal() }
                            }
                        // Listeners are registered while the lock is held, and await releases it,
                        // so the completion signal cannot be sent before the caller starts
                        // waiting.
                        cond.await()
                    }
                    true
                } ?: false
            }
            // Parsed with toBoolean, so only a case-insensitive "true" selects the other source; a
            // non-String value makes the cast throw, which the outer catch logs, leaving token
            // null.
            val useSdkFcmKey = extras?.get("useMinevelFcmKey") as String?
            val sdkFcmKey = extras != null && useSdkFcmKey != null && useSdkFcmKey.toBoolean()
            val hasTask = if (sdkFcmKey) {
                Logger.logger.debug("start to get token (acme)")
                getMessageDataToken(sdkTokenTask)
            } else {
                Logger.logger.debug("start to get token (default)")
                var senderId: String? = null
                // Default path: the sender ID is read only for logging, and any exception yields a
                // null task, so getMessageDataToken returns false.
                getMessageDataToken(try {
                    g_2.d().run {
                        a()
                        senderId = c.e
                        Logger.logger.debug("get default token task: %s", senderId)
                    }
                    FirebaseMessaging.c().f()
                } catch (e: Throwable) {
                    Logger.logger.debugWithCause(e, "get default token task failed: %s", senderId)
                    null
                })
            }
            if (!hasTask) {
                Logger.logger.debug("get token but no task")
            }
        } catch (e: Throwable) {
            Logger.logger.debugWithCause(e, "failed to get token")
        }
        // Null when no task existed, the task failed, or it succeeded with a null value.
        return token
    }
}
