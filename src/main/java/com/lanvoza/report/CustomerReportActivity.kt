package com.lanvoza.report

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.CustomerReportActivityBinding
import app.receipt.ActivityComponentBase

class CustomerReportActivity : ActivityComponentBase(3) {
    companion object

    private val binding: CustomerReportActivityBinding by viewBinding(CustomerReportActivityBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set before super.onCreate, the same order as the inspection activities,
        // with a transparent status bar.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.argb(128, 27, 27, 27))
        )
        super.onCreate(savedInstanceState)
    }
}
