/*
 * Provides the common base for screens built on view binding: onCreate inflates the subclass
 * binding, registers a UserEventSubscriber on the default EventBus and hands off to setupView, and
 * onDestroy undoes this setup. A resumed flag, mirrored into the subscriber, backs isActive.
 * Loading dialogs are tracked through a weak reference, so dismissDialog can close the current one
 * before another is shown or the screen finishes. Forward and back navigation add slide
 * transitions, which startActivityRaw skips. An expired-token flag survives recreation through the
 * saved state and sends the user back to authentication.
 */
package app.di

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.lanvoza.R
import app.analytics.events.AnalyticsEventLogger
import app.core.SessionManager2
import app.core.UserEventSubscriber
import app.dialog3.LoadingDialog
import app.dialog3.StatusDialog
import app.ui.ActiveStateProvider
import app.util.LocaleUtils
import com.lanvoza.authentication.AuthenticationActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import java.util.Locale

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity(), ActiveStateProvider {
    companion object {
        /**
         * Value of pendingPermissionRequest when no string resource is set, so a denied permission
         * shows no toast.
         */
        const val NONE = 0
    }

    /**
     * True from onCreate, onStart and onResume, and false after onPause or onSaveInstanceState.
     */
    private var resumed: Boolean = false
    private var lifecycleListener: UserEventSubscriber? = null
    var analyticsEventLogger: AnalyticsEventLogger? = null
    @JvmField var sessionManager: SessionManager2? = null
    /**
     * Held weakly so the activity does not keep the dialog alive; get() may return null after
     * collection, and dismissDialog allows for that.
     */
    private var loadingDialog: WeakReference<LoadingDialog>? = null
    var statusDialog: StatusDialog? = null
    private var pendingPermissionRequest = NONE
    private val disposables by lazy { CompositeDisposable() }
    var tokenExpired = false

    final override fun isActive(): Boolean {
        return resumed
    }

    final override fun attachBaseContext(newBase: Context) {
        val configuration = LocaleUtils.getLocale(newBase)

        // Only a Chinese language locale is rewrapped, and it is forced to Traditional Chinese.
        // For example, a language of "zh" gets the wrapped context, while "en" yields null, so the
        // original context is used.
        val context = when (configuration.language) {
            Locale.CHINESE.language -> LocaleUtils.wrapContext(newBase, Locale.TRADITIONAL_CHINESE)
            else -> null
        }

        if (context != null) {
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    abstract fun setupView(binding: T, savedInstanceState: Bundle?)

    abstract fun createBinding(): T?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null binding throws here, so subclasses must return one.
        val binding = createBinding()!!
        setContentView(binding.root)

        this.lifecycleListener = UserEventSubscriber().also {
            it.activity = this
            EventBus.getDefault().register(it)
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        resumed = true

        // When the restored state carries the flag as true, the user is sent to authentication and
        // this screen finishes. setupView below still runs in that case.
        if (savedInstanceState?.getBoolean("key-token-expired")
                ?.also { tokenExpired = it } == true
        ) {
            navigateToAuth()
            finish()
        }

        setupView(binding, savedInstanceState)
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        // The dialog's pendingCallback is cleared so it cannot call into this destroyed activity.
        dismissDialog()
        disposables.dispose()
        loadingDialog?.get()?.pendingCallback = null
        // The listener is unregistered before its activity is cleared, which reverses the setup
        // order of onCreate.
        lifecycleListener?.let { EventBus.getDefault().unregister(it) }
        lifecycleListener?.activity = null
        lifecycleListener = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        lifecycleListener?.isActive = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked. An empty array, as when the request is interrupted,
        // counts as denied and shows the message stored by requestMissingPermissions.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (pendingPermissionRequest != NONE) {
                Toast.makeText(this, getString(pendingPermissionRequest), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleListener?.isActive = true
        resumed = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        resumed = false
        super.onSaveInstanceState(outState)
        // Written after super so that onCreate can read it back on recreation.
        outState.putBoolean("key-token-expired", tokenExpired)
    }

    final override fun onStart() {
        super.onStart()
        resumed = true
    }

    final override fun onStop() {
        super.onStop()
        // The status dialog may require the whole app to be closed once it goes to the background
        statusDialog?.let {
            if (it.isDialogShowing()) {
                finish()
                System.exit(0)
            }
        }
    }

    fun navigateToAuth() {
        startActivity(
            Intent(this, AuthenticationActivity::class.java).apply {
                // An existing authentication screen in the task is brought forward, and the
                // activities above it are cleared, instead of a new instance being created.
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("key_skip_splash", true)
            }
        )
    }

    fun requestMissingPermissions(
        requestedPermissions: ArrayList<String>,
        message: Int,
        requestCode: Int,
    ): Boolean {
        // Starts as a copy of every requested permission and drops each one already granted, so
        // only missing ones are requested.
        val missingPermissions = requestedPermissions.toMutableList()

        for (permission in requestedPermissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                missingPermissions.remove(permission)
            }
        }

        return if (missingPermissions.size > 0) {
            pendingPermissionRequest = message
            // A request code of 0 becomes 1012; any other value, such as 5, is used as given.
            val finalRequestCode = if (requestCode == 0) 1012 else requestCode
            ActivityCompat.requestPermissions(this, missingPermissions.toTypedArray(), finalRequestCode)
            // False means a request is in flight and its answer arrives in
            // onRequestPermissionsResult; true means everything was already granted.
            false
        } else {
            true
        }
    }

    open fun dismissDialog() {
        // Only a dialog that is showing is closed; a collected or hidden one leaves the reference
        // untouched.
        val isDialogShowing = loadingDialog?.get()?.dialog?.isShowing == true
        if (isDialogShowing) {
            loadingDialog?.get()?.cancelAndDismiss()
            loadingDialog?.clear()
        }
    }

    final override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // Forward navigation slides right to left, and finish plays the reverse pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    final override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun finish() {
        // Any showing loading dialog is closed before the activity finishes.
        dismissDialog()
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    fun showDialogMessage(message: String) {
        this.dismissDialog()
        // Any current loading dialog is replaced, so at most one is tracked at a time.
        val dialog = LoadingDialog(this, 1)
        dialog.showLoading(message)
        this.loadingDialog = WeakReference(dialog)
    }

    fun showLoadingDialog(fullscreen: Boolean) {
        this.dismissDialog()
        val result =
            if (fullscreen) {
                // The fullscreen choice decides the second constructor argument: 1 when true, 0
                // when false. showDialogMessage always passes 1.
                LoadingDialog(this, 1)
            } else {
                LoadingDialog(this, 0)
            }
        result.showLoading(null as String?)
        this.loadingDialog = WeakReference(result)
    }

    open fun openActivity(intent: Intent) {
        // Open so that subclasses can change how screens are launched; by default no transition is
        // applied.
        startActivityRaw(intent)
    }

    // Starts the activity without the custom transition animation
    fun startActivityRaw(intent: Intent) {
        // Calling super directly bypasses the overridden startActivityForResult. A request code of
        // -1 means no result comes back.
        super.startActivityForResult(intent, -1)
    }
}
