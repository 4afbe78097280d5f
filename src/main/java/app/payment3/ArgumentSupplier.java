/*
 * Lazily reads one of PaymentMethodFragment's launch arguments, picked by kind: 0 returns the
 * title, 1 the memo text, 2 whether only a payment type is to be selected, and any other value
 * whether the wallet is shown. Each call reads the bundle again, so it must not run before the
 * fragment's arguments are set.
 */
package app.payment3;

import kotlin.jvm.functions.Function0;

public final class ArgumentSupplier implements Function0 {
    public final PaymentMethodFragment fragment;
    public final int kind;

    public ArgumentSupplier(PaymentMethodFragment paymentMethodFragment, int i) {
        this.kind = i;
        this.fragment = paymentMethodFragment;
    }

    @Override
    public final Object invoke() {
        PaymentMethodFragment paymentMethodFragment = this.fragment;
        switch (this.kind) {
            case 0:
                PaymentMethodFragment.Companion companion = PaymentMethodFragment.Companion;
                // requireArguments throws if the fragment has no arguments bundle.
                String string = paymentMethodFragment.requireArguments().getString("arg_title");
                if (string != null) {
                    return string;
                }
                // Title and memo are required: a missing key or null string fails here at once
                // rather than surfacing later as a null.
                throw new IllegalStateException("Required value was null.");
            case 1:
                PaymentMethodFragment.Companion companion2 = PaymentMethodFragment.Companion;
                String string2 = paymentMethodFragment.requireArguments().getString("arg_memo_text");
                if (string2 != null) {
                    return string2;
                }
                throw new IllegalStateException("Required value was null.");
            case 2:
                PaymentMethodFragment.Companion companion3 = PaymentMethodFragment.Companion;
                // getBoolean returns false for a missing key, so the two flag kinds never throw on
                // an absent entry.
                return Boolean.valueOf(paymentMethodFragment.requireArguments().getBoolean("arg_payment_type_selection_only"));
            default:
                PaymentMethodFragment.Companion companion4 = PaymentMethodFragment.Companion;
                return Boolean.valueOf(paymentMethodFragment.requireArguments().getBoolean("arg_is_wallet_visible"));
        }
    }
}
