/*
 * Gson-mapped, parcelable quest record that derives its state on read. Its time-of-day strings
 * become today's begin and end times, and a quest counts as a range quest only when both parse.
 * Completion compares progressCount with the target of the last phase. Nothing is cached, so each
 * read reparses.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import timber.log.Timber
import app.support2.DateTimeUtils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

@Parcelize
data class MissionQuest(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("type")
    val type: MissionQuestType,
    @Expose
    @SerializedName("rangeInDayBeginAt")
    val rangeInDayBeginAt: String?,
    @Expose
    @SerializedName("rangeInDayEndAt")
    val rangeInDayEndAt: String?,
    @Expose
    @SerializedName("countType")
    val countType: QuestCountType,
    @Expose
    @SerializedName("title")
    val title: String,
    @Expose
    @SerializedName("note")
    val note: String,
    @Expose
    @SerializedName("endOfCurrentIterationAt")
    val endOfCurrentIterationAt: ZonedDateTime,
    @Expose
    @SerializedName("phases")
    val phases: List<QuestPhase>,
    @Expose
    @SerializedName("progressCount")
    val progressCount: Int,
    @Expose
    @SerializedName("dayOfWeek")
    val dayOfWeek: List<Int>?,
    @Expose
    @SerializedName("rentMinutes")
    val rentMinutes: Int?,
) : Parcelable {

    /**
     * phases.last() throws NoSuchElementException on an empty list, so the completion check needs
     * at least one phase.
     */
    val lastQuestPhase: QuestPhase
        get() = phases.last()

    // Today's date joined with the time-of-day string
    val rangeBeginAt: ZonedDateTime?
        get() = rangeInDayBeginAt?.let {
            // The date comes from the current clock on every read. For example, rangeInDayBeginAt
            // "09:00" becomes today's "yyyy-MM-dd" followed by "T09:00".
            val currentDay = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(OffsetDateTime.now())
            try {
                DateTimeUtils.parseZonedDateTime("${currentDay}T$rangeInDayBeginAt")
            } catch (e: DateTimeParseException) {
                Timber.e(e)
                null
            }
        }

    /**
     * Mirrors rangeBeginAt for the end-of-window string, with the same null fallback on parse
     * failure.
     */
    val rangeEndAt: ZonedDateTime?
        get() = rangeInDayEndAt?.let {
            val currentDay = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(OffsetDateTime.now())
            try {
                DateTimeUtils.parseZonedDateTime("${currentDay}T$rangeInDayEndAt")
            } catch (e: DateTimeParseException) {
                Timber.e(e)
                null
            }
        }

    val isAllCompleted: Boolean
        get() = progressCount == lastQuestPhase.targetCount

    val isProgressing: Boolean
        get() = progressCount > 0

    val isSinglePhaseQuest: Boolean
        get() = phases.size == 1

    /**
     * True only when both strings are present and both parse for today's date.
     */
    val isRangeQuest: Boolean
        get() = rangeBeginAt != null && rangeEndAt != null
}
