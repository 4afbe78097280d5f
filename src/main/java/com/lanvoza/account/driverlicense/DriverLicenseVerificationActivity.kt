package com.lanvoza.account.driverlicense

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.core.RemoteRentRepository
import app.di.AppComponent2
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.quest.DriverLicenseValidationHandler
import com.google.android.material.appbar.MaterialToolbar
import com.lanvoza.R
import dagger.hilt.internal.GeneratedComponentManagerHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The driver licence check the home tab opens: one button asks the backend to validate the
 * licence on file (POST /users/me/driverValidation); DriverLicenseValidationHandler shows the
 * outcome on this screen (allowed, no licence, not passed), a failed request the question dialog.
 */
class DriverLicenseVerificationActivity : AppCompatActivity() {

    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.driver_license_verification_activity)
        requireViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        requireViewById<View>(R.id.verify_button).setOnClickListener { requestValidation() }
    }

    /** Sends the validation request unless one is still running. */
    fun requestValidation() {
        if (request?.isDisposed == false) return
        val appComponent = (application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent2
        val repository = appComponent.scooterRepositoryProvider.get() as RemoteRentRepository
        val handler = DriverLicenseValidationHandler { this }
        request = repository.api.postUserDriverValidation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handler(it) }, { showQuestionDialog() })
    }

    fun showQuestionDialog() {
        val dialog = StatusDialog(this, StatusType.QUESTION)
        dialog.setTitle(getString(R.string.driver_license_check_failed_title))
        dialog.setMessage(getString(R.string.driver_license_check_failed_message), false)
        dialog.show()
    }

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }
}
