/*
 * Lets the user draw a signature, clear the pad, submit it, or close the host activity. The pad's
 * signed listener enables submit after a stroke and disables it on clear. A submit on an empty pad
 * shows a toast and stops there. Otherwise the work goes to SignaturePadClickListener.
 */
package com.lanvoza.mainpage.rentourcar

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.gcacace.signaturepad.views.SignaturePad
import com.lanvoza.R
import com.lanvoza.databinding.SignaturePadFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.events.AnalyticsEventLogger
import app.base.GeneratedFragmentBase
import app.pelvevo.SignaturePadClickListener
import app.share.AppCallbacks

@AndroidEntryPoint
class SignaturePadFragment : GeneratedFragmentBase(18) {

    /**
     * Resolved from the fragment's view, so it can only be used while that view exists.
     */
    val binding by viewBinding(SignaturePadFragmentBinding::bind)

    // Filled by the fragment injector (GeneratedFragmentBase kind 18).
    lateinit var userEventTracker: AnalyticsEventLogger

    /** Saves the signature where the app keeps its photos. */
    val fileStorageHelper: AppCallbacks
        get() = AppCallbacks(requireActivity().application)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.clear.setOnClickListener {
            binding.signaturePad.clear()
        }
        binding.submitProtocol.setOnClickListener {
            // Checked even though the listeners below toggle the button, because the button's
            // state before any stroke comes from the layout.
            if (binding.signaturePad.isEmpty) {
                Toast.makeText(requireContext(), R.string.dialog_signature_pad_sign_it, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // The signature is saved and its file returned with RESULT_OK.
            SignaturePadClickListener(this, 2).onClick(it)
        }
        binding.signaturePad.setOnSignedListener(
            object : SignaturePad.OnSignedListener {
                // Nothing to do until a stroke ends.
                override fun onStartSigning() {}

                override fun onSigned() {
                    binding.submitProtocol.isEnabled = true
                }

                override fun onClear() {
                    binding.submitProtocol.isEnabled = false
                }
            }
        )
        binding.close.setOnClickListener {
            // Finishes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
    }
}
