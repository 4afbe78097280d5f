/*
 * Hosts the authentication navigation graph. onCreate picks the graph's start destination from the
 * intent's sign-up flow and skip-splash extras. It then hands each new action from
 * RegistrationViewModel's state to an AuthActionCollector for as long as the activity lives. A
 * signed-in user who finishes the splash, or arrives with the splash skipped, goes through
 * refreshState, which runs TermsCheckLoader. launchDeepLinkOrMain leaves authentication for a deep
 * link stored in the injected DeepLinkHandler, falling back to MainActivity.
 */
package com.lanvoza.authentication

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.receipt.ActivityComponentBase
import com.lanvoza.R
import com.lanvoza.maincontainer.MainActivity
import databinding.AuthenticationActivityBinding
import app.core.DeepLinkHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import app.authentication.AuthActionCollector
import app.authentication.RegistrationStep
import app.authentication.RegistrationViewModel
import app.authentication.TermsCheckLoader
import android.view.ViewGroup

class AuthenticationActivity : ActivityComponentBase(6) {

    // ActivityComponentBase(6) sets layout/authentication_activity as the content view.
    private val binding: AuthenticationActivityBinding by lazy { AuthenticationActivityBinding.bind(requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)) }

    private val viewModel: RegistrationViewModel by viewModels()

    @Inject
    lateinit var appsFlyerHelper: DeepLinkHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        // Splash screen and edge-to-edge setup come before super.onCreate, because
        // installSplashScreen must run before it.
        installSplashScreen()

        val statusBarStyle = SystemBarStyle.dark(0)
        // Alpha 128 of 255 makes this gray scrim about half opaque, while the status bar scrim is
        // 0, fully transparent.
        val navigationBarScrim = Color.argb(128, 27, 27, 27)
        enableEdgeToEdge(statusBarStyle, SystemBarStyle.dark(navigationBarScrim))

        super.onCreate(savedInstanceState)

        // binding is lazy and is first read here, after super.onCreate has set the content view;
        // read earlier, android.R.id.content would have no child to bind.
        val navHost = binding.fragmentContainer.getFragment<NavHostFragment>()

        val navController = navHost.navController

        val graph = navController.navInflater.inflate(R.xml.authentication_nav_graph)

        // The start destination depends on the sign-up flow passed in the intent.
        val startDestinationId = when (getSignUpFlow()) {
            // For example, a FILL_PROFILE extra starts at the nested fill_profile_graph, and a
            // missing extra with key_skip_splash true starts at loginFragment.
            RegistrationStep.FILL_PROFILE -> R.id.fill_profile_graph
            RegistrationStep.RESUBMIT -> R.id.resubmit_graph
            RegistrationStep.REGISTRATION_COMPLETION -> R.id.registrationCompletionFragment

            else -> if (intent.getBooleanExtra("key_skip_splash", false)) {
                R.id.loginFragment
            } else {
                R.id.splashScreenFragment
            }
        }

        graph.setStartDestination(startDestinationId)

        navController.setGraph(graph, null)

        if (getSignUpFlow() == RegistrationStep.FILL_PROFILE || getSignUpFlow() == RegistrationStep.RESUBMIT) {
            // getBackStackEntry throws when documentsFragment is not on the back stack, so the
            // flag is written only for FILL_PROFILE and RESUBMIT; it is false when the extra is
            // absent.
            navController.getBackStackEntry(R.id.documentsFragment).savedStateHandle["enable_judge_id_card_side"] =
                intent.getBooleanExtra("key_enable_judge_id_card_side", false)
        }

        val state = viewModel.collector
        // Only a change of action gets past distinctUntilChanged, so later state updates don't
        // deliver the same action again; nulls are dropped.
        val distinctState = state.map { it.action }.distinctUntilChanged()
        val stateCollector = AuthActionCollector(this)
        distinctState.filterNotNull().onEach { stateCollector.emit(it) }.launchIn(lifecycleScope)

        // A start that skips the splash (a notification's tap) with a signed-in user goes through
        // the state check the splash would have run, which opens the main screen with this intent.
        if (savedInstanceState == null && intent.getBooleanExtra("key_skip_splash", false) && viewModel.repository.isLoggedIn) {
            // savedInstanceState == null stops a recreated activity from running the check a
            // second time.
            refreshState()
        }
    }

    /**
     * as? gives null when the extra is absent or not a RegistrationStep, which selects the else
     * branch in onCreate.
     */
    fun getSignUpFlow(): RegistrationStep? = (intent.getSerializableExtra("key_sign_up_flow") as? RegistrationStep)

    /**
     * Runs in viewModelScope rather than lifecycleScope, so the check outlives a configuration
     * change of this activity.
     */
    fun refreshState() {
        val value = viewModel
        // Checks terms and account state, then emits where to go (main, notification prompt,
        // terms, back to login).
        value.viewModelScope.launch { TermsCheckLoader(value).load() }
    }

    /**
     * The splash checks have passed: a signed-in user goes through the same state check as after
     * sign-in (and from there to the main screen); everyone else gets the sign-in choice.
     */
    fun onSplashCompleted() {
        if (viewModel.repository.isLoggedIn) {
            refreshState()
        } else {
            binding.fragmentContainer.getFragment<NavHostFragment>().navController
                .navigate(R.id.action_splashScreenFragment_to_loginFragment)
        }
    }

    companion object {

        @JvmStatic
        fun launchDeepLinkOrMain(activity: AuthenticationActivity) {
            val deepLinkUri = Uri.parse("exampleapp://Mappage")

            val deepLinkIntent = Intent(Intent.ACTION_VIEW, deepLinkUri)

            val deepLinkValue = activity.appsFlyerHelper.deepLink?.deepLinkValue

            // A non-empty stored value replaces the default URI and is then cleared so a later
            // launch won't reuse it; a null or empty value keeps the default.
            if (!deepLinkValue.isNullOrEmpty()) {
                deepLinkIntent.data = Uri.parse(deepLinkValue)

                activity.appsFlyerHelper.deepLink = null
            }

            try {
                activity.startActivity(deepLinkIntent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)

                activity.startActivity(
                    Intent(
                        activity,
                        MainActivity::class.java
                    )
                )
            }

            // The activity finishes in both cases, so back from the new screen doesn't return
            // here.
            activity.finish()
        }
    }
}
