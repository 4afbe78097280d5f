/*
 * Gathers several unrelated SDK helpers in one class, and most of them are reached through
 * interface overrides or through static companion functions. Preference storage starts at
 * getPreferences: it reads a done-flag from the plain preference file, then hands off either to a
 * recoverer or to migratePreferences. Those paths copy plain values into EncryptedPreferences
 * through putPreferenceValue and finish with markMigrationDone. Trigger evaluation runs from
 * matchesGroup down to matchesCondition and then per parameter to
 * ServiceDispatcher.evaluateCondition. Lazily created singletons live in static instance fields
 * and are built inside synchronized blocks. The encryptString and decryptString pair share a
 * "ciphertext:iv" Base64 text format.
 */
package app.sdk.core

import activity.ActivityCreatedState
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.hardware.camera2.CaptureResult
import android.os.Bundle
import android.util.Base64
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProcessingUtil
import androidx.camera.core.impl.E0_2
import androidx.camera.core.impl.o_2
import androidx.camera.core.impl.q_2
import androidx.camera.core.impl.s_2
import androidx.camera.core.impl.t_2
import androidx.camera.core.impl.u_2
import androidx.cardview.widget.CardView
import async.AsyncHandler
import app.callbacks2.CameraImageProxy
import app.callbacks2.DispatchRunnable
import app.callbacks2.ImageWrapper
import campaign.Campaign
import card.CardDrawable
import card.CardDrawableMath
import components.ComponentRegistry
import app.share.ComponentContainer
import app.model.wrapper.ContractHolder
import app.model.wrapper.TaggedDispatcher
import data.DataManagerHolder
import data.SdkContext
import dialog.ErrorDialogState
import app.facade.ServiceDispatcher
import analytics.LoggedEvent
import events.EventListener2
import app.core2.HistoryCampaigns
import app.data.MultiRoleHolder
import inbox.InboxStatus
import intl.LocaleItem
import intl.LocaleList2
import intl.LocaleSource
import layout.InAppLayout
import listutil.ListUtils
import navigation.CheckoutState
import navigation.NavBackStackEntry
import navigation.NavDestination
import app.payment3.PaymentMethodFragment
import postview.PostviewInput
import securestorage.CipherHolder
import securestorage.EncryptedPreferences
import securestorage.PrefsEditor
import request.RequestBuilder
import app.lifecycle.ActivityTracker
import app.lifecycle.LifecycleRouter
import app.lifecycle.Logger2
import app.lifecycle.SdkInitialState
import app.bitmap2.StartupTask
import support.StringUtils
import token.TokenRegistry
import inapp.precondition.AdditionalCondition
import trigger.CountOperator
import trigger.LogicalOperator
import inapp.precondition.PreconditionEvent
import app.util.BundleFactory
import app.util.ImageConverter
import app.util.InAppMessageJsonParser
import app.util.SdkUtils
import app.cache.ViewStateOwner
import widget.BadgeView
import app.dispatch2.TypedDelegate
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Shared implementation of several SDK helper interfaces: empty camera capture results,
 * locale lookup, preference migration and recovery, and campaign trigger evaluation.
 */
class SdkCore : LocaleSource, ViewStateOwner, EventListener2, AsyncHandler,
    BadgeView, ComponentRegistry, u_2, com.hbb20.c_2,
    ErrorDialogState, ActivityCreatedState {

    override fun e(): Long = -1L

    /**
     * Locale.forLanguageTag does not throw on a malformed tag, so any non-null input yields some
     * Locale that callers must be prepared to receive.
     */
    override fun parseLocale(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        // The comparison result is not used.
        locale.toLanguageTag() == "und"
        return locale
    }

    override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    override fun b(layout: InAppLayout) {
        StringUtils.populate(this, layout)
    }

    /** Creates a new `ArrayDeque`. */
    override fun createDeque(): Any = ArrayDeque<Any?>()

    override fun getLocales(): LocaleList2 {
        // Minimal one-locale behavior: report the JVM's default locale.
        return LocaleList2(Collections.singletonList<LocaleItem>(
            LocaleItem(Locale.getDefault()),
        ))
    }

    override fun c(): E0_2 {
        return E0_2.b
    }

    override fun l(): o_2 {
        return o_2.UNKNOWN
    }

    override fun n(): CaptureResult? {
        return null
    }

    /**
     * Counts the events that satisfy [condition] and compares the count with its threshold.
     * @param condition The condition to evaluate
     * @param events Array of logged events
     * @return true if the number of matching events satisfies the condition's count operator
     */
    fun matchesCondition(condition: PreconditionEvent, events: Array<LoggedEvent>): Boolean {
        // Counts only the events that pass both the name check and the parameter check; the
        // threshold comparison happens once, after the loop, so the order of the events does not
        // matter.
        var matchCount = 0

        // An empty events array leaves matchCount at 0, so EQ 0, LTE n and LT n (n > 0) succeed
        // while GT and GTE with a positive count fail.
        for (event in events) {
            // Check if event name matches
            if (event.name != condition.eventName) continue

            // If no parameter conditions, count as match
            if (condition.conditions.isEmpty()) {
                // A condition with no parameter rules matches on the event name alone, even when
                // the event carries no parameters.
                matchCount++
                continue
            }

            // Check parameter conditions
            val eventParams = event.parameters ?: continue
            // With parameter rules present, an event whose parameters are null was already skipped
            // above and never reaches this point. Example: rules [price>10, currency=USD] under
            // AND need both to hold; under OR one is enough.
            val eventMatches = when (condition.operator) {
                LogicalOperator.OR -> {
                    condition.conditions.any { c ->
                        ServiceDispatcher.evaluateCondition(c, eventParams)
                    }
                }
                LogicalOperator.AND -> {
                    condition.conditions.all { c ->
                        ServiceDispatcher.evaluateCondition(c, eventParams)
                    }
                }
            }

            // Each event adds at most one to the count, however many of its parameter rules hold.
            if (eventMatches) matchCount++
        }

        // Check count against threshold
        return when (condition.countOperator) {
            // Worked case: 3 events named "purchase", 2 of them pass the parameter rules,
            // countOperator GTE with count 2 gives matchCount 2 >= 2, so the result is true; with
            // GT it would be false.
            CountOperator.EQ -> matchCount == condition.count
            CountOperator.NE -> matchCount != condition.count
            CountOperator.GT -> matchCount > condition.count
            CountOperator.GTE -> matchCount >= condition.count
            CountOperator.LT -> matchCount < condition.count
            CountOperator.LTE -> matchCount <= condition.count
        }
    }

    /**
     * Combines several per-event conditions over the same event array; each condition recounts the
     * whole array independently through matchesCondition.
     */
    fun matchesGroup(group: AdditionalCondition, events: Array<LoggedEvent>): Boolean {
        return when (group.operator) {
            // Kotlin's any returns false for an empty group.events list, so an empty OR group
            // never matches.
            LogicalOperator.OR -> {
                // OR: at least one condition must match
                group.events.any { condition -> matchesCondition(condition, events) }
            }
            // Kotlin's all returns true for an empty list, so an empty AND group always matches;
            // the two operators therefore differ on empty groups.
            LogicalOperator.AND -> {
                // AND: all conditions must match
                group.events.all { condition -> matchesCondition(condition, events) }
            }
        }
    }

    override fun j(): s_2 {
        return s_2.UNKNOWN
    }

    /**
     * Collects every registered ContractHolder implementation from the container as a set and
     * wraps that set in a TaggedDispatcher, which is returned as an untyped object.
     */
    override fun createClassSet(impls: ComponentContainer): Any {
        val contractHolderSet = impls.setOf(ContractHolder::class.java)
        return TaggedDispatcher(contractHolderSet)
    }

    /**
     * Turns a postview capture into a Bitmap: YUV input goes through an RGBA conversion, while
     * JPEG input is decoded and rotated. The input must be a PostviewInput whose image is a
     * CameraImageProxy, or the casts throw ClassCastException.
     */
    fun convertImageProxy(input: Any?): Any? {
        val postviewInput = input as PostviewInput
        var yuvToRgbImageProcessor: ImageWrapper? = null
        // Every exit path, normal or exceptional, passes through the finally block, so the wrapper
        // created for the YUV path is closed even when conversion fails.
        try {
            val format = postviewInput.format
            val image = postviewInput.image
            val rotation = postviewInput.rotation
            return when (format) {
                // Handle multi-plane case
                ImageFormat.YUV_420_888 -> {
                    val cameraImageProxy = image as CameraImageProxy
                    // A rotation of 90 or 270 swaps the axes. Example: a 640x480 frame with
                    // rotation 90 gives bufferWidth 480 and bufferHeight 640, while rotation 0 or
                    // 180 keeps 640x480.
                    val isWidthHeightSwapped = (rotation % 180 != 0)
                    val bufferWidth = if (isWidthHeightSwapped) cameraImageProxy.getHeight() else cameraImageProxy.getWidth()
                    val bufferHeight = if (isWidthHeightSwapped) cameraImageProxy.getWidth() else cameraImageProxy.getHeight()

                    // Convert to RGB using ImageProcessingUtil
                    yuvToRgbImageProcessor = ImageWrapper(
                        com.bumptech.glide.c_2.a(bufferWidth, bufferHeight, 1, 2)
                    )

                    // Four bytes per pixel for RGBA. Example: 640*480*4 = 1,228,800 bytes. The
                    // product uses the unswapped dimensions, which give the same pixel count as
                    // the swapped ones.
                    val outputBuffer = ByteBuffer.allocateDirect(
                        cameraImageProxy.getWidth() * cameraImageProxy.getHeight() * 4 // RGBA
                    )

                    // The source proxy is closed right after this call whether or not conversion
                    // succeeded, so it is not leaked on the null-result path either.
                    val rgbImage = ImageProcessingUtil.c(cameraImageProxy, yuvToRgbImageProcessor, outputBuffer, rotation)
                    cameraImageProxy.close()
                    // A null result is turned into ImageCaptureException instead of being passed
                    // on to ImageConverter.
                    if (rgbImage == null) {
                        throw ImageCaptureException("Can't covert YUV to RGB", null)
                    }
                    val bitmap = ImageConverter.toBitmap(rgbImage)
                    // Close intermediate result when the final bitmap is created.
                    rgbImage.close()
                    bitmap
                }
                ImageFormat.JPEG -> {
                    val jpegImageProxy = image as CameraImageProxy
                    // The JPEG proxy is closed as soon as it has been decoded, because only the
                    // decoded bitmap is needed for the rotation that follows.
                    val originBitmap = ImageConverter.toBitmap(jpegImageProxy)
                    jpegImageProxy.close()

                    // createBitmap applies the rotation matrix over the full source with filtering
                    // enabled. Example: a 4000x3000 image with rotation 90 becomes a 3000x4000
                    // bitmap.
                    Matrix().let { matrix ->
                        matrix.postRotate(rotation.toFloat())
                        Bitmap.createBitmap(
                            originBitmap,
                            0,
                            0,
                            originBitmap.width,
                            originBitmap.height,
                            matrix,
                            true
                        )
                    }
                }
                else -> {
                    // Formats other than YUV_420_888 and JPEG are rejected here. This
                    // IllegalArgumentException is not caught by the handler below, so it reaches
                    // the caller unchanged.
                    throw IllegalArgumentException("Invalid postview image format : ${postviewInput.format}")
                }
            }
        } catch (e: UnsupportedOperationException) {
            // Any format other than YUV_420_888 is labelled "JPEG" in the message, because only
            // the two supported formats can reach an UnsupportedOperationException.
            val description = if (postviewInput.format == ImageFormat.YUV_420_888) "YUV" else "JPEG"
            throw ImageCaptureException("Can't convert $description to bitmap", e)
        } finally {
            // Close intermediate RGB image if created
            yuvToRgbImageProcessor?.close()
        }
    }

    /**
     * No fallback is offered for any pair of strings, so callers always receive null.
     */
    override fun getFallbackString(oldString: String, newString: String): String? {
        return null
    }

    override fun k(): t_2 {
        return t_2.UNKNOWN
    }

    override fun s(): q_2 {
        return q_2.UNKNOWN
    }

    /**
     * Creates the ActivityTracker only on the first call and stores it in
     * ActivityTracker.instance, so later calls return that same object. The lock is taken on this
     * SdkCore instance.
     */
    fun getStorageInstance(): ActivityTracker = synchronized(this) {
        ActivityTracker.instance ?: ActivityTracker().also { ActivityTracker.instance = it }
    }

    @Synchronized
    fun getDataManager(): DataManagerHolder {
        // The data manager is built only once, using the request builder for the application
        // context taken from SdkContext.
        if (DataManagerHolder.instance == null) {
            val requestBuilder = RequestBuilder.getInstance(SdkContext.getApplicationContext())
            DataManagerHolder.instance = DataManagerHolder(
                requestBuilder,
                TypedDelegate(15),
            )
        }
        // The elvis branch is reached only if the static field is still null after the assignment
        // above.
        return DataManagerHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
    }

    @Synchronized
    fun getPreferences(context: Context, name: String): EncryptedPreferences {
        // Falls back to the given context when applicationContext is null, so that
        // EncryptedPreferences always gets a non-null context.
        val applicationContext = context.applicationContext ?: context
        // CipherHolder.checkedNames keeps the flag lookup and any migration or recovery to once
        // per name for as long as that set lives.
        if (!CipherHolder.checkedNames.contains(name)) {
            // The persisted "migrate_or_recover_done" flag lives in the plain, unencrypted file of
            // the same name, and only markMigrationDone sets it.
            if (context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean("migrate_or_recover_done", false)) {
                Logger2.shared.debug("migrate or recovery has been done [%s]", name)
            } else {
                try {
                    // A non-empty companion file named name + "_1" selects recovery; otherwise the
                    // plain values are migrated. Example: name "deep_link" checks "deep_link_1".
                    if (context.getSharedPreferences(name + "_1", Context.MODE_PRIVATE).all.isNotEmpty()) {
                        // If no recoverer is registered, the safe call does nothing, the flag
                        // stays unset, and the name is still marked as checked below.
                        CipherHolder.recoverer?.recoverPreferences(context, name)
                    } else {
                        migratePreferences(context, name)
                    }
                } catch (t: Throwable) {
                    // A failure is logged rather than thrown, so the encrypted preferences are
                    // still returned. Because the flag was not written, the next fresh process
                    // tries again.
                    Logger2.shared.report(t, "migrate or recover failed: %s", name)
                }
            }
            // The name is added even after a failure, so no retry happens through this path while
            // checkedNames keeps the entry.
            CipherHolder.checkedNames.add(name)
        }
        return EncryptedPreferences(applicationContext, name)
    }

    /**
     * Keeps the card drawable in step with the CardView's radius and padding flags, then sets the
     * view's content padding from the drawable's geometry.
     */
    fun updateCardPadding(delegate: MultiRoleHolder, radius: Float) {
        val cardDrawable = delegate.primary as CardDrawable
        val cardView = delegate.secondary as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap

        // The drawable's bounds are recomputed and it is redrawn only when at least one of the
        // three values actually changed.
        if (radius != cardDrawable.radius ||
            cardDrawable.compatPadding != useCompatPadding ||
            cardDrawable.preventCornerOverlap != preventCornerOverlap) {
            cardDrawable.radius = radius
            cardDrawable.compatPadding = useCompatPadding
            cardDrawable.preventCornerOverlap = preventCornerOverlap
            cardDrawable.updateBounds(null)
            cardDrawable.invalidateSelf()
        }

        // Without compat padding the card gets zero padding on all four sides, and the
        // shadow-based calculation below is skipped.
        if (!cardView.useCompatPadding) {
            delegate.setCardPadding(0, 0, 0, 0)
            return
        }

        // The radius is read back from the drawable, which now equals the requested radius after
        // the sync above.
        val currentRadius = (delegate.primary as CardDrawable).radius
        val maxRadius = (delegate.primary as CardDrawable).maxRadius
        val preventCornerOverlap2 = cardView.preventCornerOverlap
        val horizontalPadding = CardDrawableMath.calculateHorizontalPadding(currentRadius, maxRadius, preventCornerOverlap2)
        val verticalPadding = CardDrawableMath.calculateVerticalPadding(currentRadius, maxRadius, preventCornerOverlap2)
        // The fractional paddings are rounded up so that the shadow is never clipped. Example: 3.2
        // becomes 4 and 5.0 stays 5.
        val sysHorizontalPadding = kotlin.math.ceil(horizontalPadding.toDouble()).toInt()
        val sysVerticalPadding = kotlin.math.ceil(verticalPadding.toDouble()).toInt()
        // Left and right get the horizontal value, top and bottom the vertical value.
        delegate.setCardPadding(sysHorizontalPadding, sysVerticalPadding, sysHorizontalPadding, sysVerticalPadding)
    }

    /**
     * Merges values left in the plain preference file into the encrypted store of the same name.
     * Recovery applies only to the settings file and two other fixed names; every other name is
     * just marked done.
     */
    @Throws(JSONException::class)
    fun recoverPreferences(context: Context, name: String) {
        if (name == SdkUtils.getSettingsPreferencesName(context) ||
            name == "com.quantumgraph.sdk.data_trackers" ||
            name == "deep_link"
        ) {
            // The plain file holds the old values. Each rule below decides whether an old value
            // replaces, fills in or is ignored against what the encrypted store already holds.
            val recoveredPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE).all
            // An empty plain file still gets the done-flag, so it is not checked again.
            if (recoveredPreferences.isEmpty()) {
                Logger2.shared.debug("no preferences to recover: %s", name)
                markMigrationDone(context, name)
                return
            }
            Logger2.shared.debug("start recover preferences: %s", name)
            val preferences = EncryptedPreferences(context, name)
            val editor = PrefsEditor(preferences)

            // The settings file follows per-key rules, while the other recoverable files use
            // fill-only-missing copying.
            if (SdkUtils.getSettingsPreferencesName(context) == name) {
                for ((key, value) in recoveredPreferences) {
                    when (key) {
                        "profileAsString", "userDetailsAsString" -> {
                            Logger2.shared.debug("start recover json: %s", key)
                            val storedString = preferences.getString(key, null)
                            var storedJson: JSONObject? = null
                            if (storedString != null) {
                                try {
                                    storedJson = JSONObject(storedString)
                                } catch (t: Throwable) {
                                    Logger2.shared.error(t, "parse json failed: %s", storedString)
                                }
                            }

                            // A non-String old value becomes null here, which the merge then
                            // treats like unparsable JSON.
                            val oldValueString = value as? String
                            var oldValueJson: JSONObject? = null
                            if (oldValueString != null) {
                                try {
                                    oldValueJson = JSONObject(oldValueString)
                                } catch (t: Throwable) {
                                    Logger2.shared.error(t, "parse origin json failed: %s", oldValueString)
                                }
                            }

                            // When both objects exist, stored keys win and old keys fill the gaps.
                            // Example: stored {"a":1} and old {"a":2,"b":3} give {"a":1,"b":3}. If
                            // only one exists, it is used; if neither does, null is written.
                            val mergedValue: String? = when {
                                storedJson == null -> oldValueJson?.toString()
                                oldValueJson == null -> storedJson.toString()
                                else -> {
                                    // The merge adds entries to storedJson while the loop reads
                                    // keys from oldValueJson, so the iterator is not disturbed.
                                    val keys = oldValueJson.keys()
                                    while (keys.hasNext()) {
                                        val nextKey = keys.next()
                                        if (storedJson.has(nextKey)) {
                                            Logger2.shared.debug("ignore json (existed): %s, %s", nextKey, storedJson.get(nextKey))
                                        } else {
                                            val newValue = oldValueJson.get(nextKey)
                                            Logger2.shared.debug("put json: %s, %s", nextKey, newValue)
                                            storedJson.put(nextKey, newValue)
                                        }
                                    }
                                    storedJson.toString()
                                }
                            }

                            putPreferenceValue(editor, key, mergedValue)
                            Logger2.shared.debug("finish recover json: %s", key)
                        }
                        "campaignIdentifier" -> {
                            Logger2.shared.debug("start merge campaign history: %s", key)
                            val storedString = preferences.getString(key, null)
                            val oldValueString = value as? String
                            // Either side may be null when it is absent or cannot be parsed;
                            // parseCampaignHistory logs the failure with the message given here.
                            val currentCampaigns = parseCampaignHistory(storedString, "parse json failed (campaign): %s")
                            val oldCampaigns = parseCampaignHistory(oldValueString, "parse origin json failed (campaign): %s")

                            // Campaigns are keyed by id. Shared ids get their records combined,
                            // ids present on one side only are kept whole, and current campaigns
                            // come first in the result order.
                            val mergedCampaigns = if (currentCampaigns != null && oldCampaigns != null) {
                                val result = LinkedHashMap<Long, Campaign>()
                                for ((campaignId, currentCampaign) in currentCampaigns) {
                                    val oldCampaign = oldCampaigns[campaignId]
                                    if (oldCampaign == null) {
                                        Logger2.shared.debug("no need to recover campaign history: %d", campaignId)
                                    } else {
                                        Logger2.shared.debug("recover campaign history (merge): %d", campaignId)
                                        // The LinkedHashSet drops records that are equal on both
                                        // sides while keeping first-seen order, and the list is
                                        // then sorted again with ListUtils.sort.
                                        val merged = LinkedHashSet(currentCampaign.records)
                                        merged.addAll(oldCampaign.records)
                                        currentCampaign.records.clear()
                                        currentCampaign.records.addAll(merged)
                                        ListUtils.sort(currentCampaign.records)
                                    }
                                    result[campaignId] = currentCampaign
                                }

                                // Old-only campaigns are appended after the current ones, so a
                                // campaign present on both sides is never replaced by its old
                                // copy.
                                for ((campaignId, oldCampaign) in oldCampaigns) {
                                    if (result[campaignId] == null) {
                                        Logger2.shared.debug("recover campaign history (origin): %d", campaignId)
                                        result[campaignId] = oldCampaign
                                    }
                                }
                                result
                            } else if (currentCampaigns != null) {
                                Logger2.shared.debug("no need to recover campaign history (all)")
                                currentCampaigns
                            } else if (oldCampaigns != null) {
                                Logger2.shared.debug("recover campaigns history (all)")
                                oldCampaigns
                            } else {
                                Logger2.shared.debug("no need to recover campaign history (empty)")
                                LinkedHashMap<Long, Campaign>()
                            }

                            // The merged map is always written back as a JSON array, even when it
                            // was read from a JSON object, so later reads take the array branch of
                            // parseCampaignHistory.
                            val campaignArray = JSONArray()
                            for (campaign in mergedCampaigns.values) {
                                campaignArray.put(campaign.toJson())
                            }
                            putPreferenceValue(editor, key, campaignArray.toString())
                            Logger2.shared.debug("finish merge campaign history: %s", key)
                        }
                        "AIQ_INBOX" -> {
                            Logger2.shared.debug("start merge inbox status: %s", key)
                            val storedString = preferences.getString(key, null)
                            val oldValueString = value as? String
                            var currentInbox: JSONObject? = null
                            if (storedString != null) {
                                try {
                                    currentInbox = JSONObject(storedString)
                                } catch (t: Throwable) {
                                    Logger2.shared.error(t, "parse json failed (inbox): %s", storedString)
                                }
                            }

                            var oldInbox: JSONObject? = null
                            if (oldValueString != null) {
                                try {
                                    oldInbox = JSONObject(oldValueString)
                                } catch (t: Throwable) {
                                    Logger2.shared.error(t, "parse origin json failed (inbox): %s", oldValueString)
                                }
                            }

                            // Inbox entries are merged per campaign id. For ids on both sides, the
                            // stored entry is kept and only its status may be raised from the old
                            // entry.
                            val mergedInbox = if (currentInbox != null && oldInbox != null) {
                                val result = JSONObject()
                                val currentKeys = currentInbox.keys()
                                while (currentKeys.hasNext()) {
                                    val campaignId = currentKeys.next()
                                    val storedCampaign = currentInbox.optJSONObject(campaignId)
                                    if (storedCampaign != null) {
                                        val oldCampaign = oldInbox.optJSONObject(campaignId)
                                        if (oldCampaign != null) {
                                            // A missing or unknown status string makes valueOf
                                            // throw, and the status then counts as UNREAD.
                                            val currentStatus = try {
                                                InboxStatus.valueOf(storedCampaign.optString("status"))
                                            } catch (t: Throwable) {
                                                InboxStatus.UNREAD
                                            }
                                            val oldStatus = try {
                                                InboxStatus.valueOf(oldCampaign.optString("status"))
                                            } catch (t: Throwable) {
                                                InboxStatus.UNREAD
                                            }

                                            // The status with the higher ordinal in InboxStatus
                                            // wins. Example: current UNREAD and an old status with
                                            // a larger ordinal means the old status is copied onto
                                            // the stored entry.
                                            if (oldStatus.ordinal > currentStatus.ordinal) {
                                                Logger2.shared.debug("update inbox status from origin: %s, %s -> %s", campaignId, currentStatus, oldStatus)
                                                storedCampaign.put("status", oldStatus.name)
                                            }
                                        }
                                        result.put(campaignId, storedCampaign)
                                        Logger2.shared.debug("recover inbox: %s", campaignId)
                                    }
                                }

                                // Old entries are copied only when the current inbox has no object
                                // under that id, so current entries are never overwritten here.
                                val oldKeys = oldInbox.keys()
                                while (oldKeys.hasNext()) {
                                    val campaignId = oldKeys.next()
                                    val oldCampaign = oldInbox.optJSONObject(campaignId)
                                    // optJSONObject returns null for a missing key or a non-object
                                    // value, so in both cases the old entry is taken.
                                    if (oldCampaign != null && currentInbox.optJSONObject(campaignId) == null) {
                                        result.put(campaignId, oldCampaign)
                                        Logger2.shared.debug("recover inbox (origin): %s", campaignId)
                                    }
                                }
                                result
                            } else if (currentInbox != null) {
                                Logger2.shared.debug("no need to recover inbox status (all)")
                                currentInbox
                            } else if (oldInbox != null) {
                                Logger2.shared.debug("recover inbox status (all)")
                                oldInbox
                            } else {
                                Logger2.shared.debug("no need to recover inbox status (empty)")
                                JSONObject()
                            }

                            putPreferenceValue(editor, key, mergedInbox.toString())
                            Logger2.shared.debug("finish merge inbox status: %s", key)
                        }
                        "QG_USER_ID" -> {
                            // The plain value is written unconditionally. Any long already
                            // readable under this key that is not -1 is also kept as
                            // "userId_before_recovery".
                            putPreferenceValue(editor, key, value)
                            // The default -1 stands for "no stored id", and in that case no backup
                            // key is written.
                            val oldValue = preferences.getLong(key, -1L)
                            if (oldValue != -1L) {
                                putPreferenceValue(editor, "userId_before_recovery", oldValue)
                            }
                        }
                        "install_referrer_updated", "appId", "attributionWindow", "clickAttributionWindow", "fep" -> {
                            // These keys only fill gaps: an existing encrypted value is kept and
                            // the old one is dropped.
                            if (preferences.contains(key)) {
                                Logger2.shared.debug("ignore (existed): %s, %s", key, value)
                            } else {
                                putPreferenceValue(editor, key, value)
                            }
                        }
                        "userIdCreateTime", "firstLaunchTime" -> {
                            // Both timestamps always take the plain-file value, replacing whatever
                            // is stored.
                            putPreferenceValue(editor, key, value)
                        }
                        "lastGetUserDetailsTime" -> {
                            Logger2.shared.debug("clear last get user detail time: %s, %s", key, value)
                            // The time is reset to 0 instead of being copied from the plain file.
                            putPreferenceValue(editor, key, 0L)
                        }
                        else -> {
                            Logger2.shared.debug("ignore: %s, %s", key, value)
                        }
                    }
                }

                // Startup work is scheduled after the settings preferences are recovered.
                SdkUtils.runDelayed(StartupTask(context, 0), 1000L)
            } else {
                // Outside the settings file every key is copied only if the encrypted store lacks
                // it, so existing encrypted values always win.
                for ((key, value) in recoveredPreferences) {
                    if (preferences.contains(key)) {
                        Logger2.shared.debug("ignore (existed): %s, %s", key, value)
                    } else {
                        putPreferenceValue(editor, key, value)
                    }
                }
            }

            // All writes queued on the editor are applied in one batch before the done-flag is
            // set.
            editor.apply()
            // The flag is written to the plain file even when no keys were copied, which stops
            // getPreferences from running recovery again for this name.
            markMigrationDone(context, name)
            Logger2.shared.debug("finish recover preferences: %s", name)
            return
        }

        Logger2.shared.debug("no need to recover preferences: %s", name)
        markMigrationDone(context, name)
    }

    companion object {

        /**
         * Builds the payment method fragment with its four inputs packed into the arguments bundle
         * under fixed "arg_" keys.
         */
        @JvmStatic
        fun newMemoDialog(
            title: String?, memoText: String?, paymentTypeSelectionOnly: Boolean, walletVisible: Boolean,
        ): PaymentMethodFragment {
            val fragment = PaymentMethodFragment()
            fragment.arguments = BundleFactory.create(
                Pair("arg_title", title),
                Pair("arg_memo_text", memoText),
                Pair("arg_payment_type_selection_only", paymentTypeSelectionOnly),
                Pair("arg_is_wallet_visible", walletVisible),
            )
            return fragment
        }

        /**
         * Picks the typed editor call from the runtime type of the value, so SharedPreferences
         * entries keep their type when copied.
         */
        @JvmStatic
        fun putPreferenceValue(editor: PrefsEditor, key: String, value: Any?) {
            when (value) {
                is Boolean -> {
                    editor.putBoolean(key, value)
                    Logger2.shared.debug("put boolean: %s, %s", key, value)
                }
                is Int -> {
                    editor.putInt(key, value)
                    Logger2.shared.debug("put int: %s, %s", key, value)
                }
                is Long -> {
                    editor.putLong(key, value)
                    Logger2.shared.debug("put long: %s, %s", key, value)
                }
                is Float -> {
                    editor.putFloat(key, value)
                    Logger2.shared.debug("put float: %s, %s", key, value)
                }
                is String -> {
                    editor.writeString(key, value)
                    Logger2.shared.debug("put string: %s, %s", key, value)
                }
                is Set<*> -> {
                    // The unchecked cast is not verified here; a set holding non-String elements
                    // can fail inside putStringSet, and that failure is logged and the key
                    // skipped.
                    try {
                        @Suppress("UNCHECKED_CAST")
                        editor.putStringSet(key, value as Set<String>)
                        Logger2.shared.debug("put string set: %s, %s", key, value)
                    } catch (t: Throwable) {
                        Logger2.shared.error(t, "put string set failed: %s, %s", key, value)
                    }
                }
                else -> {
                    // A null value arrives here and is written as a null string. Any other
                    // unmatched type is stored as its toString() text.
                    editor.writeString(key, value?.toString())
                    Logger2.shared.debug("put string (fallback): %s, %s", key, value)
                }
            }
        }

        /**
         * Sets the completion flag in the plain preference file that getPreferences checks before
         * migrating or recovering.
         */
        @JvmStatic
        fun markMigrationDone(context: Context, name: String) {
            Logger2.shared.debug("set recover or migration done: %s", name)
            context.getSharedPreferences(name, Context.MODE_PRIVATE)
                .edit().putBoolean("migrate_or_recover_done", true).apply()
        }

        /**
         * Copies every plain entry into the encrypted store of the same name without checking for
         * existing values, so encrypted entries under the same keys are replaced. The plain file
         * itself is not cleared.
         */
        @JvmStatic
        fun migratePreferences(context: Context, name: String) {
            val storedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE).all
            // An empty plain file only gets the done-flag, and no encrypted store is opened.
            if (storedPreferences.isEmpty()) {
                Logger2.shared.debug("no preference for migration: %s", name)
                markMigrationDone(context, name)
                return
            }
            Logger2.shared.debug("start migration: %s", name)
            val encryptedPreferences = EncryptedPreferences(context, name)
            val encryptedEditor = PrefsEditor(encryptedPreferences)

            for ((key, value) in storedPreferences) {
                putPreferenceValue(encryptedEditor, key, value)
            }

            encryptedEditor.apply()
            markMigrationDone(context, name)
            Logger2.shared.debug("finish migration: %s", name)
        }

        /**
         * Accepts campaign history stored either as a JSON object or as a JSON array of campaigns
         * keyed by "notificationId". It returns null for null input, for any other top-level JSON
         * value and on a parse failure.
         */
        private fun parseCampaignHistory(value: String?, errorMessage: String): LinkedHashMap<Long, Campaign>? {
            if (value == null) return null

            return try {
                // nextValue only inspects the first JSON value to pick the branch; the chosen
                // branch then parses the full string again.
                when (JSONTokener(value).nextValue()) {
                    is JSONObject -> HistoryCampaigns.fromJsonObject(JSONObject(value))
                    is JSONArray -> {
                        val campaignArray = JSONArray(value)
                        val historyMap = LinkedHashMap<Long, Campaign>()

                        // A bad element is skipped with a warning and the remaining campaigns
                        // still load. Duplicate notificationId values keep the later element.
                        for (i in 0 until campaignArray.length()) {
                            try {
                                val campaignJson = campaignArray.getJSONObject(i)
                                val campaign = InAppMessageJsonParser.fromJson(campaignJson)
                                historyMap[campaignJson.getLong("notificationId")] = campaign
                            } catch (t: Throwable) {
                                Logger2.shared.warn(t, "Load history campaigns from JSONArray failed.")
                            }
                        }

                        historyMap
                    }
                    else -> null
                }
            } catch (t: Throwable) {
                Logger2.shared.error(t, errorMessage, value)
                null
            }
        }

        /**
         * Runs one thread per registered token provider so that they work concurrently, and blocks
         * the caller until all of them have finished.
         */
        @JvmStatic
        fun logDeviceTokens(context: Context) {
            Logger2.shared.debug("start logging device tokens")
            val threads = ArrayList<Thread>()
            for ((key, value) in TokenRegistry.providers) {
                val thread = Thread(
                    DispatchRunnable(
                        value,
                        key,
                        context,
                        13,
                    ),
                )
                threads.add(thread)
            }
            // Every thread is started before any join, so the providers overlap in time instead of
            // running one after another. An empty provider map returns at once.
            for (thread in threads) {
                thread.start()
            }
            // join is called in list order, but the method returns only after the slowest thread
            // ends.
            for (thread in threads) {
                thread.join()
            }
            Logger2.shared.debug("finish logging device tokens")
        }

        /**
         * Creates a navigation back stack entry with a fresh random id, so two entries for the
         * same destination and arguments are still distinct.
         */
        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: androidx.lifecycle.u_2,
            checkout: CheckoutState?
        ): NavBackStackEntry {
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry(context, destination, arguments, hostLifecycleState, checkout, id, null)
        }

        /**
         * Returns the application context when there is one and the given context otherwise.
         */
        @JvmStatic
        fun getAppContextOrSelf(context: Context, name: String): Context {
            return context.applicationContext ?: context
        }

        // Encryption helpers
        @JvmStatic
        fun decryptString(encryptedData: String?, secretKey: ByteArray): String? {
            // Expects text shaped "<Base64 ciphertext>:<Base64 iv>" as produced by encryptString.
            // Null input returns null, and any failure, such as a missing ":" part, bad Base64 or
            // a failed GCM tag check, is logged and returns null.
            if (encryptedData == null) return null
            return try {
                // Base64 with flag 0 (DEFAULT) never contains ":", so splitting on it cleanly
                // separates the two parts.
                val split = encryptedData.split(":")
                val encryptedBytes = Base64.decode(split[0], 0)
                val iv = Base64.decode(split[1], 0)
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // Mode 2 is Cipher.DECRYPT_MODE. The 128-bit tag length must match the one used
                // when encrypting, which is the provider default there.
                cipher.init(2, SecretKeySpec(secretKey, "AES"), GCMParameterSpec(128, iv))
                String(cipher.doFinal(encryptedBytes), Charsets.UTF_8)
            } catch (th: Throwable) {
                Logger2.shared.error(th, "decrypt failed")
                null
            }
        }

        /**
         * Produces "<Base64 ciphertext>:<Base64 iv>"; null input returns null and an exception is
         * logged and returns null.
         */
        @JvmStatic
        fun encryptString(plainText: String?, secretKey: ByteArray): String? {
            if (plainText == null) return null
            return try {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // Mode 1 is Cipher.ENCRYPT_MODE. With no IV given, the cipher creates its own, so
                // the IV must be read back and stored next to the ciphertext.
                cipher.init(1, SecretKeySpec(secretKey, "AES"))
                // In GCM, doFinal appends the authentication tag to the ciphertext, so
                // decryptString needs no separate tag field.
                val iv = cipher.iv
                "${Base64.encodeToString(cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)), 0)}:${Base64.encodeToString(iv, 0)}"
            } catch (th: Throwable) {
                Logger2.shared.error(th, "encrypt failed")
                null
            }
        }

        /**
         * Derives a 16-byte AES key from the package name alone, so the same app always gets the
         * same key on any device.
         */
        @JvmStatic
        fun deriveKey(context: Context): ByteArray {
            // Only the decimal text of the package name's hash is digested, not the name itself.
            val packageToken = context.packageName.hashCode().toString()
            return try {
                val digest = MessageDigest.getInstance("MD5")
                // An MD5 digest is 16 bytes, so copyOf keeps it whole and the result fits AES-128.
                Arrays.copyOf(digest.digest(packageToken.toByteArray(Charsets.UTF_8)), 16)
            } catch (th: Throwable) {
                Logger2.shared.error(th, "generate failed")
                // If the digest is unavailable, the hash of the token text is left-padded with
                // spaces to 16 characters. That hash has at most 11 characters, so the ASCII
                // result is exactly 16 bytes.
                String.format("%16s", packageToken.hashCode().toString())
                    .toByteArray(Charsets.UTF_8)
            }
        }
    }

    /**
     * Registers the lifecycle router once per tracker. Later calls, or any call after the tracker
     * has started, change nothing, and their initialState is discarded.
     */
    fun initialize(application: Application, initialState: SdkInitialState) {
        // The check of started and the later assignment happen under one lock, so two concurrent
        // calls cannot both register callbacks through this instance.
        synchronized(this) {
            val tracker = ActivityTracker.logger.getStorageInstance()
            val started = tracker.started
            val sdkInitialState = tracker.currentState
            // The initial state is set before the callbacks are registered, so the router reads
            // the caller's state from its first callback onward.
            if (!started) {
                sdkInitialState.set(initialState)

                application.registerActivityLifecycleCallbacks(
                    LifecycleRouter(tracker, 0),
                )
                tracker.started = true
            }
        }
    }
}
