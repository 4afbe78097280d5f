/*
 * Compose-backed panel that loads the vehicle types available for a rental window. A caller sets
 * the location IDs, the times and an optional filter. Each time the view is attached, it launches
 * a load in LandalioViewModel's scope, and release() clears the loaded list. The view model is
 * looked up lazily from the view tree, so it can only be reached once the view is attached.
 */
package app.pelvevo

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.dialog3.ComponentHolder
import java.time.LocalDateTime

internal class LandalioCollapsedInfoView(context: Context) :
    FrameLayout(context, null),
    ComponentHolder,
    dagger.hilt.internal.GeneratedComponentManager<Any> {

    private var componentManager: dagger.hilt.android.internal.managers.ViewComponentManager? = null

    /**
     * All four lateinit values must be set before the view is attached, because onAttachedToWindow
     * reads them and throws UninitializedPropertyAccessException if any is missing.
     */
    lateinit var rentLocationId: String

    lateinit var returnLocationId: String

    lateinit var startAt: LocalDateTime

    lateinit var endAt: LocalDateTime

    /** The map search's filter; the list offers only the types that fit it. */
    var vehicleFilter: app.landalio.filter.VehicleFilter? = null

    var landalioCollapsedInfoViewListener: VehiclePanelHolder? = null

    private var injected = false

    private val viewModelLazy: Lazy<*>

    private val viewModel: LandalioViewModel
        get() = viewModelLazy.value as LandalioViewModel

    init {
        if (!isInEditMode && !injected) {
            injected = true
        }
        // Resolved on first use; findViewTreeViewModelStoreOwner() is null before attach, so the
        // !! throws if viewModel is read on an unattached view.
        viewModelLazy = lazy { ViewModelProvider(findViewTreeViewModelStoreOwner()!!).get(LandalioViewModel::class.java) }

        val view = ComposeView(context)
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        // Written join: the merged ScreenContent kind 8 drew LandalioCollapsedContent in the app theme.
        view.setContent { LandalioCollapsedContent(this, 1).invoke(currentComposer, 0) }
        addView(view)
    }

    override fun release() {
        // Only availabilities is reset; isLoading keeps whatever value it had.
        viewModel.mutableState.update { r4 ->
            r4.copy(
                availabilities = null,
            )
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = dagger.hilt.android.internal.managers.ViewComponentManager(this, true)
        }

        return componentManager!!.generatedComponent()
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The inputs are read once here, so the launched load uses them as they stood at attach
        // and later changes need another attach. Each attach starts a fresh load in
        // viewModelScope, which outlives the view.
        val viewModel = viewModel
        val rentLocationId = rentLocationId
        val returnLocationId = returnLocationId
        val startAt = startAt
        val endAt = endAt
        viewModel.viewModelScope.launch(
            block = LoadAvailabilitiesBlock(viewModel, endAt, startAt, rentLocationId, returnLocationId, vehicleFilter, null),
        )
    }
}
