/*
 * A callback that takes one argument and whose behaviour is chosen by the integer mode. In mode 0
 * the argument is a JSON response. Campaigns under "inapp" are parsed and filtered: non-inbox ones
 * go to CampaignManager.updateCampaigns, and inbox ones are merged into InboxMessage.inboxMap and
 * persisted under the AIQ_INBOX preference. Geofences, remote-message handling and the first
 * exit-push message follow, and if data is a LaunchRequest the launch campaigns are matched. In
 * any other mode the argument is cast to Throwable and a user event is sent with data. The result
 * is always null.
 */
package app.analytics3

import android.content.Context
import app.campaign.CampaignManager
import app.geofence.GeofenceProvider
import app.inbox.InboxMessage
import app.launch.LaunchRequest
import app.lifecycle.Logger2
import app.messaging.RemoteMessageProcessor
import app.model.Campaign
import app.model.ParsedCampaign
import app.util.InAppMessageJsonParser
import app.util.JsonUtils
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

class CheckoutItem(
    private val owner: RidePlanOwner,
    private val data: Any?,
    private val type: Int,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (type) {
            0 -> {
                (o as JSONObject).let { payload ->
                    (owner.campaignManager as CampaignManager).let { manager ->
                        val inApp = payload.optJSONObject("inapp")
                        if (inApp != null) {
                            val campaigns = ArrayList<ParsedCampaign>()
                            // Each entry is parsed on its own, and a failing entry is logged and
                            // skipped so the rest still load. Missing optional fields fall back to
                            // rno 0, notificationId -1, empty source and type, and ttl 0.
                            for (item in JsonUtils.parseList("campaigns", inApp)) {
                                val parsed = try {
                                    ParsedCampaign(
                                        item.optInt("rno", 0),
                                        InAppMessageJsonParser.fromJson(item.getJSONObject("inApp")),
                                        item.optLong("notificationId", -1L),
                                        item.optString("source", ""),
                                        item.optString("type", ""),
                                        item.optLong("ttl", 0L),
                                    )
                                } catch (t: Throwable) {
                                    Logger2.logger.debugWithCause(t, "parse campaign failed: %s", item)
                                    null
                                }
                                if (parsed != null) campaigns.add(parsed)
                            }
                            inApp.optLong("versionNo", 0L)
                            Logger2.logger.debug("receive campaigns: %d", campaigns.size)

                            val mappedCampaigns = ArrayList<Campaign>()
                            val inboxMessages = HashMap<String, InboxMessage>()
                            // The time is in seconds and is compared directly with campaign start
                            // and end below.
                            val now = SdkUtils.currentTimeSeconds()
                            for (parsed in campaigns) {
                                try {
                                    val campaign = parsed.campaign
                                    val notificationId = campaign.id
                                    // An id of -1 is reported as INVALID_CAMPAIGN_PAYLOAD under id
                                    // -1, and the campaign is not kept.
                                    if (notificationId == -1L) {
                                        Logger2.logger.debug("receive campaign but invalid notification id: %s", parsed)
                                        manager.reportCampaignError(-1L, CampaignError.INVALID_CAMPAIGN_PAYLOAD, null)
                                    } else {
                                        val campaignType = CampaignType.fromId(campaign.type)
                                        // An unknown type is only logged; nothing is reported to
                                        // the manager.
                                        if (campaignType == null) {
                                            Logger2.logger.debug("receive campaign but invalid type: %s", campaign)
                                        } else {
                                            val expireTime = campaign.end
                                            // This check applies to every type before the inbox
                                            // check: with end 1000, a now of 1000 already drops
                                            // the campaign.
                                            if (now >= expireTime) {
                                                Logger2.logger.debug("receive campaign but ended: %s", campaign)
                                            } else if (campaignType == CampaignType.Inbox) {
                                                // At most 50 inbox messages are collected per
                                                // payload; entries are keyed by the id string, so a
                                                // repeated id replaces the earlier entry.
                                                if (inboxMessages.size >= 50) {
                                                    Logger2.logger.debug("receive campaign (inbox) but reach limit: %s", campaign)
                                                } else {
                                                    val startTime = campaign.start
                                                    val endTime = campaign.end
                                                    // Inbox entries are kept only while start <= now <
                                                    // end.
                                                    if (now < startTime) {
                                                        Logger2.logger.debug("receive campaign (inbox) but not started: %s", campaign)
                                                    } else if (now >= endTime) {
                                                        Logger2.logger.debug("receive campaign (inbox) but expired: %s", campaign)
                                                    } else {
                                                        // customData is parsed into a JSONObject here; a
                                                        // malformed string throws, and the outer catch skips
                                                        // this campaign.
                                                        inboxMessages[notificationId.toString()] = InboxMessage(notificationId.toString(), campaign.inboxTitle, campaign.inboxBody, campaign.inboxImage, campaign.inboxLink, campaign.customData?.let { JSONObject(it) }, startTime, endTime)
                                                    }
                                                }
                                            } else if (CampaignType.CreativeStudio == campaignType) {
                                                val endpoint = SdkUtils.getStringPrefOrDefault(manager.configHolder.context, "creative_studio_endpoint", null)
                                                // A Creative Studio campaign needs a non-empty
                                                // endpoint preference. Without one, the error is
                                                // reported under the ParsedCampaign's notificationId
                                                // and the campaign is not passed on.
                                                if (endpoint == null || endpoint.isEmpty()) {
                                                    Logger2.logger.debug("receive cs campaign but no endpoint: %s", campaign)
                                                    manager.reportCampaignError(parsed.notificationId, CampaignError.MISSING_CSTUDIO_ENDPOINT, null)
                                                } else {
                                                    mappedCampaigns.add(campaign)
                                                }
                                            } else {
                                                mappedCampaigns.add(campaign)
                                            }
                                        }
                                    }
                                } catch (t: Throwable) {
                                    Logger2.logger.debugWithCause(t, "process campaign failed: %s", parsed)
                                }
                            }

                            // This receives only the non-inbox campaigns that passed the checks;
                            // inbox campaigns never reach it.
                            manager.updateCampaigns(mappedCampaigns)

                            // Build InboxMessageList

                            val inboxMessageList = InboxMessage.inboxMap

                            // Merges into the shared inbox map. A message still in its window
                            // replaces the stored one but keeps its dismissed flag, and one
                            // outside its window is removed. Stored keys absent from this payload
                            // stay as they are. Start and end are in seconds, so they are scaled
                            // to milliseconds for the comparison.
                            for (key in inboxMessages.keys) {
                                val inboxMessage = inboxMessages[key]!!
                                if ((System.currentTimeMillis() >= inboxMessage.start * 1000L) && (System.currentTimeMillis() < inboxMessage.end * 1000L)) {
                                    if (inboxMessageList.containsKey(key)) {
                                        inboxMessage.dismissed = inboxMessageList[key]!!.dismissed
                                    }
                                    inboxMessageList[key] = inboxMessage
                                } else {
                                    inboxMessageList.remove(key)
                                }
                            }

                            // Trims the map to 50 entries by removing from the first end of the
                            // map's own ordering, so which messages go depends on key order, not
                            // on arrival.
                            while (inboxMessageList.size > 50) {
                                inboxMessageList.pollFirstEntry()
                            }

                            // The whole map, not just this payload's messages, is serialized as
                            // one JSON object keyed by id. An entry whose toJson fails is left
                            // out, and the resulting string replaces the previous AIQ_INBOX value.
                            val inboxStoreObject = JSONObject()
                            for (key in inboxMessageList.keys) {
                                try {
                                    inboxStoreObject.put(key, inboxMessageList[key]!!.toJson())
                                } catch (e: JSONException) {
                                    Logger2.logger.debugWithCause(e, "Store inboxes exception")
                                }
                            }

                            val inboxStoreString = inboxStoreObject.toString()

                            SdkUtils.setStringPref (manager.application, "AIQ_INBOX", inboxStoreString)

                        } else {
                            // Without "inapp", no campaigns or inbox entries are touched, but the
                            // steps below still run.
                            Logger2.logger.debug("receive campaigns but invalid payload: %s", payload)
                        }
                    }

                    // Geofences are updated only when a provider is configured. This runs even
                    // when "inapp" is absent.
                    val geofenceProvider = synchronized(GeofenceProvider::class.java) {
                        GeofenceProvider.configurator.getProvider()
                    }
                    try {
                        // The full payload is passed as a string, and a failure is only logged.
                        geofenceProvider?.service()?.updateGeofences(payload.toString())
                    } catch (e: Throwable) {
                        Logger2.logger.debugWithCause(e, "update geofences failed: %s", payload)
                    }

                    // Only the first exit-push message is stored
                    try {
                        // The owner holds the context weakly; once it is collected, both the
                        // remote-message processing and the exit-push check are skipped.
                        val context = (owner.contextRef as WeakReference<*>).get() as Context?
                        if (context == null) {
                            Logger2.logger.debug("Skip handling remote message due to lost of context.")
                        } else {
                            // The stored value is read before processing and defaults to the empty
                            // string, which the check below treats as nothing stored yet.
                            val firstExitPush = SdkUtils.getStringPrefOrDefault(RidePlanOwner.getConfigHolder(context).context, "fep", "")
                            RemoteMessageProcessor.process(context, payload)
                            // Writes only when nothing is stored yet and the payload has an
                            // "exit-push" object, so later exit-push messages are never written.
                            if (firstExitPush!!.isEmpty() && payload.has("exit-push")) {
                                val exitPush = payload.optJSONObject("exit-push")
                                Logger2.logger.debug("First exit push message: %s", exitPush)
                                if (exitPush != null) {
                                    val configHolder = RidePlanOwner.getConfigHolder(context)
                                    val value = exitPush.toString()
                                    SdkUtils.setStringPref(configHolder.context, "fep", value)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger2.logger.debugWithCause(e, "Exception in fetch/add first exit push")
                    }

                    (data as LaunchRequest?)?.let { launch ->
                        val launchOwner = launch.owner as RidePlanOwner
                        // With data null, nothing here runs. Otherwise matching goes in order: an
                        // immediate campaign with display=immediately, then first_app_launched,
                        // then the app_launched event, each only if the earlier step matched
                        // nothing. A JSONException counts as no match.
                        var matched = try {
                            val properties = JSONObject().put("display", "immediately")
                            (launchOwner.campaignManager as CampaignManager).matchCampaign("aiq_immediate_campaign", properties, null)
                        } catch (e: JSONException) {
                            Logger2.logger.errorWithCause(e, "Error in displaying immediate campaign")
                            false
                        }
                        if (!matched) {
                            val launchContext = launch.context as Context
                            // The flag is set after the first attempt whether or not it matched,
                            // so first_app_launched is tried at most once while the preference is
                            // kept.
                            if (!SdkUtils.getBooleanPrefOrDefault(RidePlanOwner.getConfigHolder(launchContext).context, "firstLaunchInAppMatched", false)) {
                                matched = (launchOwner.campaignManager as CampaignManager).matchCampaign("first_app_launched", null, null)
                                SdkUtils.setBooleanPref(RidePlanOwner.getConfigHolder(launchContext).context, "firstLaunchInAppMatched", true)
                            }
                            if (!matched) {
                                (launchOwner.campaignManager as CampaignManager).onEvent("app_launched", null)
                            }
                        }
                    }
                }
            }

            else -> {
                (o as Throwable).let {
                    // The Throwable is not used, and data must be a String or the cast throws.
                    owner.let {
                        val userId = it.getUserId()
                        RidePlanOwner.sendUserEvent(it, data as String, userId)
                    }
                }
            }
        }
        return null
    }
}
