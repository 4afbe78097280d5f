package com.minevel.aideal.console

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.lanvoza.R

class ConsoleActivity : Activity() {

    override fun onBackPressed() {
        super.onBackPressed()
        fragmentManager.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // txtSession comes from this layout, so the content view must be set before the listener.
        setContentView(R.layout.console_activity)

        requireViewById<View>(R.id.txtSession).setOnClickListener {

        }
    }
}
