package com.lanvoza.payment.paymentmethod

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.di.BaseActivity
import com.lanvoza.R
import androidx.activity.SystemBarStyle
import androidx.activity.EdgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.NestedToolbarBinding
import app.payment.info.ChangePaymentMethodFragment
import insets.InsetsListener
import androidx.core.view.ViewCompat.Api21Impl

@AndroidEntryPoint
class PaymentMethodActivity : BaseActivity<NestedToolbarBinding>() {
    override fun createBinding(): NestedToolbarBinding =
        NestedToolbarBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it comes ahead of anything the base class does there.
        EdgeToEdge.a(this, SystemBarStyle(0), SystemBarStyle(Color.argb(128, 27, 27, 27)))

        super.onCreate(savedInstanceState)
    }

    override fun setupView(binding: NestedToolbarBinding, savedInstanceState: Bundle?) {
        with(binding) {
            Api21Impl.u(toolbar, InsetsListener(25))
            Api21Impl.u(scrollView, InsetsListener(26))

            // Without the extra, the screen uses the change-payment title, an empty memo and full
            // selection, with the wallet shown and sufficient.
            val request = intent.extras?.getParcelable<ChangePaymentMethodRequest>(
                "EXTRA_CHANGE_PAYMENT_METHOD_REQUEST"
            ) ?: ChangePaymentMethodRequest(
                getString(R.string.payment_method_change_payment),
                "",
                false,
                isWalletVisible = true,
                isWalletSufficient = true
            )

            setSupportActionBar(toolbar)

            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }

            // replace swaps out any fragment already in the container instead of stacking a second
            // one.
            supportFragmentManager.commit {
                replace(R.id.container, ChangePaymentMethodFragment().apply {
                    arguments = bundleOf("arg_change_payment_method_request" to request)
                })
            }
        }
    }

    override fun onDestroy() {
        setSupportActionBar(null)

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                // Every other item is also reported as handled, so it is never passed on.
                true
            }
        }
    }
}
