/*
 * Callback that writes an int into a shared snapshot int state, chosen by kind. It writes either
 * the received Integer directly or a line height taken from a text layout.
 */
package app.ui.components;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import text.TextLayout;

public final class IntStateLambda implements Function1 {
    public final int kind;
    public final ParcelableSnapshotMutableIntState state;

    public IntStateLambda(final ParcelableSnapshotMutableIntState parcelableSnapshotMutableIntState, int kind) {
        this.kind = kind;
        this.state = parcelableSnapshotMutableIntState;
    }

    @Override
    public final Object invoke(final Object obj) {
        switch (this.kind) {
            case 0:
                int intValue = (Integer) obj;
                this.state.setIntValue(intValue);
                return Unit.INSTANCE;
            default:
                // Height of the laid-out text divided by its line count.
                TextLayout textLayout = (TextLayout) obj;
                // The low 32 bits of size are divided by lineCount with int truncation; for
                // example, 100 over 3 lines stores 33. lineCount must be nonzero, or the division
                // throws ArithmeticException.
                int lineHeight = (int) (textLayout.size & 0xFFFFFFFFL) / textLayout.paragraph.lineCount;
                this.state.setIntValue(lineHeight);
                return Unit.INSTANCE;
        }
    }
}
