package com.lanvoza.account.driverlicense

import com.lanvoza.BasePresenter

import com.lanvoza.model.ApiManager
import yg.DriverLicenseVerificationView

/**
 * Presenter for the driver license screen, holding the injected ApiManager as verifier.
 */
class DriverLicenseVerificationPresenter(
    val verifier: ApiManager
) : BasePresenter<DriverLicenseVerificationView>()
