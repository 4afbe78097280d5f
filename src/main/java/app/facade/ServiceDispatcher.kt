package app.facade

import font.FontFamilyHolder
import font.FontStyleFlags
import font.FontWeight
import font.TypefaceLoader
import components.ComponentFactory
import app.dispatch2.ComponentInfo
import components.RegistrarProcessor
import app.dispatch2.SwitchDelegate2
import fontstyle.FontStyleUtil
import descriptors.TypeAliasDescriptor
import token.EventListener2
import input.ComponentInput
import app.core.ResultCallback
import app.task.TaskRunnable
import sdk.LogCategory
import sdk.SdkContext
import sdk.SdkListener
import app.log.LogSink
import app.bridge.ConditionOperator
import app.bridge.JsonOperation
import app.analytics.AccessTokenAppId
import app.analytics.AppEvent
import app.analytics.AppEventStore
import app.analytics.AppEventsState
import app.analytics.FlushBehavior
import handlers.ResultHandler
import app.pelvevo.DelegatingAdapter
import features.FeatureChecker
import features.FeatureFlag
import registry.ComponentRegistry
import app.util.DisposableSubscriber
import common.FlagSupplier
import app.support3.InstallReferrerListener
import declarations.DeclarationDescriptor
import types.ProjectionKind
import types.StarProjections
import declarations.TypeProjection
import types.TypeProjectionImpl
import app.share.ComponentContainer
import paths.ClassDescriptor
import typeattrs.TypeAttributes
import typeattrs.TypeFlexibility
import resolve.BuiltInsLookup
import ondevice.EventFilter
import crashguard.CrashGuard
import logger.SdkLogger
import scheduling.PeriodicTask
import modules.SelectionResult
import modules.VersionPolicy
import modules.VersionSource
import services.ConfiguredService
import services.ContextService
import services.ServiceConfig
import services.ServiceOptions
import services.ServiceSource
import composite.CompositeService
import composite.ServiceStore
import android.content.Context
import android.graphics.Path
import android.graphics.Typeface
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.w4
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentRegistrar
import `j$`.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.text.q_2
import org.json.JSONObject

class ServiceDispatcher(@JvmField val kind: Int) : TypefaceLoader, Continuation<Any?, Any?>, RegistrarProcessor,
    EventListener2, ResultCallback, SdkListener, ComponentFactory, ComponentRegistry, ResultHandler,
    VersionPolicy, FlagSupplier {

    companion object {
        @JvmField
        var firstInstance: ServiceDispatcher? = null

        @JvmField
        var secondInstance: ServiceDispatcher? = null

        @JvmStatic
        fun evaluateCondition(
            condition: JsonOperation,
            parameter: JSONObject
        ): Boolean {
            val param = condition.param
            val operator = condition.operator ?: return false
            var result = false

            // when the operator is "EXISTS"
            if (ConditionOperator.EXISTS == operator) {
                return !parameter.isNull(param)
            }

            var value = condition.value
            var paramValue = parameter.opt(param)

            if (value is Number) {
                value = value.toDouble()
            }

            if (paramValue is Number) {
                paramValue = paramValue.toDouble()
            }

            if (value is Double && paramValue is Double) {
                val dv = value
                val dpv = paramValue
                when (operator) {
                    ConditionOperator.EQUAL_SIGN -> result = dpv == dv
                    ConditionOperator.GREATER_THAN -> result = dpv > dv
                    ConditionOperator.GREATER_THAN_OR_EQUALS -> result = dpv >= dv
                    ConditionOperator.LESSER_THAN -> result = dpv < dv
                    ConditionOperator.LESSER_THAN_OR_EQUALS -> result = dpv <= dv
                    ConditionOperator.NOT_EQUAL -> result = dpv != dv
                    else -> LogSink.instance.log("Unsupported operator for Double")
                }
            } else if (value is String && paramValue is String) {
                val sv = value
                val spv = paramValue
                val containsResult = spv.contains(sv, ignoreCase = true)
                val equalsResult = q_2.g(sv, spv)

                when (operator) {
                    ConditionOperator.CONTAINS -> result = containsResult
                    ConditionOperator.EQUALS -> result = equalsResult
                    else -> LogSink.instance.log("Unsupported operator for String")
                }
            } else {
                LogSink.instance.log("Value types are mismatched or value is null: expected=%s, actual=%s", value, paramValue)
            }

            return result
        }

        @JvmStatic
        fun isNotClassFile(clazz: ClassDescriptor): Boolean {
            return !clazz.fileName().endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun logAppEvent(
            event: AppEvent,
            appId: AccessTokenAppId,
        ) {
            val accessTokenAppId: AccessTokenAppId = appId
            val appEvent: AppEvent = event

            if (!CrashGuard.isObjectCrashing(AppEventStore::class.java)) {
                try {
                    AppEventStore.executor.execute(
                        TaskRunnable(6, accessTokenAppId, appEvent)
                    )
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, AppEventStore::class.java)
                }
            }

            val isFilterEnabled = FeatureChecker.isEnabled(
                FeatureFlag.OnDevicePostInstallEventProcessing
            )
            val eventName = appEvent.name
            val isImplicit = appEvent.isImplicit

            if (isFilterEnabled && EventFilter.isEnabled()) {
                val applicationId = accessTokenAppId.applicationId
                if (!CrashGuard.isObjectCrashing(EventFilter::class.java)) {
                    try {
                        val filter = EventFilter.instance
                        if (!CrashGuard.isObjectCrashing(filter)) {
                            run dispatch@{
                                // Implicit events are only processed when they are known to the filter
                                val isKnownEvent = if (isImplicit) {
                                    try {
                                        EventFilter.allowedEvents.contains(eventName)
                                    } catch (e: Throwable) {
                                        CrashGuard.handleThrowable(e, filter)
                                        return@dispatch
                                    }
                                } else {
                                    false
                                }

                                if (!isImplicit || isKnownEvent) {
                                    SdkContext.getExecutor().execute(
                                        TaskRunnable(29, applicationId, appEvent)
                                    )
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, EventFilter::class.java)
                    }
                }
            }

            if (!isImplicit) {
                var isActivateRequested = false
                if (!CrashGuard.isObjectCrashing(AppEventsState::class.java)) {
                    try {
                        isActivateRequested = AppEventsState.isActivateAppEventRequested
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, AppEventsState::class.java)
                    }
                }
                if (!isActivateRequested) {
                    if (eventName == "fb_mobile_activate_app") {
                        if (!CrashGuard.isObjectCrashing(AppEventsState::class.java)) {
                            try {
                                AppEventsState.isActivateAppEventRequested = true
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(e, AppEventsState::class.java)
                            }
                        }
                    } else {
                        SdkLogger.log(
                            LogCategory.APP_EVENTS, "AppEvents",
                            "Warning: Please call AppEventsLogger.activateApp(...)from the long-lived activity's onResume() methodbefore logging other app events."
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun makeProjection(
            parameter: TypeAliasDescriptor,
            typeAttr: TypeAttributes,
            typeParameterUpperBoundEraser: InstallReferrerListener,
            erasedUpperBound: DeclarationDescriptor
        ): TypeProjection {
            if (typeAttr !is TypeAttributes) {
                return TypeProjectionImpl(erasedUpperBound, ProjectionKind.OUT_VARIANCE)
            }

            val attributes = if (!typeAttr.isRaw) typeAttr.withFlexibility(TypeFlexibility.INFLEXIBLE) else typeAttr

            // Handle flexibility and create TypeProjection accordingly
            return when (attributes.flexibility) {
                TypeFlexibility.FLEXIBLE_LOWER_BOUND -> {
                    TypeProjectionImpl(erasedUpperBound, ProjectionKind.INVARIANT)
                }
                TypeFlexibility.FLEXIBLE_UPPER_BOUND, TypeFlexibility.INFLEXIBLE -> {
                    when {
                        !parameter.variance.allowsOutPosition -> {
                            TypeProjectionImpl(
                                BuiltInsLookup.builtInsOf(parameter).anyType(),
                                ProjectionKind.INVARIANT
                            )
                        }
                        erasedUpperBound.typeConstructor().parameters.isNotEmpty() -> {
                            TypeProjectionImpl(erasedUpperBound, ProjectionKind.OUT_VARIANCE)
                        }
                        else -> StarProjections.create(parameter, attributes)
                    }
                }
            }
        }

        @JvmStatic
        fun createTypeface(familyName: String?, fontWeight: FontWeight, fontStyle: Int): Typeface {
            if (FontStyleFlags.isSame(fontStyle, 0) && fontWeight == FontWeight.normal && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            val style = FontStyleUtil.toTypefaceStyle(fontWeight, fontStyle)
            return if (familyName != null && familyName.length != 0) Typeface.create(familyName, style) else Typeface.defaultFromStyle(style)
        }

        @JvmStatic
        fun getSettings(): FlushBehavior? {
            synchronized(AppEventsState.getStaticLock()) {
                return if (!CrashGuard.isObjectCrashing(AppEventsState::class.java)) {
                    try {
                        AppEventsState.flushBehavior
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(th, AppEventsState::class.java)
                        null
                    }
                } else null
            }
        }

        @JvmStatic
        fun getInstallReferrer(): String? {
            val isCachedReferrerExisted = SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).getBoolean("is_referrer_updated", false)

            // Starts a referrer connection only while no referrer has been stored yet
            if (!isCachedReferrerExisted) {
                val newClient = InstallReferrerClient.newBuilder(SdkContext.getApplicationContext()).build()
                val listener = DelegatingAdapter()
                listener.referrerClient = newClient
                try {
                    newClient.startConnection(listener)
                } catch (unused: Exception) {
                }
            }

            return SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).getString("install_referrer", null)
        }

        @JvmStatic
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        @JvmStatic
        fun startBackgroundExecutor() {
            synchronized(AppEventsState.getStaticLock()) {
                if (AppEventsState.getBackgroundExecutor() != null) {
                    return
                }
                val executor = ScheduledThreadPoolExecutor(1)
                if (!CrashGuard.isObjectCrashing(AppEventsState::class.java)) {
                    try {
                        AppEventsState.backgroundExecutor = executor
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(th, AppEventsState::class.java)
                    }
                }
            }
            val task = PeriodicTask(4)
            val executor = checkNotNull(AppEventsState.getBackgroundExecutor())
            // Runs once a day
            executor.scheduleAtFixedRate(task, 0L, 86400L, TimeUnit.SECONDS)
        }
    }

    constructor(first: ComponentInput, second: ComponentInput) : this(8) {
        DisposableSubscriber.checkArgument(0.0f <= 0.0f)
    }

    override fun newMap(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    override fun processRegistrar(registrar: ComponentRegistrar): List<*> {
        val list = ArrayList<Any?>()
        for (entry in registrar.components) {
            var component = entry
            val name = component.name
            if (name != null) {
                val factory = SwitchDelegate2(7, name, component)
                component = ComponentInfo(
                    name,
                    component.providedInterfaces,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    factory,
                    component.publishedEvents
                )
            }
            list.add(component)
        }
        return list
    }

    override fun createNamed(name: FontFamilyHolder, fontWeight: FontWeight, fontStyle: Int): Typeface {
        // Weight buckets map to the platform's sans-serif variants
        val weightBucket = fontWeight.weight / 100
        val familyName = when {
            weightBucket >= 0 && weightBucket < 2 -> "sans-serif-thin"
            weightBucket >= 2 && weightBucket < 4 -> "sans-serif-light"
            weightBucket == 4 -> "sans-serif"
            weightBucket == 5 -> "sans-serif-medium"
            weightBucket >= 8 && weightBucket < 11 -> "sans-serif-black"
            else -> "sans-serif"
        }
        var typeface: Typeface? = null
        if (familyName.length != 0) {
            val candidate = createTypeface(familyName, fontWeight, fontStyle)
            // The named family is used only when it differs from the default typefaces
            if (candidate != Typeface.create(Typeface.DEFAULT, FontStyleUtil.toTypefaceStyle(fontWeight, fontStyle))
                && candidate != createTypeface(null, fontWeight, fontStyle)
            ) {
                typeface = candidate
            }
        }
        return typeface ?: createTypeface("sans-serif", fontWeight, fontStyle)
    }

    override fun grantType(): String {
        return "fb_extend_sso_token"
    }

    override fun graphPath(): String {
        return "oauth/access_token"
    }

    override fun onResult(result: Any?) {}

    override fun createDefault(fontWeight: FontWeight, fontStyle: Int): Typeface {
        return createTypeface(null, fontWeight, fontStyle)
    }

    override fun selectModule(context: Context, moduleId: String, versions: VersionSource): SelectionResult {
        val result = SelectionResult()
        result.localVersion = versions.getLocalVersion(context, moduleId)
        if (result.localVersion != 0) {
            result.selection = -1
        } else {
            result.remoteVersion = versions.getRemoteVersion(context, moduleId, true)
            if (result.remoteVersion != 0) {
                result.selection = 1
            }
        }
        return result
    }

    override fun create(container: ComponentContainer): Any {
        return when (kind) {
            13 -> {
                container.get(ServiceConfig::class.java)
                ConfiguredService()
            }
            14 -> {
                val context = container.get(Context::class.java) as Context
                ContextService(context)
            }
            else -> {
                val store = container.get(ServiceStore::class.java) as ServiceStore
                val source = container.get(ServiceSource::class.java) as ServiceSource
                val options = container.get(ServiceOptions::class.java) as ServiceOptions
                CompositeService(store, source, options)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            task.exception
        }
        return null
    }

    override fun supply(): Any {
        u4_2.b.get()
        return w4.f.a() as Boolean
    }
}
