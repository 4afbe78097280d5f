/*
 * Describes a battery exchange station parsed from JSON by Gson and exposed through the MapPinItem
 * and BatteryInfo interfaces. The raw status may be null; the status property turns that into
 * UNKNOWN, which isEnable treats as not enabled. writeToParcel and CREATOR must keep one field
 * order, with the batteries written inline after their count.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import scooter.map.MapPinItem
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.time.ZonedDateTime
import scooter.map.BatteryInfo

/**
 * 電池交換站資訊
 */
data class LanraTec(
        /**
         * 電池交換站 ID
         */
        @Expose
        @SerializedName("id")
        val id: String,

        /**
         * 站點名稱
         */
        @Expose
        @SerializedName("name")
        val name: String,

        /**
         * 站點位址
         */
        @Expose
        @SerializedName("address")
        val address: String,

        /**
         * 緯度
         */
        @Expose
        @SerializedName("lat")
        val lat: Double,

        /**
         * 經度
         */
        @Expose
        @SerializedName("lng")
        val lng: Double,

        /**
         * 狀態
         */
        @Expose
        @SerializedName("status")
        val _status: LanraTecStatus?,

        /**
         * 電池列表
         */
        @Expose
        @SerializedName("batteries")
        val batteries: List<Battery>,

        /**
         * 資料更新時間
         */
        @Expose
        @SerializedName("updatedAt")
        val updatedAt: ZonedDateTime

) : MapPinItem, BatteryInfo, Parcelable {

    override fun getLatLng(): LatLng = LatLng(lat, lng)

    /**
     * The station id, not its name, serves as the title.
     */
    override fun getTitle(): String = this.id

    override fun isEnable(): Boolean = status == LanraTecStatus.ACTIVE

    /**
     * Only battery groups at or above the threshold count. For example, groups (80, 3), (60, 2)
     * and (40, 5) give 3 + 2 = 5.
     */
    override fun getBatteryCounts(): Int = batteries.filter {
        it.targetValue >= BATTERY_AVAILABLE_THRESHOLD
    }.sumBy {
        it.counts
    }

    /**
     * 站點狀態
     */
    val status: LanraTecStatus
        get() = _status ?: LanraTecStatus.UNKNOWN

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(address)
        out.writeDouble(lat)
        out.writeDouble(lng)
        // A 0/1 flag comes before the status so a null status can be told apart on reading. The
        // enum is stored by its name, not its ordinal.
        out.writeInt(if (_status == null) 0 else 1)
        _status?.let { out.writeString(it.name) }

        // The size is written first so the reader knows how many Battery records follow.
        out.writeInt(batteries.size)
        batteries.forEach { it.writeToParcel(out, flags) }

        // Stored with Java serialization; CREATOR casts it back after readSerializable.
        out.writeSerializable(updatedAt)
    }

    override fun describeContents(): Int = 0

    /**
     * 電池列表內容
     */
    data class Battery(
        /**
         * 電池目標剩餘電量
         */
        @Expose
        @SerializedName("targetValue")
        val targetValue: Int,

        /**
         * 電池數量
         */
        @Expose
        @SerializedName("counts")
        val counts: Int

    ) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(targetValue)
            out.writeInt(counts)
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Battery> {
                // Kotlin evaluates arguments left to right, so the first int read is targetValue
                // and the second is counts, matching writeToParcel.
                override fun createFromParcel(parcel: Parcel): Battery =
                        Battery(parcel.readInt(), parcel.readInt())

                override fun newArray(size: Int): Array<Battery?> = arrayOfNulls(size)
            }

        }
    }

    /**
     * 電池交換站狀態
     */
    enum class LanraTecStatus {

        /**
         * 維護中
         */
        @SerializedName("0")
        MAINTENANCE,

        /**
         * 運作中
         */
        @SerializedName("1")
        ACTIVE,

        /**
         * Carries no SerializedName, so a numeric code other than "0" or "1" leaves _status null,
         * and the status getter then reports UNKNOWN.
         */
        UNKNOWN

    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LanraTec> {
            override fun createFromParcel(parcel: Parcel): LanraTec {
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val address = parcel.readString()!!
                val lat = parcel.readDouble()
                val lng = parcel.readDouble()
                // A 0 flag means a null status with no name following. Any other flag reads the
                // name and resolves it with valueOf.
                val status = if (parcel.readInt() == 0) null else LanraTecStatus.valueOf(parcel.readString()!!)
                val batterySize = parcel.readInt()
                // Reads exactly batterySize records through Battery's CREATOR, consuming the
                // parcel in the order writeToParcel used.
                val batteries = ArrayList<Battery>(batterySize)
                for (i in 0 until batterySize) {
                    batteries.add(Battery.CREATOR.createFromParcel(parcel))
                }
                val updatedAt = parcel.readSerializable() as ZonedDateTime

                return LanraTec(id, name, address, lat, lng, status, batteries, updatedAt)
            }

            override fun newArray(size: Int): Array<LanraTec?> = arrayOfNulls(size)
        }

        /**
         * Minimum targetValue, inclusive, for a battery group to count in getBatteryCounts.
         */
        const val BATTERY_AVAILABLE_THRESHOLD = 60

    }

}
