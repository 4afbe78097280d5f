/*
 * A FrameLayout that creates its ComponentManager2 on the first generatedComponent call and reuses
 * it for every later call. inject does nothing here. presenter is lateinit, so reading it before
 * it is assigned throws.
 */
package app.parking

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.map.MapPresenter
import app.compose.ComponentManager2
import app.compose.ComponentOwner
import app.dialog3.ComponentHolder

class PresenterView(context: Context, set: AttributeSet) :
    FrameLayout(context, set),
    ComponentHolder,
    ComponentOwner<Any?> {

    var componentManager: ComponentManager2? = null
    var injected: Boolean = false
    lateinit var presenter: MapPresenter

    override fun generatedComponent(): Any? {
        if (componentManager == null) {
            componentManager = ComponentManager2(this, true)
        }
        return componentManager!!.generatedComponent()
    }

    override fun inject() {
    }
}
