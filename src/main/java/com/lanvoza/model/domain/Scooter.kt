/*
 * Models a rentable scooter that Gson parses from JSON and that is passed between Android
 * components as a Parcelable, and adapts it to the map's pin and battery interfaces. Raw server
 * fields stay as constructor properties. Computed properties add rules on top: altered battery and
 * distance values override the originals, missing tags or statuses fall back to defaults, and the
 * group id string maps to an enum. The parcel constructor and writeToParcel must visit fields in
 * exactly the same order, and each nested Parcelable type repeats that pairing for its own fields.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import scooter.map.MapPinItem
import scooter.map.BatteryPinInfo
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.lanvoza.R
import java.text.DecimalFormat
import java.time.ZonedDateTime

/**
 * Underscore-prefixed fields hold raw server values, and callers should read the unprefixed
 * computed properties, which apply overrides and defaults. The last two carry no Gson annotations
 * and are vars so their setters can change them after construction.
 */
data class Scooter(
    @field:Expose @SerializedName("id") val id: String,
    @field:Expose @SerializedName("groupId") val groupId: String,
    @field:Expose @SerializedName("batPercent") val _batPercent: Int,
    @field:Expose @SerializedName("alteredBatPercent") val _alteredBatPercent: Int?,
    @field:Expose @SerializedName("lat") val lat: Double,
    @field:Expose @SerializedName("lng") val lng: Double,
    @field:Expose @SerializedName("availableDistance") val _availableDistance: Double,
    @field:Expose @SerializedName("alteredDistance") val _alteredDistance: Double?,
    @field:Expose @SerializedName("pricing") val pricing: Pricing?,
    @field:Expose @SerializedName("parkingSpaceId") val parkingSpaceId: String?,
    @field:Expose @SerializedName("parkingLot") val parkingLot: ParkingLot?,
    @field:Expose @SerializedName("styleId") val styleId: String,
    @field:Expose @SerializedName("lastReturnPhotoUrl") val lastReturnPhotoUrl: String?,
    @field:Expose @SerializedName("userBatSwap") val userBatSwap: Boolean,
    @field:Expose @SerializedName("nextSwapRewardInfo") val nextSwapRewardInfo: SwapRewardInfo?,
    @field:Expose @SerializedName("pinTag") val _pinTag: PinTag?,
    @field:Expose @SerializedName("regionalOperator") val regionalOperator: RegionalOperator?,
    private var _isOnDemandRent: Boolean?,
    private var _powerStatus: PowerStatus?
): Parcelable, MapPinItem, BatteryPinInfo {

    /**
     * rawValue holds the exact groupId string that scooterGroup matches against.
     */
    enum class ScooterGroup(val rawValue: String) {
        JIMMY("100"),
        RED_ENVELOPE("20"),
        FOXCONN("21"),
        TAMSUI("23"),
        NORMAL("0"),
        UNIDENTIFIED("")
    }

    /**
     * Gson fills _pinTag only from the two serialized names, and the pinTag getter substitutes
     * Unknown when the field is null.
     */
    enum class PinTag {
        @Expose
        @SerializedName("RedTag")
        RedTag,

        @Expose
        @SerializedName("HasSwapReward")
        HasSwapReward,

        Unknown
    }

    enum class PowerStatus(val rawValue: String) {
        POWER_OFF("0"),
        POWER_ON("1");
    }

    /**
     * Overrides win: with alteredDistance 3.5 and availableDistance 8.0 the result is 3.5, and
     * only a null override falls back to the raw value.
     */
    val availableDistance: Double
        get() = _alteredDistance ?: _availableDistance

    /**
     * The same override rule applies, so the map pins, the low-battery check and the speed-limit
     * check all see the altered percentage when the server sends one.
     */
    val batPercent: Int
        get() = _alteredBatPercent ?: _batPercent

    override fun getBatteryPercentage(): Int = batPercent

    override fun getBatteryPercentageString(): String = batPercent.toString()

    val pinTag: Scooter.PinTag
        get() = _pinTag ?: Scooter.PinTag.Unknown

    /**
     * A missing status reads as POWER_OFF. Setting a value replaces the raw field, and
     * writeToParcel then carries that value.
     */
    var powerStatus: Scooter.PowerStatus
        get() = _powerStatus ?: Scooter.PowerStatus.POWER_OFF
        set(value) { _powerStatus = value }

    val scooterGroup: ScooterGroup
        get() {
            // Compares the string against each rawValue, so "23" gives TAMSUI, while an empty or
            // unlisted id such as "5" falls through to UNIDENTIFIED.
            return when (groupId) {
                ScooterGroup.NORMAL.rawValue -> ScooterGroup.NORMAL
                ScooterGroup.RED_ENVELOPE.rawValue -> ScooterGroup.RED_ENVELOPE
                ScooterGroup.FOXCONN.rawValue -> ScooterGroup.FOXCONN
                ScooterGroup.TAMSUI.rawValue -> ScooterGroup.TAMSUI
                ScooterGroup.JIMMY.rawValue -> ScooterGroup.JIMMY
                else -> ScooterGroup.UNIDENTIFIED
            }
        }

    /**
     * Formats with at most one decimal and no trailing zero, so 12.34 becomes "12.3" and 5.0
     * becomes "5". It uses the same override rule as availableDistance.
     */
    val displayAvailableDistance: String
        get() = DecimalFormat("0.#").format(_alteredDistance ?: _availableDistance)

    /**
     * The threshold is exclusive: 24% is low and 25% is not. A scooter flagged with userBatSwap is
     * never reported low, whatever its level.
     */
    val isLowBatteryLevel: Boolean
        get() = batPercent < LOW_BATTERY_PERCENTAGE && !userBatSwap

    override fun isInParkingLot(): Boolean = parkingLot != null

    // A scooter in a parking lot is shown at the lot's position.
    override fun getLatLng(): LatLng {
        return parkingLot?.latLng ?: LatLng(lat, lng)
    }

    override fun getTitle(): String {
        return id
    }

    override fun getRedEnvelopeTag(): String {
        return pinTag.name
    }

    /**
     * Returns -1 for Unknown, so callers must treat -1 as no icon rather than as a resource id.
     * The two sibling methods below follow the same rule for other drawable sizes.
     */
    override fun getPinTagIcon(): Int = when (pinTag) {
        Scooter.PinTag.RedTag -> R.drawable.red_envelope_background
        Scooter.PinTag.HasSwapReward -> R.drawable.red_envelope_pin_background
        else -> -1
    }

    override fun getEnlargedPinTagIcon(): Int = when (pinTag) {
        Scooter.PinTag.RedTag -> R.drawable.red_envelope_enlarged
        Scooter.PinTag.HasSwapReward -> R.drawable.red_envelope_pin_enlarged
        else -> -1
    }

    override fun getSmallPinTagIcon(): Int = when (pinTag) {
        Scooter.PinTag.RedTag -> R.drawable.red_envelope_circle
        Scooter.PinTag.HasSwapReward -> R.drawable.red_envelope_pin_circle
        else -> -1
    }

    /**
     * Example: a RedTag scooter at 30% is in the low-power group, while one at 31% or 20% is not.
     */
    override fun isLowPowerGroup(): Boolean = isLimitSpeedScooter

    // Red-tagged scooters with 21-30% battery run at a limited speed.
    private val isLimitSpeedScooter: Boolean
        get() = batPercent in 21..30 && pinTag == Scooter.PinTag.RedTag

    /**
     * A null raw value, which is what the server omitting the field produces, reads as true.
     */
    var isOnDemandRent: Boolean
        get() = _isOnDemandRent ?: true
        set(value) { _isOnDemandRent = value }

    val isTamSuiSpecialEventScooter: Boolean
        get() = this.scooterGroup == Scooter.ScooterGroup.TAMSUI

    data class SwapRewardInfo(
        @field:Expose @SerializedName("rewardAmount") val rewardAmount: Int,
        @field:Expose @SerializedName("bonusConfig") val bonusConfig: BonusConfig?
    ): Parcelable {

        /**
         * Adds the optional bonus to the base reward, so 10 plus a bonus of 5 gives 15, and the
         * total stays 10 when bonusConfig is null. endAt is not consulted here.
         */
        val totalAmount: Int
            get() = rewardAmount + (bonusConfig?.bonusAmount ?: 0)

        data class BonusConfig(
            @field:Expose @SerializedName("bonusAmount") val bonusAmount: Int,
            @field:Expose @SerializedName("endAt") val endAt: ZonedDateTime
        ): Parcelable {
            // endAt travels as a Java-serialized object, and the cast relies on the parcel having
            // been written by the writeToParcel below.
            private constructor(parcel: Parcel): this(
                bonusAmount = parcel.readInt(),
                endAt = parcel.readSerializable() as ZonedDateTime
            )

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(bonusAmount)
                dest.writeSerializable(endAt)
            }

            // Naming the companion CREATOR exposes the static CREATOR field that the Parcelable
            // framework looks up for this class. SwapRewardInfo and RegionalOperator use the same
            // pattern.
            companion object CREATOR : Parcelable.Creator<BonusConfig> {
                override fun createFromParcel(parcel: Parcel): BonusConfig {
                    return BonusConfig(parcel)
                }

                override fun newArray(size: Int): Array<BonusConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads the base reward, then a presence flag. A nonzero flag means the BonusConfig fields
         * follow inline and are read straight from the same parcel.
         */
        private constructor(parcel: Parcel): this(
            rewardAmount = parcel.readInt(),
            bonusConfig = parcel.readInt().run {
                when (this == 0) {
                    true -> null
                    false -> BonusConfig.createFromParcel(parcel)
                }
            }
        )

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Nested objects are written with their own writeToParcel rather than writeParcelable, so
         * no class name is stored. The reading side must therefore call createFromParcel directly
         * at the same position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(rewardAmount)
            when (bonusConfig) {
                null -> dest.writeInt(0)
                else -> dest.let {
                    it.writeInt(1)
                    bonusConfig.writeToParcel(it, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<SwapRewardInfo> {
            override fun createFromParcel(parcel: Parcel): SwapRewardInfo {
                return SwapRewardInfo(parcel)
            }

            override fun newArray(size: Int): Array<SwapRewardInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class RegionalOperator(
        @field:Expose @SerializedName("name") val name: String
    ): Parcelable {

        /**
         * The non-null assertion throws if the string is absent, which a parcel written by
         * writeToParcel cannot produce, since name is non-null.
         */
        private constructor(parcel: Parcel): this(
            name = parcel.readString()!!
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<RegionalOperator> {
            override fun createFromParcel(parcel: Parcel): RegionalOperator {
                return RegionalOperator(parcel)
            }

            override fun newArray(size: Int): Array<RegionalOperator?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    private constructor(parcel: Parcel): this(
        id = parcel.readString()!!,
        groupId = parcel.readString()!!,
        _batPercent = parcel.readInt(),
        _alteredBatPercent = parcel.readInt().run{
            // A flag of 0 yields null without consuming another value, and any other flag reads
            // the actual Int next.
            when (this == 0) {
                true -> null
                false -> parcel.readInt()
            }
        },
        lat = parcel.readDouble(),
        lng = parcel.readDouble(),
        _availableDistance = parcel.readDouble(),
        _alteredDistance = parcel.readInt().run{
            when (this == 0) {
                true -> null
                false -> parcel.readDouble()
            }
        },
        pricing = parcel.readParcelable(Scooter::class.java.classLoader),
        parkingSpaceId = parcel.readString(),
        parkingLot = parcel.readParcelable(Scooter::class.java.classLoader),
        styleId = parcel.readString()!!,
        lastReturnPhotoUrl = parcel.readString(),
        userBatSwap = parcel.readInt() != 0,
        nextSwapRewardInfo = parcel.readInt().run {
            when (this == 0) {
                true -> null
                false -> SwapRewardInfo.createFromParcel(parcel)
            }
        },
        _pinTag = parcel.readInt().run {
            when (this == 0) {
                true -> null
                // Enums travel by constant name, and valueOf throws IllegalArgumentException if
                // the name matches no constant.
                false -> Scooter.PinTag.valueOf(parcel.readString()!!)
            }
        },
        regionalOperator = parcel.readInt().run {
            when (this == 0) {
                true -> null
                false -> RegionalOperator.createFromParcel(parcel)
            }
        },
        _isOnDemandRent = parcel.readInt().run {
            when (this == 0) {
                true -> null
                false -> parcel.readInt() != 0
            }
        },
        _powerStatus = parcel.readInt().run {
            when (this == 0) {
                true -> null
                false -> Scooter.PowerStatus.valueOf(parcel.readString()!!)
            }
        }
    )

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in the exact order the parcel constructor reads them. Inserting, removing or
     * reordering any write shifts every later read and yields a corrupted object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(groupId)

        dest.writeInt(_batPercent)
        when (_alteredBatPercent) {
            null -> dest.writeInt(0)
            else -> dest.let {
                it.writeInt(1)
                it.writeInt(_alteredBatPercent)
            }
        }

        dest.writeDouble(lat)
        dest.writeDouble(lng)

        dest.writeDouble(_availableDistance)
        when (_alteredDistance) {
            null -> dest.writeInt(0)
            else -> dest.let {
                it.writeInt(1)
                it.writeDouble(_alteredDistance)
            }
        }

        dest.writeParcelable(pricing, flags)
        dest.writeString(parkingSpaceId)
        dest.writeParcelable(parkingLot, flags)
        dest.writeString(styleId)
        dest.writeString(lastReturnPhotoUrl)

        // Booleans are encoded as 1 or 0 because the reader compares the Int against 0.
        dest.writeInt(if (userBatSwap) 1 else 0)

        when (nextSwapRewardInfo) {
            null -> dest.writeInt(0)
            else -> dest.let {
                it.writeInt(1)
                nextSwapRewardInfo.writeToParcel(it, flags)
            }
        }

        when (_pinTag) {
            null -> dest.writeInt(0)
            else -> dest.let {
                it.writeInt(1)
                it.writeString(_pinTag.name)
            }
        }

        when (regionalOperator) {
            null -> dest.writeInt(0)
            else -> dest.let {
                it.writeInt(1)
                regionalOperator.writeToParcel(it, flags)
            }
        }

        // Copying the var into a local lets the when branches smart-cast it to non-null.
        when (val onDemandRent = _isOnDemandRent) {
            null -> dest.writeInt(0)
            else -> dest.let {
                it.writeInt(1)
                it.writeInt(if (onDemandRent) 1 else 0)
            }
        }

        when (val status = _powerStatus) {
            null -> dest.writeInt(0)
            else -> dest.let {
                it.writeInt(1)
                it.writeString(status.name)
            }
        }
    }

    companion object {

        private const val JIMMY_GROUP = "100"
        private const val RED_ENVELOPE_GROUP = "20"
        private const val FOXCONN_GROUP = "21"
        private const val TAMSUI_GROUP = "23"
        private const val NORMAL_GROUP = "0"

        private const val POWER_STATUS_OFF = "0"
        private const val POWER_STATUS_ON = "1"

        /**
         * isLowBatteryLevel compares against this with strict less-than.
         */
        private const val LOW_BATTERY_PERCENTAGE = 25

        @JvmField
        val CREATOR= object : Parcelable.Creator<Scooter> {
            override fun createFromParcel(parcel: Parcel): Scooter {
                return Scooter(parcel)
            }

            override fun newArray(size: Int): Array<Scooter?> {
                return arrayOfNulls(size)
            }
        }

    }
}
