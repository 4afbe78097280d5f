/*
 * Hosts the console layout and lets Back unwind the platform fragment back stack one entry at a
 * time, falling back to the default Back handling only when the stack is empty.
 */
package com.minevel.aideal.console

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.lanvoza.R

class ConsoleActivity : Activity() {

    override fun onBackPressed() {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.console_activity)

        requireViewById<View>(R.id.txtSession).setOnClickListener {

        }
    }
}
