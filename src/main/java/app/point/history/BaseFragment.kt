package app.point.history

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * The app's binding fragment under the names the point history screen overrides:
 * [createViewBinding] makes the binding, [bindViews] wires it.
 */
abstract class BaseFragment<T : ViewBinding> : app.di.BaseFragment<ViewBinding>() {
    abstract fun createViewBinding(inflater: LayoutInflater): ViewBinding

    abstract fun bindViews(binding: ViewBinding, savedInstanceState: Bundle?)

    final override fun createBinding(inflater: LayoutInflater): ViewBinding = createViewBinding(inflater)

    final override fun setupView(binding: ViewBinding, savedInstanceState: Bundle?) = bindViews(binding, savedInstanceState)
}
