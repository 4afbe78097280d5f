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
import androidx.fragment.app.Fragment

@AndroidEntryPoint
class SignaturePadFragment : Fragment(R.layout.signature_pad_fragment) {

    private val binding by viewBinding(SignaturePadFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.clear.setOnClickListener {
            binding.signaturePad.clear()
        }
        binding.submitProtocol.setOnClickListener {
            // Checked here as well, because the enabled state only follows signing events after
            // the pad has been signed or cleared.
            if (binding.signaturePad.isEmpty) {
                Toast.makeText(requireContext(), R.string.dialog_signature_pad_sign_it, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Only RESULT_OK is returned to the caller. No signature image is passed back.
            requireActivity().run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        binding.signaturePad.setOnSignedListener(
            object : SignaturePad.OnSignedListener {
                override fun onStartSigning() {}

                override fun onSigned() {
                    binding.submitProtocol.isEnabled = true
                }

                override fun onClear() {
                    binding.submitProtocol.isEnabled = false
                }
            }
        )
        // Finishes without setResult, so the caller gets the default cancelled result.
        binding.close.setOnClickListener {
            requireActivity().finish()
        }
    }
}
