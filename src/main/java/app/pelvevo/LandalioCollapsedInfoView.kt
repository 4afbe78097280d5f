package app.pelvevo

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import n1.t0_2
import panel.ViewModelCreator
import screen.ScreenContent
import app.dialog3.ComponentHolder
import java.time.LocalDateTime

internal class LandalioCollapsedInfoView(context: Context) :
    FrameLayout(context, null),
    ComponentHolder,
    dagger.hilt.internal.GeneratedComponentManager {

    private var componentManager: dagger.hilt.android.internal.managers.ViewComponentManager? = null

    lateinit var rentLocationId: String

    lateinit var returnLocationId: String

    lateinit var startAt: LocalDateTime

    lateinit var endAt: LocalDateTime

    var landalioCollapsedInfoViewListener: CreativeChromeClient? = null

    private var injected = false

    private val viewModelLazy: Lazy<*>

    private val viewModel: LandalioViewModel
        get() = viewModelLazy.value as LandalioViewModel

    init {
        // injected guards against injecting twice. In edit mode the component is never requested.
        if (!isInEditMode && !injected) {
            injected = true
            (d() as ReadResult).javaClass
        }
        // The view model is created on first access to viewModel, not during construction.
        viewModelLazy = lazy(ViewModelCreator(this, 4))

        val view = ComposeView(context)
        view.setViewCompositionStrategy(t0_2.c)
        view.setContent(androidx.compose.runtime.internal.ComposableLambdaImpl(ScreenContent(8, context, this), true, 1201167531))
        addView(view)
    }

    override fun refresh() {
        // Only availabilities is cleared. Other state fields keep their values.
        viewModel.mutableState.update { r4 ->
            r4.copy(
                availabilities = null,
            )
        }
    }

    override fun d(): Any {
        if (componentManager == null) {
            componentManager = dagger.hilt.android.internal.managers.ViewComponentManager(this, true)
        }

        return componentManager!!.d()
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // All four lateinit fields must be set before the view is attached, or reading them
        // throws. Each attach starts a new load.
        val viewModel = viewModel
        val rentLocationId = rentLocationId
        val returnLocationId = returnLocationId
        val startAt = startAt
        val endAt = endAt
        viewModel.viewModelScope.launch(
            block = LoadAvailabilitiesBlock(viewModel, endAt, startAt, rentLocationId, returnLocationId, null),
        )
    }
}
