/*
 * Composable lambda that wraps an ArrowIconComposable in a content lambda and passes it, with the
 * dismiss callback, to CardKt.k. Both kinds share the skip check and the call. They differ only in
 * the content key and in the arrow kind, 0 or 2, which render the same icon.
 */
package app.pelvevo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.CardKt;

public final class ToggleButtonComposable implements Function2 {
    /**
     * Handed to ArrowIconComposable, which reads it as a Number giving the icon height.
     */
    public final State $expanded$delegate;
    /**
     * Passed as the first argument to CardKt.k in both kinds.
     */
    public final Function0 $onDismiss;
    /**
     * 0 selects arrow kind 0 and key -2144463943; any other value selects arrow kind 2 and key
     * -505668392.
     */
    public final int kind;

    public ToggleButtonComposable(Function0 function0, State stateRef, int n) {
        this.kind = n;
        this.$onDismiss = function0;
        this.$expanded$delegate = stateRef;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) object;
                ComposerImpl composerImpl;
                // Same skip rule as ArrowIconComposable: flags whose low two bits equal 2 skip
                // only when the composer reports skipping.
                if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Builds the content lambda through ComposableLambdaKt.c from a fixed key, the
                    // composer and the arrow lambda.
                    androidx.compose.runtime.internal.ComposableLambdaImpl content$iv = androidx.compose.runtime.internal.ComposableLambdaKt.c(-2144463943, composer, new ArrowIconComposable(this.$expanded$delegate, 0));
                    CardKt.k(this.$onDismiss, null, false, null, null, content$iv, composer, 196608, 30);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                ComposerImpl composerImpl;
                if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    androidx.compose.runtime.internal.ComposableLambdaImpl content$iv = androidx.compose.runtime.internal.ComposableLambdaKt.c(-505668392, composer, new ArrowIconComposable(this.$expanded$delegate, 2));
                    CardKt.k(this.$onDismiss, null, false, null, null, content$iv, composer, 196608, 30);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
