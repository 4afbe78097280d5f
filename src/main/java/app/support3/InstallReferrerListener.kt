/*
 * Three untyped fields carry different roles depending on the constructor, and each method casts
 * them to what it needs, so an instance serves only the methods that match how it was built. Built
 * with a ByteBuffer, a HeaderParser list and a BytePool, it reports image orientation and type and
 * decodes a bitmap, rewinding the buffer before each use. Built with an InstallReferrerClient, an
 * AttributionStore and a ContextHolder, it merges referrer details into the stored attributes once
 * setup finishes. The ProjectionComputer constructor stores type options, a lazy error bound and a
 * memoized lookup, which the bound-erasure methods draw on.
 */
package app.support3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import appcontext.ContextHolder
import attribution.AttributionStore
import buffers.BufferInputStream
import buffers.BufferUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import core.AppPreferences
import descriptors.ClassDecl
import descriptors.TypeParamDecl
import erasure.ErasureAttributes
import errortypes.ErrorType
import functions.IndexedFunction
import imageheaders.HeaderParserUtils
import imaging.ImageSource
import lambdas.SwitchLambda
import logging.AppLog
import parsers.HeaderParser
import pool.BytePool
import projection.ProjectionComputer
import storage.LockingStorage
import storage.MemoFunction
import types.ConcreteType
import types.ErasureKey
import types.PlainType
import types.RangeType
import types.StarArgument
import types.Substitutor
import types.TypeArgument
import types.TypeModel
import types.TypeOptions
import types.VarianceKind
import types.replaceArguments
import types.withEnhancementFrom
import typeutils.replaceArgumentsWithStars
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import org.json.JSONObject

/**
 * Listens for install referrers and stores the values for later retrieval
 */
class InstallReferrerListener : ImageSource, InstallReferrerStateListener {

    /**
     * Nothing checks the three fields against a role, so a mismatch surfaces only as a failed cast
     * in whichever method reads them.
     */
    val source: Any?
    val holder: Any?
    val config: Any?

    constructor(source: Any?, holder: Any?, config: Any?) {
        this.source = source
        this.holder = holder
        this.config = config
    }

    constructor(projectionComputer: ProjectionComputer) {
        val options = TypeOptions()
        source = options
        // The storage is kept only inside the memoized function in config, and lazy defers the
        // SwitchLambda until holder's value is first read.
        val storage = LockingStorage("Type parameter upper bound erasure results")
        holder = lazy(SwitchLambda(this, 7))
        config = storage.memoize(IndexedFunction(this, 21))
    }

    /**
     * Returns the default type with star projections, or the erroneous bound when there is none.
     */
    fun resolveUpperBound(attributes: ErasureAttributes): ConcreteType {
        val defaultType = attributes.defaultType
        if (defaultType != null) {
            val starred = defaultType.replaceArgumentsWithStars()
            if (starred != null) {
                return starred
            }
        }
        // holder must be the Kotlin Lazy from the ProjectionComputer constructor; its ErrorType is
        // computed on the first fallback and reused after that.
        return (holder as Lazy<*>).value as ErrorType
    }

    @Throws(IOException::class)
    override fun imageOrientation(): Int {

        val buffer = BufferUtils.rewind(source as ByteBuffer)
        // The pool cast runs before the null check, so a wrong config type fails even when the
        // buffer is null.
        val pool = config as BytePool

        if (buffer != null)
        {
            val parsers = holder as ArrayList<*>
            val size = parsers.size

            for (index in 0 until size)
            {
                val parser = parsers[index] as HeaderParser

                // The finally puts the position back to 0, so the next parser reads from the
                // start; an exception from a parser still propagates, but it leaves the position
                // at 0.
                val orientation = try {
                    parser.orientation(buffer, pool)
                } finally {
                    (buffer as Buffer).position(0)
                }
                // The first answer other than -1 wins: if parser A gives -1 and parser B gives 6,
                // the result is 6 and later parsers are not asked.
                if (orientation != -1) return orientation
            }

            return -1
        }
        return -1
    }

    /**
     * Looks up the erased upper bound of a type parameter for the given attributes.
     */
    fun captureProjection(typeParameter: TypeParamDecl, typeAttr: ErasureAttributes): TypeModel
    {
        val key = ErasureKey(typeParameter, typeAttr)
        // config must be the memoized function from the ProjectionComputer constructor, which is
        // called with a key pairing the parameter and the attributes.
        return (config as MemoFunction).invoke(key) as TypeModel
    }

    /**
     * Collects the erased upper bounds of [bounds]; only the first bound is used.
     */
    fun collectUpperBounds(substitutor: Substitutor, bounds: List<TypeModel>, attributes: ErasureAttributes): Set<TypeModel>
    {
        // An empty list yields an empty set, and so does a first bound whose declaration is
        // neither a ClassDecl nor a TypeParamDecl.
        return buildSet {
            val iterator = bounds.iterator()
            if (iterator.hasNext())
            {
                val bound = iterator.next()
                val declaration = bound.typeConstructor().declaration()

                if (declaration is ClassDecl)
                {
                    val visited = attributes.visitedParameters
                    val unwrapped = bound.unwrap()

                    // A RangeType has its lower and upper ends rewritten separately and rejoined
                    // by flexibleType, while a PlainType is rewritten once. Any other unwrapped
                    // kind throws NoWhenBranchMatchedException.
                    val erased: ConcreteType = when (unwrapped)
                    {
                        is RangeType ->
                        {
                            var lower = unwrapped.lower

                            if (!lower.typeConstructor().parameters.isEmpty()
                                && lower.typeConstructor().declaration() != null)
                            {
                                // Rewriting happens only when the constructor has parameters and a
                                // declaration. Each parameter keeps the bound's argument at its
                                // index unless that argument is missing, the parameter is in
                                // visitedParameters, or the substitution lookup for the argument's
                                // type returns null; in those cases it becomes a StarArgument.
                                // Example: a bound with one argument over a two-parameter
                                // constructor gets a star in the second slot.
                                lower = lower.replaceArguments(lower.typeConstructor().parameters.map { parameter: TypeParamDecl ->
                                    var argument = bound.arguments().getOrNull(parameter.index) as TypeArgument?
                                    val isVisited = visited != null && visited.contains(parameter)
                                    if (argument == null || isVisited || substitutor.substitution().lookup(argument.argumentType()) == null)
                                    {
                                        argument = StarArgument(parameter)
                                    }
                                    argument
                                })
                            }

                            var upper = unwrapped.upper

                            if (!upper.typeConstructor().parameters.isEmpty()
                                && upper.typeConstructor().declaration() != null)
                            {
                                // Same rule as for the lower end, again taking arguments from the
                                // original bound rather than from upper; the three copies of this
                                // mapping must change together.
                                upper = upper.replaceArguments(upper.typeConstructor().parameters.map { parameter: TypeParamDecl ->
                                    var argument = bound.arguments().getOrNull(parameter.index) as TypeArgument?
                                    val isVisited = visited != null && visited.contains(parameter)
                                    if (argument == null || isVisited || substitutor.substitution().lookup(argument.argumentType()) == null)
                                    {
                                        argument = StarArgument(parameter)
                                    }
                                    argument
                                })
                            }
                            TypeOptions.flexibleType(lower, upper)
                        }

                        is PlainType ->
                        {
                            var plain: PlainType = unwrapped
                            if (!plain.typeConstructor().parameters.isEmpty()
                                && plain.typeConstructor().declaration() != null)
                            {
                                plain = plain.replaceArguments(plain.typeConstructor().parameters.map { parameter: TypeParamDecl ->
                                    var argument = bound.arguments().getOrNull(parameter.index) as TypeArgument?
                                    val isVisited = visited != null && visited.contains(parameter)
                                    if (argument == null || isVisited || substitutor.substitution().lookup(argument.argumentType()) == null)
                                    {
                                        argument = StarArgument(parameter)
                                    }
                                    argument
                                })
                            }
                            plain
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The erased type takes enhancement from the unwrapped bound and is then
                    // substituted at OUT variance before it is added.
                    add(substitutor.safeSubstitute(erased.withEnhancementFrom(unwrapped), VarianceKind.OUT_VARIANCE))
                }
                else if (declaration is TypeParamDecl)
                {
                    val visited = attributes.visitedParameters
                    if (visited != null && visited.contains(declaration))
                    {
                        // A parameter that was already visited is not followed again; it resolves
                        // to its starred default type or to the error bound.
                        add(resolveUpperBound(attributes))
                    }
                    else
                    {
                        // Otherwise, that parameter's own upper bounds are erased recursively with
                        // the same attributes, and all their results join this set.
                        addAll(collectUpperBounds(substitutor, declaration.upperBounds, attributes))
                    }
                }
            }
        }
    }

    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        val buffer = BufferUtils.rewind(source as ByteBuffer)
        // Decoding starts from the rewound buffer, and BitmapFactory accepts null options.
        return BitmapFactory.decodeStream(BufferInputStream(buffer), null, options)
    }

    override fun stopGrowingBuffers() {}

    @Throws(IOException::class)
    override fun imageType(): ImageType {
        val buffer = BufferUtils.rewind(source as ByteBuffer)
        // Here holder is the parser list, which is handed over together with the rewound buffer.
        return HeaderParserUtils.imageType(holder as ArrayList<*>, buffer)
    }

    override fun onInstallReferrerServiceDisconnected() {
        // This only logs; the client is neither reconnected nor ended here.
        AppLog.logger.debug("install referrer service disconnected")
    }

    override fun onInstallReferrerSetupFinished(i: Int) {

        // Both casts run before the try, so a wrong field type escapes uncaught and endConnection
        // is never reached.
        val context = (config as ContextHolder).context
        val client = source as InstallReferrerClient

        try
        {

            when(i)
            {
                InstallReferrerResponse.OK ->
                {

                    // Reading the details can throw; the catch below logs any Throwable, and the
                    // flag then stays unset.
                    val details = client.installReferrer

                    val referrerUrl = details.installReferrer
                    val referrerClickTimestampSeconds = details.referrerClickTimestampSeconds
                    val referrerClickTimestampServerSeconds = details.referrerClickTimestampServerSeconds
                    val installBeginTimestampSeconds = details.installBeginTimestampSeconds
                    val installBeginTimestampServerSeconds = details.installBeginTimestampServerSeconds
                    val installVersion = details.installVersion
                    val googlePlayInstantParam = details.googlePlayInstantParam

                    AppLog.logger.debug("install referrer: %d, %d, %d, %d, %s, %b, %s",
                        referrerClickTimestampSeconds,
                        referrerClickTimestampServerSeconds,
                        installBeginTimestampSeconds,
                        installBeginTimestampServerSeconds,
                        installVersion,
                        googlePlayInstantParam,
                        referrerUrl)

                    // The lock spans the whole read, copy and save, so other code taking the same
                    // lock cannot save in between and have its change overwritten. The copy parses
                    // the string form of the attributes, which must be valid JSON; a parse error
                    // is logged by the outer catch after the finally releases the lock.
                    val store = holder as AttributionStore
                    val lock = store.lock
                    lock.lock()
                    try
                    {
                        val obj = JSONObject(store.attributes.toString())
                        obj.put("referrer_url", referrerUrl)
                        obj.put("referrer_click_time",
                            referrerClickTimestampSeconds)
                        obj.put("referrer_click_server_time",
                            referrerClickTimestampServerSeconds)
                        obj.put("referrer_install_begin_time",
                            installBeginTimestampSeconds)
                        obj.put("referrer_install_begin_server_time",
                            installBeginTimestampServerSeconds)
                        obj.put("referrer_install_version",
                            installVersion)
                        obj.put("referrer_instant_experienced",
                            googlePlayInstantParam)
                        store.save(obj)
                    }
                    finally
                    {
                        lock.unlock()
                    }

                    // The flag is written after the lock is released, and only when save returned
                    // normally.
                    AppPreferences.putBoolean(context,
                        "install_referrer_updated", true)
                }

                // This code also sets the flag even though nothing is stored, while every other
                // code only logs and leaves the flag as it was.
                InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                {
                    AppLog.logger.debug("install referrer unsupported")
                    AppPreferences.putBoolean(context, "install_referrer_updated", true)
                }

                else -> AppLog.logger.debug("install referrer unavailable: %d", i)
            }

        }
        catch (e : Throwable)
        {
            AppLog.logger.error(e, "handle install referrer setup finish failed")
        }
        finally
        {
            // This runs for every response code, also after a failure that was caught and logged.
            client.endConnection()
        }
    }

}
