/*
 * Hosts the signature pad layout and draws it edge to edge, with a transparent status bar and a
 * partly see-through dark navigation bar. It also lazily creates one ActivityComponentManager,
 * which supplies the generated component. The injector registered in init runs as a
 * context-available listener, which fires once the context exists during super.onCreate.
 */
package com.lanvoza.mainpage.rentourcar

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.lanvoza.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignaturePadActivity : AppCompatActivity(R.layout.fragment_signature_pad), dagger.hilt.internal.GeneratedComponentManagerHolder {

    // Hilt plumbing (hand-written Hilt base): app.clicks.ActivityInjector's default case only
    // builds the component; nothing is injected.
    @JvmField var injected: Boolean = false

    /**
     * Volatile, so a manager written under the lock is seen by other threads that read it outside
     * the lock.
     */
    @Volatile
    private var activityComponentManager: dagger.hilt.android.internal.managers.ActivityComponentManager? = null
    private val componentManagerLock = Any()

    init {
        addOnContextAvailableListener(app.clicks.ActivityInjector(this, 29))
    }

    // The Hilt signature-pad fragment takes its component from this activity's manager.
    override fun componentManager(): dagger.hilt.android.internal.managers.ActivityComponentManager {
        // Double-checked locking: concurrent first calls create just one manager, and later calls
        // skip the lock.
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = dagger.hilt.android.internal.managers.ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Alpha 128 of 255 makes the dark navigation bar about half transparent.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.argb(128, 27, 27, 27))
        )
        super.onCreate(savedInstanceState)
    }
}
