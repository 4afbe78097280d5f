/*
 * Runnable that does one of two jobs chosen by kind. Kind 0 force-releases a held lock object
 * while holding its monitor. Any other kind merges a data collector's stored pending events with
 * its in-memory profile and user details into one JSON payload, clears those in-memory objects
 * once copied, and posts the payload with an app-secret header. isBatchPending keeps a second
 * merge from starting while one is pending.
 */
package app.counter

import app.advertising.DataCollector
import app.analytics3.SdkUtils
import app.callbacks5.MultiActionFunction
import app.lifecycle.Logger2
import app.util.HttpPoster
import com.minevel.aiqua.sdk.datacollection.`a$a`
import com.minevel.aiqua.sdk.datacollection.a_2
import errorhandling.ErrorCallback
import maps.MapFactory
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

class EventUploadTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val heldLock = target as ParcelableCreator
                // Holding heldLock.lock makes the isHeld check and the release one step with
                // respect to other code that synchronizes on the same object.
                synchronized(heldLock.lock) {
                    if (heldLock.isHeld) {
                        ("${heldLock.tag} ** IS FORCE-RELEASED ON TIMEOUT **")
                        heldLock.release()
                        // If one release did not clear the hold, state is set to 1 and the lock is
                        // released again.
                        if (heldLock.isHeld) {
                            heldLock.state = 1
                            heldLock.release()
                        }
                    }
                }
            }
            else -> {
                val collector = target as DataCollector
                if (collector.isBatchPending) {
                    // While a batch is pending, a run only updates isSendingEnabled: it becomes
                    // true when batchInterval is 0 and false for any other interval.
                    collector.isSendingEnabled = collector.batchInterval == 0L
                } else {
                    collector.isBatchPending = true
                    val lock = collector.lock
                    // The collector lock is held while the events, profile and user details are
                    // read, and the finally below releases it on every path.
                    lock.lock()
                    val payload = try {
                        val events = JSONArray()
                        for (event in collector.dbAdapter.pendingEvents()) {
                            // Each stored event string is parsed into a JSONObject; a malformed
                            // one throws, and the catch turns that into an empty payload.
                            events.put(JSONObject(event))
                        }
                        val profiles = JSONObject()
                        val profileKeys = collector.profile.keys()
                        while (profileKeys.hasNext()) {
                            val key = profileKeys.next()
                            profiles.put(key, collector.profile.opt(key))
                        }
                        val userDetails = JSONObject()
                        val detailKeys = collector.userDetails.keys()
                        while (detailKeys.hasNext()) {
                            val key = detailKeys.next()
                            userDetails.put(key, collector.userDetails.opt(key))
                        }
                        // A payload is built only when something is unsent. For example, 3 events,
                        // 0 profile keys and 1 detail key sum to 4 and build it, while 0 + 0 + 0
                        // falls to the empty object.
                        if (events.length() + profiles.length() + userDetails.length() != 0) {
                            val data = JSONObject()
                            data.put("userId", SdkUtils.getOrCreateUserId(collector.context))
                            data.put("device", "android")
                            data.put("events", events)
                            data.put("profiles", profiles)
                            data.put("user_details", userDetails)
                            val aaid = collector.advertisingId
                            if (aaid != null && aaid.length != 0) {
                                data.put("aaid", collector.advertisingId)
                            }
                            h@ run {
                                // profile and userDetails are reset only once their entries are
                                // copied into data; if merging throws earlier, they are kept for a
                                // later run.
                                lock.lock()
                                try {
                                    collector.profile = JSONObject()
                                    collector.userDetails = JSONObject()
                                } finally {
                                    lock.unlock()
                                }
                            }
                            data
                        } else {
                            JSONObject()
                        }
                    } catch (e: Throwable) {
                        // A failed merge is logged and treated like an empty batch, so
                        // isBatchPending is cleared below.
                        Logger2.error(e, "merge unsent data failed")
                        JSONObject()
                    } finally {
                        lock.unlock()
                    }
                    // length counts the payload's top-level keys, not events: 6 with an
                    // advertising id, 5 without it, and 0 for the empty object.
                    val length = payload.length()
                    if (length == 0) {
                        // With nothing to send, the pending flag is cleared so the next run may
                        // start a new batch.
                        collector.isBatchPending = false
                    } else {
                        Logger2.info("Sending data to server: %d", length)
                        val response = MultiActionFunction(15, collector, payload)
                        val errorCallback = ErrorCallback(collector, 26)
                        val sender = collector.remoteSender
                        val prefs = sender.c
                        try {
                            // The URL is built only to validate it. On MalformedURLException, the
                            // value of a() plus one is stored under the "errors" preference, the
                            // error callback is invoked, and the run returns without posting.
                            URL(sender.b())
                        } catch (e: MalformedURLException) {
                            val message = if (sender.b().length == 0) "Empty URL" else "Invalid URL"
                            Logger2.warn(message)
                            SdkUtils.setLongPref(sender.a() + 1L, prefs.context, "errors")
                            errorCallback.invoke(`a$a`.b_2.a)
                            return
                        }
                        // Request headers; the app secret is a SHA-256 digest of the app id plus a salt
                        val contentType = ("Content-Type" to "application/json")
                        val appSecret = SdkUtils.hexDigest("SHA-256", (SdkUtils.getStringPrefOrDefault(prefs.context, "appId", "") + "SECRET_SALT_PLACEHOLDER").toByteArray())
                        val appSecretHeader = ("appSecret" to appSecret)
                        val algorithm = ("algorithm" to "SHA256")
                        val packageName = sender.a.packageName
                        val map = MapFactory.of(contentType, appSecretHeader, algorithm, "Package-Name" to packageName)
                        val url = sender.b()
                        val callback = a_2(sender, errorCallback, response)
                        val responseHandler = MultiActionFunction(14, sender, errorCallback)
                        val integer = 30
                        HttpPoster.post(sender.b, url, map, payload, callback, responseHandler, integer, 32)
                    }
                }
            }
        }
    }
}
