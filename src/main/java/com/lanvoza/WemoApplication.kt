package com.lanvoza

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.async
import app.bootstrap.SdkConfigurator
import app.core.SessionManager2
import app.di.AndroidJsBridge
import app.di.AppComponent2
import app.di.EventBusIndex
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.greenrobot.eventbus.EventBus

/**
 * The app's Application. It owns the application component (AppComponent2), from which the
 * activities, fragments, services and view models get their dependencies through the Hilt
 * component managers; it takes its own fields from that component, sets up the SDKs and watches
 * the process lifecycle.
 */
open class WemoApplication : Application(), GeneratedComponentManagerHolder {

    private val componentManager = ApplicationComponentManager(ComponentSupplier {
        AppComponent2(ApplicationContextModule(this))
    })

    private var injected = false

    /** The signed-in user's session; set from the component before onCreate's set-up runs. */
    lateinit var sessionManager: SessionManager2

    /** Registered on the process lifecycle in onCreate. */
    lateinit var lifecycleListener: ApplicationLifecycleListener

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The application component; built on first use. */
    val appComponent: AppComponent2
        get() = generatedComponent() as AppComponent2

    override fun onCreate() {
        // Firebase first: the injected session manager and its repositories reach Messaging and
        // Crashlytics. On a device FirebaseInitProvider has already done this and the call returns
        // the existing default app.
        com.google.firebase.FirebaseApp.initializeApp(this)
        // The subscriber index must be installed before anything asks for the default bus, and
        // SessionManager2 registers itself there when it is built.
        if (!eventBusInstalled) {
            EventBus.builder().addIndex(EventBusIndex()).installDefaultEventBus()
            eventBusInstalled = true
        }
        if (!injected) {
            injected = true
            (generatedComponent() as AndroidJsBridge).injectWemoApplication(this)
        }
        super.onCreate()
        SdkConfigurator.initialize(this)
        lifecycleListener = ApplicationLifecycleListener(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)
        // The push token: saved, and registered with the backend when it changed (FcmTokenManager).
        (appComponent.profileRepo.get() as app.core.FcmTokenManager).start()
        // reCAPTCHA: the client is fetched at start, so sign-in (RecaptchaHelper.execute) finds it ready.
        val recaptcha = appComponent.pushTokenStoreProvider.get() as app.di.RecaptchaHelper
        recaptcha.deferredRecaptchaClient = ProcessLifecycleOwner.get().lifecycleScope.async { recaptcha.getClient() }
    }

    companion object {
        // The default bus lives as long as the process; a second Application in the same process
        // (tests) reuses it.
        private var eventBusInstalled = false
    }
}
