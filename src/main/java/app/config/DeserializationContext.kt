/*
 * Serves several unrelated roles from one set of untyped fields that each group of methods casts
 * to its own types. The deserialization role builds a context from metadata objects, creates its
 * TypeDeserializer and MemberDeserializer, and spawns child contexts that inherit its components
 * and container. The settings role reads a cached JSON file and turns it into Settings with an
 * expiry check, and the transition role reacts to a TransitionState. The map role queues lifecycle
 * tasks, merges saved state and creates a map view delegate, while the companion builds a Play
 * services error panel.
 */
package app.config

import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.availability.ServicesAvailability
import app.availability.ServicesAvailabilityLight
import app.container.DeserializedContainerSource
import app.deserialization.DeserializationComponents
import app.deserialization.MemberDeserializer
import app.deserialization.TypeDeserializer
import app.descriptors.DeclarationDescriptor
import app.dynamic.DynamicObjectWrapper
import app.dynamic.LifecycleTask
import app.dynamic.StartIntentClickListener
import app.errors.ConnectionErrorMessages
import app.io.StreamUtils
import app.jsontransform.SettingsV3JsonTransform
import app.lifecycle.DelegateCreatedListener
import app.maps.MapViewLifecycleDelegate
import app.mapsdk.MapReadyCallback
import app.mapsdk.MapsLoader
import app.members.MemberDescriptor
import app.metadata.BinaryVersion
import app.metadata.NameResolver
import app.metadata.VersionRequirementTable
import app.parser.SettingsParser
import app.settings.SettingsCacheFile
import app.support.MapsCreatorProvider
import app.transform.DefaultSettingsJsonTransform
import app.transition.EnterTransitionListener
import app.transition.TransitionState
import app.typetable.TypeTable
import app.viewtransition.ViewTransition
import app.viewtransition.ViewTransitions
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.RuntimeRemoteException
import java.io.FileInputStream
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import zendesk.classic.messaging.ui.MessagingView

// The fields are shared: each group of methods below keeps its own state in them.
@Suppress("UNCHECKED_CAST")
class DeserializationContext {
    /**
     * Cast to DeserializationComponents by the deserialization methods, to ViewTransition by the
     * transition methods and to Context by initializeMap.
     */
    @JvmField var components: Any? = null
    /**
     * Cast to NameResolver, AnimatorSet, or a nullable MapViewLifecycleDelegate whose null value
     * means no map delegate exists yet.
     */
    @JvmField var nameResolver: Any? = null
    /**
     * Cast to DeclarationDescriptor, SettingsParser, MessagingView, or a nullable Bundle that
     * collects saved instance state.
     */
    @JvmField var containingDeclaration: Any? = null
    /**
     * Cast to TypeTable, to the View that showContent reveals, or to the LinkedList of pending
     * LifecycleTasks.
     */
    @JvmField var typeTable: Any? = null
    /**
     * Cast to VersionRequirementTable, to the SettingsCacheFile read by loadCachedSettings, or to
     * the DelegateCreatedListener used by initializeMap.
     */
    @JvmField var versionRequirementTable: Any? = null
    /**
     * Cast to BinaryVersion, or to the MapView that wraps a newly created delegate.
     */
    @JvmField var metadataVersion: Any? = null
    /**
     * Holds a nullable DeserializedContainerSource, or the DelegateCreatedListener once
     * initializeMap has run.
     */
    @JvmField var containerSource: Any? = null
    /**
     * Cast to TypeDeserializer, to the AtomicReference read by getSettings, or to the
     * GoogleMapOptions passed when the delegate is created.
     */
    @JvmField var typeDeserializer: Any? = null
    /**
     * Cast to MemberDeserializer, to the current TransitionState, or to the list of
     * MapReadyCallbacks waiting for a delegate.
     */
    @JvmField var memberDeserializer: Any? = null

    /**
     * The two deserializers are created last and receive this, so every other field is already
     * assigned when they see the context.
     */
    constructor(
        components: DeserializationComponents,
        nameResolver: NameResolver,
        containingDeclaration: DeclarationDescriptor,
        typeTable: TypeTable,
        versionRequirementTable: VersionRequirementTable,
        metadataVersion: BinaryVersion,
        containerSource: DeserializedContainerSource?,
        parentTypeDeserializer: TypeDeserializer?,
        typeParameters: List<*>,
    ) {
        this.components = components
        this.nameResolver = nameResolver
        this.containingDeclaration = containingDeclaration
        this.typeTable = typeTable
        this.versionRequirementTable = versionRequirementTable
        this.metadataVersion = metadataVersion
        this.containerSource = containerSource
        // Example: a containing declaration named Foo gives the text Deserializer for "Foo".
        val debugName = "Deserializer for \"" + containingDeclaration.name + "\""
        // A null containerSource gives the text "[container not found]" in place of a class name.
        val containerPresentableName = containerSource?.let {
            "Class '" + it.classId.asSingleFqName().asString() + "'"
        } ?: "[container not found]"
        typeDeserializer = TypeDeserializer(
            this, parentTypeDeserializer, typeParameters, debugName, containerPresentableName
        )
        memberDeserializer = MemberDeserializer(this)
    }

    /**
     * Leaves every field null, so the caller must assign the fields a method casts before calling
     * it, because casting null to a non-null type throws.
     */
    constructor()

    /**
     * The child reuses this context's components and container source, and takes this context's
     * typeDeserializer as its parent.
     */
    fun createChildContext(
        descriptor: DeclarationDescriptor,
        typeParameterProtos: List<*>,
        nameResolver: NameResolver,
        typeTable: TypeTable,
        versionRequirementTable: VersionRequirementTable,
        metadataVersion: BinaryVersion
    ): DeserializationContext {
        // Examples: version 1.3 falls back to this context's table, while 1.4 and 2.0 use the
        // table passed in.
        val major = metadataVersion.major
        // Metadata 1.4 and later carries its own version requirement table.
        val requirementTable = if (major == 1 && metadataVersion.minor >= 4 || major > 1) {
            versionRequirementTable
        } else {
            this.versionRequirementTable as VersionRequirementTable
        }
        return DeserializationContext(
            components as DeserializationComponents, nameResolver, descriptor, typeTable,
            requirementTable, metadataVersion, containerSource as DeserializedContainerSource?,
            typeDeserializer as TypeDeserializer?, typeParameterProtos
        )
    }

    /**
     * Returns null for SKIP_CACHE_LOOKUP, a missing file, unreadable JSON, any exception, or
     * expired settings; a null cacheBehavior is treated like any other value other than
     * SKIP_CACHE_LOOKUP.
     */
    fun loadCachedSettings(cacheBehavior: SettingsCacheBehavior?): Settings? {
        var settings: Settings? = null
        try {
            if (SettingsCacheBehavior.SKIP_CACHE_LOOKUP != cacheBehavior) {
                val cacheFile = versionRequirementTable as SettingsCacheFile
                var stream: FileInputStream? = null
                var json: JSONObject? = null
                try {
                    val file = cacheFile.file
                    if (file.exists()) {
                        stream = FileInputStream(file)
                        json = JSONObject(StreamUtils.readToString(stream))
                    } else {
                        stream = null
                        json = null
                    }
                } catch (e: Exception) {
                    json = null
                } finally {
                    // Runs whether reading succeeded or not, and also when the file was absent and
                    // stream is still null.
                    StreamUtils.closeQuietly(stream)
                }
                if (json != null) {
                    val parser = containingDeclaration as SettingsParser
                    // A settings_version of 3 selects the V3 transform, and any other value
                    // selects the default; a missing key makes getInt throw, and the outer catch
                    // then returns null.
                    val loaded = (if (json.getInt("settings_version") != 3) {
                        DefaultSettingsJsonTransform(12)
                    } else {
                        SettingsV3JsonTransform(12)
                    }).buildFromJson(parser.timeProvider, json)
                    json.toString()
                    val currentTimeMillis = System.currentTimeMillis()
                    // Example: expiresAtMillis 1000 with a current time of 2000 counts as expired
                    // and gives null, unless IGNORE_CACHE_EXPIRATION skips this check.
                    if (SettingsCacheBehavior.IGNORE_CACHE_EXPIRATION != cacheBehavior &&
                        loaded.expiresAtMillis < currentTimeMillis
                    ) {
                        // settings is still null here, so expired data is never returned.
                        return settings
                    }
                    settings = loaded
                }
            }
        } catch (e: Exception) {
        }
        return settings
    }

    fun getSettings(): Settings? {
        // Gives whatever the reference currently holds, which can be null.
        return (typeDeserializer as AtomicReference<Settings?>).get()
    }

    /**
     * ENTERING defers the work to an EnterTransitionListener, EXITED and EXITING do nothing, and
     * every other state starts the AnimatorSet right away.
     */
    fun updateAnimation() {
        when (memberDeserializer as TransitionState) {
            TransitionState.ENTERING -> {
                (components as ViewTransition).addListener(EnterTransitionListener(this, 0))
                return
            }
            TransitionState.EXITED,
            TransitionState.EXITING -> {
            }
            else -> (nameResolver as AnimatorSet).start()
        }
    }

    /**
     * Reveals the view only when the state is neither ENTERING nor ENTERED, starting the delayed
     * transition on the MessagingView before it changes visibility.
     */
    fun showContent() {
        when (memberDeserializer as TransitionState) {
            TransitionState.ENTERING,
            TransitionState.ENTERED -> {
            }
            else -> {
                val transition = components as ViewTransition
                ViewTransitions.beginDelayedTransition(containingDeclaration as MessagingView, transition)
                (typeTable as View).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Pops from the tail while the last task's state is at least index and stops at the first
     * lower state. Example: states [1, 3, 4] with index 3 leave [1], but [4, 1] stays unchanged.
     * The queue must already exist.
     */
    fun removeEntriesFrom(index: Int) {
        while (!(typeTable as LinkedList<LifecycleTask>).isEmpty() &&
            (typeTable as LinkedList<LifecycleTask>).last.currentState() >= index
        ) {
            (typeTable as LinkedList<LifecycleTask>).removeLast()
        }
    }

    /**
     * With a delegate present the listener runs at once; otherwise it is queued and creation of
     * the delegate is attempted.
     */
    fun initializeMap(savedInstanceState: Bundle?, listener: LifecycleTask) {
        if (nameResolver as MapViewLifecycleDelegate? != null) {
            listener.run()
            return
        }
        // Creates the queue on first use, which removeEntriesFrom relies on.
        if (typeTable as LinkedList<LifecycleTask>? == null) {
            typeTable = LinkedList<LifecycleTask>()
        }
        (typeTable as LinkedList<LifecycleTask>).add(listener)
        // The first saved state is cloned so later merges leave the caller's Bundle untouched, and
        // later calls overwrite matching keys with putAll.
        if (savedInstanceState != null) {
            val bundle = containingDeclaration as Bundle?
            if (bundle == null) {
                containingDeclaration = savedInstanceState.clone() as Bundle
            } else {
                bundle.putAll(savedInstanceState)
            }
        }
        containerSource = versionRequirementTable as DelegateCreatedListener
        if (nameResolver as MapViewLifecycleDelegate? == null) {
            try {
                val context = components as Context
                // Locks the MapsLoader class so that concurrent callers run initialize one at a
                // time.
                synchronized(MapsLoader::class.java) {
                    MapsLoader.initialize(context)
                }
                val creator = MapsCreatorProvider.getCreator(components as Context)
                val context2 = components as Context
                val mapViewDelegate = creator.newMapViewDelegate(
                    DynamicObjectWrapper(context2), typeDeserializer as GoogleMapOptions
                )
                // When creator returns null, no listener is notified and the pending callbacks are
                // kept for a later attempt.
                if (mapViewDelegate != null) {
                    (containerSource as DelegateCreatedListener).onDelegateCreated(
                        MapViewLifecycleDelegate(metadataVersion as MapView, mapViewDelegate)
                    )
                    // getMapAsync is called on nameResolver, which must hold the delegate by this
                    // point; the list is cleared afterwards so each callback is passed on only
                    // once.
                    for (callback in memberDeserializer as ArrayList<MapReadyCallback>) {
                        (nameResolver as MapViewLifecycleDelegate).getMapAsync(callback)
                    }
                    (memberDeserializer as ArrayList<*>).clear()
                }
            } catch (e2: RemoteException) {
                // A RemoteException is rethrown as an unchecked exception, while unavailable Play
                // services leave the delegate null and the listener still queued.
                throw RuntimeRemoteException(e2)
            } catch (e3: GooglePlayServicesNotAvailableException) {
            }
        }
    }

    companion object {
        @JvmStatic
        fun forDescriptor(
            context: DeserializationContext,
            descriptor: MemberDescriptor,
            typeParameterProtos: List<*>
        ): DeserializationContext {
            // Copies the resolver, tables and version from the parent, so both branches of the
            // version check in createChildContext pick the parent's own requirement table.
            return context.createChildContext(
                descriptor, typeParameterProtos, context.nameResolver as NameResolver,
                context.typeTable as TypeTable, context.versionRequirementTable as VersionRequirementTable,
                context.metadataVersion as BinaryVersion
            )
        }

        @JvmStatic
        fun showPlayServicesError(shell: FrameLayout) {
            val availability: ServicesAvailabilityLight = ServicesAvailability.INSTANCE
            val context = shell.context
            val statusCode = availability.isServicesAvailable(context, ServicesAvailabilityLight.VERSION_CODE)
            val message = ConnectionErrorMessages.getErrorMessage(context, statusCode)
            val buttonText = ConnectionErrorMessages.getErrorButtonText(context, statusCode)
            val container = LinearLayout(shell.context)
            container.orientation = LinearLayout.VERTICAL
            container.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // The panel is attached to shell before it is filled, and the message view always
            // comes first inside it.
            shell.addView(container)
            val messageView = TextView(shell.context)
            messageView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
            messageView.text = message
            container.addView(messageView)
            val fromResultIntent = availability.getErrorResolutionIntent(context, null, statusCode)
            if (fromResultIntent != null) {
                val button = Button(context)
                button.id = android.R.id.button1
                button.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                )
                button.text = buttonText
                container.addView(button)
                button.setOnClickListener(StartIntentClickListener(0, context, fromResultIntent))
            }
        }
    }
}
