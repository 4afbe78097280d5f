package com.lanvoza.authentication.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.GeneratedFragmentBase
import app.base.SplashStateHandler
import app.base.UpdateViewModel
import app.base.loadStatus
import app.base.startSplash
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.databinding.SplashScreenFragmentBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * First screen of AuthenticationActivity: plays the start animation while Play services are made
 * available, then runs the startup checks of UpdateViewModel (update, announcement, service
 * status). Each check result is shown by SplashStateHandler; when all pass, the activity goes on
 * to the main screen (signed in) or to the sign-in choice.
 */
@SuppressLint("CustomSplashScreen")
class SplashScreenFragment : GeneratedFragmentBase(0) {

    val binding by viewBinding(SplashScreenFragmentBinding::bind)

    val viewModel: UpdateViewModel by viewModels()

    fun splashViewModel(): UpdateViewModel = viewModel

    /**
     * Results of the in-app update flow: the request code is 1000 plus the update type. A
     * cancelled immediate update (1001) closes the app; any other result runs the checks again.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> viewModel.viewModelScope.launch { viewModel.loadStatus() }
            1001 -> if (resultCode == Activity.RESULT_CANCELED) {
                requireActivity().finish()
            } else {
                viewModel.viewModelScope.launch { viewModel.loadStatus() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val handler = SplashStateHandler(this)
        // Each action is handled once: the handler clears it afterwards.
        viewModel.uiState.map { it.action }.filterNotNull()
            .onEach { handler.handle(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The checks start after the animation, in the view model's scope.
        viewLifecycleOwner.lifecycleScope.launch { startSplash() }
    }
}
