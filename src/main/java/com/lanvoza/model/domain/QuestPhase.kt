/*
 * Gson model of one quest phase that can also travel in an Android Parcel. writeToParcel and
 * Creator.createFromParcel must use the same field order: index, targetCount, status name, then
 * point and questPointProduct, each after a 0/1 presence flag. Adding or reordering a field on one
 * side only misaligns every later read.
 */
package com.lanvoza.model.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QuestPhase(
  @Expose
  @SerializedName("index")
  val index: Int,

  @Expose
  @SerializedName("targetCount")
  val targetCount: Int,

  @Expose
  @SerializedName("status")
  val status: QuestPhaseStatus,

  @Expose
  @SerializedName("point")
  val point: Int?,

  @Expose
  @SerializedName("pointProduct")
  val questPointProduct: QuestPointProduct?
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<QuestPhase> = Creator()
  }

  class Creator : Parcelable.Creator<QuestPhase> {
    override fun createFromParcel(parcel: Parcel): QuestPhase {
      // readString()!! throws if no string was written, and valueOf throws if the name matches no
      // QuestPhaseStatus constant.
      return QuestPhase(
        index = parcel.readInt(),
        targetCount = parcel.readInt(),
        status = QuestPhaseStatus.valueOf(parcel.readString()!!),
        point = with(parcel.readInt()) {
          // A flag of 0 means null; otherwise the next int is the value, so a real point of 0
          // still round-trips.
          if (this == 0) null else parcel.readInt()
        },
        questPointProduct = with(parcel.readInt()) {
          // The product's own fields follow its flag inline and are read by QuestPointProduct's
          // CREATOR.
          if (this == 0) null else QuestPointProduct.CREATOR.createFromParcel(parcel)
        }
      )
    }

    override fun newArray(size: Int): Array<QuestPhase?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(index)
    dest.writeInt(targetCount)
    // Stored by constant name, so renaming a constant stops older parcels from reading.
    dest.writeString(status.name)
    point.let {
      if (it == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(it)
      }
    }
    questPointProduct.let {
      if (it == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        it.writeToParcel(dest, flags)
      }
    }
  }
}
