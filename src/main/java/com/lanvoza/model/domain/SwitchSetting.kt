/*
 * Insurance toggle read by Gson from the "insurance" key and passed between Android components as
 * a Parcelable.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SwitchSetting(
    @Expose @SerializedName("insurance") val isInsuranceChecked: Boolean
) : Parcelable
