package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CompletedQuest(
    @a_2
    @c_2("id")
    val id: String,
    @a_2
    @c_2("phaseIndex")
    val phaseIndex: Int,
    @a_2
    @c_2("quest")
    val quest: Quest,
    @a_2
    @c_2("targetCount")
    val targetCount: Int,
    @a_2
    @c_2("lastPhaseIndex")
    val lastPhaseIndex: Int,
    @a_2
    @c_2("point")
    val point: Int?,
    @a_2
    @c_2("pointProduct")
    val questPointProduct: QuestPointProduct?
) : Parcelable {

    /**
     * Must stay Parcelable because the outer class writes it.
     */
    @Parcelize
    data class Quest(
        @a_2
        @c_2("title")
        val title: String,
        @a_2
        @c_2("note")
        val note: String,
        @a_2
        @c_2("countType")
        val countType: QuestCountType
    ) : Parcelable
}
