/*
 * Gson-mapped, Parcelable record of a completed quest: its phase index and last phase index,
 * target count, optional points and point product, and a nested Quest with title, note and count
 * type.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CompletedQuest(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("phaseIndex")
    val phaseIndex: Int,
    @Expose
    @SerializedName("quest")
    val quest: Quest,
    @Expose
    @SerializedName("targetCount")
    val targetCount: Int,
    @Expose
    @SerializedName("lastPhaseIndex")
    val lastPhaseIndex: Int,
    @Expose
    @SerializedName("point")
    val point: Int?,
    @Expose
    @SerializedName("pointProduct")
    val questPointProduct: QuestPointProduct?
) : Parcelable {

    @Parcelize
    data class Quest(
        @Expose
        @SerializedName("title")
        val title: String,
        @Expose
        @SerializedName("note")
        val note: String,
        @Expose
        @SerializedName("countType")
        val countType: QuestCountType
    ) : Parcelable
}
