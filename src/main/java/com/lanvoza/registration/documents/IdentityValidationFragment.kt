/*
 * Shows the identity-validation step. Its description is built from four string pieces, with the
 * second and fourth coloured. The toolbar shares its menu listener class with the documents
 * screen, the next button is handled by IdentityValidationStartClick, and back presses are ignored
 * while the view exists.
 */
package com.lanvoza.registration.documents

import app.analytics.events.AnalyticsEventLogger
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.base.BindingFactory
import app.base.GeneratedFragmentBase
import app.parkinglot.tutorial.IdentityValidationStartClick
import com.lanvoza.databinding.IdentityValidationFragmentBinding
import app.core2.BackPressedHelper
import app.util.FragmentViewBindingDelegate
import functions.EmptyCallback
import app.base.IgnoreBackPress
import javax.inject.Inject
import androidx.core.content.ContextCompat
import com.lanvoza.R

class IdentityValidationFragment : GeneratedFragmentBase(15) {
    @Inject
    lateinit var router: AnalyticsEventLogger

    val binding: IdentityValidationFragmentBinding by FragmentViewBindingDelegate.create(
        this,
        BindingFactory(1, 21),
        EmptyCallback
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setOnMenuItemClickListener(DocumentsMenuClickListener(this, 6))

        val description = binding.description
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.identity_validation_description_1))
        val firstColor = ContextCompat.getColor(requireContext(), R.color.status_dialog_check)
        val firstSpan = ForegroundColorSpan(firstColor)
        // Each coloured span starts at the builder's length before its piece is appended and ends
        // at the length after. Pieces one and three therefore stay uncoloured.
        val firstStart = builder.length
        builder.append(getString(R.string.identity_validation_description_2))
        builder.setSpan(firstSpan, firstStart, builder.length, 17)
        builder.append(getString(R.string.identity_validation_description_3))
        // A new span object is made here instead of reusing the first one. Setting the same span
        // instance again on a builder moves it to the new range, which would uncolour piece two.
        val secondColor = ContextCompat.getColor(requireContext(), R.color.status_dialog_check)
        val secondSpan = ForegroundColorSpan(secondColor)
        val secondStart = builder.length
        builder.append(getString(R.string.identity_validation_description_4))
        builder.setSpan(secondSpan, secondStart, builder.length, 17)
        description.text = SpannedString(builder)

        binding.nextButton.setOnClickListener(IdentityValidationStartClick(this, 20))

        BackPressedHelper.add(
            requireActivity().onBackPressedDispatcher,
            viewLifecycleOwner,
            IgnoreBackPress()
        )
    }
}
