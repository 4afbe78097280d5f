/*
 * Holds three kinds of state in the same three fields. The first is a size-bounded LRU map: data
 * is an access-ordered LinkedHashMap, size is the running total and maxSize is the limit. The
 * second is deep-link attribution: data is the merged JSONObject and maxSize is its expiry in
 * epoch milliseconds. The third is polling timing: data is a PollingState, size is the session
 * start in uptime milliseconds and maxSize is a timeout limit. addDeepLinkRecord reloads the
 * stored records through getDeepLinkRecords, prepends the new one and hands them to saveRecords,
 * which merges them into data, sets the expiry and writes them to the "deep_link" secure
 * preferences. getAttributionData serves data until that expiry passes, then reloads the same way,
 * while the companion functions append utm and asi query parameters to a URI.
 */
package attribution.cache

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import app.util.TrackingConfigParser
import comparators.FileModifiedComparator
import java.util.concurrent.TimeUnit
import logging.SdkLog
import org.json.JSONException
import org.json.JSONObject
import polling.PollingState
import records.AttributionRecord
import remoteconfig.DataCollectorConfig
import sdk.DeviceInfo
import sdk.SdkPrefs
import securestorage.PrefsEditor
import securestorage.SecurePreferences
import serialization.AttributionRecordParser

public open class AttributionCache {

    /**
     * Each method casts this field to the one type its role needs, so calling a method from
     * another role throws ClassCastException.
     */
    @JvmField
    public var data: Any? = null

    @JvmField
    public var maxSize: Long = 0

    @JvmField
    public var size: Long = 0

    public constructor(maxSize: Long) {
        // The access-order flag (true) makes get and put move an entry to the end, so iteration in
        // trimToSize starts at the least recently used entry.
        data = LinkedHashMap<Any?, CacheEntry?>(100, 0.75f, true)
        this.maxSize = maxSize
    }

    /**
     * Stores unit in data and creates no map, so get, put and trimToSize need the first
     * constructor.
     */
    public constructor(maxSize: Long, size: Long, unit: TimeUnit) {
        this.maxSize = maxSize
        this.size = size
        this.data = unit
    }

    public constructor()

    /**
     * Merges the records into one attribution object in data and keeps only records that supply at
     * least one attribution key not already claimed earlier in sorted order. It then sets maxSize
     * to the expiry and returns the kept records.
     */
    @Throws(JSONException::class)
    public fun saveRecords(context: Context, records: ArrayList<AttributionRecord>, shouldUpdate: Boolean): ArrayList<AttributionRecord> {
        val newRecords = ArrayList<AttributionRecord>()
        val trimAttribution = JSONObject()
        // FileModifiedComparator(4) fixes which record claims a key first; the first record in
        // this order that carries a key wins it.
        for (record in records.sortedWith(FileModifiedComparator(4))) {
            val params: Map<String, String> = record.params

            var attribution: JSONObject? = null
            // A record with no parameters yields no attribution and is never kept.
            if (!params.isEmpty()) {
                attribution = JSONObject()
                val timestamp: Long = record.timestamp
                attribution.put(KEY_TIMESTAMP, timestamp)
                attribution.put(KEY_URL, record.url)
                attribution.put(KEY_ATTRIBUTION_WINDOW, record.window)
                for (key in DeviceInfo.attributionKeys) {
                    val value = params[key]
                    if (value != null && !value.isEmpty()) {
                        attribution.put(key, value)
                        if (KEY_ASI == key) {
                            attribution.put(KEY_ASI_TIMESTAMP, timestamp)
                        }
                    }
                }
            }

            if (attribution != null) {
                var shouldAdd = false
                // Only keys in DeviceInfo.attributionKeys reach the merged object. Example: A {k1}
                // then B {k1, k2} are both kept because B adds k2, while a later C {k1} adds
                // nothing and is dropped.
                for (key in DeviceInfo.attributionKeys) {
                    if (attribution.has(key) && !trimAttribution.has(key)) {
                        trimAttribution.put(key, attribution.opt(key))
                        shouldAdd = true
                    }
                }
                if (shouldAdd) {
                    newRecords.add(record)
                }
            }
        }
        data = trimAttribution

        if (newRecords.isEmpty()) {
            maxSize = 0
        } else {
            // Expiry is the last kept record's timestamp plus the window times 1000; timestamp
            // 1,000,000 with window 3600 gives maxSize 4,600,000.
            val minTs = newRecords.last().timestamp
            val configRaw = SdkPrefs.getStringPrefOrDefaultJava(context, KEY_DATA_COLLECTOR, null)

            val dataCollectorConfig: DataCollectorConfig = if (configRaw != null) TrackingConfigParser.parseTrackingConfig(configRaw) else DataCollectorConfig()

            maxSize = minTs + dataCollectorConfig.deepLinkAttributionWindow * 1000
        }

        // A drop in count means records were trimmed or merged away, so the stored set is
        // rewritten even when the caller did not ask.
        if (shouldUpdate || newRecords.size != records.size) {
            SdkLog.logger.infoJava("attribution records updated: %s", data as JSONObject)

            val storage = SdkPrefs.storage
            val prefs = SecurePreferences.get(context, "deep_link")
            val editor = PrefsEditor(prefs)
            // Each kept record is stored with all its parameters, not just the attribution keys,
            // so it can be parsed back later; identical JSON strings collapse into one set entry.
            val entries = newRecords.map({ record ->
                val json = JSONObject()
                json.put(KEY_TIMESTAMP, record.timestamp)
                json.put(KEY_URL, record.url)
                json.put(KEY_ATTRIBUTION_WINDOW, record.window)
                for ((key, value) in record.params) {
                    json.put(key, value)
                }
                json.toString()
            })
            // The whole set is replaced, so dropped records are deleted from storage.
            editor.putStringSet(KEY_DEEP_LINK_RECORDS, entries.toSet())
            editor.apply()
        }

        return newRecords
    }

    /**
     * Returns the cached attribution data, reloading the deep link records once the cache has expired.
     * Returns null when deep link attribution is disabled.
     */
    @Throws(JSONException::class)
    public fun getAttributionData(context: Context): JSONObject? {
        synchronized(this) {
            val configRaw = SdkPrefs.getStringPrefOrDefaultJava(context, KEY_DATA_COLLECTOR, null)

            val configJson: DataCollectorConfig = if (configRaw != null) TrackingConfigParser.parseTrackingConfig(configRaw) else DataCollectorConfig()

            if (configJson.deepLinkAttributionWindow == 0.toLong()) {
                return null
            }

            val cachedAttributionData = data as JSONObject?
            if (cachedAttributionData != null && maxSize > System.currentTimeMillis()) {
                return cachedAttributionData
            }

            getDeepLinkRecords(context) // side-effect: data gets filled
            return data as JSONObject?
        }
    }

    /**
     * Builds a record from the URI, stores it ahead of the existing records and reruns the merge;
     * failures while loading or saving are logged, not thrown.
     */
    public fun addDeepLinkRecord(context: Context, uri: Uri?, receivedAt: Long) {
        var record: AttributionRecord? = null
        if (uri != null) {
            val url = uri.toString()
            val parameters = LinkedHashMap<String, String>()
            for (key in DeviceInfo.deepLinkKeys) {
                val values = uri.getQueryParameters(key)
                if (values != null && !values.isEmpty()) {
                    // Repeated parameters are joined, so x=a&x=b is stored as "a,b"; absent or
                    // empty keys are left out.
                    parameters[key] = values.joinToString(",")
                }
            }
            val configRaw = SdkPrefs.getStringPrefOrDefaultJava(context, KEY_DATA_COLLECTOR, null)

            val configJson: DataCollectorConfig = if (configRaw != null) TrackingConfigParser.parseTrackingConfig(configRaw) else DataCollectorConfig()

            // The record keeps the window in force when it was received, while trimming and expiry
            // use the window read at that later time.
            record = AttributionRecord(receivedAt, parameters, url, configJson.deepLinkAttributionWindow)
        }
        if (record == null) {
            SdkLog.logger.infoJava("add deep link record but invalid uri: %s", uri)
            return
        }
        SdkLog.logger.infoJava("start add deep link record: %s", uri)
        try {
            // Holding the lock across load and save keeps two concurrent adds from each writing a
            // set without the other's record; the nested synchronized calls reenter the same
            // monitor.
            synchronized(this) {
                var records: ArrayList<AttributionRecord>
                records = ArrayList(getDeepLinkRecords(context))
                records.add(0, record)
                saveRecords(context, records, shouldUpdate = true)
            }
        } catch (t: Throwable) {
            SdkLog.logger.errorJava(t, "update deep link records: %s", uri)
        }

        SdkLog.logger.infoJava("finish add deep link record: %s", uri)
    }

    /**
     * Loads the stored records, drops those older than the window and passes the rest through
     * saveRecords, which rebuilds data and maxSize; returns the kept records.
     */
    @Throws(JSONException::class)
    public fun getDeepLinkRecords(context: Context): List<AttributionRecord> {
        synchronized(this) {
            val configRaw = SdkPrefs.getStringPrefOrDefaultJava(context, KEY_DATA_COLLECTOR, null)

            val configJson: DataCollectorConfig = if (configRaw != null) TrackingConfigParser.parseTrackingConfig(configRaw) else DataCollectorConfig()

            val attributionWindow = configJson.deepLinkAttributionWindow

            // A window of 0 clears the cached merge and expiry but leaves the stored set
            // untouched.
            if (attributionWindow == 0.toLong()) {
                data = null
                maxSize = 0

                return emptyList()
            }

            val prefs = SecurePreferences.get(context, "deep_link")
            // Strings the parser cannot read are dropped by mapNotNull and are not counted in
            // recordsSize, so on their own they trigger no rewrite.
            val records = prefs.getStringSet(KEY_DEEP_LINK_RECORDS, null)?.mapNotNull { raw -> AttributionRecordParser.parse(raw) }
            if (records.isNullOrEmpty()) {
                data = null
                maxSize = 0

                return emptyList()
            }

            val recordsSize = records.size
            // With now 10,000,000 ms and window 3600, threshold is 6,400,000, so a record at
            // 6,000,000 is dropped and one at 7,000,000 is kept. If window times 1000 reaches now,
            // the threshold is not positive and every record is dropped.
            val threshold: Long = System.currentTimeMillis() - attributionWindow * 1000
            val trimmedRecords = records.filterTo(ArrayList()) { record -> threshold > 0 && record.timestamp >= threshold }
            return saveRecords(context, trimmedRecords, recordsSize != trimmedRecords.size)
        }
    }

    /**
     * Reading through the access-ordered map marks the key as most recently used; a missing key
     * and a null-valued entry both return null.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    public fun get(key: Any?): Any? {
        val mapValue = (data as LinkedHashMap<Any?, CacheEntry?>)[key] ?: return null
        return mapValue.value
    }

    /**
     * The interval grows with time since the session start held in size: up to 2 minutes gives
     * 1000 ms, up to 5 minutes 2000 ms, then 4000 ms; disabled polling gives 700 ms.
     */
    public fun getBackoffMillis(): Int {
        if (!(data as PollingState).isEnabled()) {
            return 700
        }

        val now = SystemClock.uptimeMillis()
        // Only -1 marks an unstarted session, so the first enabled call starts the clock; any
        // other value, including the default 0, is taken as the start. Example: start 100,000 and
        // now 250,000 give 150,000 ms, past 2 minutes, so 2000.
        if (size == -1L) {
            size = now
        }
        val inSessionTime = now - size

        if (inSessionTime <= 2 * 60 * 1000) {
            return 1000
        }

        if (inSessionTime <= 5 * 60 * 1000) {
            return 2000
        }

        return 4000
    }

    /**
     * maxSize acts as a limit capped at 10,000 ms when disabled and 1,800,000 ms when enabled, and
     * a limit of 0 or below means the cap. Example: a disabled limit of 5000 gives 5000, and
     * 60,000 gives 10,000.
     */
    public fun getTimeoutMillis(): Int {
        val enabled = (data as PollingState).isEnabled()
        val limit = maxSize
        if (!enabled) {
            return if (limit > 0L) Math.min(limit.toInt(), 10000) else 10000
        }
        return if (limit > 0L) Math.min(limit.toInt(), 1800000) else 1800000
    }

    /**
     * Returns the size of [value]. Every entry counts as 1 by default.
     */
    public open fun sizeOf(value: Any?): Int {
        return 1
    }

    /**
     * Called for entries that have been evicted, rejected or replaced.
     * The default implementation does nothing.
     *
     * @param key the key of the entry that was removed.
     * @param value the old value of the entry that was removed.
     */
    public open fun entryRemoved(key: Any?, value: Any?) {}

    /**
     * Caches [value] for [key]. The value is moved to the head of the queue.
     *
     * @return the previous value mapped by [key].
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    public fun put(key: Any?, value: Any?): Any? {
        val entrySize = sizeOf(value)
        val valueSize: Long = entrySize.toLong()

        // An entry whose size is at least maxSize is never stored: entryRemoved receives the new
        // value and any existing mapping for key stays. With the default sizeOf of 1, maxSize must
        // be 2 or more for a put to succeed.
        if (valueSize >= this.maxSize) {
            entryRemoved(key, value)
            return null
        }
        // A null value is stored as a null entry and adds nothing to size.
        if (value != null) {
            size += valueSize
        }
        val previous = (data as LinkedHashMap<Any?, CacheEntry?>).put(key, if (value == null) null else CacheEntry(value, entrySize))

        // The subtraction uses the size recorded in the old CacheEntry, so a sizeOf that changes
        // over time still removes exactly what was added.
        if (previous != null) {
            size -= previous.byteSize.toLong()
            // entryRemoved is skipped when the new value equals the old one.
            if (!(previous.value == value)) {
                entryRemoved(key, previous.value)
            }
        }

        // The entry just put is last in access order, so trimming evicts every older entry before
        // it.
        trimToSize(maxSize)

        return if (previous == null) null else previous.value
    }

    /**
     * Removes the eldest entries until the total of remaining entries is at or below [maxSize].
     *
     * @param maxSize the maximum size of the cache before returning.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    public fun trimToSize(maxSize: Long) {
        // Each pass takes a fresh iterator and removes the head, the least recently used entry;
        // null entries subtract 0.
        while (size > maxSize) {
            val iter = (data as LinkedHashMap<Any?, CacheEntry?>).entries.iterator()
            val toEvict = iter.next()
            val value = toEvict.value
            size -= value?.byteSize?.toLong() ?: 0L
            val key = toEvict.key
            iter.remove()
            entryRemoved(key, value?.value)
        }
    }

    public companion object {

        /**
         * These names key stored preferences and JSON, so renaming one leaves data written under
         * the old name unread.
         */
        private const val KEY_DATA_COLLECTOR: String = "data_collector"
        private const val KEY_DEEP_LINK_RECORDS: String = "deep_link_records"
        private const val KEY_TIMESTAMP: String = "timestamp"
        private const val KEY_URL: String = "url"
        private const val KEY_ATTRIBUTION_WINDOW: String = "attribution_window"
        private const val KEY_ASI: String = "asi"
        private const val KEY_ASI_TIMESTAMP: String = "asi_timestamp"

        @JvmStatic
        public fun addUtmParameters(uri: Uri): Uri {
            val uriBuilder: Uri.Builder = uri.buildUpon()
            val gclids: List<String?>? = uri.getQueryParameters("gclid")
            val gclsrcs: List<String?>? = uri.getQueryParameters("gclsrc")
            if (gclids != null && !gclids.isEmpty() || gclsrcs != null && !gclsrcs.isEmpty()) {
                uriBuilder.appendQueryParameter("utm_source", "google")
                uriBuilder.appendQueryParameter("utm_medium", "cpc")
                if (gclids != null && !gclids.isEmpty()) {
                    for (gclid in gclids) {
                        uriBuilder.appendQueryParameter("utm_campaign", gclid)
                    }
                }
                if (gclsrcs != null && !gclsrcs.isEmpty()) {
                    for (gclsrc in gclsrcs) {
                        uriBuilder.appendQueryParameter("utm_source_platform", gclsrc)
                    }
                }
                return uriBuilder.build()
            } else {
                // cm, cn, cc and ck are copied only when cs is present and no gclid or gclsrc was
                // found.
                val ciidList: List<String?>? = uri.getQueryParameters("cs")
                if (ciidList != null && !ciidList.isEmpty()) {
                    for (ciid in ciidList) {
                        uriBuilder.appendQueryParameter("utm_source", ciid)
                    }
                    for (cm in uri.getQueryParameters("cm")) {
                        uriBuilder.appendQueryParameter("utm_medium", cm)
                    }
                    for (cn in uri.getQueryParameters("cn")) {
                        uriBuilder.appendQueryParameter("utm_campaign", cn)
                    }
                    for (cc in uri.getQueryParameters("cc")) {
                        uriBuilder.appendQueryParameter("utm_content", cc)
                    }
                    for (ck in uri.getQueryParameters("ck")) {
                        uriBuilder.appendQueryParameter("utm_term", ck)
                    }
                    return uriBuilder.build()
                } else {
                    // A dl value contributes only if its parsed URI has utm_source, and then every
                    // DeviceInfo.utmKeys parameter it holds is copied.
                    val nestedDocumentLocations: List<String?>? = uri.getQueryParameters("dl")
                    if (nestedDocumentLocations != null
                            && !nestedDocumentLocations.isEmpty()) {
                        var replaced = false
                        for (nestedDocumentLocation in nestedDocumentLocations) {
                            try {
                                val nestedUri = Uri.parse(nestedDocumentLocation)
                                if (!nestedUri.getQueryParameters("utm_source").isEmpty()) {
                                    for (key in DeviceInfo.utmKeys) {
                                        val value = nestedUri.getQueryParameters(key)
                                        if (value != null && !value.isEmpty()) {
                                            for (v in value) {
                                                uriBuilder.appendQueryParameter(key, v)
                                            }
                                        }
                                    }
                                    replaced = true
                                }
                            } catch (t: Throwable) {
                                // skip this dl
                                SdkLog.logger.errorJava(t, "parse document location failed: %s", nestedDocumentLocation)
                            }
                        }
                        // The original uri comes back unchanged when no nested location
                        // contributed.
                        return if (replaced) uriBuilder.build() else uri
                    } else {
                        return uri
                    }
                }
            }
        }

        @JvmStatic
        public fun addAsiParameter(uri: Uri, asiKey: String?): Uri {
            if (asiKey != null && !asiKey.isEmpty()) {
                if (!uri.getQueryParameters(KEY_ASI).isEmpty()) {
                    return uri
                }
                val suggestedAsiValue: List<String?> = uri.getQueryParameters(asiKey)
                if (suggestedAsiValue.isEmpty()) {
                    return uri
                }
                val uriBuilder: Uri.Builder = uri.buildUpon()
                for (value in suggestedAsiValue) {
                    uriBuilder.appendQueryParameter(KEY_ASI, value)
                }
                return uriBuilder.build()
            }
            return uri
        }
    }
}
