/*
 * Rebuilds parcelled objects for a single Parcelable.Creator that serves many types, with the
 * constructor value a choosing the type: values 0 through 28 each map to one class, and any other
 * value maps to CameraPosition. createFromParcel works in one of two ways. It either performs a
 * fixed sequence of raw reads or hands off to a type's own parcel constructor or creator, or it
 * loops over tagged fields through ParcelReader until the end position returned by readHeader,
 * skipping ids it does not match. newArray switches on the same a, so one instance serves both
 * calls for one type. Nothing is shared between calls except the fixed a.
 */
package android.support.v4.media

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

import app.util.NullableBooleanCodec
import app.util.ParcelReader

import resultreceiver.IResultReceiver
import resultreceiver.ParcelTransactions
import resultreceiver.ResultReceiverProxy

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.internal.location.zzad
import com.google.android.gms.internal.location.zzbd
import com.google.android.gms.internal.location.zzbf
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.zzae
import com.google.android.gms.location.zzaj
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.util.Timer
import com.lanvoza.model.domain.Layer
import com.lanvoza.model.domain.Zone
import com.lanvoza.model.maprenderer.MapArea

import se.warting.signaturecore.Event
import se.warting.signaturecore.Signature

@Suppress("UNCHECKED_CAST", "DeprecatedCallableAddReplaceWith")
class a_2(@JvmField val a: Int) : Parcelable.Creator<Any> {
    /**
     * Reads start at the parcel's current position and advance it. The raw branches carry no field
     * names, so each must consume values in exactly the order the writer produced them, or every
     * later value shifts.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // Dispatch on a. For example, a = 9 reads two longs into a Timer, while a = 29 or any
        // negative value falls to the final else branch and parses a CameraPosition.
        when (a) {
            // Types 0, 2 and 6 pass the whole parcel to the class's own Parcel constructor, which
            // decides how much it reads.
            0 -> return MediaMetadataCompat(parcel)
            // Two raw values in a fixed order, an int and then a float; swapping the reads would
            // misinterpret both.
            1 -> return RatingCompat(parcel.readInt(), parcel.readFloat())
            2 -> return MediaSessionCompat.QueueItem(parcel)
            // The wrapper is built empty, and its a is then set by the platform ResultReceiver
            // creator reading from the same parcel.
            3 -> return MediaSessionCompat.ResultReceiverWrapper().apply {
                a = ResultReceiver.CREATOR.createFromParcel(parcel)
            }
            // The token wraps whatever Parcelable comes next; passing null as the loader lets
            // Parcel.readParcelable use its default class loader.
            4 -> return MediaSessionCompat.Token(parcel.readParcelable<Parcelable>(null))
            5 -> return ParcelableVolumeInfo().apply {
                // Five ints are read into a, c, d, e and then b, so b is the last int in the
                // parcel rather than the second; these assignments follow parcel order and must
                // not be reordered.
                a = parcel.readInt(); c = parcel.readInt(); d = parcel.readInt(); e = parcel.readInt()
                b = parcel.readInt()
            }
            6 -> return PlaybackStateCompat(parcel)
            7 -> {
                val receiver = android.support.v4.os.ResultReceiver()
                // A strong binder is the only data read for this type; a null binder leads to a
                // receiver whose a is null.
                val binder = parcel.readStrongBinder()
                val flags = ParcelTransactions.flags
                val resultReceiver: IResultReceiver?
                if (binder == null) {
                    resultReceiver = null
                } else {
                    // Use the local implementation when the binder lives in this process, otherwise wrap it in a proxy
                    val localInterface: IInterface? = binder.queryLocalInterface(IResultReceiver.DESCRIPTOR)
                    if (localInterface != null && localInterface is IResultReceiver) {
                        resultReceiver = localInterface
                    } else {
                        val proxy = ResultReceiverProxy()
                        resultReceiver = proxy
                        proxy.remote = binder
                    }
                }
                // The assignment sits after the branch so that all three outcomes, including null,
                // reach the same field.
                receiver.a = resultReceiver
                return receiver
            }
            // This tagged-field format is also used by types 12 to 14, 17 to 24, 28 and the else
            // branch. readHeader yields the position where the object ends, and each field starts
            // with an int that is matched by id and then passed on to the reader.
            8 -> {
                val headerSize = ParcelReader.readHeader(parcel)
                var bundle: Bundle? = null
                // The loop stops at the end position rather than after a fixed count. Fields may
                // therefore come in any order, missing ids keep their starting values, and a
                // repeated id overwrites the earlier value.
                while (parcel.dataPosition() < headerSize) {
                    val parameter = parcel.readInt()
                    // Int.toChar keeps only the low 16 bits, so a field int of 0x00080002 matches
                    // the id-2 branch whatever its upper bits hold.
                    when (parameter.toChar()) {
                        '\u0002' -> bundle = ParcelReader.readBundle(parcel, parameter)
                        else -> ParcelReader.skipUnknownField(parcel, parameter)
                    }
                }
                // Every tagged branch calls finishHeader with the end position once the loop
                // exits, and only then builds its result.
                ParcelReader.finishHeader(parcel, headerSize)
                // RemoteMessage receives a null bundle when id 2 never appeared.
                return RemoteMessage(bundle)
            }
            // Kotlin evaluates arguments left to right, so the first long read becomes the first
            // constructor argument.
            9 -> return Timer(parcel.readLong(), parcel.readLong())
            10 -> {
                // The result code is the first int in the record.
                val resultCode = parcel.readInt()

                // The next int is a presence marker: 0 gives a null Intent, and any other value is
                // followed by Intent data read through Intent.CREATOR.
                return ActivityResult(resultCode, if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel))
            }
            // Four values in order: a required IntentSender, where a null read ends in a
            // NullPointerException from the !! operator, then an optional Intent, then two ints
            // passed through unchanged.
            11 -> return IntentSenderRequest(
                parcel.readParcelable(IntentSender::class.java.classLoader)!!,
                parcel.readParcelable(Intent::class.java.classLoader), parcel.readInt(), parcel.readInt()
            )
            // Only id 1, a Status, is recognised; if it is absent, zzad receives null.
            12 -> {
                val headerSize = ParcelReader.readHeader(parcel)
                var status: Status? = null
                while (parcel.dataPosition() < headerSize) {
                    val parameter = parcel.readInt()
                    when (parameter.toChar()) {
                        '\u0001' -> status = ParcelReader.readParcelable(parcel, parameter, Status.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, parameter)
                    }
                }
                ParcelReader.finishHeader(parcel, headerSize)
                return zzad(status)
            }
            13 -> {
                val headerSize = ParcelReader.readHeader(parcel)
                // Ids 2, 3 and 4 have no branch and are skipped; clients keeps zzbd.h until id 5
                // supplies a typed list of ClientIdentity.
                var clients = zzbd.h
                var field7Flag = false
                var field8Flag = false
                var deliverySupported = false
                var locationRequest: LocationRequest? = null
                var tag: String? = null
                var moduleId: String? = null
                while (parcel.dataPosition() < headerSize) {
                    val parameter = parcel.readInt()
                    when (parameter.toChar()) {
                        '\u0001' -> locationRequest = ParcelReader.readParcelable(parcel, parameter, LocationRequest.CREATOR)
                        '\u0005' -> clients = ParcelReader.readTypedList(parcel, parameter, ClientIdentity.CREATOR)
                        '\u0006' -> tag = ParcelReader.readString(parcel, parameter)
                        '\u0007' -> field7Flag = ParcelReader.readBoolean(parcel, parameter)
                        '\b' -> field8Flag = ParcelReader.readBoolean(parcel, parameter)
                        '\t' -> deliverySupported = ParcelReader.readBoolean(parcel, parameter)
                        '\n' -> moduleId = ParcelReader.readString(parcel, parameter)
                        else -> ParcelReader.skipUnknownField(parcel, parameter)
                    }
                }
                ParcelReader.finishHeader(parcel, headerSize)
                // Constructor arguments follow ascending id order: 1, 5, 6, 7, 8, 9 and then 10.
                return zzbd(locationRequest, clients, tag, field7Flag, field8Flag, deliverySupported, moduleId)
            }
            14 -> {
                val headerSize = ParcelReader.readHeader(parcel)
                // operation starts at 1, so a parcel without id 1 still yields operation 1. The
                // binders from ids 3, 5 and 6 are kept as raw IBinder values with no interface
                // lookup.
                var operation = 1
                var requestData: zzbd? = null
                var field3Binder: IBinder? = null
                var pendingIntent: PendingIntent? = null
                var field5Binder: IBinder? = null
                var field6Binder: IBinder? = null
                while (parcel.dataPosition() < headerSize) {
                    val parameter = parcel.readInt()
                    when (parameter.toChar()) {
                        '\u0001' -> operation = ParcelReader.readInt(parcel, parameter)
                        '\u0002' -> requestData = ParcelReader.readParcelable(parcel, parameter, zzbd.CREATOR)
                        '\u0003' -> field3Binder = ParcelReader.readBinder(parcel, parameter)
                        '\u0004' -> pendingIntent = ParcelReader.readParcelable(parcel, parameter, PendingIntent.CREATOR)
                        '\u0005' -> field5Binder = ParcelReader.readBinder(parcel, parameter)
                        '\u0006' -> field6Binder = ParcelReader.readBinder(parcel, parameter)

                        else -> ParcelReader.skipUnknownField(parcel, parameter)
                    }
                }
                ParcelReader.finishHeader(parcel, headerSize)
                return zzbf(operation, requestData, field3Binder, pendingIntent, field5Binder, field6Binder)
            }
            15 -> {
                val timestamp = parcel.readLong()
                val type = parcel.readInt()
                val x = parcel.readFloat()
                // The writer order is timestamp, type, x, y, yet the constructor takes x, y, type,
                // timestamp. The second float is read inside the argument list after x, so it
                // lands in the second slot.
                return Event(x, parcel.readFloat(), type, timestamp)
            }
            16 -> {
                val version = parcel.readInt()
                val type = parcel.readInt()
                // The second int is treated as an element count that sizes the list and bounds the
                // loop. A count of 3 reads three Event records back to back, and a count of 0
                // gives an empty list.
                val events = ArrayList<Event>(type)
                for (index in 0 until type) {
                    // Each element is read through Event.CREATOR at the current position, so the
                    // events sit inline with no per-element marker in this code.
                    events.add(Event.CREATOR.createFromParcel(parcel))
                }
                return Signature(version, events)
            }
            17 -> {
                val headerSize = ParcelReader.readHeader(parcel)
                // Starting values for missing ids: field4Value is 1000, ids 1 and 2 are 1, id 3 is
                // 0 and entries is null.
                var field4Value = 1000
                var field1Value = 1
                var field2Value = 1
                var field3Value = 0L
                var entries: Array<zzaj>? = null
                while (parcel.dataPosition() < headerSize) {
                    val parameter = parcel.readInt()
                    when (parameter.toChar()) {
                        '\u0001' -> field1Value = ParcelReader.readInt(parcel, parameter)
                        '\u0002' -> field2Value = ParcelReader.readInt(parcel, parameter)
                        '\u0003' -> field3Value = ParcelReader.readLong(parcel, parameter)
                        '\u0004' -> field4Value = ParcelReader.readInt(parcel, parameter)
                        '\u0005' -> entries = ParcelReader.readTypedArray(parcel, parameter, zzaj.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, parameter)
                    }
                }
                ParcelReader.finishHeader(parcel, headerSize)
                // The object is created empty and filled afterwards. Id 4 goes to d while ids 1, 2
                // and 3 go to a, b and c, so the assignment order differs from the id order.
                return LocationAvailability().apply {
                    d = field4Value
                    a = field1Value
                    b = field2Value
                    c = field3Value
                    e = entries
                }
            }
            18 -> {
                val headerSize = ParcelReader.readHeader(parcel)
                // Starting values stand in for any id the parcel omits. For example, a parcel
                // carrying only id 2 yields that interval with priority 102 and every other field
                // at its default.
                var priority = 102
                var interval = 3600000L
                var shortInterval = 600000L
                var field4Flag = false
                var expirationTime = Long.MAX_VALUE
                var numUpdates = Int.MAX_VALUE
                var smallestDisplacement = 0.0f
                var maxWaitTime = 0L
                while (parcel.dataPosition() < headerSize) {
                    val parameter = parcel.readInt()
                    when (parameter.toChar()) {
                        '\u0001' -> priority = ParcelReader.readInt(parcel, parameter)

                        '\u0002' -> interval = ParcelReader.readLong(parcel, parameter)

                        '\u0003' -> shortInterval = ParcelReader.readLong(parcel, parameter)

                        '\u0004' -> field4Flag = ParcelReader.readBoolean(parcel, parameter)

                        '\u0005' -> expirationTime = ParcelReader.readLong(parcel, parameter)

                        '\u0006' -> numUpdates = ParcelReader.readInt(parcel, parameter)

                        '\u0007' -> smallestDisplacement = ParcelReader.readFloat(parcel, parameter)

                        '\b' -> maxWaitTime = ParcelReader.readLong(parcel, parameter)
                        else -> ParcelReader.skipUnknownField(parcel, parameter)
                    }
                }
                ParcelReader.finishHeader(parcel, headerSize)
                // LocationRequest(0) is constructed and then all eight fields are replaced, with
                // ids 1 to 8 mapping in order onto a to h.
                return LocationRequest(0).apply {
                    a = priority
                    b = interval
                    c = shortInterval
                    d = field4Flag
                    e = expirationTime
                    f = numUpdates
                    g = smallestDisplacement
                    h = maxWaitTime
                }
            }
            19 -> {
                val headerSize = ParcelReader.readHeader(parcel)

                // Parameters
                var locations: MutableList<Location> = LocationResult.b
                // locations starts as LocationResult.b and is replaced only by a typed list of
                // Location from id 1.
                while (parcel.dataPosition() < headerSize) {
                    val parameter = parcel.readInt()
                    when (parameter.toChar()) {
                        '\u0001' -> locations = ParcelReader.readTypedList(parcel, parameter, Location.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, parameter)
                    }
                }
                ParcelReader.finishHeader(parcel, headerSize)
                return LocationResult(locations)
            }
            20 -> {
                val headerSize = ParcelReader.readHeader(parcel)

                // Parameters
                var packageName = ""
                var moduleId = ""
                var tag = ""
                while (parcel.dataPosition() < headerSize) {
                    val parameter = parcel.readInt()
                    when (parameter.toChar()) {
                        '\u0001' -> packageName = ParcelReader.readString(parcel, parameter)
                        '\u0002' -> tag = ParcelReader.readString(parcel, parameter)
                        '\u0005' -> moduleId = ParcelReader.readString(parcel, parameter)
                        else -> ParcelReader.skipUnknownField(parcel, parameter)
                    }
                }
                ParcelReader.finishHeader(parcel, headerSize)
                // Constructor order is the string from id 5, then the one from id 1, then the one
                // from id 2, which differs from the id order; ids 3 and 4 are skipped.
                return zzae(moduleId, packageName, tag)
            }
            21 -> {
                val headerSize = ParcelReader.readHeader(parcel)

                // Parameters
                var locationRequests: ArrayList<LocationRequest>? = null
                // Id 4 has no branch and is skipped; the two booleans default to false, and the
                // request list and settings object default to null.
                var alwaysShow = false
                var needBle = false
                var bleSettings: com.google.android.gms.location.zzae? = null
                while (parcel.dataPosition() < headerSize) {
                    val parameter = parcel.readInt()
                    when (parameter.toChar()) {
                        '\u0001' -> locationRequests = ParcelReader.readTypedList(parcel, parameter, LocationRequest.CREATOR)
                        '\u0002' -> alwaysShow = ParcelReader.readBoolean(parcel, parameter)
                        '\u0003' -> needBle = ParcelReader.readBoolean(parcel, parameter)
                        '\u0005' -> bleSettings = ParcelReader.readParcelable(parcel, parameter, com.google.android.gms.location.zzae.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, parameter)
                    }
                }
                ParcelReader.finishHeader(parcel, headerSize)
                return LocationSettingsRequest(locationRequests, alwaysShow, needBle, bleSettings)
            }
            22 -> {
                val headerSize = ParcelReader.readHeader(parcel)

                // Parameters
                var status: Status? = null
                // The status from id 1 and the states from id 2 are both optional and reach the
                // result as null when missing.
                var locationSettingsStates: LocationSettingsStates? = null
                while (parcel.dataPosition() < headerSize) {
                    val parameter = parcel.readInt()
                    when (parameter.toChar()) {
                        '\u0001' -> status = ParcelReader.readParcelable(parcel, parameter, Status.CREATOR)
                        '\u0002' -> locationSettingsStates = ParcelReader.readParcelable(parcel, parameter, LocationSettingsStates.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, parameter)
                    }
                }
                ParcelReader.finishHeader(parcel, headerSize)
                return LocationSettingsResult(status, locationSettingsStates)
            }
            23 -> {
                val headerSize = ParcelReader.readHeader(parcel)

                // Parameters
                var wifiPresent = false
                var wifiUsable = false
                var blePresent = false
                var bleUsable = false
                var gpsPresent = false
                var gpsUsable = false
                while (parcel.dataPosition() < headerSize) {
                    val parameter = parcel.readInt()
                    when (parameter.toChar()) {
                        '\u0001' -> wifiPresent = ParcelReader.readBoolean(parcel, parameter)
                        '\u0002' -> wifiUsable = ParcelReader.readBoolean(parcel, parameter)
                        '\u0003' -> blePresent = ParcelReader.readBoolean(parcel, parameter)
                        '\u0004' -> bleUsable = ParcelReader.readBoolean(parcel, parameter)

                        '\u0005' -> gpsPresent = ParcelReader.readBoolean(parcel, parameter)

                        '\u0006' -> gpsUsable = ParcelReader.readBoolean(parcel, parameter)
                        else -> ParcelReader.skipUnknownField(parcel, parameter)
                    }
                }
                ParcelReader.finishHeader(parcel, headerSize)
                // Ids 1 to 6 map in order onto the six booleans, the constructor takes them in the
                // same order, and each defaults to false.
                return LocationSettingsStates(wifiPresent, wifiUsable, blePresent, bleUsable, gpsPresent, gpsUsable)
            }
            24 -> {
                val headerSize = ParcelReader.readHeader(parcel)

                // Parameters
                var numUpdates = 1
                var expirationTime = -1L
                var intervalMillis = -1L
                var priority = 1
                while (parcel.dataPosition() < headerSize) {
                    val parameter = parcel.readInt()
                    when (parameter.toChar()) {
                        '\u0001' -> priority = ParcelReader.readInt(parcel, parameter)
                        '\u0002' -> numUpdates = ParcelReader.readInt(parcel, parameter)
                        '\u0003' -> expirationTime = ParcelReader.readLong(parcel, parameter)
                        '\u0004' -> intervalMillis = ParcelReader.readLong(parcel, parameter)
                        else -> ParcelReader.skipUnknownField(parcel, parameter)
                    }
                }
                ParcelReader.finishHeader(parcel, headerSize)
                // Constructor order priority, numUpdates, expirationTime, intervalMillis matches
                // ids 1 to 4. numUpdates and priority start at 1, and the two longs start at -1.
                return zzaj(priority, numUpdates, expirationTime, intervalMillis)
            }
            // Counter and Trace read themselves from the parcel; Trace is given false as its
            // second argument.
            25 -> {
                return Counter(parcel)
            }
            26 -> {
                return Trace(parcel, false)
            }
            27 -> {
                // A Layer read as a full Parcelable with MapArea's class loader comes first, then
                // Zone data read inline through Zone.CREATOR, so the writer must keep that order.
                return MapArea(
                    parcel.readParcelable<Layer>(MapArea::class.java.classLoader),
                    Zone.CREATOR.createFromParcel(parcel)
                )
            }
            28 -> {
                val headerSize = ParcelReader.readHeader(parcel)

                // Parameters
                var field23Value = 0
                // Every byte flag starts at -1, and each one passes through
                // NullableBooleanCodec.decode before storage, so an absent id reaches
                // GoogleMapOptions as decode(-1). Ids with no branch here, such as 1, 13 and 22,
                // are skipped.
                var lodMinZoom: Byte = -1
                var lodMaxZoom: Byte = -1
                var mapType = 0
                var useViewLifecycleInFragment: Byte = -1
                var rotateGesturesEnabled: Byte = -1
                var scrollGesturesEnabled: Byte = -1
                var tiltGesturesEnabled: Byte = -1
                var zoomControlsEnabled: Byte = -1
                var field11Flag: Byte = -1
                var zoomGesturesEnabled: Byte = -1
                var ambientEnabled: Byte = -1
                var liteMode: Byte = -1
                var trafficEnabled: Byte = -1
                var maxZoomPreference: Float? = null
                var minZoomPreference: Float? = null
                var latLngBoundsForCameraTarget: LatLngBounds? = null
                var backgroundColor: Int? = null
                var mapId: String? = null
                var camera: com.google.android.gms.maps.model.CameraPosition? = null
                while (parcel.dataPosition() < headerSize) {
                    val parameter = parcel.readInt()
                    when (parameter.toChar()) {
                        '\u0002' -> lodMinZoom = ParcelReader.readByte(parcel, parameter)
                        '\u0003' -> lodMaxZoom = ParcelReader.readByte(parcel, parameter)
                        '\u0004' -> mapType = ParcelReader.readInt(parcel, parameter)
                        '\u0005' -> camera = ParcelReader.readParcelable(parcel, parameter, CameraPosition.CREATOR)
                        '\u0006' -> zoomControlsEnabled = ParcelReader.readByte(parcel, parameter)
                        '\u0007' -> zoomGesturesEnabled = ParcelReader.readByte(parcel, parameter)
                        '\b' -> scrollGesturesEnabled = ParcelReader.readByte(parcel, parameter)
                        '\t' -> rotateGesturesEnabled = ParcelReader.readByte(parcel, parameter)
                        '\n' -> tiltGesturesEnabled = ParcelReader.readByte(parcel, parameter)
                        '\u000b' -> field11Flag = ParcelReader.readByte(parcel, parameter)
                        '\u000c' -> useViewLifecycleInFragment = ParcelReader.readByte(parcel, parameter)
                        '\u000e' -> trafficEnabled = ParcelReader.readByte(parcel, parameter)
                        '\u000f' -> ambientEnabled = ParcelReader.readByte(parcel, parameter)
                        '\u0010' -> minZoomPreference = ParcelReader.readFloatObject(parcel, parameter)
                        '\u0011' -> maxZoomPreference = ParcelReader.readFloatObject(parcel, parameter)
                        '\u0012' -> latLngBoundsForCameraTarget = ParcelReader.readParcelable(parcel, parameter, LatLngBounds.CREATOR)
                        '\u0013' -> liteMode = ParcelReader.readByte(parcel, parameter)
                        '\u0014' -> {
                            // Id 20 holds an optional int. readHeaderSize gives the stored size,
                            // and a size of 0 means no value, which leaves the background color
                            // null.
                            val size = ParcelReader.readHeaderSize(parcel, parameter)
                            backgroundColor = if (size == 0)
                                null
                            else {
                                // A nonzero size is checked against 4, the byte length of one int,
                                // before that int is read.
                                ParcelReader.validateSize(parcel, size, 4)
                                parcel.readInt()
                            }
                        }
                        '\u0015' -> mapId = ParcelReader.readString(parcel, parameter)
                        '\u0017' -> field23Value = ParcelReader.readInt(parcel, parameter)
                        else -> ParcelReader.skipUnknownField(parcel, parameter)
                    }
                }
                ParcelReader.finishHeader(parcel, headerSize)


                // The options are built with GoogleMapOptions(0), and then every listed field is
                // assigned from the parsed locals. Where a field is assigned twice, the later
                // value from the parcel is the one kept.
                return GoogleMapOptions(0).also {
                    it.c = -1
                    it.s = null
                    it.A = null
                    it.B = null
                    it.I = null
                    it.L = null
                    it.a = NullableBooleanCodec.decode(lodMinZoom)
                    it.b = NullableBooleanCodec.decode(lodMaxZoom)
                    it.c = mapType
                    it.d = camera
                    it.e = NullableBooleanCodec.decode(zoomControlsEnabled)
                    it.f = NullableBooleanCodec.decode(zoomGesturesEnabled)
                    it.g = NullableBooleanCodec.decode(scrollGesturesEnabled)
                    it.h = NullableBooleanCodec.decode(rotateGesturesEnabled)
                    it.i = NullableBooleanCodec.decode(tiltGesturesEnabled)
                    it.j = NullableBooleanCodec.decode(field11Flag)
                    it.k = NullableBooleanCodec.decode(useViewLifecycleInFragment)
                    it.l = NullableBooleanCodec.decode(trafficEnabled)
                    it.m = NullableBooleanCodec.decode(ambientEnabled)
                    it.s = minZoomPreference
                    it.A = maxZoomPreference
                    it.B = latLngBoundsForCameraTarget
                    // H takes the decoded byte from id 19 and M takes the int from id 23, so these
                    // letters do not follow the id order either.
                    it.H = NullableBooleanCodec.decode(liteMode)
                    it.I = backgroundColor
                    it.L = mapId
                    it.M = field23Value
                }
            }
            else -> {
                // This branch covers every a outside 0 to 28. The target from id 2 is optional,
                // and zoom, bearing and tilt default to 0.
                val headerSize = ParcelReader.readHeader(parcel)

                // Parameters
                var bearing = 0f
                var tilt = 0f
                var zoom = 0.0f
                var target: LatLng? = null
                while (parcel.dataPosition() < headerSize) {
                    val parameter = parcel.readInt()
                    when (parameter.toChar()) {
                        '\u0002' -> target = ParcelReader.readParcelable(parcel, parameter, LatLng.CREATOR)
                        '\u0003' -> zoom = ParcelReader.readFloat(parcel, parameter)
                        '\u0004' -> bearing = ParcelReader.readFloat(parcel, parameter)
                        '\u0005' -> tilt = ParcelReader.readFloat(parcel, parameter)
                        else -> ParcelReader.skipUnknownField(parcel, parameter)
                    }
                }
                ParcelReader.finishHeader(parcel, headerSize)
                // Ids 3, 4 and 5 are zoom, bearing and tilt, and the constructor takes them in
                // that order after target.
                return CameraPosition(target, zoom, bearing, tilt)

            }
        }
    }

    /**
     * Keeps the same mapping from a to class as createFromParcel, including CameraPosition for any
     * value outside 0 to 28. Each call returns an array of the requested size filled with nulls.
     */
    override fun newArray(size: Int): Array<out Any?> = when (a) {
        0 -> kotlin.arrayOfNulls<MediaMetadataCompat>(size)
        1 -> kotlin.arrayOfNulls<RatingCompat>(size)
        2 -> kotlin.arrayOfNulls<MediaSessionCompat.QueueItem>(size)
        3 -> kotlin.arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper>(size)
        4 -> kotlin.arrayOfNulls<MediaSessionCompat.Token>(size)
        5 -> kotlin.arrayOfNulls<ParcelableVolumeInfo>(size)
        6 -> kotlin.arrayOfNulls<PlaybackStateCompat>(size)
        7 -> kotlin.arrayOfNulls<android.support.v4.os.ResultReceiver>(size)
        8 -> kotlin.arrayOfNulls<RemoteMessage>(size)
        9 -> kotlin.arrayOfNulls<Timer>(size)
        10 -> kotlin.arrayOfNulls<ActivityResult>(size)
        11 -> kotlin.arrayOfNulls<IntentSenderRequest>(size)
        12 -> kotlin.arrayOfNulls<zzad>(size)
        13 -> kotlin.arrayOfNulls<zzbd>(size)
        14 -> kotlin.arrayOfNulls<zzbf>(size)
        15 -> kotlin.arrayOfNulls<Event>(size)
        16 -> kotlin.arrayOfNulls<Signature>(size)
        17 -> kotlin.arrayOfNulls<LocationAvailability>(size)
        18 -> kotlin.arrayOfNulls<LocationRequest>(size)
        19 -> kotlin.arrayOfNulls<LocationResult>(size)
        20 -> kotlin.arrayOfNulls<zzae>(size)
        21 -> kotlin.arrayOfNulls<LocationSettingsRequest>(size)
        22 -> kotlin.arrayOfNulls<LocationSettingsResult>(size)
        23 -> kotlin.arrayOfNulls<LocationSettingsStates>(size)
        24 -> kotlin.arrayOfNulls<zzaj>(size)
        25 -> kotlin.arrayOfNulls<Counter>(size)
        26 -> kotlin.arrayOfNulls<Trace>(size)
        27 -> kotlin.arrayOfNulls<MapArea>(size)
        28 -> kotlin.arrayOfNulls<GoogleMapOptions>(size)
        else -> kotlin.arrayOfNulls<CameraPosition>(size)
    }

}
