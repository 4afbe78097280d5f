/*
 * Turns each EnergyType into its localized label taken from string resources.
 */
@file:JvmName("EnergyTypeKt")

package com.lanvoza.model.domain.landalio

import android.content.Context
import com.lanvoza.R

/**
 * Because this when has no else branch, a new EnergyType constant will not compile until it gets a
 * label here.
 */
fun EnergyType.getStringRes(context: Context): String = when (this) {
    EnergyType.GASOLINE -> context.getString(R.string.energy_type_gasoline)
    EnergyType.ELECTRIC -> context.getString(R.string.energy_type_electric)
    EnergyType.HYBRID -> context.getString(R.string.energy_type_hybrid)
}
