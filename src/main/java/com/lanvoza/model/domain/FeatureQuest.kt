/*
 * Holds one quest phase read from JSON through Gson's exposed fields and passed between Android
 * components as a Parcelable. The parcel constructor reads fields in the order writeToParcel
 * writes them: enums go as their names, and each nullable tail field is preceded by a 1/0 presence
 * flag. The getters derive a completion ratio and status flags from the counts. They also join the
 * in-day range strings to today's date, so their results depend on when they are called.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import timber.log.Timber
import datetime.parseZonedDateTime

data class FeatureQuest(
    @Expose @SerializedName("questId") val questId: String,
    @Expose @SerializedName("phaseIndex") val phaseIndex: Int,
    @Expose @SerializedName("type") val type: MissionQuestType,
    @Expose @SerializedName("title") val title: String,
    @Expose @SerializedName("endOfCurrentIterationAt") val endOfCurrentIterationAt: ZonedDateTime,
    @Expose @SerializedName("rangeInDayBeginAt") val rangeInDayBeginAt: String?,
    @Expose @SerializedName("rangeInDayEndAt") val rangeInDayEndAt: String?,
    @Expose @SerializedName("countType") val countType: QuestCountType,
    @Expose @SerializedName("lastTargetCount") val lastTargetCount: Int,
    @Expose @SerializedName("lastPhaseIndex") val lastPhaseIndex: Int,
    @Expose @SerializedName("targetCount") val targetCount: Int,
    @Expose @SerializedName("status") val status: QuestPhaseStatus,
    @Expose @SerializedName("progressCount") val progressCount: Int,
    @Expose @SerializedName("note") val note: String,
    @Expose @SerializedName("dayOfWeek") val dayOfWeek: List<Int>?,
    @Expose @SerializedName("rentMinutes") val rentMinutes: Int?,
    //獲得點數
    @Expose @SerializedName("point") val point: Int?,
    //獲得點數對應的商品
    @Expose @SerializedName("pointProduct") val questPointProduct: QuestPointProduct?

) : Parcelable {

  /**
   * Reads values in the same order writeToParcel writes them. A change on one side must be
   * mirrored on the other, or later fields are read from the wrong positions. valueOf throws
   * IllegalArgumentException when a name is not a constant of that enum.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readInt(),
      MissionQuestType.valueOf(parcel.readString()!!),
      parcel.readString()!!,
      parcel.readSerializable() as ZonedDateTime,
      parcel.readString(),
      parcel.readString(),
      QuestCountType.valueOf(parcel.readString()!!),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readInt(),
      QuestPhaseStatus.valueOf(parcel.readString()!!),
      parcel.readInt(),
      parcel.readString()!!,
      if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
        // Reads the count written ahead of the days, then that many values, so a count of 0 gives
        // an empty list rather than null.
        repeat(parcel.readInt()) {
          add(parcel.readInt())
        }
      },
      if (parcel.readInt() == 0) null else parcel.readInt(),
      if (parcel.readInt() == 0) null else parcel.readInt(),
      if (parcel.readInt() == 0) null else QuestPointProduct.CREATOR.createFromParcel(parcel)
  ) {
  }

  /**
   * Inside run, this is the parcel, so the product's nested writeToParcel gets the same parcel and
   * flags.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) =
      parcel.run {
        writeString(questId)
        writeInt(phaseIndex)
        writeString(type.name)
        writeString(title)
        writeSerializable(endOfCurrentIterationAt)
        writeString(rangeInDayBeginAt)
        writeString(rangeInDayEndAt)
        writeString(countType.name)
        writeInt(lastTargetCount)
        writeInt(lastPhaseIndex)
        writeInt(targetCount)
        writeString(status.name)
        writeInt(progressCount)
        writeString(note)

        // Each nullable field writes a flag and then its data: days [1, 3] write 1, 2, 1, 3, and
        // null writes 0. The let block ends in Unit, not null, so the elvis branch runs only when
        // the field is null.
        dayOfWeek
            ?.let {
              writeInt(1)
              writeInt(it.size)
              it.forEach { writeInt(it) }
            }
            ?: writeInt(0)
        rentMinutes
            ?.let {
              writeInt(1)
              writeInt(it)
            }
            ?: writeInt(0)
        point
            ?.let {
              writeInt(1)
              writeInt(it)
            }
            ?: writeInt(0)
        questPointProduct
            ?.let {
              writeInt(1)
              it.writeToParcel(this, flags)
            }
            ?: writeInt(0)
      }


  /**
   * No file descriptors are written, so no content flags are reported.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FeatureQuest> {
    override fun createFromParcel(parcel: Parcel): FeatureQuest {
      return FeatureQuest(parcel)
    }

    override fun newArray(size: Int): Array<FeatureQuest?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * The result is a ratio, not a percentage: 3 of 4 gives 0.75. It is measured against
   * lastTargetCount, not targetCount. With a target of 0, double division gives NaN for no
   * progress and Infinity otherwise.
   */
  val missionCompletePercent: Double
    get() = progressCount.toDouble().div(lastTargetCount.toDouble())

  // Today's date combined with the time of day at which the range begins
  val rangeBeginAt: ZonedDateTime?
    get() = rangeInDayBeginAt?.let {
      // The date is recomputed on every read from the device clock, so "09:00" becomes today's
      // date plus T09:00. A string that does not parse gives null.
      try {
        "${DateTimeFormatter.ofPattern("yyyy-MM-dd").format(OffsetDateTime.now())}T$it".parseZonedDateTime()
      } catch (e: DateTimeParseException) {
        Timber.e(e)
        null
      }
    }

  // Today's date combined with the time of day at which the range ends
  val rangeEndAt: ZonedDateTime?
    get() = rangeInDayEndAt?.let {
      // Like rangeBeginAt, this is rebuilt on every read, and only DateTimeParseException is
      // caught and logged.
      try {
        "${DateTimeFormatter.ofPattern("yyyy-MM-dd").format(OffsetDateTime.now())}T$it".parseZonedDateTime()
      } catch (e: DateTimeParseException) {
        Timber.e(e)
        null
      }
    }

  val isPhaseProgressing: Boolean
    get() = progressCount > 0

  /**
   * Uses exact equality, so progress past lastTargetCount (5 of 4) gives false.
   */
  val isAllCompleted: Boolean
    get() = progressCount == lastTargetCount

  /**
   * Both getters run again on each read, so this needs both strings present and parseable at that
   * moment.
   */
  val isRangeQuest: Boolean
    get() = rangeBeginAt != null && rangeEndAt != null
}
