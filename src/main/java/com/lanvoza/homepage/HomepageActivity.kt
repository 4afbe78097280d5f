/*
 * Hosts the homepage navigation graph, picks its first screen from the launch intent's extras, and
 * reacts to view-model state while the activity lives. onCreate installs the splash screen,
 * inflates the graph and changes its start destination before attaching it to the NavController,
 * so navigation begins at the chosen screen. HomepageViewModel state is mapped, deduplicated and
 * stripped of nulls before HomepageEventCollector handles it. Other code has two entry points.
 * startSubscription starts the view model's subscription. launchDeepLink hands a URI to another
 * activity and closes this one.
 */
package com.lanvoza.homepage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import callback.SubscriptionCallback
import com.bumptech.glide.d_2
import com.lanvoza.R
import com.lanvoza.databinding.HomepageActivityBinding
import core.BaseActivity
import flows.StateMapFlow
import home.HomepageEventCollector
import home.SignUpFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import repository.AppsFlyerHelper

class HomepageActivity : BaseActivity(R.layout.homepage_activity, 1) {

    lateinit var appsFlyerHelper: AppsFlyerHelper

    private val viewModel: HomepageViewModel by viewModels()

    private val binding by viewBinding(HomepageActivityBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must run before super.onCreate, as the AndroidX splash screen API
        // requires.
        installSplashScreen()
        d_2.z0(this)
        super.onCreate(savedInstanceState)

        val hostFragment = binding.navHostContainer.getFragment<NavHostFragment>()
        val navController = hostFragment.navController

        val graph = navController.navInflater.inflate(R.navigation.homepage_nav_graph)

        // The sign-up flow extra picks the start screen; otherwise splash or login
        val extraStartDestinationId = when (intent.getSerializableExtra("key_sign_up_flow") as? SignUpFlow) {
            SignUpFlow.DocumentsSubmission -> R.id.documentsFragment
            SignUpFlow.DocumentsReview -> R.id.documentsReviewFragment
            SignUpFlow.RegistrationCompletion -> R.id.registrationCompletionFragment
            else -> if (intent.getBooleanExtra("key_skip_splash", false)) {
                R.id.loginFragment
            } else {
                R.id.splashScreenFragment
            }
        }

        graph.setStartDestination(extraStartDestinationId)
        // The start destination was changed before this call, so the first screen shown is the
        // chosen one. The null argument gives that screen no arguments.
        navController.setGraph(graph, null)

        // The collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        // distinctUntilChanged keeps the collector from rerunning on an equal value, and
        // filterNotNull skips null values.
        StateMapFlow(viewModel.state, 6)
            .distinctUntilChanged()
            .filterNotNull()
            .onEach(HomepageEventCollector(this, null))
            .launchIn(lifecycleScope)
    }

    /**
     * Subscribes through the view model's SubscriptionManager with a callback that holds the view
     * model. HomepageViewModel.onCleared later disposes that subscription.
     */
    fun startSubscription() {
        val model = viewModel
        model.subscriptions.subscribe(SubscriptionCallback(model, 2))
    }

    fun launchDeepLink(uri: Uri) {
        val newIntent = Intent(Intent.ACTION_VIEW, uri)

        // A stored AppsFlyer deep link replaces the given URI with its deepLinkValue. If that
        // value is null, the intent is left with no data. The link is cleared afterwards, so it
        // applies to one launch only.
        val deepLink = appsFlyerHelper.deepLink
        if (deepLink != null) {
            newIntent.data = deepLink.deepLinkValue?.let { Uri.parse(it) }
            appsFlyerHelper.deepLink = null
        }

        startActivity(newIntent)
        finish()
    }
}
