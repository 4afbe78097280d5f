/*
 * Turns a campaign JSON object into a Campaign by reading each field with an opt* call and a fixed
 * fallback, so a missing key gives a default instead of an error. Nested blocks (trigger
 * condition, card creative with hero, body and action sections, preconditions, badge and creative
 * studio) are each built bottom-up into their own types. Those results are then passed
 * positionally to the Campaign constructor. Only the preconditions block can make parsing fail. A
 * separate helper checks a database name before handing it to DatabaseBuilder.
 */
package app.util

import android.content.Context
import app.bridge.JsonOperation
import app.campaign.ActionButton
import app.campaign.ActionsSection
import app.campaign.Badge
import app.campaign.Background
import app.campaign.BodySection
import app.campaign.Campaign
import app.campaign.CreativeAsset
import app.campaign.CreativeContainer
import app.campaign.CreativeStudio
import app.campaign.EventCondition
import app.campaign.HeroSection
import app.campaign.PushAlert
import app.campaign.TextContent
import app.collections.CollectionUtils
import app.database.DatabaseBuilder
import com.minevel.aiqua.sdk.inapp.precondition.b_2
import inapp.precondition.EventSet
import inapp.precondition.Precondition
import inapp.precondition.TimeRange
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object InAppMessageJsonParser {
    /**
     * Parses in one pass and keeps no state between calls. Absent nested sections become null,
     * except eventCondition, which is always built, and displayHistory, which is never null.
     */
    @JvmStatic
    fun fromJson(jsonObject: JSONObject): Campaign {
        // A missing notificationId falls back to -1, as do maxNumTimesToShow and type below.
        // Times, counts and intervals fall back to 0.
        val notificationId: Long = jsonObject.optLong("notificationId", -1L)
        val startTime: Long = jsonObject.optLong("startTime", 0L)
        val endTime: Long = jsonObject.optLong("endTime", 0L)
        val messageNo: Long = jsonObject.optLong("messageNo", 0L)
        val showOnce: Boolean = jsonObject.optBoolean("showOnce", false)

        // Among the top-level flags, showOverlay and sendReceipt are the only ones that default to
        // true when the key is absent.
        val showOverlay: Boolean = jsonObject.optBoolean("showOverlay", true)
        val shown: Boolean = jsonObject.optBoolean("shown", false)
        val expanded: Boolean = jsonObject.optBoolean("expanded", false)
        val closePermanent: Boolean = jsonObject.optBoolean("closePermanent", false)
        val badgeCloseButton: Boolean = jsonObject.optBoolean("badgeCloseButton", false)
        val killOnCollapse: Boolean = jsonObject.optBoolean("killOnCollapse", false)
        val sendReceipt: Boolean = jsonObject.optBoolean("sendReceipt", true)
        val killOnDeepLinkClick: Boolean = jsonObject.optBoolean("killOnDeepLinkClick", false)
        val creativeCloseButton: Boolean = jsonObject.optBoolean("creativeCloseButton", false)
        val maxNumTimesToShow: Int = jsonObject.optInt("maxNumTimesToShow", -1)
        val cycle: Int = jsonObject.optInt("cycle", 0)
        val msgInterval: Int = jsonObject.optInt("msgInterval", 0)
        val frequency: Int = jsonObject.optInt("frequency", 0)
        val type: Int = jsonObject.optInt("type", -1)
        val delayTime: Int = jsonObject.optInt("delayTime", 0)
        // The JSON number is read as a double and narrowed. For example, "margin": 12.5 becomes
        // 12.5f, and a missing or non-numeric value becomes 0f.
        val margin: Float = jsonObject.optDouble("margin", 0.0).toFloat()
        val deepLink: String = jsonObject.optString("deepLink", "")
        val qgTag: String = jsonObject.optString("qgTag", "")
        val icon: String = jsonObject.optString("icon", "")
        val text: String = jsonObject.optString("text", "")
        val gravity: String = jsonObject.optString("gravity", "")
        val variantName: String = jsonObject.optString("variantName", "")
        val htmlCreative: String = jsonObject.optString("htmlCreative", "")
        val image: String = jsonObject.optString("image", "")
        val title: String = jsonObject.optString("title", "")
        // The map is built only when qgPayload holds an object; otherwise qgPayload stays null,
        // unlike the string fields, which fall back to empty strings.
        val qgPayloadJson: JSONObject? = jsonObject.optJSONObject("qgPayload")
        val qgPayload: Map<String?, Any?>? =
            if (qgPayloadJson != null) JsonUtils.toMap(qgPayloadJson) else null
        val displayHistoryJson: JSONArray? = jsonObject.optJSONArray("displayHistory")
        // Both branches assign a list, empty or filled, so Campaign always receives a non-null
        // displayHistory.
        val displayHistory: MutableList<Long>?
        if (displayHistoryJson != null) {
            displayHistory = ArrayList()
            val array = displayHistoryJson
            // The array's monitor is held while reading. Each element is cast as it stands to Long
            // instead of going through a numeric conversion such as getLong, so the stored values
            // must already be Long objects.
            synchronized(array as Any) {
                for (i in 0 until array.length()) {
                    displayHistory.add(array.get(i) as Long)
                }
            }
        } else {
            displayHistory = ArrayList()
        }
        // A missing whenCond does not leave eventCondition null. The else branch runs the same
        // parsing on a fresh empty JSONObject, so eventName and operator come out as empty
        // strings.
        val whenCondJson: JSONObject? = jsonObject.optJSONObject("whenCond")
        val eventCondition: EventCondition
        if (whenCondJson != null) {
            val eventName: String = whenCondJson.optString("eventName", "")
            val conditionOperator: String = whenCondJson.optString("operator", "")
            // Each object in the conditions array is wrapped one-to-one in a JsonOperation, in
            // array order. The value from CollectionUtils.sizeOrDefault only sets the list's
            // starting capacity, not a limit.
            val conditionObjects: ArrayList<JSONObject> =
                JsonUtils.getObjectList("conditions", whenCondJson)
            val conditions: MutableList<JsonOperation?> =
                ArrayList(CollectionUtils.sizeOrDefault(conditionObjects, 10))
            for (conditionObject in conditionObjects) {
                conditions.add(JsonOperation(conditionObject))
            }
            eventCondition = EventCondition(eventName, conditionOperator, conditions)
        } else {
            val emptyCondition: JSONObject = JSONObject()
            val eventName: String = emptyCondition.optString("eventName", "")
            val conditionOperator: String = emptyCondition.optString("operator", "")
            val conditionObjects: ArrayList<JSONObject> = JsonUtils.getObjectList("conditions", emptyCondition)
            val conditions: MutableList<JsonOperation?> =
                ArrayList(CollectionUtils.sizeOrDefault(conditionObjects, 10))
            for (conditionObject: JSONObject in conditionObjects) {
                conditions.add(JsonOperation(conditionObject))
            }
            eventCondition = EventCondition(eventName, conditionOperator, conditions)
        }
        // A present fbCreative that has no fb_push_card still yields a CreativeContainer, whose
        // asset is null and whose payload map may also be null.
        val fbCreativeJson: JSONObject? = jsonObject.optJSONObject("fbCreative")
        val creativeContainer: CreativeContainer?
        creativeContainer = if (fbCreativeJson != null) {
            val fbPushPayloadJson: JSONObject? = fbCreativeJson.optJSONObject("fb_push_payload")
            val fbPushPayload: Map<String?, Any?>? =
                if (fbPushPayloadJson != null) JsonUtils.toMap(fbPushPayloadJson) else null
            val fbPushCardJson: JSONObject? = fbCreativeJson.optJSONObject("fb_push_card")
            val creativeAsset: CreativeAsset?
            if (fbPushCardJson != null) {
                // Card-level fallbacks are size "medium", contentInset 10 and cornerRadius 16
                // (read further down); version and backdropColor fall back to empty strings.
                val cardSize: String = fbPushCardJson.optString("size", "medium")
                val alertJson: JSONObject? = fbPushCardJson.optJSONObject("alert")
                val pushAlert: PushAlert?
                if (alertJson != null) {
                    val alertBody: String = alertJson.optString("body", "")
                    val alertTitle: String = alertJson.optString("title", "")
                    pushAlert = PushAlert(alertBody, alertTitle)
                } else {
                    pushAlert = null
                }
                val cardContentInset: Float = fbPushCardJson.optDouble("contentInset", 10.0).toFloat()
                val heroJson: JSONObject? = fbPushCardJson.optJSONObject("hero")
                val heroSection: HeroSection?
                heroSection = if (heroJson != null) {
                    val heroBackgroundJson: JSONObject? = heroJson.optJSONObject("background")
                    val background: Background?
                    background = if (heroBackgroundJson != null) {
                        val backgroundType: String = heroBackgroundJson.optString("_type", "Color")
                        val rgbaHex: String = heroBackgroundJson.optString("rgbaHex", "#FFFFFF")
                        // url is read through JsonUtils.stringOrNull rather than optString, so it
                        // is typed nullable while the other background strings fall back to fixed
                        // values.
                        val backgroundUrl: String? = JsonUtils.stringOrNull("url", heroBackgroundJson)
                        Background(backgroundType, rgbaHex, backgroundUrl)
                    } else {
                        null
                    }
                    val heroContentJson: JSONObject? = heroJson.optJSONObject("content")
                    val textContent: TextContent? = if (heroContentJson != null) {
                        val textColor: String = heroContentJson.optString("color", "#000000")
                        val textSize: Int = heroContentJson.optInt("size", 18)
                        val contentType: String = heroContentJson.optString("_type", "")
                        val contentText: String = heroContentJson.optString("text", "")
                        val textAlign: String = heroContentJson.optString("align", "center")
                        val font: String = heroContentJson.optString("font", "system-regular")
                        val textV2: String? = JsonUtils.stringOrNull("textV2", heroContentJson)
                        TextContent(textColor, textSize, contentType, contentText, textAlign, font, textV2)
                    } else {
                        null
                    }
                    // Falls back to -1f when height is missing or non-numeric, so consumers get a
                    // negative number in place of a size.
                    val heroHeight: Float = heroJson.optDouble("height", -1.0).toFloat()
                    val contentAlign: String = heroJson.optString("contentAlign", "center")
                    HeroSection(background, textContent, heroHeight, contentAlign)
                } else {
                    null
                }
                val bodyJson: JSONObject? = fbPushCardJson.optJSONObject("body")
                val bodySection: BodySection?
                bodySection = if (bodyJson != null) {
                    val bodyBackgroundJson: JSONObject? = bodyJson.optJSONObject("background")
                    val background: Background?
                    background = if (bodyBackgroundJson != null) {
                        val backgroundType: String = bodyBackgroundJson.optString("_type", "Color")
                        val rgbaHex: String = bodyBackgroundJson.optString("rgbaHex", "#FFFFFF")
                        val backgroundUrl: String? = JsonUtils.stringOrNull("url", bodyBackgroundJson)
                        Background(backgroundType, rgbaHex, backgroundUrl)
                    } else {
                        null
                    }
                    val bodyContentJson: JSONObject? = bodyJson.optJSONObject("content")
                    val textContent: TextContent?
                    textContent = if (bodyContentJson != null) {
                        val textColor: String = bodyContentJson.optString("color", "#000000")
                        val textSize: Int = bodyContentJson.optInt("size", 18)
                        val contentType: String = bodyContentJson.optString("_type", "")
                        val contentText: String = bodyContentJson.optString("text", "")
                        val textAlign: String = bodyContentJson.optString("align", "center")
                        val font: String = bodyContentJson.optString("font", "system-regular")
                        val textV2: String? = JsonUtils.stringOrNull("textV2", bodyContentJson)
                        TextContent(textColor, textSize, contentType, contentText, textAlign, font, textV2)
                    } else {
                        null
                    }
                    // Unlike the hero, the body section carries no height or alignment of its own,
                    // only background and content.
                    BodySection(background, textContent)
                } else {
                    null
                }
                val actionsJson: JSONObject? = fbPushCardJson.optJSONObject("actions")
                val actionsSection: ActionsSection?
                actionsSection = if (actionsJson != null) {
                    val actionsBackgroundJson: JSONObject? = actionsJson.optJSONObject("background")
                    val background: Background?
                    background = if (actionsBackgroundJson != null) {
                        val backgroundType: String = actionsBackgroundJson.optString("_type", "Color")
                        val rgbaHex: String = actionsBackgroundJson.optString("rgbaHex", "#FFFFFF")
                        val backgroundUrl: String? = JsonUtils.stringOrNull("url", actionsBackgroundJson)
                        Background(backgroundType, rgbaHex, backgroundUrl)
                    } else {
                        null
                    }
                    // Fallbacks for the button row are height 44, layoutStyle "horizontal", style
                    // empty, and 0 for both insets and the corner radius.
                    val actionsContentInset: Float = actionsJson.optDouble("contentInset", 0.0).toFloat()
                    val style: String = actionsJson.optString("style", "")
                    val layoutStyle: String = actionsJson.optString("layoutStyle", "horizontal")
                    val topInset: Float = actionsJson.optDouble("topInset", 0.0).toFloat()
                    val actionsHeight: Float = actionsJson.optDouble("height", 44.0).toFloat()
                    val actionsCornerRadius: Float = actionsJson.optDouble("cornerRadius", 0.0).toFloat()
                    // The inner "actions" key is read from the actions object itself, so buttons
                    // live at fb_push_card.actions.actions. Each element becomes one ActionButton,
                    // in array order.
                    val actionObjects: ArrayList<JSONObject> = JsonUtils.getObjectList("actions", actionsJson)
                    val actionButtons: MutableList<ActionButton?> = ArrayList(CollectionUtils.sizeOrDefault(
                        actionObjects, 10))
                    for (actionJson: JSONObject in actionObjects) {
                        // Per-button fallbacks are a "#000000" fill, zero border width, "#EEEEEE"
                        // border colour, and empty qgTag and url. A button without a content
                        // object gets null TextContent.
                        val backgroundColor: String = actionJson.optString("backgroundColor", "#000000")
                        val borderWidth: Float = actionJson.optDouble("borderWidth", 0.0).toFloat()
                        val borderColor: String = actionJson.optString("borderColor", "#EEEEEE")
                        val actionQgTag: String = actionJson.optString("qgTag", "")
                        val actionContentJson: JSONObject? = actionJson.optJSONObject("content")
                        val textContent: TextContent?
                        textContent = if (actionContentJson != null) {
                            val textColor: String = actionContentJson.optString("color", "#000000")
                            val textSize: Int = actionContentJson.optInt("size", 18)
                            val contentType: String = actionContentJson.optString("_type", "")
                            val contentText: String = actionContentJson.optString("text", "")
                            val textAlign: String = actionContentJson.optString("align", "center")
                            val font: String = actionContentJson.optString("font", "system-regular")
                            val textV2: String? = JsonUtils.stringOrNull("textV2", actionContentJson)
                            TextContent(textColor, textSize, contentType, contentText, textAlign, font, textV2)
                        } else {
                            null
                        }
                        val actionUrl: String = actionJson.optString("url", "")
                        actionButtons.add(ActionButton(backgroundColor, borderWidth, borderColor, actionQgTag, textContent, actionUrl))
                    }
                    ActionsSection(background, actionsContentInset, style, layoutStyle, topInset, actionsHeight, actionsCornerRadius, actionButtons)
                } else {
                    null
                }
                val cardVersion: String = fbPushCardJson.optString("version", "")
                val backdropColor: String = fbPushCardJson.optString("backdropColor", "")
                val cardCornerRadius: Float = fbPushCardJson.optDouble("cornerRadius", 16.0).toFloat()
                // Arguments are positional and must follow CreativeAsset's constructor order.
                creativeAsset = CreativeAsset(cardSize, pushAlert, cardContentInset, heroSection, bodySection, actionsSection, cardVersion, backdropColor, cardCornerRadius)
            } else {
                creativeAsset = null
            }
            CreativeContainer(fbPushPayload, creativeAsset)
        } else {
            null
        }
        val preconditionsJson: JSONObject? = jsonObject.optJSONObject("preconditions")
        val precondition: Precondition?
        precondition = if (preconditionsJson != null) {
            // A present preconditions block is strict: getJSONObject throws if timeRange, excludes
            // or includes is missing or not an object. Any JSONException raised here is rethrown
            // wrapped in b_2, so fromJson can fail at this point while every other section falls
            // back.
            try {
                val timeRange: TimeRange = TimeRangePrecondition.parseTimeRange(preconditionsJson.getJSONObject("timeRange"))
                val excludes: EventSet = EventSetParser.parse(preconditionsJson.getJSONObject("excludes"))
                val includes: EventSet = EventSetParser.parse(preconditionsJson.getJSONObject("includes"))
                // At least one event set must be non-empty. For example, excludes.events = []
                // together with includes.events = [] throws, while a single event in either set
                // lets the Precondition be built.
                if (excludes.events.isEmpty() && includes.events.isEmpty()) {
                    throw b_2("Excludes and includes events are empty", 0)
                }
                Precondition(timeRange, excludes, includes)
            } catch (e: JSONException) {
                throw b_2(e)
            }
        } else {
            null
        }
        val badgeJson: JSONObject? = jsonObject.optJSONObject("badge")
        val badge: Badge?
        badge = if (badgeJson != null) {
            // align falls back to "topLeft" and asDeepLink to false.
            Badge(badgeJson.optString("align", "topLeft"), badgeJson.optBoolean("asDeepLink", false))
        } else {
            null
        }
        val creativeStudioJson: JSONObject? = jsonObject.optJSONObject("creativeStudio")
        val campaignCreativeStudio: CreativeStudio?
        campaignCreativeStudio = if (creativeStudioJson != null) {
            // CreativeStudio is made with its no-argument constructor, and its two properties are
            // assigned afterwards, each falling back to an empty string.
            CreativeStudio().apply {
                giosgInteractionId = creativeStudioJson.optString("giosgInteractionId", "")
                version = creativeStudioJson.optString("version", "")
            }
        } else {
            null
        }
        // Arguments are positional and must follow Campaign's constructor order. Note that margin
        // is passed before delayTime, the reverse of the order in which they are read above.
        return Campaign(notificationId, startTime, endTime, messageNo, showOnce, showOverlay, shown, expanded, closePermanent, badgeCloseButton, killOnCollapse, sendReceipt, killOnDeepLinkClick, creativeCloseButton, maxNumTimesToShow, cycle, msgInterval, frequency, type, margin, delayTime, deepLink, qgTag, icon, text, gravity, variantName, htmlCreative, image, title, qgPayload, displayHistory, eventCondition, creativeContainer, precondition, badge, campaignCreativeStudio)
    }

    /**
     * Rejects a null, empty or whitespace-only name with IllegalArgumentException before any
     * DatabaseBuilder is made; isBlank treats both "" and "   " as blank. The message points
     * callers to Room's in-memory builder for the unnamed case.
     */
    @JvmStatic
    fun <T : Any> databaseBuilder(
        context: Context,
        klass: Class<T>,
        name: String?
    ): DatabaseBuilder<T> {
        if (name == null || name.isBlank()) {
            throw IllegalArgumentException("Cannot build a database with null or empty name." +
                    " If you are trying to create an in memory database, use Room" +
                    ".inMemoryDatabaseBuilder")
        }
        return DatabaseBuilder(context, klass, name)
    }
}
