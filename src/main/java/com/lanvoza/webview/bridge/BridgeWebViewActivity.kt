/*
 * Hosts a WemoWebView that loads the URL from the launching intent and exposes the injected
 * UserAppJsBridge to the page as "WeMoJsBridge", with this activity as the bridge's callback. Page
 * requests come in through saveBase64Image, shareImageToInstagramStory and startShare, and each
 * result goes back to the page through jsBridge, keyed by the request's job id. Below Android Q,
 * writing an image first needs WRITE_EXTERNAL_STORAGE. While that is asked for, the request waits
 * in pendingShareRequest or pendingInstagramRequest and is replayed by the matching permission
 * launcher. The bridge is switched on in onResume and off in onPause and onDestroy, and onDestroy
 * also detaches listeners and cancels the coroutine scope.
 */
package com.lanvoza.webview.bridge

import com.google.gson.Gson
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CoroutineScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import androidx.core.content.ContextCompat
import android.Manifest
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebViewClient
import androidx.core.view.WindowInsetsCompat
import com.lanvoza.webview.HiltWebViewActivity
import bridgesupport.ExceptionLogger
import bridgesupport.PendingInstagramRequest
import bridgesupport.PendingShareRequest
import app.webview.WebChromeHandler
import app.webview.LinkWebViewClient
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.lanvoza.R
import com.lanvoza.jsbridge.UserAppJsBridge
import com.lanvoza.jsbridge.model.JsBridgeResponse
import com.lanvoza.model.ImageLoaderImpl
import com.lanvoza.webview.WemoWebView
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import app.core.PreferenceStore
import app.core.ScooterRepository
import app.ui.binding.WebViewBinding
import bridge.BridgeMethod
import bridge.ErrorCode
import bridge.ImageSourceType
import bridge.ResultStatus
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import androidx.activity.addCallback
import timber.log.Timber
import kotlin.coroutines.CoroutineContext
import app.faq.ActionListener
import app.faq.WebViewListener
import androidx.core.view.ViewCompat
import app.paging.MultiTypeWrapper
import receiver.ShareActionReceiver
import util.ImageSaver
import app.util.WebUtils
import app.util.WebViewClientFactory

/**
 * Compared with the number checkRequiredVersion builds from a version string. For example,
 * "6.34.1" gives 6340100, which is larger than this, so that check fails.
 */
private const val CURRENT_VERSION_CODE = 6340000

/**
 * Implements WebViewListener so the web view client can report loading state and hand over outside
 * links, and ActionListener so onAction can run trackItem.
 */
@AndroidEntryPoint
class BridgeWebViewActivity :
    HiltWebViewActivity<WebViewBinding>(9),
    WebViewListener,
    ActionListener {

    @Inject
    lateinit var preferenceManager: PreferenceStore

    @Inject
    lateinit var imageLoader: ImageLoaderImpl

    @Inject
    lateinit var appConfig: ScooterRepository

    // bridge
    @Inject lateinit var jsBridge: UserAppJsBridge
    @Inject lateinit var bridgeState: MultiTypeWrapper
    var savedToken: String? = null
    /**
     * Holds a save request while the storage permission prompt is showing. The launcher clears it
     * before replaying, so the same request is not replayed twice.
     */
    var pendingShareRequest: PendingShareRequest? = null
    /**
     * Same role as pendingShareRequest, but for an Instagram story share waiting on the storage
     * permission.
     */
    var pendingInstagramRequest: PendingInstagramRequest? = null

    var shareAction = "SHARE"

    /**
     * Built in setupView by WebViewClientFactory. If it is null there, setupView returns before
     * the page is set up or loaded.
     */
    var webViewClient: WebViewClient? = null
    /**
     * Created the first time shareContent runs and reused after that. onDestroy unregisters it and
     * clears its activity reference.
     */
    var shareReceiver: ShareActionReceiver? = null
    var shareReceiverRegistered: Boolean = false
    lateinit var webView: WemoWebView
    lateinit var horizontalProgressBar: LinearProgressIndicator

    /**
     * Never assigned in this class, so onAction does nothing unless it has been set.
     */
    private lateinit var trackItem: () -> Unit

    /**
     * SupervisorJob keeps one failed job from cancelling the others, and Dispatchers.Main runs
     * jobs on the UI thread. activityScope hands this scope to the JS bridge, and onDestroy
     * cancels it.
     */
    val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main + ExceptionLogger(this)
    val coroutineScope = CoroutineScope(coroutineContext)

    /**
     * Runs when the share chooser closes, whatever the user chose.
     */
    val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        shareReceiverRegistered = false
    }

    /**
     * On grant, replays the parked save request, if there is one. On denial, shows the dialog that
     * points to app settings, and the parked request stays unsent.
     */
    val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            pendingShareRequest?.let {
                pendingShareRequest = null
                saveBase64Image(it.jobId, it.imageSourceType, it.data)
            }
        } else {
            showPermissionRationaleDialog()
        }
    }

    /**
     * Same flow as storagePermissionLauncher, but replays a parked Instagram story share.
     */
    val instagramPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            pendingInstagramRequest?.let {
                pendingInstagramRequest = null
                shareImageToInstagramStory(it.jobId, it.data)
            }
        } else {
            showPermissionRationaleDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so content draws behind the system bars. The inset
        // listeners in setupView then add the padding back.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(): WebViewBinding = WebViewBinding.inflate(layoutInflater)

    /**
     * Reads the page URL, title and options from intent extras, wires the web view to the client,
     * the chrome handler and the JS bridge, and then loads the URL.
     */
    override fun setupView(binding: WebViewBinding, savedInstanceState: Bundle?) {

        val toolbar: MaterialToolbar = binding.toolbar
        // The toolbar takes the status bar height as top padding, and the root view takes the
        // navigation bar height as bottom padding. Both return the insets unchanged, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBars.bottom)
            insets
        }

        // Back first steps through the web view's history and closes the activity only when there
        // is no page to go back to.
        onBackPressedDispatcher.addCallback(this) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }

        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            it.setDisplayHomeAsUpEnabled(true)
        }

        savedToken = preferenceManager.token

        // The extra defaults to false when it is missing, and the factory receives it together
        // with this activity.
        val openRedirectExternally = intent.getBooleanExtra(
            "key-should-open-link-externally",
            false
        )
        webViewClient = WebViewClientFactory.create(
            openRedirectExternally,
            this
        )

        val pageTitle = intent.getStringExtra("key_title")
        binding.titleText.text = pageTitle
        // The toolbar stays visible unless the extra is explicitly false.
        toolbar.visibility = if (intent.getBooleanExtra("key-enable-tool-bar", true)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        webView = binding.webView
        horizontalProgressBar = binding.progressBar

        // Starts as an indeterminate bar; onLoadingChanged(false) hides it once loading ends.
        horizontalProgressBar.apply {
            visibility = View.VISIBLE
            isIndeterminate = true
        }

        val url = intent.getStringExtra("key_web")
        // Without a "key_web" extra nothing is loaded or wired, and the spinner keeps running.
        if (url != null && ::webView.isInitialized) {
            val client = webViewClient ?: return
            val shouldOpenLocalStorage = intent.getBooleanExtra(
                "key-should-open-local-storage",
                false
            )

            webView.webChromeClient = WebChromeHandler(this)
            webView.webViewClient = client
            webView.settings.apply {
                javaScriptEnabled = true
                // JavaScript is on for every page. DOM storage, the database and file access are
                // turned on only when the local storage extra is true.
                if (shouldOpenLocalStorage) {
                    databaseEnabled = true
                    domStorageEnabled = true
                    allowFileAccess = true
                }
            }

            // Inside apply, the bare webView is the bridge's own property, while the qualified
            // reference is the activity's view. The page reaches the bridge through the global
            // name "WeMoJsBridge".
            jsBridge.apply {
                webView = this@BridgeWebViewActivity.webView
                this@BridgeWebViewActivity.webView.addJavascriptInterface(this, "WeMoJsBridge")
                callback = this@BridgeWebViewActivity
            }

            this.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            this.webView.loadUrl(url)
        }
    }

    override fun onResume() {
        super.onResume()
        // The bridge is kept active only while the activity is in the foreground.
        jsBridge.setActive(true)
    }

    override fun onPause() {
        super.onPause()
        jsBridge.setActive(false)
    }

    /**
     * Drops the client's listener and the chrome client before the activity goes away.
     * unregisterReceiver throws IllegalArgumentException when shareContent never registered the
     * receiver, so that case is only logged.
     */
    override fun onDestroy() {
        setSupportActionBar(null)
        (webViewClient as? LinkWebViewClient)?.listener = null
        webView.webChromeClient = null
        try {
            unregisterReceiver(shareReceiver)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "unregister receiver")
        }
        shareReceiver?.activity = null
        shareReceiver = null
        jsBridge.setActive(false)
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Sends the hardware back key through the same dispatcher callback as gesture back, so
            // the web history rule applies to both.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the activity at once, without stepping through web history the way
        // back does.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only ImageSourceType.BASE64_IMG is handled. Any other type is reported as INVALID_PARAMS. If
     * the permission is missing and a rationale is due, the dialog is shown and the page gets no
     * response for that job.
     */
    fun saveBase64Image(jobId: String, imageSourceType: ImageSourceType, data: String) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
        ) {
            if (!shouldShowRequestPermissionRationale(permission)) {
                pendingShareRequest = PendingShareRequest(jobId, imageSourceType, data)
                storagePermissionLauncher.launch(permission)
            } else {
                showPermissionRationaleDialog()
            }
            return
        }

        when (imageSourceType) {
            ImageSourceType.BASE64_IMG -> {
                val decodedString: ByteArray = Base64.decode(data, Base64.DEFAULT)
                // decodeByteArray returns null when the bytes are not an image, and that is
                // reported as an internal error.
                val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                if (decodedByte == null) {
                    jsBridge.saveFileFailed(jobId, ErrorCode.INTERNAL_APP_ERROR)
                    return
                }

                // The name uses local time to the second, in the form WeMo_ followed by
                // yyyyMMdd-HHmmss.
                val fileName = "WeMo_${SimpleDateFormat("yyyyMMdd-HHmmss").format(Date())}"
                val uri = ImageSaver.saveBitmap(this, decodedByte, fileName)
                if (uri == null) {
                    jsBridge.saveFileFailed(jobId, ErrorCode.INTERNAL_APP_ERROR)
                    return
                }

                // Success is sent as a Gson-serialized JsBridgeResponse with the SAVE_FILE method,
                // the SUCCESS key and the job id.
                jsBridge.sendResponse(
                    Gson().toJson(
                        JsBridgeResponse(
                            BridgeMethod.SAVE_FILE,
                            ResultStatus.SUCCESS.key,
                            jobId,
                        ),
                    ),
                )
            }
            else -> {
                jsBridge.saveFileFailed(jobId, ErrorCode.INVALID_PARAMS)
            }
        }
    }

    fun shareContent(uri: Uri?, message: String?) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = when {
                message.isNullOrEmpty() && uri != null -> "image/*"
                !message.isNullOrEmpty() && uri == null -> "text/plain"
                else -> "*/*"
            }
            putExtra(Intent.EXTRA_TEXT, message)
            putExtra(Intent.EXTRA_STREAM, uri)
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        // Register share receiver
        if (shareReceiver == null) {
            shareReceiver = ShareActionReceiver()
        }
        shareReceiverRegistered = false
        shareReceiver?.activity = this
        IntentFilter("share_action").also {
            ContextCompat.registerReceiver(
                this,
                shareReceiver,
                it,
                Context.RECEIVER_NOT_EXPORTED
            )
        }
        // callback about share status
        val callbackIntent = Intent(this, ShareReceiver::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT means every share reuses one PendingIntent.
        // FLAG_IMMUTABLE satisfies the mutability flag Android 12 and later require.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            callbackIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val intentSender = pendingIntent.intentSender
        // chooser that reports the picked app to ShareReceiver
        val chooserIntent = Intent.createChooser(
            shareIntent,
            getString(R.string.text_share_your_activity),
            intentSender
        )

        // grant every app that can handle the chooser access to the shared uri
        if (uri != null) packageManager
            .queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY)
            .forEach { resolveInfo ->
                val packageName = resolveInfo.activityInfo.packageName
                grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        // Goes through shareLauncher so its result callback runs when the chooser is dismissed.
        shareLauncher.launch(chooserIntent)
    }

    /**
     * Uses the same storage permission gate as saveBase64Image, then saves the decoded bitmap. It
     * passes the saved uri and three string resources to InstagramStory.share.
     */
    fun shareImageToInstagramStory(jobId: String, data: String) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
        ) {
            if (!shouldShowRequestPermissionRationale(permission)) {
                pendingInstagramRequest = PendingInstagramRequest(jobId, data)
                instagramPermissionLauncher.launch(permission)
            } else {
                showPermissionRationaleDialog()
            }
            return
        }

        val decodedString: ByteArray = Base64.decode(data, Base64.DEFAULT)
        val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        if (decodedByte == null) {
            jsBridge.shareToInstagramStoryFailed(jobId, ErrorCode.INTERNAL_APP_ERROR)
            return
        }

        val fileName = "WeMo_${SimpleDateFormat("yyyyMMdd-HHmmss").format(Date())}"
        val uri = ImageSaver.saveBitmap(this, decodedByte, fileName)
        if (uri == null) {
            jsBridge.shareToInstagramStoryFailed(jobId, ErrorCode.INTERNAL_APP_ERROR)
            return
        }

        try {
            InstagramStory.share(this, getString(R.string.text_share_to_instagram_story), uri, getString(R.string.wemo_t_c), getString(R.string.wemo_t_c_url))
            jsBridge.sendResponse(
                Gson().toJson(
                    JsBridgeResponse(
                        BridgeMethod.SHARE_TO_INSTAGRAM_STORY,
                        ResultStatus.SUCCESS.key,
                        jobId,
                    ),
                ),
            )
        } catch (e: ActivityNotFoundException) {
            Timber.d("Can not find instagram app")
            jsBridge.shareToInstagramStoryFailed(
                jobId,
                ErrorCode.INSTAGRAM_NOT_INSTALLED
            )
        }
    }

    /**
     * The positive button opens this app's system details screen so the user can grant storage
     * access by hand; cancel just closes the dialog.
     */
    fun showPermissionRationaleDialog() {
        MaterialAlertDialogBuilder(this).apply {
            setTitle(R.string.permission_to_access_storage_permission_title)
            setPositiveButton(R.string.action_text1_text_button_action_settings) { _, _ ->
                this@BridgeWebViewActivity.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", this@BridgeWebViewActivity.packageName, null)
                    )
                )
            }
            setNegativeButton(R.string.dialog_button_cancel, null)
        }.show()
    }

    override fun onAction() {
        if (::trackItem.isInitialized) trackItem()
    }

    /** Guard of the app's injector (ActivityInjector case 9): inject once. */
    @JvmField
    var flag: Boolean = false

    /** The scope the JS bridge runs page jobs in (share image download). */
    val activityScope: CoroutineScope
        get() = coroutineScope

    /**
     * Public entry to shareContent, called from outside the activity.
     */
    fun startShare(uri: Uri?, message: String?) = shareContent(uri, message)

    /** A link the page hands to another app (see LinkWebViewClient). */
    override fun onOpenIntent(intent: Intent) {
        // A link with no app to handle it is only logged and does not crash the activity.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "no app for %s", intent.data)
        }
    }

    /**
     * Shows the progress bar while a page loads and removes it from layout when loading stops.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            horizontalProgressBar.visibility = View.VISIBLE
        } else {
            horizontalProgressBar.visibility = View.GONE
        }
    }

    /**
     * Example: "6.30.2" gives 6000000 + 300000 + 200 = 6300200, which is not above
     * CURRENT_VERSION_CODE, so the result is true. Parts after the third are ignored. A string
     * with fewer than three parts, or a part that is not a number, throws.
     */
    fun checkRequiredVersion(requiredAPPVersion: String, showAlert: Boolean): Boolean {
        // "major.minor.patch" -> major * 1000000 + minor * 10000 + patch * 100
        val requiredVersionCode = requiredAPPVersion
            .split(".")
            .map { it.toInt() }
            .let { it[0] * 1000000 + it[1] * 10000 + it[2] * 100 }
        Timber.d("requiredVersionCode: $requiredVersionCode, currentVersionCode: $CURRENT_VERSION_CODE")

        val valid = CURRENT_VERSION_CODE >= requiredVersionCode
        if (!valid && showAlert) {
            // The dialog is posted to the UI thread so this method can be called from a non-UI
            // thread, such as the JavaScript interface thread.
            this@BridgeWebViewActivity.runOnUiThread {
                MaterialAlertDialogBuilder(this@BridgeWebViewActivity).apply {
                    setTitle(R.string.msg_version_info)
                    setPositiveButton(R.string.dialog_button_done, null)
                }.show()
            }
        }

        return valid
    }
}
