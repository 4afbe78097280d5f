/*
 * Coroutine body that redraws the registration completion screen from a Pair of an int state and a
 * list of the user's vehicles. invoke calls create, which copies the fragment into a new updater
 * and stores the pair in state, then runs invokeSuspend on that copy directly. State 2 shows the
 * card row with the pending and payment texts. Any other state shows the chip row, with each chip
 * enabled by vehicle. Afterwards, a user with a car and no scooter is sent to the initial payment
 * screen once, guarded by the fragment's isStarted flag.
 */
package app.registration2;

import app.ui.binding.CardRowBinding;
import app.ui.binding.ChipRowBinding;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.parkinglot.tutorial.IdentityIntroClick;

import colors.ColorResolver;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.model.domain.Vehicle;
import com.lanvoza.registration.complete.RegistrationCompletionFragment;

import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import com.lanvoza.R;

public final class RegistrationStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final RegistrationCompletionFragment fragment;

    public RegistrationStateUpdater(RegistrationCompletionFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The pair comes from create. Its first element must be a Number and its second a List, or
        // the casts throw.
        Pair pair = (Pair) this.state;
        final int state = ((Number) pair.getFirst()).intValue();
        final List userVehicles = (List) pair.getSecond();
        // Only the exact value 2 takes this branch; every other int, including 0 and negatives,
        // falls through to the chip row.
        if (state == 2) {
            ((ConstraintLayout) this.fragment.getBinding().cardRow.container).setVisibility(View.VISIBLE);
            // Each branch shows one row and hides the other, so a redraw after a state change
            // never leaves both rows visible.
            this.fragment.getBinding().chipRow.root.setVisibility(View.GONE);
            CardRowBinding cardRow = this.fragment.getBinding().cardRow;
            TextView valueText = (MaterialTextView) cardRow.value;
            SpannableStringBuilder s = new SpannableStringBuilder();
            s.append(this.fragment.getString(R.string.registration_complete_pending_prefix));
            ForegroundColorSpan fgColorSpanDanger = new ForegroundColorSpan(ColorResolver.getColor(this.fragment.requireContext(), R.color.text_danger));
            // start records where the highlight begins, so the span covers only the highlighted
            // text. For example, a 12-character prefix and a 7-character highlight colour
            // characters 12 to 19.
            int start = s.length();
            s.append(this.fragment.getString(R.string.registration_complete_pending_highlight));
            s.setSpan(fgColorSpanDanger, start, s.length(), 17);
            // The builder is wrapped in a SpannedString before it is set, so the view gets text
            // that later appends cannot change.
            valueText.setText(new SpannedString(s));
            SpannableStringBuilder labelText = new SpannableStringBuilder();
            labelText.append(fragment.getString(R.string.registration_complete_payment_prefix));
            ForegroundColorSpan labelSpan = new ForegroundColorSpan(ColorResolver.getColor(fragment.requireContext(), R.color.text_highlight_secondary));
            int labelStart = labelText.length();
            labelText.append(fragment.getString(R.string.registration_complete_payment_highlight));
            labelText.setSpan(labelSpan, labelStart, labelText.length(), 17);
            // The suffix is appended after setSpan, so it stays outside the coloured range.
            labelText.append(fragment.getString(R.string.registration_complete_payment_suffix));
            ((MaterialTextView) cardRow.label).setText(new SpannedString(labelText));
            ((MaterialButton) cardRow.row).setOnClickListener(new IdentityIntroClick(fragment, 19));
        } else {
            ((ConstraintLayout) this.fragment.getBinding().cardRow.container).setVisibility(View.GONE);
            this.fragment.getBinding().chipRow.root.setVisibility(View.VISIBLE);
            ChipRowBinding chipRow = this.fragment.getBinding().chipRow;
            // Each flag is a plain membership test; an empty list disables all three chips and
            // shows the default title.
            boolean bikeAvailable = userVehicles.contains(Vehicle.bike);
            boolean scooterAvailable = userVehicles.contains(Vehicle.scooter);
            boolean isFreshi = userVehicles.contains(Vehicle.car);
            MaterialTextView subtitle = chipRow.subtitleText;
            // Only car-only users see the subtitle and the alternate title
            subtitle.setVisibility(isFreshi && !scooterAvailable ? View.VISIBLE : View.GONE);
            // The same car-without-scooter test picks the title, keeping the title and the
            // subtitle's visibility in step.
            chipRow.titleText.setText(isFreshi && !scooterAvailable ? fragment.getString(R.string.registration_complete_title_car_only) : fragment.getString(R.string.registration_complete_title));
            ((Chip) chipRow.firstChip).setEnabled(bikeAvailable);
            ((Chip) chipRow.thirdChip).setEnabled(scooterAvailable);
            ((Chip) chipRow.secondChip).setEnabled(isFreshi);
            // The subtitle text is built and set even when the subtitle is hidden, so it is ready
            // if a later state shows it.
            SpannableStringBuilder s = new SpannableStringBuilder();
            s.append(fragment.getString(R.string.registration_complete_scooter_prefix));
            ForegroundColorSpan fgColorSpan = new ForegroundColorSpan(ColorResolver.getColor(fragment.requireContext(), R.color.text_highlight_primary));
            int start = s.length();
            s.append(fragment.getString(R.string.registration_complete_scooter_highlight));
            s.setSpan(fgColorSpan, start, s.length(), 17);
            s.append(fragment.getString(R.string.registration_complete_scooter_suffix));
            subtitle.setText(new SpannedString(s));
            // The listener receives the current vehicles and state, so each redraw installs a
            // button handler that matches what is on screen.
            RegistrationCompletionClickListener clickListener = new RegistrationCompletionClickListener(userVehicles, this.fragment, state);
            ((MaterialButton) chipRow.actionView).setOnClickListener(clickListener);
        }

        // Car-only users are navigated onward once
        if (state != 2 && !this.fragment.isStarted && userVehicles.contains(Vehicle.car) && !userVehicles.contains(Vehicle.scooter)) {
            androidx.navigation.fragment.FragmentKt.findNavController(this.fragment).navigate(R.id.action_registrationCompletionFragment_to_initialPaymentFragment, null);
            // The flag is set only after navigate returns, so later redraws of the same fragment
            // do not navigate again; if navigate throws, the flag stays false.
            this.fragment.isStarted = true;
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((RegistrationStateUpdater) this.create((Pair) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        RegistrationStateUpdater updater = new RegistrationStateUpdater(this.fragment, completion);
        updater.state = value;
        return updater;
    }

}
