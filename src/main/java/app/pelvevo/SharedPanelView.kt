/*
 * Panel view that fills its presenter, image loader and preference store from its Hilt component
 * at construction. It then hosts SharedPanelContent in a ComposeView. The component comes from a
 * ViewComponentManager that is created on first request and reused after that.
 */
package app.pelvevo

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import app.core.ImageLoader
import app.core.PreferenceStore
import app.di.AppComponent2
import app.di.FeatureComponent
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.map.ChannelPair

class SharedPanelView(context: Context) : FrameLayout(context, null),
    dagger.hilt.internal.GeneratedComponentManager<Any> {
    /**
     * Declared above init so its null initializer runs first; placed after init, it would wipe the
     * manager that init already created through generatedComponent().
     */
    private var componentManager: dagger.hilt.android.internal.managers.ViewComponentManager? = null

    private var injected = false

    lateinit var panelSharedPresenter: ChannelPair

    lateinit var imageLoader: ImageLoader

    lateinit var preferenceManager: PreferenceStore

    var expendScreen = false

    init {
        // In layout preview (edit mode) nothing is injected, so the three lateinit fields stay
        // unset.
        if (!isInEditMode && !injected) {
            injected = true
            // The component comes from generatedComponent(). It must supply the presenter, image loader and
            // preference store before the content below is composed.
            val component = generatedComponent() as FeatureComponent
            panelSharedPresenter = component.sessionModule.mapController.get() as ChannelPair
            val appComponent = component.appModule
            imageLoader = AppComponent2.createImageLoader(appComponent)
            preferenceManager = AppComponent2.createPreferenceStore(appComponent)
        }
        expendScreen = true
        addView(
            ComposeView(context).apply {
                // The composition is disposed when the view tree's lifecycle is destroyed, not on
                // detach, so it survives detach and reattach.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    SharedPanelContent(this@SharedPanelView, context, 1)
                }
            },
        )
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = dagger.hilt.android.internal.managers.ViewComponentManager(this, true)
        }
        return componentManager!!.generatedComponent()
    }
}
