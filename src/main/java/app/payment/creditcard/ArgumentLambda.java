/*
 * Supplies one of two strings from a ThreeDomainSecureWebviewFragment's arguments bundle as a
 * no-argument function, so the bundle is read only when invoke runs, not when this object is
 * built.
 */
package app.payment.creditcard;

import kotlin.jvm.functions.Function0;

public final class ArgumentLambda implements Function0 {
    public final int kind;
    public final ThreeDomainSecureWebviewFragment instance;

    public ArgumentLambda(ThreeDomainSecureWebviewFragment f, int kind) {
        this.kind = kind;
        this.instance = f;
    }

    // kind 0 yields the required url argument, any other kind the optional order id
    @Override
    public final Object invoke() {
        final ThreeDomainSecureWebviewFragment i = instance;
        switch (this.kind) {
            case 0: {
                // requireArguments throws if the fragment has no arguments bundle, so both
                // branches fail that way before any null check.
                String argument = i.requireArguments().getString("arg_url");
                // A missing url is treated as an error, and the message names the fragment class,
                // e.g. "Must pass url into ThreeDomainSecureWebviewFragment".
                if (argument == null) {
                    throw new IllegalStateException(
                            "Must pass url into ".concat(ThreeDomainSecureWebviewFragment.class.getSimpleName())
                                    .toString());
                }
                return argument;
            }
            default: {
                // No check is made here, so a missing order id comes back as null.
                return i.requireArguments().getString("arg_order_id");
            }
        }
    }
}
