package com.lanvoza.model.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

data class QuestPhase(
  @a_2
  @c_2("index")
  val index: Int,

  @a_2
  @c_2("targetCount")
  val targetCount: Int,

  @a_2
  @c_2("status")
  val status: QuestPhaseStatus,

  @a_2
  @c_2("point")
  val point: Int?,

  @a_2
  @c_2("pointProduct")
  val questPointProduct: QuestPointProduct?
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<QuestPhase> = Creator()
  }

  class Creator : Parcelable.Creator<QuestPhase> {
    override fun createFromParcel(parcel: Parcel): QuestPhase {
      // Reads must follow the exact order writeToParcel uses: index, targetCount, status name,
      // then a flag and value for each nullable field.
      return QuestPhase(
        index = parcel.readInt(),
        targetCount = parcel.readInt(),
        status = QuestPhaseStatus.valueOf(parcel.readString()!!),
        point = with(parcel.readInt()) {
          // A flag of 0 means null. Otherwise the next int is the point, which can itself be 0.
          if (this == 0) null else parcel.readInt()
        },
        questPointProduct = with(parcel.readInt()) {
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
        // The product's own fields follow flag 1 directly and are read back with its CREATOR.
        it.writeToParcel(dest, flags)
      }
    }
  }
}
