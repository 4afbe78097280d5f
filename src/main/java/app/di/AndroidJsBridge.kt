package app.di

import com.lanvoza.WemoApplication

/**
 * Members injector for the Application: the application component fills WemoApplication's
 * fields when the Application is created.
 */
interface AndroidJsBridge {
    fun injectWemoApplication(application: WemoApplication)
}
