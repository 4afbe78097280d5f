/*
 * Stands in for many small callbacks, with caseId picking one branch. Each branch casts its
 * argument to the type it expects, so a mismatched argument throws ClassCastException. Branches
 * configure builders, map a model object to a value, tag a semantics target or log through
 * Logger3. The result is the branch's last expression, or Unit when the branch only mutates or
 * logs.
 */
package callbacks

import descriptors.ClassDescriptor
import descriptors.ConfigBuilder
import descriptors.ListItem
import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.ui.platform.ComposeView
import app.balloon.BalloonComposables
import balloonui.BalloonHost
import app.ui.binding.CardTextBinding
import balloon.placement.BalloonAlign
import balloon.placement.BalloonBuilder
import api.ApiResponse
import com.google.android.gms.internal.measurement.J2_2
import com.lanvoza.model.domain.PayWay
import com.lanvoza.model.domain.QuestPhase
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
import events.SignalMarker
import logging.Logger3
import shapes.ShapeFactory
import semantics.Target
import graphics.ModifierKey
import config.RemoteConfigSettingsBuilder
import java.util.concurrent.TimeUnit

/**
 * Shared callback whose behaviour is chosen by [caseId].
 */
class ActionLambda(val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (caseId) {
        // Cases 0 and 4 add the same class descriptor for UploadTourRentPhotoRequest.STAGE. Cases
        // 1, 2, 3, 9 and 14 each add ListItem.defaultItem.
        0 -> {
            val opts: ConfigBuilder = p as ConfigBuilder
            opts.add(ClassDescriptor(UploadTourRentPhotoRequest.STAGE::class.java))
        }

        1 -> {
            val opts: ConfigBuilder = p as ConfigBuilder
            opts.add(ListItem.defaultItem)
        }

        2 -> {
            val opts: ConfigBuilder = p as ConfigBuilder
            opts.add(ListItem.defaultItem)

        }

        3 -> {
            val opts: ConfigBuilder = p as ConfigBuilder
            opts.add(ListItem.defaultItem)
        }

        4 -> {
            val opts: ConfigBuilder = p as ConfigBuilder
            opts.add(ClassDescriptor(UploadTourRentPhotoRequest.STAGE::class.java))
        }

        5 -> {
            val it: Boolean = p as Boolean
        }

        6 -> {
            // Configures a balloon with an arrow aligned to its anchor, a background resource, an
            // arrow size in pixels and margins taken from J2_2.v.
            val builder = p as BalloonBuilder
            builder.arrowAlign = BalloonAlign.ALIGN_ANCHOR
            builder.setBackgroundRes(2131099725)
            // Converts 8dp to pixels with the system display metrics. For example, a density of
            // 2.0 gives 16f.
            builder.arrowSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                Resources.getSystem().displayMetrics
            )
            builder.marginLeft = J2_2.v(12f, 1)
            builder.marginRight = J2_2.v(12f, 1)
            builder.marginTop = J2_2.v(8f, 1)
            builder.marginBottom = J2_2.v(8f, 1)
        }

        7 -> {
            val ev: SignalMarker = p as SignalMarker

        }

        8 -> {
            val s: ModifierKey = p as ModifierKey
            // The side is s.isTrue scaled by three, so 2f becomes 6f. Collision is then forced on.
            s.side(s.isTrue * 3f)
            s.shape(ShapeFactory.defaultShape)
            s.collision(true)
        }

        9 -> {
            val opts: ConfigBuilder = p as ConfigBuilder
            opts.add(ListItem.defaultItem)
        }

        10 -> {
            val it: Boolean = p as Boolean
        }

        11 -> {
            val holder: CardTextBinding = p as CardTextBinding
            holder.card
        }

        12 -> {
            val q: QuestPhase = p as QuestPhase
            // Returns the target count as text, so 5 becomes "5".
            q.targetCount.toString()
        }

        13 -> {
            val e: Throwable = p as Throwable
            Logger3.logError(e)
        }

        14 -> {
            val opts: ConfigBuilder = p as ConfigBuilder
            opts.add(ListItem.defaultItem)
        }

        15 -> {
            val it: ComposeView = p as ComposeView
        }

        16 -> {
            val it: BalloonHost = p as BalloonHost
        }

        17 -> {
            val t: Target = p as Target
            t.set(BalloonComposables.isBalloonKey, Unit)
        }

        18 -> {
            val e: Throwable = p as Throwable
            Logger3.logError(e)
        }

        19 -> {
            val it: Throwable = p as Throwable
        }

        20 -> {
            val error: Throwable = p as Throwable
            // Logs only the error message. A null message prints as "null".
            Logger3.logMessage("FCM Token result - ${error.message}")
        }

        21 -> {
            val task: ApiResponse = p as ApiResponse
            // Logs whether the wrapped task succeeded, for example "FCM Token result - true".
            Logger3.logMessage("FCM Token result - " + task.task.isSuccessful)
        }

        22 -> {
            val e: Throwable = p as Throwable
            // The second argument names the failed operation. Cases 25, 27 and 28 do the same with
            // their own labels.
            Logger3.logErrorWithMessage(e, "sendRecord")
        }

        23 -> {
            val settings: RemoteConfigSettingsBuilder = p as RemoteConfigSettingsBuilder
            // One hour is 3600 seconds, so the require always passes and the minimum fetch
            // interval becomes 3600.
            val cacheExpiration: Long = TimeUnit.HOURS.toSeconds(1L)
            require(cacheExpiration >= 0L) {
                "Minimum interval between fetches has to be a non-negative number. " +
                        "$cacheExpiration is an invalid argument"
            }
            settings.minimumFetchInterval = cacheExpiration
        }

        24 -> {
            val e: Throwable = p as Throwable
            Logger3.logError(e)
        }

        25 -> {
            val e: Throwable = p as Throwable
            Logger3.logErrorWithMessage(e, "triggerScooterNotification")
        }

        26 -> {
            val payWay: PayWay = p as PayWay
            // Returns the raw value of the payment method's type.
            payWay.payWayType.rawValue
        }

        27 -> {
            val e: Throwable = p as Throwable
            Logger3.logErrorWithMessage(e, "forceRefreshUserStatus")
        }

        28 -> {
            val e: Throwable = p as Throwable
            Logger3.logErrorWithMessage(e, "refreshAccountInfos")
        }

        else -> {
            val e: Throwable = p as Throwable
        }
    }
}
