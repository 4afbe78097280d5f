/*
 * A FrameLayout that acts as its own Hilt component holder. It creates a ViewComponentManager on
 * the first request for the generated component and returns that same manager's component on later
 * calls.
 */
package app.parking

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.dialog3.ComponentHolder
import app.map.MapPresenter
import support.SupportLauncher
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class ParkingLotView(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs), ComponentHolder, GeneratedComponentManager<Any> {

  private var componentManager: ViewComponentManager? = null
  private var injected = false

  /**
   * Because this is lateinit, reading it before anything assigns it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var presenter: MapPresenter
  lateinit var zendeskManager: SupportLauncher

  var keyPageInfoListener: KeyPageInfoListener? = null

  override fun generatedComponent(): Any {
    // The manager is created only on the first call and is reused afterwards.
    if (componentManager == null) {
      componentManager = ViewComponentManager(this, true)
    }
    return componentManager!!.generatedComponent()
  }

  override fun inject() {
  }
}
