/*
 * Builds objects from a Parcel for a fixed set of parcelable types, where the index passed to the
 * constructor chooses the type one creator instance handles. Most indexes parse a length-bounded
 * object. readObjectEnd yields the end offset, and a loop reads one header int per field,
 * dispatches on it as a field id, reads the value through ParcelReader and skips ids it does not
 * know. checkEnd then compares the final position with that end. Other indexes read values
 * positionally in a fixed order, or hand the parcel to the target type's own Parcel constructor,
 * while any index above 28 or below 0 converts a platform MediaDescription into
 * MediaDescriptionCompat. newArray uses the same index table, and the companion writer emits a
 * GetServiceRequest with the field ids that index 22 reads back.
 */
package app.parcel

import android.accounts.Account
import android.app.PendingIntent
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import androidx.navigation.NavBackStackEntryState
import app.util.ParcelReader
import app.util.ParcelWriter
import coil.memory.MemoryCache
import com.facebook.AccessToken
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.Profile
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import com.google.android.gms.common.internal.zzk
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.common.zzo
import com.google.android.gms.common.zzq
import com.google.android.gms.common.zzs
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.badge.BadgeState
import com.lanvoza.camera.CameraTargetOption
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.payment.paymentmethod.ChangePaymentMethodRequest
import java.util.Locale

// Creator shared by several parcelable types; the type index selects which one is built.
class TypedParcelCreator (val type: Int): Parcelable.Creator<Any>{
    /**
     * Dispatches on the index fixed at construction, which must agree with the index newArray uses
     * for the same type. In the tagged branches a field id that never appears leaves its local at
     * the default set before the loop, so a sparse parcel yields those defaults instead of
     * failing.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when(type) {
            // Index 0 builds PolygonOptions. holes starts as an empty list that is filled in
            // place, while points and strokePattern stay null unless ids 2 and 12 appear.
            0 -> {
                // end is the data position just past this object, and the field loop below stops
                // as soon as the position reaches it.
                val end = ParcelReader.readObjectEnd(parcel)
                val holes = ArrayList<List<LatLng>>()
                var strokeWidth = 0.0f
                var strokePattern: ArrayList<PatternItem>? = null
                var strokeColor = 0
                var fillColor = 0
                var visible = false
                var geodesic = false
                var clickable = false
                var strokeJointType = 0
                var zIndex = 0.0f
                var points: ArrayList<LatLng>? = null
                // Each pass reads one header, then either reads that field's value or skips it,
                // before the position is compared with end again.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> points = ParcelReader.readTypedList(parcel, header, LatLng.CREATOR)
                        '\u0003' -> {
                            // This loader is handed to readList so the list elements can be
                            // resolved as classes while holes is filled.
                            val classLoader = TypedParcelCreator::class.java.classLoader
                            // size is the byte length of this field's payload and position is
                            // where that payload starts. A size of 0 skips the read and leaves
                            // holes as the empty list.
                            val size = ParcelReader.readSize(parcel, header)
                            val position = parcel.dataPosition()
                            if (size != 0) {
                                parcel.readList(holes, classLoader)
                                // The position is forced to start plus size, so the next header is
                                // read from the payload's recorded end no matter how far readList
                                // advanced. For example, a start of 100 and a size of 48 resume at
                                // 148.
                                parcel.setDataPosition(position + size)
                            }
                        }
                        '\u0004' -> strokeWidth = ParcelReader.readFloat(parcel, header)
                        '\u0005' -> strokeColor = ParcelReader.readInt(parcel, header)
                        '\u0006' -> fillColor = ParcelReader.readInt(parcel, header)
                        '\u0007' -> zIndex = ParcelReader.readFloat(parcel, header)
                        '\b' -> visible = ParcelReader.readBoolean(parcel, header)
                        '\t' -> geodesic = ParcelReader.readBoolean(parcel, header)
                        '\n' -> clickable = ParcelReader.readBoolean(parcel, header)
                        '\u000b' -> strokeJointType = ParcelReader.readInt(parcel, header)
                        '\u000c' -> strokePattern = ParcelReader.readTypedList(parcel, header, PatternItem.CREATOR)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                // Runs once, after every field has been consumed, and checks the final position
                // against end before the object is constructed.
                ParcelReader.checkEnd(parcel, end)
                // The constructor order differs from the id order. zIndex (id 7) comes before the
                // three flags (ids 8 to 10), and strokeJointType and strokePattern (ids 11 and 12)
                // come last.
                PolygonOptions(points, holes, strokeWidth, strokeColor, fillColor, zIndex, visible, geodesic,
                    clickable, strokeJointType, strokePattern)
            }
            // Index 1 reads BadgeState.State purely by position, with no ids or lengths, so each
            // read here must line up with the writer's order exactly.
            1 -> {
                val state = BadgeState.State(0)
                // These preset values for i, j, k and H are all overwritten by the positional
                // reads that follow.
                state.i = 255
                state.j = -2
                state.k = -2
                state.H = true
                state.a = parcel.readInt()
                    // Each boxed Int slot travels as a Serializable, so it can come back null. If
                    // the stream holds another type at that slot, the cast throws
                    // ClassCastException.
                    state.b = parcel.readSerializable() as Int?
                    state.c = parcel.readSerializable() as Int?
                    state.d = parcel.readSerializable() as Int?
                    state.e = parcel.readSerializable() as Int?
                    state.f = parcel.readSerializable() as Int?
                    state.g = parcel.readSerializable() as Int?
                    state.h = parcel.readSerializable() as Int?
                    state.i = parcel.readInt()
                    state.j = parcel.readInt()
                    state.k = parcel.readInt()
                    // m is the only String slot, and s is a plain int read between the two groups
                    // of nullable Integer slots.
                    state.m = parcel.readString()
                    state.s = parcel.readInt()
                    // The second group of nullable Integer slots is followed by a Boolean for H
                    // and a Locale for l. A null H here replaces the true preset earlier.
                    state.B = parcel.readSerializable() as Int?
                    state.I = parcel.readSerializable() as Int?
                    state.L = parcel.readSerializable() as Int?
                    state.M = parcel.readSerializable() as Int?
                    state.P = parcel.readSerializable() as Int?
                    state.Q = parcel.readSerializable() as Int?
                    state.U = parcel.readSerializable() as Int?
                    state.H = parcel.readSerializable() as Boolean?
                    state.l = parcel.readSerializable() as Locale?
                return state
            }
            // Index 2 reads CameraTargetOption positionally: a name, two flags stored as single
            // bytes, two ints and then an optional extra.
            2 -> {
                val option = CameraTargetOption<Parcelable>(0)
                option.enabled = true
                option.selected = false
                option.maxCount = -1
                option.minCount = -1
                option.name = parcel.readString()
                // Any nonzero byte counts as true, so 1 and 255 both enable the option.
                option.enabled = parcel.readByte().toInt() != 0
                option.selected = parcel.readByte().toInt() != 0
                option.maxCount = parcel.readInt()
                option.minCount = parcel.readInt()
                // A null class marker means no extra was written. Any exception thrown while
                // reading the marker or the value leaves extra unset, and the option built so far
                // is still returned.
                try {
                    // 读取可能为null的extra
                    val nullableType: Class<*>? = parcel.readSerializable() as Class<*>?
                    if (nullableType != null) {
                        // The value is resolved with the loader of the recorded class. A value
                        // that is not Parcelable fails the cast, and the catch below swallows
                        // that.
                        option.extra = parcel.readValue(nullableType.classLoader) as Parcelable?
                    }
                } catch (ignored: Exception) {
                }
                return option
            }
            // Index 3 reads six values in constructor order. Each boolean is stored as an int, and
            // any nonzero int is true.
            3 -> {
                // The payment type is preceded by a presence int. A 0 means null and no string
                // follows. Otherwise the next string must exactly name a UserPaymentType constant,
                // or valueOf throws IllegalArgumentException.
                ChangePaymentMethodRequest(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else UserPaymentType.valueOf(parcel.readString()),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
            }
            // Indexes 4, 6, 7, 26 and 28 pass the parcel to the target type's own Parcel
            // constructor, which reads the fields in its own order.
            4 -> {
                AccessToken(parcel)
            }
            5 -> {
                // Index 5 reads three ints and then four strings positionally. The last three
                // constructor arguments are the constants null, null and false, so nothing from
                // the parcel reaches them.
                FacebookRequestError(parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), null,null,false)
            }
            6 -> {
                GraphRequest.ParcelableResourceWithMimeType<Parcelable>(parcel)
            }
            7 -> {
                Profile(parcel)
            }
            // Index 8 builds GoogleSignInAccount from tagged ids 1 to 12. The strings, photoUrl
            // and grantedScopes stay null when absent, and expirationTimeSecs stays 0.
            8 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var versionCode = 0
                var id: String?=null
                var idToken: String?=null
                var email: String?=null
                var displayName: String?=null
                var photoUrl: Uri?=null
                var serverAuthCode: String?=null
                var expirationTimeSecs: Long = 0
                var obfuscatedIdentifier: String?=null
                var grantedScopes:ArrayList<Scope>?=null
                var givenName: String?=null
                var familyName: String?=null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> versionCode = ParcelReader.readInt(parcel, header)
                        '\u0002' -> id = ParcelReader.readString(parcel, header)
                        '\u0003' -> idToken = ParcelReader.readString(parcel, header)
                        '\u0004' -> email = ParcelReader.readString(parcel, header)
                        '\u0005' -> displayName = ParcelReader.readString(parcel, header)
                        '\u0006' -> photoUrl = ParcelReader.readParcelable(parcel, header, Uri.CREATOR) as Uri?
                        '\u0007' -> serverAuthCode = ParcelReader.readString(parcel, header)
                        '\b' -> expirationTimeSecs = ParcelReader.readLong(parcel, header)
                        '\t' -> obfuscatedIdentifier = ParcelReader.readString(parcel, header)
                        '\n' -> grantedScopes = ParcelReader.readTypedList(parcel, header, Scope.CREATOR)
                        '\u000b' -> givenName = ParcelReader.readString(parcel, header)
                        '\u000c' -> familyName = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                    // The arguments follow ids 1 to 12 one for one, so a new id belongs in both
                    // the when and this call at the matching position.
                    GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode,
                        expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName)
            }
            // Index 9 builds ConnectionResult from ids 1 to 4, passed in id order. versionCode and
            // statusCode default to 0, and the intent and message default to null.
            9 -> {
                var versionCode = 0
                var statusCode = 0
                var message: String? = null
                var pendingIntent: PendingIntent? = null

                val end = ParcelReader.readObjectEnd(parcel)
                var header: Int
                while (parcel.dataPosition() < end) {
                    header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> versionCode = ParcelReader.readInt(parcel, header)
                        '\u0002' -> statusCode = ParcelReader.readInt(parcel, header)
                        '\u0003' -> pendingIntent =
                            ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        '\u0004' -> message = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }

                ParcelReader.checkEnd(parcel, end)
                ConnectionResult(versionCode, statusCode, pendingIntent, message)
            }
            // Index 10 builds Feature. version defaults to -1 when id 3 is absent, while
            // oldVersion defaults to 0.
            10 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var name: String? = null
                var oldVersion: Int = 0
                // The -1 default lets a parcel that carries only ids 1 and 2 still produce a
                // Feature with a distinguishable long version.
                var version: Long = -1
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> name = ParcelReader.readString(parcel, header)
                        '\u0002' -> oldVersion = ParcelReader.readInt(parcel, header)
                        '\u0003' -> version = ParcelReader.readLong(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                Feature(name, oldVersion, version)
            }
            // Index 11 reads a name, four flags and a binder. The binder is id 4, between the
            // second and third flags, and the constructor takes the values in that same id order.
            11 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var name: String? = null
                var firstFlag = false
                var secondFlag = false
                var iBinder: IBinder? = null
                var thirdFlag = false
                var fourthFlag = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> name = ParcelReader.readString(parcel, header)
                        '\u0002' -> firstFlag = ParcelReader.readBoolean(parcel, header)
                        '\u0003' -> secondFlag = ParcelReader.readBoolean(parcel, header)
                        '\u0004' -> iBinder = ParcelReader.readBinder(parcel, header)
                        '\u0005' -> thirdFlag = ParcelReader.readBoolean(parcel, header)
                        '\u0006' -> fourthFlag = ParcelReader.readBoolean(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                zzo(name, firstFlag, secondFlag, iBinder, thirdFlag, fourthFlag)
            }
            12 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var flag = false
                var name: String? = null
                var firstValue = 0
                var secondValue = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> flag = ParcelReader.readBoolean(parcel, header)
                        '\u0002' -> name = ParcelReader.readString(parcel, header)
                        '\u0003' -> firstValue = ParcelReader.readInt(parcel, header)
                        '\u0004' -> secondValue = ParcelReader.readInt(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                // The flag is id 1 but is passed last, after the name and the two ints.
                zzq(name, firstValue, secondValue, flag)
            }
            // Index 13 reads a name, a binder and two flags under ids 1 to 4, and passes them in
            // id order.
            13 -> {
                var name: String? = null
                var iBinder: IBinder? = null
                var firstFlag = false
                var secondFlag = false
                val end = ParcelReader.readObjectEnd(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> name = ParcelReader.readString(parcel, header)
                        '\u0002' -> iBinder = ParcelReader.readBinder(parcel, header)
                        '\u0003' -> firstFlag = ParcelReader.readBoolean(parcel, header)
                        '\u0004' -> secondFlag = ParcelReader.readBoolean(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                zzs(name, iBinder, firstFlag, secondFlag)
            }
            // Index 14 pairs a uid with a package name. An absent uid stays 0 and an absent name
            // stays null.
            14 -> {
                var uid = 0
                var packageName: String? = null
                val end = ParcelReader.readObjectEnd(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> uid = ParcelReader.readInt(parcel, header)
                        '\u0002' -> packageName = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                ClientIdentity(uid, packageName)
            }
            // Index 15 builds TelemetryData. The invocation list is decoded element by element
            // with MethodInvocation.CREATOR and stays null when id 2 is missing.
            15 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var invocations: ArrayList<MethodInvocation>? = null
                var version = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> version = ParcelReader.readInt(parcel, header)
                        '\u0002' -> invocations = ParcelReader.readTypedList(parcel, header, MethodInvocation.CREATOR)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                TelemetryData(version, invocations)
            }
            // Index 16 builds MethodInvocation. latencyMillis defaults to -1 when id 9 is absent,
            // and every other numeric field defaults to 0.
            16 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var latencyMillis = -1
                var resultStatusCode = 0
                var connectionResultStatusCode = 0
                var serviceId = 0
                var methodKey = 0
                var callingModuleId: String? = null
                var callingEntryPoint: String? = null
                var startTimeMillis = 0L
                var endTimeMillis = 0L
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> methodKey = ParcelReader.readInt(parcel, header)
                        '\u0002' -> resultStatusCode = ParcelReader.readInt(parcel, header)
                        '\u0003' -> connectionResultStatusCode = ParcelReader.readInt(parcel, header)
                        '\u0004' -> startTimeMillis = ParcelReader.readLong(parcel, header)
                        '\u0005' -> endTimeMillis = ParcelReader.readLong(parcel, header)
                        '\u0006' -> callingModuleId = ParcelReader.readString(parcel, header)
                        '\u0007' -> callingEntryPoint = ParcelReader.readString(parcel, header)
                        '\b' -> serviceId = ParcelReader.readInt(parcel, header)
                        '\t' -> latencyMillis = ParcelReader.readInt(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                // The constructor takes ids 1 to 9 in order, even though the locals are declared
                // in a different order.
                MethodInvocation(methodKey, resultStatusCode, connectionResultStatusCode, startTimeMillis,
                    endTimeMillis, callingModuleId, callingEntryPoint, serviceId, latencyMillis)
            }
            // Index 17 reads two nested parcelables through their own creators: account under id 2
            // and googleSignInAccount under id 4. Either stays null when absent.
            17 -> {
                var version = 0
                var sessionId = 0
                var account: Account? = null
                var googleSignInAccount: GoogleSignInAccount? = null
                val end = ParcelReader.readObjectEnd(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> version = ParcelReader.readInt(parcel, header)
                        '\u0002' -> account = ParcelReader.readParcelable(parcel, header, Account.CREATOR) as Account?
                        '\u0003' -> sessionId = ParcelReader.readInt(parcel, header)
                        '\u0004' -> googleSignInAccount = ParcelReader.readParcelable(parcel, header,
                            GoogleSignInAccount.CREATOR) as GoogleSignInAccount?
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                zat(version, account, sessionId, googleSignInAccount)
            }
            // Index 18 reads a nested ConnectionResult under id 3, and the constructor takes all
            // five values in id order.
            18 -> {
                var version = 0
                var iBinder: IBinder? = null
                var firstFlag = false
                var secondFlag = false
                var connectionResult: ConnectionResult? = null
                val end = ParcelReader.readObjectEnd(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> version = ParcelReader.readInt(parcel, header)
                        '\u0002' -> iBinder = ParcelReader.readBinder(parcel, header)
                        '\u0003' -> connectionResult = ParcelReader.readParcelable(parcel, header,
                            ConnectionResult.CREATOR) as ConnectionResult?
                        '\u0004' -> firstFlag = ParcelReader.readBoolean(parcel, header)
                        '\u0005' -> secondFlag = ParcelReader.readBoolean(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                zav(version, iBinder, connectionResult, firstFlag, secondFlag)
            }
            // Index 19 reads two booleans under ids 2 and 3 and two ints under ids 4 and 5, then
            // passes them to the constructor in id order after version.
            19 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var version = 0
                var batchPeriodMillis = 0
                var maxInvocationsInBatch = 0
                var invocationTelemetryEnabled = false
                var timingTelemetryEnabled = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> version = ParcelReader.readInt(parcel, header)
                        '\u0002' -> invocationTelemetryEnabled = ParcelReader.readBoolean(parcel, header)
                        '\u0003' -> timingTelemetryEnabled = ParcelReader.readBoolean(parcel, header)
                        '\u0004' -> batchPeriodMillis = ParcelReader.readInt(parcel, header)
                        '\u0005' -> maxInvocationsInBatch = ParcelReader.readInt(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                RootTelemetryConfiguration(version, invocationTelemetryEnabled, timingTelemetryEnabled,
                    batchPeriodMillis, maxInvocationsInBatch)
            }
            // Index 20 parses four fields, then fills a default-constructed zzk by assigning them
            // to a through d rather than passing them to a constructor.
            20 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var bundle: Bundle? = null
                var telemetryConfiguration: ConnectionTelemetryConfiguration? = null
                var value = 0
                var features: Array<Feature>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> bundle = ParcelReader.readBundle(parcel, header)
                        '\u0002' -> features = ParcelReader.readTypedArray(parcel, header, Feature.CREATOR) as Array<Feature>?
                        '\u0003' -> value = ParcelReader.readInt(parcel, header)
                        '\u0004' -> telemetryConfiguration = ParcelReader.readParcelable(parcel, header,
                            ConnectionTelemetryConfiguration.CREATOR) as ConnectionTelemetryConfiguration?
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                // If an id is absent, the matching member is assigned null or 0 from the locals'
                // defaults.
                zzk().apply {
                    this.a = bundle
                    this.b = features
                    this.c = value
                    this.d = telemetryConfiguration
                }
            }
            // Index 21 reads a nested RootTelemetryConfiguration under id 1, two flags, an int and
            // two optional int arrays under ids 4 and 6.
            21 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var rootTelemetryConfiguration: RootTelemetryConfiguration? = null
                var invocationTelemetryEnabled = false
                var timingTelemetryEnabled = false
                var allowlist: IntArray? = null
                var maxInvocationsLogged = 0
                var disallowlist: IntArray? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> rootTelemetryConfiguration = ParcelReader.readParcelable(parcel, header,
                            RootTelemetryConfiguration.CREATOR) as RootTelemetryConfiguration?
                        '\u0002' -> invocationTelemetryEnabled = ParcelReader.readBoolean(parcel, header)
                        '\u0003' -> timingTelemetryEnabled = ParcelReader.readBoolean(parcel, header)
                        '\u0004' -> {
                            // A zero-length payload gives a null allowlist rather than an empty
                            // array.
                            val size = ParcelReader.readSize(parcel, header)
                            val position = parcel.dataPosition()
                            if (size == 0) {
                                allowlist = null
                            } else {
                                allowlist = parcel.createIntArray()
                                // After createIntArray the position is reset to the payload end,
                                // so a payload of 16 bytes starting at 200 resumes reading at 216.
                                parcel.setDataPosition(position + size)
                            }
                        }
                        '\u0005' -> maxInvocationsLogged = ParcelReader.readInt(parcel, header)
                        '\u0006' -> {
                            // The disallowlist under id 6 gets the same zero-length-means-null
                            // handling and the same reset to the payload end.
                            val size = ParcelReader.readSize(parcel, header)
                            val position = parcel.dataPosition()
                            if (size == 0) {
                                disallowlist = null
                            } else {
                                disallowlist = parcel.createIntArray()
                                parcel.setDataPosition(position + size)
                            }
                        }
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                // The arguments follow ids 1 to 6 in order.
                ConnectionTelemetryConfiguration(rootTelemetryConfiguration, invocationTelemetryEnabled,
                    timingTelemetryEnabled, allowlist, maxInvocationsLogged, disallowlist)
            }
            // Index 22 reads GetServiceRequest under ids 1 to 8 and 10 to 15. Id 9 has no case, so
            // it is skipped like any unknown id.
            22 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                // scopes, features and extraFeatures start from the values in GetServiceRequest.A
                // and GetServiceRequest.B, and bundle starts as a fresh empty Bundle. A parcel
                // that omits these ids therefore yields those values instead of null.
                var scopes: Array<Scope>? = GetServiceRequest.A
                var bundle: Bundle? = Bundle()
                var features: Array<Feature>? = GetServiceRequest.B
                // extraFeatures starts as the same array reference as features. Both keep it until
                // id 10 or id 11 replaces one of them.
                var extraFeatures: Array<Feature>? = features
                var callingPackage: String? = null
                var iBinder: IBinder? = null
                var account: Account? = null
                var attributionTag: String? = null
                var version = 0
                var protocolVersion = 0
                var contextVersion = 0
                var useDefaultAccount = false
                var apiTypeFlags = 0
                var apiTypeOnly = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> version = ParcelReader.readInt(parcel, header)
                        '\u0002' -> protocolVersion = ParcelReader.readInt(parcel, header)
                        '\u0003' -> contextVersion = ParcelReader.readInt(parcel, header)
                        '\u0004' -> callingPackage = ParcelReader.readString(parcel, header)
                        '\u0005' -> iBinder = ParcelReader.readBinder(parcel, header)
                        '\u0006' -> scopes = ParcelReader.readTypedArray(parcel, header, Scope.CREATOR) as Array<Scope>?
                        '\u0007' -> bundle = ParcelReader.readBundle(parcel, header)
                        '\b' -> account = ParcelReader.readParcelable(parcel, header, Account.CREATOR) as Account?
                        '\n' -> features = ParcelReader.readTypedArray(parcel, header, Feature.CREATOR) as Array<Feature>?
                        '\u000b' -> extraFeatures =
                            ParcelReader.readTypedArray(parcel, header, Feature.CREATOR) as Array<Feature>?
                        '\u000c' -> useDefaultAccount = ParcelReader.readBoolean(parcel, header)
                        '\r' -> apiTypeFlags = ParcelReader.readInt(parcel, header)
                        '\u000e' -> apiTypeOnly = ParcelReader.readBoolean(parcel, header)
                        '\u000f' -> attributionTag = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                // The arguments follow the id order, which is the order writeServiceRequest below
                // writes the fields.
                GetServiceRequest(
                    version,
                    protocolVersion,
                    contextVersion,
                    callingPackage,
                    iBinder,
                    scopes,
                    bundle,
                    account,
                    features,
                    extraFeatures,
                    useDefaultAccount,
                    apiTypeFlags,
                    apiTypeOnly,
                    attributionTag
                )

            }
            23 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var available = false
                var status = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> available = ParcelReader.readBoolean(parcel, header)
                        '\u0002' -> status = ParcelReader.readInt(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                // available is id 1, but the constructor takes status first and available second.
                ModuleAvailabilityResponse(status,available)
            }
            // Index 24 carries one optional PendingIntent. An object with no id 1 yields a
            // response whose intent is null.
            24 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var pendingIntent: PendingIntent? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> pendingIntent =
                            ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                ModuleInstallIntentResponse(pendingIntent)
            }
            // Index 25 pairs a session id (id 1) with a completed flag (id 2), passed in that
            // order.
            25 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var sessionId = 0
                var completed = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> sessionId = ParcelReader.readInt(parcel, header)
                        '\u0002' -> completed = ParcelReader.readBoolean(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                ModuleInstallResponse(sessionId,completed)
            }
            26 -> {
                NavBackStackEntryState(parcel)
            }
            // Index 27 reads MemoryCache.Key positionally: a key string, a pair count, then that
            // many key and value strings.
            27 -> {
                // The !! throws NullPointerException if the key or any extras entry was written as
                // null.
                val key = parcel.readString()!!
                val size = parcel.readInt()
                // The count presizes the map, and a negative count makes the LinkedHashMap
                // constructor throw IllegalArgumentException. Entries keep the written order, and
                // a repeated key keeps its first position while taking the later value.
                val extras = LinkedHashMap<String, String>(size)
                // For a count of 2 the loop reads four strings in the order key, value, key,
                // value.
                for (i in 0 until size) {
                    val key2 = parcel.readString()!!
                    val value = parcel.readString()!!
                    extras[key2] = value
                }
                MemoryCache.Key(key, extras)
            }
            28 -> {
                MediaBrowserCompat.MediaItem(parcel)
            }
            else -> {
                // Any index above 28 or below 0 decodes a platform MediaDescription and converts
                // it. The result stays null if the platform creator returns null.
                var mDescriptionObj: MediaDescriptionCompat? = null

                // The platform creator consumes the parcel itself, and everything after this works
                // only on the decoded object.
                val mediaDescription = MediaDescription.CREATOR.createFromParcel(parcel)
                if (mediaDescription != null) {
                    val mediaId = mediaDescription.mediaId
                    val title = mediaDescription.title
                    val subtitle = mediaDescription.subtitle
                    val description = mediaDescription.description
                    val icon = mediaDescription.iconBitmap
                    val iconUri = mediaDescription.iconUri
                    var extras: Bundle? = mediaDescription.extras
                    var mediaUri: Uri? = null
                    if (extras != null) {
                        // The loader is set before getParcelable so the bundle unparcels the
                        // stored Uri with the loader that loaded a_2.
                        extras
                            .classLoader = android.support.v4.media.session.a_2::class.java.classLoader
                        // A Uri stored in the extras under the MEDIA_URI key takes priority over
                        // the description's own mediaUri.
                        mediaUri = extras
                            .getParcelable("android.support.v4.media.description.MEDIA_URI")
                    }
                    if (mediaUri != null) {
                        // If the extras hold exactly two entries and one of them is the
                        // null-bundle flag, the other is the MEDIA_URI, so the extras collapse to
                        // null. For example, MEDIA_URI plus the flag becomes null, while
                        // MEDIA_URI, the flag and one more key keeps only that extra key.
                        if (extras!!
                            .containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2
                        ) {
                            // Only the media Uri and the null-bundle flag are present.
                            extras = null
                        } else {
                            // Strip the media Uri entries from the extras.
                            extras
                                .remove("android.support.v4.media.description.MEDIA_URI")
                            // Both keys are removed even when the flag is absent, and removing a
                            // key that is not present leaves the bundle unchanged.
                            extras.remove(
                                "android.support.v4.media.description.NULL_BUNDLE_FLAG" )
                        }
                    } else {
                        // With no Uri in the extras, the extras are kept as they are and the
                        // platform description's own mediaUri is used.
                        mediaUri = mediaDescription.mediaUri
                    }
                    mDescriptionObj = MediaDescriptionCompat(
                        mediaId,
                        title,
                        subtitle,
                        description,
                        icon,
                        iconUri,
                        extras,
                        mediaUri
                    )
                    mDescriptionObj.i = mediaDescription
                }
                mDescriptionObj
            }
        }

    }

    /**
     * Returns an array of nulls typed for the same index createFromParcel uses. Any index above 28
     * or below 0 gets a MediaDescriptionCompat array, matching the else branch there.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when(type) {
            0 -> arrayOfNulls<PolygonOptions>(size)
            1 -> arrayOfNulls<BadgeState.State>(size)
            2 -> arrayOfNulls<CameraTargetOption<Parcelable>>(size)
            3 -> arrayOfNulls<ChangePaymentMethodRequest>(size)
            4 -> arrayOfNulls<AccessToken>(size)
            5 -> arrayOfNulls<FacebookRequestError>(size)
            6 -> arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<Parcelable>>(size)
            7 -> arrayOfNulls<Profile>(size)
            8 -> arrayOfNulls<GoogleSignInAccount>(size)
            9 -> arrayOfNulls<ConnectionResult>(size)
            10 -> arrayOfNulls<Feature>(size)
            11 -> arrayOfNulls<zzo>(size)
            12 -> arrayOfNulls<zzq>(size)
            13 -> arrayOfNulls<zzs>(size)
            14 -> arrayOfNulls<ClientIdentity>(size)
            15 -> arrayOfNulls<TelemetryData>(size)
            16 -> arrayOfNulls<MethodInvocation>(size)
            17 -> arrayOfNulls<zat>(size)
            18 -> arrayOfNulls<zav>(size)
            19 -> arrayOfNulls<RootTelemetryConfiguration>(size)
            20 -> arrayOfNulls<zzk>(size)
            21 -> arrayOfNulls<ConnectionTelemetryConfiguration>(size)
            22 -> arrayOfNulls<GetServiceRequest>(size)
            23 -> arrayOfNulls<ModuleAvailabilityResponse>(size)
            24 -> arrayOfNulls<ModuleInstallIntentResponse>(size)
            25 -> arrayOfNulls<ModuleInstallResponse>(size)
            26 -> arrayOfNulls<NavBackStackEntryState>(size)
            27 -> arrayOfNulls<MemoryCache.Key>(size)
            28 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            else -> arrayOfNulls<MediaDescriptionCompat>(size)
        }

    }
    companion object {

        /**
         * Writes a GetServiceRequest as one tagged object. beginObject returns a start position
         * that finishObject later receives, so every field write has to happen between those two
         * calls.
         */
        @JvmStatic
        fun writeServiceRequest(request: GetServiceRequest, out: Parcel, flags: Int) {
            // The object id passed here is written by ParcelWriter and is not read by the index 22
            // branch above.
            val start = ParcelWriter.beginObject(out, 20293)
            val version = request.a
            // Each primitive field gets its header written explicitly, followed by the raw value,
            // and is read back through ParcelReader.readInt in the index 22 branch.
            ParcelWriter.writeHeader(out, 1, 4)
            out.writeInt(version)
            val protocolVersion = request.b
            ParcelWriter.writeHeader(out, 2, 4)
            out.writeInt(protocolVersion)
            val contextVersion = request.c
            ParcelWriter.writeHeader(out, 3, 4)
            out.writeInt(contextVersion)
            // Strings, the binder, the typed arrays, the bundle and the account go through
            // ParcelWriter helpers that take the field id and write their own headers, under ids 4
            // to 8.
            ParcelWriter.writeString(out, 4, request.d)
            ParcelWriter.writeBinder(out, 5, request.e)
            ParcelWriter.writeTypedArray(out, 6, request.f, flags)
            ParcelWriter.writeBundle(out, 7, request.g)
            ParcelWriter.writeParcelable(out, 8, request.h, flags)
            // No field is written under id 9. The two Feature arrays use ids 10 and 11, which the
            // reader maps to features and extraFeatures.
            ParcelWriter.writeTypedArray(out, 10, request.i, flags)
            ParcelWriter.writeTypedArray(out, 11, request.j, flags)
            val useDefaultAccount = request.k
            ParcelWriter.writeHeader(out, 12, 4)
            // Booleans go out as the int 1 or 0, and the read side treats any nonzero value as
            // true.
            out.writeInt(if (useDefaultAccount) 1 else 0)
            val apiTypeFlags = request.l
            ParcelWriter.writeHeader(out, 13, 4)
            out.writeInt(apiTypeFlags)
            val apiTypeOnly = request.m
            ParcelWriter.writeHeader(out, 14, 4)
            out.writeInt(if (apiTypeOnly) 1 else 0)
            // Id 15 is the last field written before finishObject receives the start position
            // returned by beginObject.
            ParcelWriter.writeString(out, 15, request.s)
            ParcelWriter.finishObject(out, start)
        }

    }

}
