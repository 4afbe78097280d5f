package com.lanvoza.receipt.rfid

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.s0_2
import d.N_2
import d.r_2
import e.e_2
import ed.b_2
import app.clicks.ActivityInjector
import j.i_2
import app.core2.V3_2
import app.rfid.binding.RfidScreenLambda
import Z2.F_2

class BindingRfidActivity : i_2(), b_2 {
    private var savedStateHandleHolder: F_2? = null

    @Volatile
    private var activityComponentManager: cd.b_2? = null

    private val componentManagerLock = Any()

    var injected = false

    init {
        addOnContextAvailableListener(ActivityInjector(this, 20))
    }

    override fun d(): Any {
        return componentManager().d()
    }

    override val defaultViewModelProviderFactory: s0_2
        get() = V3_2.a(this, super.defaultViewModelProviderFactory)

    // Lazily creates the component manager, guarded by double-checked locking.
    fun componentManager(): cd.b_2 {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = cd.b_2(this)
                }
            }
        }
        return activityComponentManager!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val transparent = N_2(0)
        // Alpha 128 of 255 gives a dark grey at about 50% opacity.
        val dark = N_2(Color.argb(128, 27, 27, 27))
        r_2.a(this, transparent, dark)
        // super.onCreate runs inside this call, after r_2.a. Content is set only once the holder
        // exists.
        createAndInitSavedStateHandleHolder(savedInstanceState)
        val content = RfidScreenLambda(this, 1)
        e_2.a(this, J0.b_2(content, true, -1583590753))
    }

    override fun onDestroy() {
        super.onDestroy()
        val holder = savedStateHandleHolder
        if (holder != null) {
            // Drops the creation extras stored in onCreate, so the holder keeps none after
            // destroy.
            holder.b = null
        }
    }

    fun createAndInitSavedStateHandleHolder(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without a b_2 application, no holder is created and savedStateHandleHolder stays null.
        // onDestroy allows for that.
        if (application is b_2) {
            val holder = componentManager().c()
            savedStateHandleHolder = holder
            if (holder.B()) {
                holder.b = defaultViewModelCreationExtras
            }
        }
    }
}
