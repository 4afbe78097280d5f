package com.lanvoza.authentication

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.k0_2
import androidx.navigation.fragment.NavHostFragment
import app.receipt.ActivityComponentBase
import collect.OnEachStream
import com.lanvoza.maincontainer.MainActivity
import databinding.AuthenticationActivityBinding
import app.core.DeepLinkHandler
import edge.EdgeToEdgeHelper
import edge.SystemBarAppearance
import flowkit.StreamWrapper
import flowkit.Streams
import javax.inject.Inject
import logging.Logger3
import mapping.MappedStream
import signup.RefreshStateTask
import app.authentication.RegistrationStep
import app.authentication.RegistrationViewModel
import signup.SignUpStateCollector
import splash.SplashInstaller
import splashv31.SplashInstallerV31
import util.ActivityViewBinding

class AuthenticationActivity : ActivityComponentBase(6) {

    private val binding: AuthenticationActivityBinding by ActivityViewBinding.viewBinding(this, AuthenticationActivityBinding::inflate)

    private val viewModel: RegistrationViewModel by viewModels()

    @Inject
    lateinit var appsFlyerHelper: DeepLinkHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        (if (Build.VERSION.SDK_INT >= 31) SplashInstallerV31(this) else SplashInstaller(this)).install()

        val statusBarStyle = SystemBarAppearance(0)
        // The navigation bar scrim is dark grey at alpha 128 of 255, so it is about half
        // transparent.
        val navigationBarScrim = Color.argb(128, 27, 27, 27)
        EdgeToEdgeHelper.enable(this, statusBarStyle, SystemBarAppearance(navigationBarScrim))

        super.onCreate(savedInstanceState)

        val navHost = binding.fragmentContainer.getFragment<NavHostFragment>()

        val navController = navHost.o()

        val graph = navController.inflaterLazy.value.inflate(2131755009)

        // The start destination depends on the sign-up flow passed in the intent.
        val startDestinationId = when (getSignUpFlow()) {
            RegistrationStep.OPEN_CAR -> 2131297180
            RegistrationStep.VERIFY_IDENTITY -> 2131297181
            RegistrationStep.RENEW_LICENSE -> 2131298040

            else -> if (intent.getBooleanExtra("key_skip_splash", false)) {
                2131297790
            } else {
                2131298293
            }
        }

        // This must come before setGraph, because setting the graph navigates to the start
        // destination at once.
        graph.setStartDestination(startDestinationId)

        navController.setGraph(graph, null)

        // This runs after setGraph so the entry is on the back stack; getBackStackEntry throws if
        // it is not. The flag defaults to false when the extra is absent.
        if (getSignUpFlow() == RegistrationStep.FILL_PROFILE || getSignUpFlow() == RegistrationStep.RESUBMIT) {
            navController.getBackStackEntry(2131296751).savedState().put(
                intent.getBooleanExtra("key_enable_judge_id_card_side", false),
                "enable_judge_id_card_side"
            )
        }

        val state = viewModel.state
        // Only changed values reach the collector, so repeated equal states are not handled twice.
        val distinctState = Streams.distinctUntilChanged(MappedStream(state, 26))
        val wrappedState = StreamWrapper(distinctState, 0)
        val stateCollector = SignUpStateCollector(this, null)
        Streams.launchIn(OnEachStream(wrappedState, stateCollector, 6), k0_2.j(this))
    }

    /**
     * Returns null when the extra is missing or is not a RegistrationStep.
     */
    fun getSignUpFlow(): RegistrationStep? = (intent.getSerializableExtra("key_sign_up_flow") as? RegistrationStep)

    fun refreshState() {
        val value = viewModel
        value.taskQueue.submit(RefreshStateTask(value))
    }

    companion object {

        @JvmStatic
        fun launchDeepLinkOrMain(activity: AuthenticationActivity) {
            val deepLinkUri = Uri.parse("exampleapp://Mappage")

            val deepLinkIntent = Intent(Intent.ACTION_VIEW, deepLinkUri)

            val deepLinkValue = activity.appsFlyerHelper.deepLink?.deepLinkValue

            if (!deepLinkValue.isNullOrEmpty()) {
                deepLinkIntent.data = Uri.parse(deepLinkValue)

                // The link is cleared so a later call does not open it again.
                activity.appsFlyerHelper.deepLink = null
            }

            try {
                activity.startActivity(deepLinkIntent)
            } catch (e: ActivityNotFoundException) {
                Logger3.shared.error(e)

                activity.startActivity(
                    Intent(
                        activity,
                        MainActivity::class.java
                    )
                )
            }

            activity.finish()
        }
    }
}
