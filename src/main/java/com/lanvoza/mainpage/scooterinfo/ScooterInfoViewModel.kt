package com.lanvoza.mainpage.scooterinfo

import androidx.lifecycle.ViewModel
import flows.StateHolder
import info.ScooterInfoState
import states.MutableStateFactory

class ScooterInfoViewModel : ViewModel() {

    /**
     * The state starts with expanded set to true.
     */
    private val infoState = MutableStateFactory.create(ScooterInfoState(expanded = true))
    val info = StateHolder(infoState)
}
