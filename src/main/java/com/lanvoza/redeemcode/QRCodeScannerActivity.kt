/*
 * Runs a QR scanner screen and returns the first decoded code to the caller. setupView casts the
 * binding it receives, installs the toolbar, and starts continuous decoding into barcodeResult. It
 * also creates a CaptureManager, stores it in a QrCodeScannerAnalyzerHolder, and registers that
 * holder as a lifecycle observer. barcodeResult vibrates, wraps the result with
 * CaptureManager.resultIntent, and finishes with RESULT_OK; the toolbar's up arrow finishes with
 * RESULT_CANCELED instead. The options menu toggles the torch, and permission results and saved
 * state are forwarded to the CaptureManager. A Hilt activity component is built lazily, and its
 * saved-state holders are set up in onCreate and cleared in onDestroy.
 */
package com.lanvoza.redeemcode

import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.CaptureManager
import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider.Factory
import app.di.BaseActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.lanvoza.R
import databinding.QrCodeScannerActivityBinding
import dagger.hilt.internal.GeneratedComponentManager
import app.clicks.ActivityInjector
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import com.lanvoza.redeemcode.QrCodeScannerAnalyzerHolder
import app.support2.UiUtils
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

class QRCodeScannerActivity : BaseActivity<androidx.viewbinding.ViewBinding>(), BarcodeCallback, GeneratedComponentManager<Any> {

    /**
     * Holds the torch state that the menu toggles. It starts off, so the first tap turns the torch
     * on.
     */
    private var torchOn = false

    /**
     * Assigned only in setupView. The permission and save-state callbacks read it, so reading it
     * before setupView has run throws UninitializedPropertyAccessException.
     */
    lateinit var qrCodeScannerAnalyzer: QrCodeScannerAnalyzerHolder

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    private var activityComponentManager: dagger.hilt.android.internal.managers.ActivityComponentManager? = null

    private val componentManagerLock = Any()

    // Set by ActivityInjector (Java), so these are plain fields.
    @JvmField var networkChain: app.analytics.events.AnalyticsEventLogger? = null
    @JvmField var rentManager: app.core.RentManager? = null
    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(ActivityInjector(this, 22))
    }

    /**
     * The view is looked up by ID on first use, so the content view must already be set. setupView
     * and the torch toggle share this one instance.
     */
    private val decoratedBarcodeView: DecoratedBarcodeView by lazy {
        requireViewById(R.id.qrScanner)
    }

    override fun barcodeResult(barcodeResult: com.journeyapps.barcodescanner.BarcodeResult) {
        val result = barcodeResult.result
        // Frames without decoded text are ignored and scanning goes on; the first frame with text
        // ends the activity.
        if (result?.text != null) {
            UiUtils.vibrate(this, 50)
            // The second argument is null, so no barcode image path is sent with the result.
            val qrCodeScanResultIntent = CaptureManager.resultIntent(barcodeResult, null)
            setResult(Activity.RESULT_OK, qrCodeScanResultIntent)
            finish()
        }
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override val defaultViewModelProviderFactory: Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holders are set up only when the application is itself a Hilt component manager, and
        // onDestroy checks the same condition before clearing them.
        if (application is GeneratedComponentManager<*>) {
            componentManager().initSavedStateHandleHolders()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Adds the flash item; returning true lets the menu be shown.
        menuInflater.inflate(R.menu.flash_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (application is GeneratedComponentManager<*>) componentManager().clearSavedStateHandleHolders()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.flash_menu) {
            // The icon follows the new state: light_blue after the torch goes off and light_white
            // after it goes on. torchOn flips only after the icon has been set.
            if (torchOn) {
                decoratedBarcodeView.setTorchOff()
                item.setIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.light_blue))
            } else {
                decoratedBarcodeView.setTorchOn()
                item.setIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.light_white))
            }
            torchOn = !torchOn
        } else if (id == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        // Every item is reported as handled, including ids that neither branch matches.
        return true
    }

    /**
     * The nullable cast means the call is skipped when the holder has no analyzer.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        (qrCodeScannerAnalyzer.analyzer as CaptureManager?)?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The activity's own state is saved first, then the CaptureManager adds its state;
     * initializeFromIntent receives that bundle when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (qrCodeScannerAnalyzer.analyzer as CaptureManager?)?.let {
            it.onSaveInstanceState(outState)
        }
    }

    /**
     * Candidate result points reported during decoding are not used.
     */
    override fun possibleResultPoints(list: List<com.google.zxing.ResultPoint>) { }

    /**
     * Inflates the layout with no parent and checks that the views the binding needs are present
     * before wrapping the root, which must be a RelativeLayout.
     */
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.qr_code_scanner_activity, null, false)
        // The views are checked in order: appBar, scanAreaFl, qrScanner. missingId always names
        // the first one that is absent. For example, if appBar is present but scanAreaFl is not,
        // missingId is R.id.scanAreaFl and the exception names that resource.
        var missingId = R.id.appBar
        val appBar: View? = ViewBindings.findChildViewById<View>(view, R.id.appBar)
        if (appBar != null) {
            missingId = R.id.scanAreaFl
            if ((ViewBindings.findChildViewById<View>(view, R.id.scanAreaFl) as FrameLayout?) != null) {
                missingId = R.id.qrScanner
                if ((ViewBindings.findChildViewById<View>(view, R.id.qrScanner) as DecoratedBarcodeView?) != null) {
                    return QrCodeScannerActivityBinding(view as RelativeLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupView(binding: androidx.viewbinding.ViewBinding, savedInstanceState: Bundle?) {
        val qrCodeScannerBinding = binding as QrCodeScannerActivityBinding

        // The toolbar becomes the support action bar, which supplies the up arrow that
        // onOptionsItemSelected handles as android.R.id.home.
        val toolbar = requireViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.qrcode_scanner_tittle)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        // Switch the scanner to continuous decoding with results sent to this activity
        decoratedBarcodeView.decodeContinuous(this)
        // Clears the status text shown over the scanner view.
        decoratedBarcodeView.setStatusText("")
        val analyzerHolder = QrCodeScannerAnalyzerHolder()
        qrCodeScannerAnalyzer = analyzerHolder
        val captureManager = CaptureManager(this, decoratedBarcodeView)
        analyzerHolder.analyzer = captureManager
        // Applies scan settings from the launching intent and, on recreation, the state saved by
        // onSaveInstanceState.
        captureManager.initializeFromIntent(intent, savedInstanceState)
        // The observer is added only after analyzer has been set, so the holder already holds the
        // CaptureManager when lifecycle events reach it.
        lifecycle.addObserver(analyzerHolder)
    }

    /**
     * Builds the ActivityComponentManager once using double-checked locking. The volatile field is
     * read without the lock, then checked again inside it, so two threads cannot both create an
     * instance.
     */
    fun componentManager(): dagger.hilt.android.internal.managers.ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = dagger.hilt.android.internal.managers.ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }
}
