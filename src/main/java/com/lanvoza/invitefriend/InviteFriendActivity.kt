package com.lanvoza.invitefriend

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import app.ui.components.InviteFriendContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InviteFriendActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Same bar styles as the insurance screen, applied before super.onCreate and before
        // setContent.
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.dark(Color.argb(128, 27, 27, 27))
        )
        super.onCreate(savedInstanceState)
        setContent {
            InviteFriendContent(this)
        }
    }
}
