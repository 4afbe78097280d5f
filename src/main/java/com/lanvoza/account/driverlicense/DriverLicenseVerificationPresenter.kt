package com.lanvoza.account.driverlicense

import com.lanvoza.BasePresenter

import com.lanvoza.model.ApiManager as PaymentRepository
import yg.DriverLicenseVerificationView

/**
 * Presenter for the driver license screen, holding the injected PaymentRepository as verifier.
 */
class DriverLicenseVerificationPresenter(
    val verifier: PaymentRepository
) : BasePresenter<DriverLicenseVerificationView>()
