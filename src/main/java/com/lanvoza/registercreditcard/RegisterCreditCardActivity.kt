package com.lanvoza.registercreditcard

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.s0_2
import com.lanvoza.R
import d.N_2
import d.r_2
import ed.b_2
import app.clicks.ActivityInjector
import j.i_2
import app.core2.V3_2
import Z2.F_2

class RegisterCreditCardActivity : i_2(R.layout.register_credit_card_activity), b_2 {
    private var savedStateHandleHolder: F_2? = null

    @Volatile
    private var activityComponentManager: cd.b_2? = null

    private val componentManagerLock = Any()

    var injected = false

    init {
        addOnContextAvailableListener(ActivityInjector(this, 24))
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
        // super.onCreate runs inside this call, after r_2.a. The layout comes from the constructor
        // argument.
        createAndInitSavedStateHandleHolder(savedInstanceState)
        // FLAG_SECURE keeps the card-entry window out of screenshots, screen recordings and
        // non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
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
        if (application is b_2) {
            val holder = componentManager().c()
            savedStateHandleHolder = holder
            if (holder.B()) {
                holder.b = defaultViewModelCreationExtras
            }
        }
    }
}
