/*
 * Two-argument function that, unless it takes the P() branch, builds a padded modifier and a label
 * string, reads the checked state from $checkedState$delegate, and passes them to w0_2.c with an
 * AgreeClickAction click handler. The handler is taken from K() and rebuilt only when the checks
 * on checked, the logger or the toggle function report a change, or when K() returns B0.l_2.a.
 */
package app.terms;

import B0.m0_2;

import app.rent.voucher.AgreeClickAction;

import app.analytics.events.EventLogger;

import app.util.A6_2;
import app.util.w0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TermsCheckboxContent implements Function2 {
    public final boolean $checked;
    public final m0_2 $checkedState$delegate;
    public final EventLogger $this_analytics;
    public final Function0 $this_onToggle;

    public TermsCheckboxContent(boolean z, EventLogger eventLogger, Function0 function0, m0_2 mutableState) {
        this.$checked = z;
        this.$this_analytics = eventLogger;
        this.$this_onToggle = function0;
        this.$checkedState$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        B0.m_2 composer2 = (B0.m_2) obj;
        // The body runs when the low two bits are not 2 or z() returns false; for 6 with z() true,
        // control goes straight to P().
        if ((((Number) obj2).intValue() & 3) != 2 || !((B0.t_2) composer2).z()) {
            N0.r_2 modifier = g0.f_2.k(androidx.compose.foundation.layout.a_2.k(N0.o_2.a, 20));
            String string = A6_2.c(composer2, 2131953153);
            // Unboxing throws if the state holds null.
            boolean booleanValue = (Boolean) this.$checkedState$delegate.getValue();
            B0.t_2 composerImpl = (B0.t_2) composer2;
            composerImpl.V(980143054);
            boolean checked = this.$checked;
            boolean changed = composerImpl.h(checked) | composerImpl.i(this.$this_analytics);
            Function0 function0 = this.$this_onToggle;
            boolean anyChanged = changed | composerImpl.g(function0);
            Object cached = composerImpl.K();
            if (anyChanged || cached == B0.l_2.a) {
                // The new handler captures the current checked flag, logger and toggle, and f0
                // stores it so later calls can reuse it through K().
                cached = new AgreeClickAction(1, this.$this_analytics, function0, checked);
                composerImpl.f0(cached);
            }
            Function0 onClick = (Function0) cached;
            composerImpl.r(false);
            w0_2.c(modifier, string, 0L, booleanValue, onClick, composerImpl, 0, 4);
            return Unit.INSTANCE;
        }
        ((B0.t_2) composer2).P();
        return Unit.INSTANCE;
    }
}
