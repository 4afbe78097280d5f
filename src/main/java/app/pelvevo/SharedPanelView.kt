package app.pelvevo

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import app.core.ImageLoader
import app.core.PreferenceStore
import app.di.AppComponent2
import app.di.FeatureComponent
import n1.t0_2
import app.map.ChannelPair

class SharedPanelView(context: Context) : FrameLayout(context, null),
    ed.b_2 {
    private var componentManager: cd.m_2? = null

    private var injected = false

    lateinit var panelSharedPresenter: ChannelPair

    lateinit var imageLoader: ImageLoader

    lateinit var preferenceManager: PreferenceStore

    var expendScreen = false

    init {
        // In edit mode nothing is injected and the lateinit fields stay unset, so reading them
        // there throws.
        if (!isInEditMode && !injected) {
            injected = true
            // The component comes from d(). It must supply the presenter, image loader and
            // preference store before the content below is composed.
            val component = (d() as SharedPanelViewInjector) as FeatureComponent
            panelSharedPresenter = component.sessionModule.panelSharedPresenterProvider.get() as ChannelPair
            val appComponent = component.appComponent
            imageLoader = AppComponent2.createImageLoader(appComponent)
            preferenceManager = AppComponent2.createPreferenceStore(appComponent)
        }
        expendScreen = true
        addView(
            ComposeView(context).apply {
                setViewCompositionStrategy(t0_2.c)
                setContent(
                    J0.b_2(SharedPanelContent(this@SharedPanelView, context, 1), true, -1577597929)
                )
            },
        )
    }

    override fun d(): Any {
        // The component manager is created on first use and reused afterwards.
        if (componentManager == null) {
            componentManager = cd.m_2(this, true)
        }
        return componentManager!!.d()
    }
}
