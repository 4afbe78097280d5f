package com.lanvoza.mainpage.scooterinfo

import androidx.lifecycle.ViewModel
import info.ScooterInfoState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ScooterInfoViewModel : ViewModel() {

    /**
     * The state starts with isChecked set to true.
     */
    val mutableInfo = MutableStateFlow(ScooterInfoState(isChecked = true))
    val info = mutableInfo.asStateFlow()
}
