package com.lanvoza.mainpage.rentourcar

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.lanvoza.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignaturePadActivity : AppCompatActivity(R.layout.fragment_signature_pad) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, which inflates the constructor's layout. Status bar is
        // transparent and navigation bar half-opaque dark.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.argb(128, 27, 27, 27))
        )
        super.onCreate(savedInstanceState)
    }
}
