/*
 * Hosts the battery swap tutorial layout and turns on edge-to-edge display before super.onCreate
 * sets that layout as content.
 */
package com.lanvoza.mainpage.batteryswaptutorial

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.enableEdgeToEdge
import com.lanvoza.R

class BatterySwapTutorialActivity : AppCompatActivity(R.layout.battery_swap_tutorial_activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }
}
